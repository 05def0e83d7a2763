/*
 * Hosts a TvFragment under a fixed bold title and passes along an optional ex_url from the
 * launching intent. The title bar's logo is hidden in favour of the text title, and the back
 * button simply finishes the activity.
 */
package com.tornerex.dongqu.ui.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ui.fragment.TvFragment;
import com.tornerex.dongqu.ui.widget.BasePlayerView;

public class TvActivity extends FragmentActivity {

    @BindView(R.id.title_top_logo_layout)
    protected LinearLayout title_top_logo_layout;
    @BindView(R.id.title_top_back)
    protected ImageView title_top_back;
    @BindView(R.id.title_top_title)
    protected CustomFontTextView title_top_title;
    protected BasePlayerView videoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhibo_root);
        ButterKnife.bind(this);
        title_top_logo_layout.setVisibility(View.GONE);
        title_top_title.setVisibility(View.VISIBLE);
        title_top_title.setText("东区播报");
        title_top_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        Bundle data = new Bundle();
        // ex_url is copied only when present, so otherwise the fragment gets an empty bundle.
        if (getIntent() != null && getIntent().getStringExtra("ex_url") != null) {
            data.putString("ex_url", getIntent().getStringExtra("ex_url"));
        }
        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // the one already added, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            TvFragment tvFragment = new TvFragment();
            tvFragment.setArguments(data);
            // commitAllowingStateLoss lets the add go through even if the activity's state has
            // already been saved.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, tvFragment).commitAllowingStateLoss();
        }

        title_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
