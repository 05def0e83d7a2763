package com.tornerex.dongqu.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.beans.SingleResult;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.activities.LoginActivity;
import com.tornerex.dongqu.utils.UserManager;

import org.xutils.x;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. onCreate calls initInject (where a screen sets its layout and binds
 * its views) right after the framework's onCreate, then lets xUtils wire its @Event handlers.
 * Requests are tagged with getOwnerName() and cancelled when the screen is destroyed.
 */
public class BaseActivity extends AppCompatActivity {

    private boolean thisImmersive;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (thisImmersive) {
            applyImmersive();
        }
        super.onCreate(savedInstanceState);
        initInject();
        x.view().inject(this);
    }

    /**
     * Sets the layout and binds the views; screens that do it later leave this empty.
     */
    protected void initInject() {
    }

    protected void initButterknifeBiner(int layoutId) {
        setContentView(layoutId);
        ButterKnife.bind(this);
    }

    /**
     * Lays the screen under a transparent status bar. Call it before super.onCreate.
     */
    public void setThisImmersive(boolean immersive) {
        this.thisImmersive = immersive;
    }

    private void applyImmersive() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * The tag of this screen's requests.
     */
    public String getOwnerName() {
        return toString();
    }

    public void showProgress(String message) {
        showProgress(message, true);
    }

    public void showProgress(String message, boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void closeProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void toast(int textRes) {
        Toast.makeText(this, textRes, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the login screen; its result comes back under request code 303.
     */
    protected void toLogin() {
        startActivityForResult(new Intent(this, LoginActivity.class), 303);
    }

    /**
     * Shows the dialog unless it is already shown or the screen's state is saved.
     */
    public void safeShowDialog(DialogFragment dialog, String tag) {
        if (dialog == null || dialog.isAdded() || isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        Fragment old = getSupportFragmentManager().findFragmentByTag(tag);
        if (old != null && old != dialog) {
            getSupportFragmentManager().beginTransaction().remove(old).commitNowAllowingStateLoss();
        }
        dialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Credits the logged-in user's points for an action of the given type (4 a post, 9 a like);
     * with showToast the user is told when they were credited.
     */
    public void addInvitation(int type, final boolean showToast) {
        FUsers user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", user.getUserId());
        params.put("token", user.getToken());
        params.put("type", type);
        NetUtils.getNetAdapter().addInvitation(getOwnerName(), params, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult result) {
                if (showToast && result != null && result.isSuccess()) {
                    toast("已获得积分奖励");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        closeProgress();
        NetUtils.getNetAdapter().cancel(getOwnerName());
        super.onDestroy();
    }
}
