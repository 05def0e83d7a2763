/*
 * Shows the interaction screen: a title bar reading 互动 with a back button, and a
 * ShareHudongFragment placed in fragment_container. The fragment receives the launching intent's
 * ex_url, when one is given, plus a fixed hudong argument.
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
import com.tornerex.dongqu.ui.fragment.ShareHudongFragment;
import com.tornerex.dongqu.ui.widget.BasePlayerView;

public class HudongActivity extends FragmentActivity {
    @BindView(R.id.title_top_logo_layout)
    protected LinearLayout title_top_logo_layout;
    @BindView(R.id.title_top_title)
    protected CustomFontTextView title_top_title;
    @BindView(R.id.title_top_back)
    protected ImageView title_top_back;
    protected BasePlayerView videoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhibo_root);
        // Binding must follow setContentView, because the title-bar fields are used just below.
        ButterKnife.bind(this);
        title_top_logo_layout.setVisibility(View.GONE);
        title_top_title.setVisibility(View.VISIBLE);
        title_top_title.setText("互动");

        Bundle bundle = new Bundle();
        // ex_url is forwarded only when the intent carries it; otherwise the fragment gets only
        // the hudong argument.
        if (getIntent() != null && getIntent().getStringExtra("ex_url") != null) {
            bundle.putString("ex_url", getIntent().getStringExtra("ex_url"));
        }
        bundle.putString("hudong", "hudong");
        ShareHudongFragment shareHudongFragment = new ShareHudongFragment();
        shareHudongFragment.setArguments(bundle);
        // After recreation the fragment manager restores the fragment already added, so adding it
        // again would create a duplicate. commitAllowingStateLoss still commits if the state has
        // already been saved.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, shareHudongFragment).commitAllowingStateLoss();
        }
        title_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
