/*
 * Shows the logged-in user's picture and name, or a log-in prompt, and sends taps on its entries
 * to the matching pages. showUser reads UserManager's current user and runs on resume, when the
 * page is shown again and when the login page returns, so the header follows log-ins and log-outs
 * made elsewhere. The public click methods share open and toLogin: for entries that need a user, a
 * logged-out tap starts LoginActivity for REQUEST_LOGIN instead. ButterKnife binds the view fields
 * in onCreateView and onDestroyView releases them; showUser checks one of them for null, so it
 * does nothing when there is no view.
 */
package com.tornerex.dongqu.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseFragment;
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.ui.activities.AnchorActivity;
import com.tornerex.dongqu.ui.activities.ComplainActivity;
import com.tornerex.dongqu.ui.activities.EarnIntegralActivity;
import com.tornerex.dongqu.ui.activities.HelpCenterActivity;
import com.tornerex.dongqu.ui.activities.HistoriesActivity;
import com.tornerex.dongqu.ui.activities.IntegralStoreActivity;
import com.tornerex.dongqu.ui.activities.InvitationCodeActivity;
import com.tornerex.dongqu.ui.activities.LiveBroadcastActivity;
import com.tornerex.dongqu.ui.activities.LiveConfigActivity;
import com.tornerex.dongqu.ui.activities.LiveOriginalActivity;
import com.tornerex.dongqu.ui.activities.LoginActivity;
import com.tornerex.dongqu.ui.activities.MineSettingActivity;
import com.tornerex.dongqu.ui.activities.MyCollectionActivity;
import com.tornerex.dongqu.ui.activities.MyMessageCenterActivity;
import com.tornerex.dongqu.ui.activities.MyPageActivity;
import com.tornerex.dongqu.ui.activities.MySubscribeActivity;
import com.tornerex.dongqu.ui.activities.RebllionActivity;
import com.tornerex.dongqu.ui.activities.SignInActivity;
import com.tornerex.dongqu.ui.dialog.ShowDiaFragment;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.utils.UserManager;

/**
 * 我的：用户头像和昵称（未登录时为登录入口），以及各功能入口；需要用户的入口先去登录。
 */
public class MineFragment extends BaseFragment {

    /**
     * Request code for LoginActivity; onActivityResult matches it to redraw the header.
     */
    public static final int REQUEST_LOGIN = 401;

