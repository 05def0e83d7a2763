/*
 * Shows a reader's report in the shared detail layout, first from the FRebellion passed in by the
 * list and then from the full report loaded from "ex_url". On success the loaded report replaces
 * rebellion and the header is redrawn. The loaded report keeps the list's info id when it has
 * none, and takes the comment count already known. Before that, the title bar is bound by id, and
 * picture taps go to the base class's preview and play handlers. Likes are sent with fType 2.
 */
package com.tornerex.dongqu.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.FRebellion;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;

/**
 * A reader's report (报料) with its title, pictures or video, likes and comments. It opens with
 * what the list knew of the report ("ex_data") and fills in the report's document ("ex_url").
 */
public class BaoCommentDetailActivity extends BaseRebllionDetailActivity {

    protected TextViewExpandableAnimation intro;
    protected CustomFontTextView tv_comment_count;
    protected CustomFontTextView bao_title;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected void initInject() {
        // The base binding must run first, because the listeners below are set on the views it
        // binds.
        super.initInject();
        // The title bar is not in this screen's binding.
        title_top_logo_layout = findViewById(R.id.title_top_logo_layout);
        title_top_title = (CustomFontTextView) findViewById(R.id.title_top_title);
        title_top_share = (CustomFontTextView) findViewById(R.id.title_top_share);
        // The shown cover and four-picture cells open like the item_rebllion_* views bound above.
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onlyImgClick(v);
            }
        });
        View.OnClickListener cellClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgClick(v);
            }
        };
        // imgClick maps these cells to pictures 0 to 3; img3 and img6 get no listener.
        for (View cell : new View[]{img1, img2, img4, img5}) {
            cell.setOnClickListener(cellClick);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("ex_url");
        // The base onCreate closes the screen when there is no post, but that does not stop this
        // method, so the post is checked again here.
        if (rebellion == null || TextUtils.isEmpty(url)) {
            return;
        }
        NetUtils.getNetAdapter().getRebellion(getOwnerName(), url, new AbsNetCallBack<FRebellion>(FRebellion.class) {
            @Override
            public void onSuc(FRebellion data) {
                if (data == null) {
                    return;
                }
                // Keeps the id that comments and likes are sent with when the loaded report lacks
                // one.
                if (TextUtils.isEmpty(data.getInfoId())) {
                    data.setInfoId(rebellion.getInfoId());
                }
                // The loaded report's count is replaced by the one held so far, which
                // showCommentCount keeps in step with the comment list.
                data.setCountComment(rebellion.getCountComment());
                rebellion = data;
                // Redraws the whole header from the loaded report, including the like state and
                // count.
                showPost();
                showCommentCount(rebellion.getCountComment());
            }

            @Override
            public void onError(Throwable ex, String msg) {
                toast(TextUtils.isEmpty(msg) ? getString(R.string.data_wrong) : msg);
            }
        });
    }

    @Override
    protected void showPost() {
        super.showPost();
        bao_title.setText(rebellion.getDiscloseTitle());
        bao_title.setVisibility(TextUtils.isEmpty(rebellion.getDiscloseTitle()) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void showIntro(CharSequence text) {
        intro.setText(text);
    }

    @Override
    protected void showCommentCount(int count) {
        super.showCommentCount(count);
        // Example: a count of 3 gives the detail_comment_count text with 3, and 0 gives
        // detail_comment_no.
        tv_comment_count.setText(count > 0 ? getString(R.string.detail_comment_count, count) : getString(R.string.detail_comment_no));
    }

    @Override
    protected int getUpType() {
        return 2;
    }
}
