package com.tornerex.dongqu.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.ui.utils.TitleUtils;

/**
 * Shows the agreement and privacy entry screen. The layout is set and bound in initInject, and the
 * title is set in onCreate. Both entries open UserAgreementActivity and differ only in the
 * rule_type extra.
 */
public class MyRuleAndPolicyActivity extends  BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle(getResources().getString(R.string.user_agreement_and_policy));
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_my_rule_policy);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Judging by the ids, rule_type 0 is sent for the user agreement entry and 1 for the privacy
     * policy entry.
     */
    @OnClick({R.id.mine_user_agreement, R.id.mine_privacy_policy})
    protected void OnClick(View v) {
        if (v.getId() == R.id.mine_user_agreement) {
            Intent intent = new Intent(this, UserAgreementActivity.class);
            intent.putExtra("rule_type", 0);
            startActivity(intent);
        } else if (v.getId() == R.id.mine_privacy_policy){
            Intent intent = new Intent(this, UserAgreementActivity.class);
            intent.putExtra("rule_type", 1);
            startActivity(intent);
        }
    }
}