    @BindView(R.id.title_top_logo)
    protected ImageView homeLog;
    @BindView(R.id.mine_icon)
    protected ImageView mine_icon;
    @BindView(R.id.mine_username)
    protected CustomFontTextView mine_userName;
    @BindView(R.id.mine_anchor_lay)
    protected LinearLayout anchorLay;
    @BindView(R.id.live_layout)
    protected LinearLayout live_layout;
    @BindView(R.id.mine_share_anchor)
    protected LinearLayout shareSchorLay;
    @BindView(R.id.mine_anchor_edit)
    protected LinearLayout anchorEditLay;
    @BindView(R.id.mine_living)
    protected LinearLayout sendLiving;
    @BindView(R.id.mine_login)
    protected LinearLayout login;
    @BindView(R.id.to_sign_in)
    protected CustomFontTextView signIn;
    @BindView(R.id.message_center)
    protected ImageView messageCenter;
    @BindView(R.id.title_top_back)
    protected ImageView backImg;
    @BindView(R.id.icon_v)
    protected ImageView icon_v;
    @BindView(R.id.mine_deivider)
    protected View divider;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The shared title bar's back arrow is hidden on this page.
        backImg.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawn on every resume, so a log-in or log-out made on another page shows on return.
        showUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not call onResume, so the header is redrawn here too;
        // hiding it does nothing.
        if (!hidden) {
            showUser();
        }
    }

    /**
     * The user's picture and name, or the log-in entry; sign-in and the anchor entries only for a user.
     */
    private void showUser() {
        // mine_userName is null before binding and after unbind, so a call with no view, such as a
        // late login result, draws nothing.
        if (mine_userName == null) {
            return;
        }
        FUsers user = UserManager.getInstance().getUser();
        // Logged out: default avatar, the log-in prompt as the name, and the sign-in and anchor
        // entries hidden.
        if (user == null) {
            mine_userName.setText("点击登录");
            mine_icon.setImageResource(R.mipmap.icon_circle_avatar);
            signIn.setVisibility(View.GONE);
            anchorLay.setVisibility(View.GONE);
            return;
        }
        // The phone number stands in when the nickname is empty, so a user without a nickname
        // still gets a label.
        mine_userName.setText(TextUtils.isEmpty(user.getNickName()) ? user.getPhoneNumber() : user.getNickName());
        if (TextUtils.isEmpty(user.getAvatar())) {
            mine_icon.setImageResource(R.mipmap.icon_circle_avatar);
        } else {
            // A non-empty avatar address is loaded through GlideUtil; an empty one keeps the
            // bundled default image.
            GlideUtil.getAvatarGlid(getContext(), user.getAvatar(), true).into(mine_icon);
        }
        // Both are made visible again because an earlier logged-out pass may have hidden them.
        signIn.setVisibility(View.VISIBLE);
        anchorLay.setVisibility(View.VISIBLE);
    }

    private void toLogin() {
        // Started for a result so onActivityResult can redraw the header when the login page
        // closes.
        startActivityForResult(new Intent(getContext(), LoginActivity.class), REQUEST_LOGIN);
    }

    private void open(Class<?> page) {
        startActivity(new Intent(getContext(), page));
    }

    /**
     * Tapping the header opens the user's own page when logged in, and the login page otherwise.
     */
    public void userLoginClick(View view) {
        if (UserManager.isLoginS()) {
            open(MyPageActivity.class);
        } else {
            toLogin();
        }
    }

    /**
     * The anchor and live entries.
     */
    public void itemClick(View view) {
        // Ids not listed here do nothing, and no login check is made here, unlike mineClick and
        // loginClick.
        switch (view.getId()) {
            case R.id.live_layout:
                open(LiveOriginalActivity.class);
                break;
            case R.id.mine_share_anchor:
                open(AnchorActivity.class);
                break;
            case R.id.mine_anchor_edit:
                open(LiveConfigActivity.class);
                break;
            case R.id.mine_living:
                open(LiveBroadcastActivity.class);
                break;
        }
    }

    public void mineClick(View view) {
        // The first switch holds the entries open to everyone and returns after opening one; every
        // other id goes on to the login check.
        switch (view.getId()) {
            case R.id.mine_integral_mall:
                open(IntegralStoreActivity.class);
                return;
            case R.id.mine_setting:
                open(MineSettingActivity.class);
                return;
            case R.id.mine_help_center:
                open(HelpCenterActivity.class);
                return;
            case R.id.mine_telephone_ll:
                showPhoneDialog();
                return;
        }
        // While logged out, every id not handled above leads to login, even one the second switch
        // would ignore; for example, tapping to_sign_in opens LoginActivity, and SignInActivity
        // only once a user is logged in.
        if (!UserManager.isLoginS()) {
            toLogin();
            return;
        }
        switch (view.getId()) {
            case R.id.mine_points_layout:
                open(EarnIntegralActivity.class);
                break;
            case R.id.to_sign_in:
                open(SignInActivity.class);
                break;
            case R.id.message_center_layout:
                open(MyMessageCenterActivity.class);
                break;
            case R.id.mine_apply:
                open(RebllionActivity.class);
                break;
            case R.id.mine_complain:
                open(ComplainActivity.class);
                break;
        }
    }

    /**
     * Entries that need a user.
     */
    public void loginClick(View view) {
        // Each tap here needs a user, so a logged-out tap opens login whichever view was tapped.
        if (!UserManager.isLoginS()) {
            toLogin();
            return;
        }
        switch (view.getId()) {
            case R.id.mine_login_subscribe:
                open(MySubscribeActivity.class);
                break;
            case R.id.mine_login_collection:
                open(MyCollectionActivity.class);
                break;
            case R.id.mine_login_invitation_number:
                open(InvitationCodeActivity.class);
                break;
            case R.id.mine_login_history:
                open(HistoriesActivity.class);
                break;
        }
    }

    private void showPhoneDialog() {
        ShowDiaFragment dialog = new ShowDiaFragment();
        dialog.setType(1);
        dialog.setCallBack(new BaseDialogFragment.ICallBack() {
            @Override
            public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
                // Only a message whose what equals PHONE_TAG dials; ACTION_DIAL opens the dialer
                // with the number from the string resource filled in, and the user places the
                // call.
                if (msg.what == ShowDiaFragment.PHONE_TAG) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.mine_telephone_number))));
                }
            }
        });
        // Shown through the child fragment manager under the tag dia_phone, so the dialog belongs
        // to this fragment.
        dialog.show(getChildFragmentManager(), "dia_phone");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The header is redrawn whatever resultCode came back; showUser itself reads whether a
        // user is now logged in.
        if (requestCode == REQUEST_LOGIN) {
            showUser();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran; unbinding nulls the views, which showUser's
        // null check depends on.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
