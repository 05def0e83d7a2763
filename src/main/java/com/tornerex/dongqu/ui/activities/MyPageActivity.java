/*
 * Shows the current user's home page: nickname, round avatar and a title bar set to the homepage
 * text with the share action hidden. The content area is filled by a MyPlatFormFragment that gets
 * is_mine set to true. Views are bound in onCreate before the user data and title are applied. The
 * back button calls onBackPressed.
 */
package com.tornerex.dongqu.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.ui.fragment.MyPlatFormFragment;
import com.tornerex.dongqu.ui.utils.GlideCircleTransform;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.utils.UserManager;

/**
 * 我的主页
 *
 */

public class MyPageActivity extends BaseActivity {
    @BindView(R.id.item_rebllion_avatar)
    protected CustomEXImageView avatar;
    @BindView(R.id.item_rebllion_username)
    protected CustomFontTextView userName;
    @BindView(R.id.title_top_title)
    protected CustomFontTextView title_top_title;
    @BindView(R.id.title_top_logo_layout)
    protected LinearLayout title_top_logo_layout;
    @BindView(R.id.title_top_layout_edit)
    protected CustomFontTextView share;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mypage);
        ButterKnife.bind(this);
        initUser();
        initViews();
        Bundle data = new Bundle();
        data.putBoolean("is_mine",true);
        MyPlatFormFragment fragment = new MyPlatFormFragment();
        fragment.setArguments(data);
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the earlier one and adding again would stack a second copy. The
        // instance built above goes unused in that case.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    private void initUser(){
        // With no logged-in user, the header keeps whatever the layout shows.
        if(UserManager.getInstance().getUser()==null){
            return;
        }
        userName.setText(UserManager.getInstance().getUser().getNickName());
        String userimgurl = UserManager.getInstance().getUser().getAvatar();
        // The avatar is loaded only for a non-empty URL, cropped to a circle, with disk caching
        // off so each load fetches the image again.
        if (!TextUtils.isEmpty(userimgurl)) {
            GlideUtil.getDynamicGlid(this,userimgurl,true).transform(new BitmapTransformation[]{new GlideCircleTransform(this)}).diskCacheStrategy(DiskCacheStrategy.NONE).into(avatar);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    private void initViews(){
        title_top_logo_layout.setVisibility(View.GONE);
        title_top_title.setVisibility(View.VISIBLE);
        title_top_title.setText(getText(R.string.tv_my_homepage));
        share.setVisibility(View.GONE);
    }
    @OnClick({R.id.title_top_back})
    public void OnClick(View view){
        // Only the title back button is bound to this handler.
        if(view.getId() == R.id.title_top_back){
            onBackPressed();
        }
    }

}
