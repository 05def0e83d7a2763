/*
 * Shows one anchor as a round avatar and a name, and opens the anchor home page when the whole
 * item is tapped. setData stores the item's link, name and id for onClick to use. A tap before any
 * setData therefore finds no link and only shows the error toast.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.gridsum.tracker.GridsumWebDissector;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.AFileItem;
import com.tornerex.dongqu.ui.activities.AnchorHomePageActivity;
import com.tornerex.dongqu.ui.utils.GlideCircleTransform;
import com.tornerex.dongqu.ui.utils.GlideUtil;

import java.util.ArrayList;

public class AuthorHolder extends BaseAnchorHolder<AFileItem> implements View.OnClickListener {


    @BindView(R.id.iv_anchor_avatar) protected ImageView ivPic;
    @BindView(R.id.tv_anchor_name) protected CustomFontTextView tvName;

    private String homePageUrl;//跳转
    private String title;//标题
    private String anchorId;
    public AuthorHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(AFileItem item) {
        homePageUrl = item.getAnchorInfoUrl();
        title = item.getAnchorName();
        anchorId = item.getAnchorId();
        // An empty name shows the fixed fallback text. An empty avatar URL sets the default round
        // icon at once. Otherwise Glide loads the URL cropped to a circle, using the same icon as
        // placeholder and on error.
        tvName.setText(TextUtils.isEmpty(item.getAnchorName()) ? "主播" : item.getAnchorName());
        if (!TextUtils.isEmpty(item.getAnchorAvatar())) {
            GlideUtil.getGlid(context,item.getAnchorAvatar())
                    .error(R.mipmap.icon_circle_avatar)
                    .placeholder(R.mipmap.icon_circle_avatar)
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(ivPic);
        } else {
            ivPic.setImageResource(R.mipmap.icon_circle_avatar);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, AnchorHomePageActivity.class);
        // Only a non-empty link ending in ".json" opens the page: "x/a.json" passes, while
        // "x/a.html" or an empty link shows the error toast. On success, a click event with four
        // label pairs is sent to the Gridsum tracker before the link, title and id go into the
        // intent extras.
        if (!TextUtils.isEmpty(homePageUrl) && homePageUrl.endsWith(".json")) {
            ArrayList<Pair<String, String>> na = new ArrayList<>();
            na.add(new Pair("页面", "首页"));
            na.add(new Pair("栏目", "主播"));
            na.add(new Pair("位置", "主播档案"));
            na.add(new Pair("行为类型", "点击"));
            GridsumWebDissector.getInstance().trackEvent(fragment, "", title, "", 200, na);
            intent.putExtra("ex_url", homePageUrl);
            intent.putExtra("ex_title", title);
            intent.putExtra("ex_id", anchorId);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "数据错误", Toast.LENGTH_SHORT).show();
        }
    }
}
