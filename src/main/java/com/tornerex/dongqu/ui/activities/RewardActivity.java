/*
 * Hosts ShareHudongFragment with the argument "reward" under a fixed 有奖举报 title, and hides the
 * logo and the share view of the shared title bar.
 */
package com.tornerex.dongqu.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.ui.fragment.ShareHudongFragment;

/**
 * 有奖举报: ShareHudongFragment in reward mode (prize picture, topic strip, reward posts).
 */
public class RewardActivity extends BaseActivity {

    protected CustomFontTextView share;

    @Override
    protected void initInject() {
        initButterknifeBiner(R.layout.activity_reward);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.title_top_logo_layout).setVisibility(View.GONE);
        TextView title = (TextView) findViewById(R.id.title_top_title);
        title.setText("有奖举报");
        title.setVisibility(View.VISIBLE);
        share.setVisibility(View.GONE);
        // After recreation the fragment manager restores the fragment it already holds, so adding
        // it only on a first start avoids a second copy.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("reward", "reward");
            ShareHudongFragment fragment = new ShareHudongFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    /**
     * Only the title's back view closes the screen; clicks on any other id are ignored.
     */
    public void itemClick(View view) {
        if (view.getId() == R.id.title_top_back) {
            finish();
        }
    }
}
