/*
 * Shows a popup ad image from the AdvertBean in "ex_data", and closes at once when there is no
 * bean or no image URL. Every valid showing adds one to a count in shared preferences, stored
 * under the ad's versionCode as a string. Any click closes the page without an animation. A click
 * on the image first opens the ad's target, chosen by openAd.
 */
package com.tornerex.dongqu.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.AdvertBean;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.ui.utils.SkipUtil;

/**
 * 首页弹窗广告（ex_data 为 AdvertBean）：每显示一次，记在以广告 versionCode 为键的次数上；
 * 点击图片打开广告内容（新闻、商品页，都没有时为广告页 AdBlankActivity），点关闭离开。
 */
public class FloatAdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate. openAd relies on it being non-null, which onCreate guarantees by finishing
     * early.
     */
    private AdvertBean advert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_float_ad);
        advert = (AdvertBean) getIntent().getSerializableExtra("ex_data");
        // Leaves before the count is raised, so an ad with no picture is never counted.
        if (advert == null || TextUtils.isEmpty(advert.getImageUrl())) {
            finish();
            return;
        }
        String key = String.valueOf(advert.getVersionCode());
        // The default 0 is an Integer, so the stored value is read back as an Integer; the first
        // showing reads 0 and stores 1.
        int shown = (Integer) SharedPreferencesUtil.getParam(this, key, 0);
        SharedPreferencesUtil.setParam(this, key, shown + 1);
        ImageView img = (ImageView) findViewById(R.id.float_ad_img);
        GlideUtil.getGlid(this, advert.getImageUrl()).into(img);
        img.setOnClickListener(this);
        findViewById(R.id.float_ad_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the image opens the ad; the close button falls through to finish alone.
        if (v.getId() == R.id.float_ad_img) {
            openAd();
        }
        finish();
        // Passing 0 for both animations removes the close transition.
        overridePendingTransition(0, 0);
    }

    private void openAd() {
        // The first news item is tried first. If SkipUtil.skipWithNewsItem returns false, the
        // product page and then AdBlankActivity are tried in turn.
        if (advert.getNewsUrlList() != null && !advert.getNewsUrlList().isEmpty()
                && SkipUtil.skipWithNewsItem(this, advert.getNewsUrlList().get(0), null)) {
            return;
        }
        if (!TextUtils.isEmpty(advert.getProductUrl())) {
            Intent intent = new Intent(this, H5NormalActivity.class);
            intent.putExtra("ex_html", advert.getProductUrl());
            startActivity(intent);
            return;
        }
        startActivity(new Intent(this, AdBlankActivity.class));
    }
}
