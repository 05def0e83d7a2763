/*
 * Hosts a single ShortVideoNewFragment under a title bar with a back button: onCreate inflates the
 * layout, binds the title views, and forwards any ex_url intent extra to the fragment as an
 * argument.
 */
package com.tornerex.dongqu.ui.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ui.fragment.ShortVideoNewFragment;
import com.tornerex.dongqu.ui.widget.BasePlayerView;

public class ShortMoreActivity extends FragmentActivity {
    protected BasePlayerView videoPlayer;

    @BindView(R.id.title_top_logo_layout)
    protected LinearLayout title_top_logo_layout;
    @BindView(R.id.title_top_title)
    protected CustomFontTextView title_top_title;
    @BindView(R.id.title_top_back)
    protected ImageView title_top_back;
    @BindView(R.id.line)
    protected View line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhibo_root);
        ButterKnife.bind(this);
        // The title bar shows text instead of the logo layout, with the divider line visible.
        title_top_logo_layout.setVisibility(View.GONE);
        title_top_title.setVisibility(View.VISIBLE);
        title_top_title.setText("微视频");
        line.setVisibility(View.VISIBLE);
        Bundle bundle = new Bundle();
        // Without an ex_url extra the bundle stays empty and the fragment gets no URL argument.
        if (getIntent() != null && getIntent().getStringExtra("ex_url") != null)
        bundle.putString("ex_url", getIntent().getStringExtra("ex_url"));
        ShortVideoNewFragment shortVideoFragment = new ShortVideoNewFragment();
        shortVideoFragment.setArguments(bundle);
        // On re-creation the fragment manager restores the earlier fragment, so adding again would
        // stack a duplicate; in that case the fragment built above is not attached.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, shortVideoFragment).commitAllowingStateLoss();
        title_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
