/*
 * Hosts an ApplyFragment in fragment_container and passes it the argument "my" under the key "my".
 */
package com.tornerex.dongqu.ui.activities;

import android.os.Bundle;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.ui.fragment.ApplyFragment;

public class RebllionActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rebllion);
        Bundle args = new Bundle();
        args.putString("my","my");
        ApplyFragment applyFragment = new ApplyFragment();
        applyFragment.setArguments(args);
        // After recreation the fragment manager restores the earlier fragment on its own, so
        // adding it again would put a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container,applyFragment).commit();
        }
    }
}
