package com.tornerex.dongqu.base;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.ruihang.generalibrary.ui.fragment.BaseGeneraFragment;
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.beans.SingleResult;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the app's fragments. Requests are tagged with getOwnerName() and cancelled when the
 * fragment is destroyed.
 */
public class BaseFragment extends BaseGeneraFragment {

    /**
     * Address of the contribution (报料) column, from the home column list.
     */
    private static String rebllionUrl;

    private ProgressDialog progressDialog;

    public static String getRebllionUrl() {
        return rebllionUrl;
    }

    protected void setRebllionUrl(String url) {
        rebllionUrl = url;
    }

    /**
     * The tag of this fragment's requests (its toString, as helpers that work for it use too).
     */
    public String getOwnerName() {
        return toString();
    }

    /**
     * Back was pressed in the hosting screen; true when this fragment handled it.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Whether a video player is showing in this fragment.
     */
    public boolean hasShowPlayer() {
        return false;
    }

    public void showProgress(String message) {
        showProgress(message, true);
    }

    public void showProgress(String message, boolean cancelable) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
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
        if (getContext() != null) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public void toast(int textRes) {
        if (getContext() != null) {
            Toast.makeText(getContext(), textRes, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Credits the logged-in user's points for an action of the given type (9 a like).
     */
    public void addInvitation(int type) {
        FUsers user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", user.getUserId());
        params.put("token", user.getToken());
        params.put("type", type);
        NetUtils.getNetAdapter().addInvitation(getOwnerName(), params, new AbsNetCallBack<SingleResult>(SingleResult.class) {
        });
    }

    @Override
    public void onDestroy() {
        closeProgress();
        NetUtils.getNetAdapter().cancel(getOwnerName());
        super.onDestroy();
    }
}
