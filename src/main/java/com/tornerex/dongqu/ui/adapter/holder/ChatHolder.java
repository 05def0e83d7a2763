/*
 * Recycler holder for one chat message that shows the sender name, the message text, a relative
 * time and a round avatar. Empty text fields are shown as empty text, and a missing avatar URL
 * shows a fixed circle drawable instead of loading an image.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.DateUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.ChatItem;
import com.tornerex.dongqu.ui.utils.GlideCircleTransform;
import com.tornerex.dongqu.ui.utils.GlideUtil;

public class ChatHolder extends BaseRecylerHolder<ChatItem> {

    @BindView(R.id.item_chat_icon)
    protected ImageView icon;
    @BindView(R.id.item_chat_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_chat_name)
    protected CustomFontTextView name;
    @BindView(R.id.item_chat_msg)
    protected CustomFontTextView msg;

    public ChatHolder(Context context, View view) {
        super(context, view);
    }
    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(ChatItem item) {
        // TextUtils.isEmpty treats null as empty, so a missing name or message becomes empty text
        // instead of keeping an old value.
        name.setText(!TextUtils.isEmpty(item.getUserName()) ? item.getUserName() :"");
        msg.setText(!TextUtils.isEmpty(item.getChatContent()) ? item.getChatContent() :"");
        if(TextUtils.isEmpty(item.getUserIcon())){
            icon.setImageResource(R.drawable.circle_bl);
        }else{
            // The round avatar icon shows while the image loads and if it fails, and the loaded
            // image is cropped to a circle.
            GlideUtil.getGlideWithAvatorDef(context,item.getUserIcon())
                    .error(R.mipmap.icon_circle_avatar)
                    .placeholder(R.mipmap.icon_circle_avatar)
                    .transform(new GlideCircleTransform(context))
                    .into(icon);
        }
        // The relative time is computed from the item's date only when pubTime is not empty.
        // Otherwise the time is blanked so a recycled row does not keep old text.
        time.setText(!TextUtils.isEmpty(item.getPubTime()) ? DateUtils.timeAgo(DateUtils.getDataDate(item)): "");
    }
}
