/*
 * Shows the about screen. After the title bar is set up, the installed app's version name is
 * written into a bound text view, and two links open the agreement screen in one of two modes. A
 * statistics visit is reported with flag "0" when the screen is created and "1" when it is
 * destroyed. Each report carries the user's phone number when logged in, or an empty string
 * otherwise.
 */
package com.tornerex.dongqu.ui.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.ui.utils.TitleUtils;
import com.tornerex.dongqu.utils.UserManager;

/**
 * @Describe 关于页面 Activity
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.about_current_version)
    protected CustomFontTextView current_version;
    /**
     * Version name read from the package manager; it stays null if the lookup fails.
     */
    private String versioncode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置标题栏
        new TitleUtils(this)
                .setBackVisible(true)
                .setLogo(false);
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo;
        try {
            // Flags 0 ask for no extra package data, and only versionName is read. For a version
            // name of 1.2.0, the text becomes the about_current_version string followed by "
            // V1.2.0".
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versioncode = packageInfo.versionName;
            current_version.setText(getString(R.string.about_current_version) + " V" + versioncode);
        } catch (PackageManager.NameNotFoundException e) {
            // When the lookup fails, the text view keeps whatever text the layout gave it.
            e.printStackTrace();
        }
        if (UserManager.isLoginS()) {//统计
            StatisticsMainInit.newsInfoVisit(UserManager.getInstance().getUser().getPhoneNumber(), "", "关于", "", "0");
        } else {
            StatisticsMainInit.newsInfoVisit("", "", "关于", "", "0");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (UserManager.isLoginS()) {//统计
            StatisticsMainInit.newsInfoVisit(UserManager.getInstance().getUser().getPhoneNumber(), "", "关于", "", "1");
        } else {
            StatisticsMainInit.newsInfoVisit("", "", "关于", "", "1");
        }
    }

    /**
     * Inflates activity_about and binds the annotated views, including current_version, which
     * onCreate writes to.
     */
    @Override
    protected void initInject() {
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.user_agreement,
            R.id.user_privacy})
    protected void OnClick(View view) {

        // Both links open the same activity; rule_type 0 selects the user agreement and 1 selects
        // the privacy policy.
        if (view.getId() == R.id.user_agreement) {//用户协议
            Intent intent = new Intent(this, UserAgreementActivity.class);
            intent.putExtra("rule_type", 0);
            startActivity(intent);
        } else if (view.getId() == R.id.user_privacy) {//平台隐私策略
            Intent intent = new Intent(this, UserAgreementActivity.class);
            intent.putExtra("rule_type", 1);
            startActivity(intent);
        }
    }
}
