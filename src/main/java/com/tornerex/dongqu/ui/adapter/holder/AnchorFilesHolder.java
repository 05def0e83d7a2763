/*
 * Shows one anchor profile row (avatar, name, current work, intro) from an AFileItem. When the
 * whole row is tapped, it opens AnchorHomePageActivity with that anchor's info URL, title and id.
 * setData both fills the views and caches those three values, so onClick acts on whichever item
 * was set last.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.AFileItem;
import com.tornerex.dongqu.ui.activities.AnchorHomePageActivity;
import com.tornerex.dongqu.ui.utils.GlideUtil;

public class AnchorFilesHolder extends BaseAnchorHolder<AFileItem> implements View.OnClickListener {

    @BindView(R.id.item_anchor_file_avatar)
    protected CustomEXImageView avatar;

    @BindView(R.id.item_anchor_file_name)
    protected CustomFontTextView name;

    @BindView(R.id.item_anchor_file_column)
    protected CustomFontTextView columnName;

    @BindView(R.id.item_anchor_file_intro)
    protected CustomFontTextView intro;


    private String anchorUrl;
    private String title;
    private String anchorId;


    public AnchorFilesHolder(Context context, View itemView) {
        super(context, itemView);
        // The holder listens on the whole row itself. onClick reads the values cached by setData,
        // so a tap before any setData sees null values and does nothing.
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        // Fills the BindView fields from itemView. Until this runs they are null and setData would
        // fail.
        ButterKnife.bind(this, itemView);
    }


    @Override
    public void setData(AFileItem anchorFile) {

        name.setText(!TextUtils.isEmpty(anchorFile.getAnchorName())?anchorFile.getAnchorName():"");

        columnName.setText(!TextUtils.isEmpty(anchorFile.getCurrentWork())? anchorFile.getCurrentWork():"");

        intro.setText(!TextUtils.isEmpty(anchorFile.getAnchorIntro())?anchorFile.getAnchorIntro():"");

        anchorUrl = anchorFile.getAnchorInfoUrl();

        // title keeps the raw name, even when it is null or empty, unlike the displayed text
        // above.
        title = anchorFile.getAnchorName();
        anchorId = anchorFile.getAnchorId();

        // With no avatar URL a default picture is set explicitly, so a view reused for a new item
        // does not keep the previous item's image.
        if(!TextUtils.isEmpty(anchorFile.getAnchorAvatar()))
            GlideUtil.getGlideWith34Def(context,anchorFile.getAnchorAvatar()).into(avatar);
        else
            avatar.setImageResource(R.mipmap.icon_def_3_4);

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, AnchorHomePageActivity.class);
        //比较url后缀
        if(!TextUtils.isEmpty(anchorUrl) && anchorUrl.endsWith(".json")) {
            intent.putExtra("ex_url", anchorUrl);
            intent.putExtra("ex_title",title);
            intent.putExtra("ex_id", anchorId);
            context.startActivity(intent);
        }
    }
}
