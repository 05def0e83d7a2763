/*
 * Shows the activity_living layout and binds a subset of its views, with no click or toggle
 * handlers. The layout is inflated and the views bound in initInject rather than onCreate, whose
 * body only calls the superclass.
 */
package com.tornerex.dongqu.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.CustomFrameLayout;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.ui.utils.TitleUtils;

public class LivingRxActivity extends BaseActivity {

    @BindView(R.id.can_content_view)
    protected CustomFrameLayout container;
    @BindView(R.id.living_lay_tab)
    protected ViewGroup layTab;
    /**
     * Bound to title_red_base, whereas LivingActivity binds its layTitle to title_top_layout.
     */
    @BindView(R.id.title_red_base)
    protected ViewGroup layTitle;
    @BindView(R.id.living_ac_base)
    protected ViewGroup baseLay;

    @BindView(R.id.living_img_video)
    protected CustomEXImageView topImg;
    @BindView(R.id.living_tx_intro)
    protected CustomFontTextView intro;
    @BindView(R.id.living_sec_date)
    protected CustomFontTextView date;
    @BindView(R.id.living_sec_source)
    protected CustomFontTextView liveSource;

    @BindView(R.id.living_tab_room_living)
    protected CustomFontTextView tabLive;
    @BindView(R.id.living_tab_room_chat)
    protected CustomFontTextView tabChat;

    @BindView(R.id.living_top_mode)
    protected CustomFontTextView livtTag;

    @BindView(R.id.living_scroll_child)
    protected LinearLayoutCompat linear;
    @BindView(R.id.living_video_container)
    protected AbsoluteLayout videoContainer;

    /**
     * This container has no counterpart among the fields LivingActivity binds.
     */
    @BindView(R.id.living_lay_video_room)
    protected AbsoluteLayout videoRoomContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_living);
        // Must follow setContentView. Binding searches the window's decor view, and before the
        // layout is set none of the required ids exist there, so binding would throw.
        ButterKnife.bind(this);
        new TitleUtils(this);
    }
}
