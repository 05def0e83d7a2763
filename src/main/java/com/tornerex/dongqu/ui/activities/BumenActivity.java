package com.tornerex.dongqu.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.ui.fragment.BumenFragment;
import com.tornerex.dongqu.ui.fragment.HomeFragment;
import com.tornerex.dongqu.ui.utils.TitleUtils;

/**
 * Hosts BumenFragment (departments and towns) under the title bar. "ex_data" is "bumen" to open
 * on the departments, any other value on the towns; the title is the name of the column opened.
 */
public class BumenActivity extends BaseActivity {

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_zhibo_root);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra("ex_data");
        if (type == null) {
            type = "";
        }
        String title = "bumen".equals(type) ? HomeFragment.getBumenName() : HomeFragment.getXiangzhengName();
        new TitleUtils(this).useAndSetTxTitle(TextUtils.isEmpty(title) ? "政务" : title);
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("ex_data", type);
            BumenFragment fragment = new BumenFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }
}
