package com.tornerex.dongqu.ui.activities;

import android.os.Bundle;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.ui.fragment.CommonFragment;
import com.tornerex.dongqu.ui.utils.TitleUtils;

/**
 * 回看: the look-back programmes (the list at "ex_url", from the home bar) under a text title; a
 * programme opens through the list.
 */
public class LookBackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhibo_root);
        new TitleUtils(this).useAndSetTxTitle(R.string.look_back);
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("ex_url", getIntent().getStringExtra("ex_url"));
            CommonFragment fragment = new CommonFragment();
            fragment.setArguments(args);
            fragment.setTag(getString(R.string.look_back));
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }
}
