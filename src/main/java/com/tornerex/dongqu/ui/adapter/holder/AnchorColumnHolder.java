/*
 * Shows one programme column as a list row and opens it when tapped. setData fills the title, a
 * count line, the intro, the update text and the cover image from an FProgramme, and saves the
 * programme's NewsItem and content URL. A tap on the whole row opens ReviewActivity with that URL.
 * A tap on the latest-episode strip records a tracking event and passes the NewsItem to SkipUtil.
 * Both click paths read the values from the last setData call.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gridsum.tracker.GridsumWebDissector;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.FProgramme;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.ui.activities.ReviewActivity;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.ui.utils.SkipUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class AnchorColumnHolder extends BaseAnchorHolder<FProgramme> implements View.OnClickListener {
    @BindView(R.id.item_anchor_column_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_anchor_column_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_anchor_column_playTime)
    protected CustomFontTextView playTime;
    @BindView(R.id.item_anchor_column_intro)
    protected CustomFontTextView intro;
    @BindView(R.id.item_anchor_column_update)
    protected CustomFontTextView update;
    @BindView(R.id.item_anchor_column_ll)
    protected LinearLayout latest_ll;
    @BindView(R.id.column_ll)
    protected LinearLayout column_ll;
    /**
     * Both are set by setData and read by the click handlers, and stay null until setData runs.
     */
    private NewsItem newsItem;
    private String columnUrl;
    private String showStr;


    public AnchorColumnHolder(Context _context, View itemView) {
        super(_context, itemView);
        // The whole row uses this onClick, while latest_ll gets its own listener when the fields
        // are bound, so a tap on the strip goes to latestOnClick.
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        // Fills the @BindView fields and attaches latestOnClick to latest_ll; the view fields stay
        // null until this runs.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(FProgramme data) {
        if (data != null) {
            column_ll.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(data.getProgramTitle())) {
            title.setText(data.getProgramTitle());
        } else {
            // Setting "" rather than leaving the view alone clears any text an earlier setData
            // left in it.
            title.setText("");
        }
        String totals = data.getProgramTotal();
        String plays = data.getPlayAmount();
        // Each later check overrides the one before. For example, totals "12" with plays "0" gives
        // "总12期", totals "12" with plays "300" gives "总12期|播放300次", and both empty or "0" leaves
        // the text blank. The zero test is a string compare, so "00" counts as nonzero.
        showStr = "";
        if (!TextUtils.isEmpty(totals) && !TextUtils.equals("0", totals)) {
            showStr = "总" + totals + "期";
        }
        if (!TextUtils.isEmpty(plays) && !TextUtils.equals("0", plays)) {
            showStr = "播放" + plays + "次";
        }
        if (!TextUtils.isEmpty(totals) && !TextUtils.equals("0", totals)
                && !TextUtils.isEmpty(plays) && !TextUtils.equals("0", plays)) {
            showStr = "总" + totals + "期|播放" + plays + "次";
        }
        playTime.setText(showStr);
        if (!TextUtils.isEmpty(data.getProgramIntro())) {
            intro.setText(data.getProgramIntro());
        } else {
            intro.setText("");
        }
        if (!TextUtils.isEmpty(data.getUpdateInfo())) {
            update.setText("更新至:" + data.getUpdateInfo());
        } else {
            update.setText("");
        }
        newsItem = data.getProgramme();
        columnUrl = data.getContentUrl();
        if (!TextUtils.isEmpty(data.getProgramImage())) {
            GlideUtil.getGlideWith34DefNormal(context, data.getProgramImage()).into(img);
        } else {
            // The placeholder replaces any image an earlier setData loaded when this item has no
            // image URL.
            img.setImageResource(R.mipmap.icon_def_3_4);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(context, ReviewActivity.class);
        // Only a non-empty URL ending in ".json" starts the activity; for example "x/list.json"
        // opens it, while null, "" or "x/list.html" only shows the toast.
        if (!TextUtils.isEmpty(columnUrl) && columnUrl.endsWith(".json")) {
            intent.putExtra("ex_id", columnUrl);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "url错误", Toast.LENGTH_SHORT).show();
        }

    }


    @OnClick(R.id.item_anchor_column_ll)
    public void latestOnClick(View view) {
        // A copy is made so that adding the position pair on each click does not grow the
        // inherited list.
        ArrayList<Pair<String, String>> pairs = new ArrayList<>(this.pairs);
        pairs.add(new Pair<>("位置", "主持栏目"));
        // The fragment is used first, then the activity; if neither is set, no event is recorded
        // but navigation still happens.
        if (fragment != null) {
            GridsumWebDissector.getInstance().trackEvent(fragment, "", newsItem.getNewsTitle(), "", 200, pairs);
        } else if (activity != null) {
            GridsumWebDissector.getInstance().trackEvent(activity, "", newsItem.getNewsTitle(), "", 200, pairs);
        }
        SkipUtil.skipWithNewsItem(context, newsItem, new HashMap<>());

    }
}
