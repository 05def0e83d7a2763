/*
 * Hosts LiveOriginalFragment under a title bar reading 直播, copying the optional ex_url string
 * extra from the starting intent into the fragment's arguments; the back button finishes the
 * activity.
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
import com.tornerex.dongqu.ui.fragment.LiveOriginalFragment;
import com.tornerex.dongqu.ui.widget.BasePlayerView;

public class LiveOriginalActivity extends FragmentActivity {

    protected BasePlayerView videoPlayer;

    @BindView(R.id.title_top_logo_layout)
    protected LinearLayout title_top_logo_layout;
    @BindView(R.id.title_top_title)
    protected CustomFontTextView title_top_title;
    @BindView(R.id.title_top_back)
    protected ImageView title_top_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhibo_root);

        ButterKnife.bind(this);

        title_top_logo_layout.setVisibility(View.GONE);
        title_top_title.setVisibility(View.VISIBLE);
        title_top_title.setText("直播");

        Bundle bundle = new Bundle();

        // ex_url is copied only when present, so the fragment may receive an empty Bundle.
        if (null != getIntent() && null != getIntent().getStringExtra("ex_url"))
            bundle.putString("ex_url", getIntent().getStringExtra("ex_url"));

        LiveOriginalFragment liveOriginalFragment = new LiveOriginalFragment();
        liveOriginalFragment.setArguments(bundle);
        // After recreation the fragment manager restores the fragment it already holds, so adding
        // only on a fresh start avoids stacking a second copy.
        if (savedInstanceState == null)
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, liveOriginalFragment)
                .commitAllowingStateLoss();

        // The back listener is set by hand here because the binding for this activity attaches no
        // click handlers.
        title_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


}
