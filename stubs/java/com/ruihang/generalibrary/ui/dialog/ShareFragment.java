// Stand-in for the maker's library com.ruihang.generalibrary (not served by any registry):
// the share sheet of the detail pages; shares a web page through ShareSDK. Views built in code.
package com.ruihang.generalibrary.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialogFragment;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ruihang.generalibrary.utils.DensityUtil;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Offers WeChat, Moments, QQ, QZone and Weibo. A tap shares title, text, url and image (from
 * newInstance) as a web page on that platform and tells OnShareFragmentClickListener which one
 * ("行为类型", e.g. "分享到微信好友"). The result shows as a toast; success closes the sheet.
 */
public class ShareFragment extends BottomSheetDialogFragment implements PlatformActionListener {

    public interface OnShareFragmentClickListener {
        void onClick(Pair<String, String> shareType);
    }

    private static final String ARG_TITLE = "share_title";
    private static final String ARG_TEXT = "share_text";
    private static final String ARG_URL = "share_url";
    private static final String ARG_IMAGE = "share_image";

    private static final String[] PLATFORMS = {Wechat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME, SinaWeibo.NAME};
    private static final String[] NAMES = {"微信", "朋友圈", "QQ", "QQ空间", "微博"};
    private static final String[] ACTIONS = {"分享到微信好友", "分享到朋友圈", "分享到QQ好友", "分享到QQ空间", "分享到微博"};

    private OnShareFragmentClickListener onShareFragmentClickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ShareFragment newInstance(String title, String text, String url, String imageUrl) {
        ShareFragment fragment = new ShareFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_TEXT, text);
        args.putString(ARG_URL, url);
        args.putString(ARG_IMAGE, imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    public ShareFragment setOnShareFragmentClickListener(OnShareFragmentClickListener listener) {
        this.onShareFragmentClickListener = listener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int pad = DensityUtil.dip2px(getContext(), 16);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(0, pad, 0, 0);

        TextView title = new TextView(getContext());
        title.setText("分享到");
        title.setTextSize(15);
        title.setTextColor(Color.parseColor("#222222"));
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(0, pad, 0, pad);
        for (int i = 0; i < PLATFORMS.length; i++) {
            final int index = i;
            TextView cell = new TextView(getContext());
            cell.setText(NAMES[i]);
            cell.setTextSize(13);
            cell.setTextColor(Color.parseColor("#333333"));
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, pad / 2, 0, pad / 2);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(index);
                }
            });
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = new TextView(getContext());
        cancel.setText("取消");
        cancel.setTextSize(15);
        cancel.setTextColor(Color.parseColor("#999999"));
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, pad, 0, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private void share(int index) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        Platform platform = ShareSDK.getPlatform(PLATFORMS[index]);
        if (platform == null) {
            toast("解析分享渠道错误");
            return;
        }
        platform.setPlatformActionListener(this);
        String url = args.getString(ARG_URL);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(args.getString(ARG_TITLE));
        params.setTitleUrl(url);
        params.setText(args.getString(ARG_TEXT));
        params.setImageUrl(args.getString(ARG_IMAGE));
        params.setSiteUrl(url);
        if (SinaWeibo.NAME.equals(PLATFORMS[index])) {
            // Weibo takes the link inside its text.
            params.setText(args.getString(ARG_TITLE) + " " + url);
        } else {
            params.setUrl(url);
        }
        platform.share(params);
        if (onShareFragmentClickListener != null) {
            onShareFragmentClickListener.onClick(new Pair<String, String>("行为类型", ACTIONS[index]));
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                toast("分享成功");
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                toast("分享失败");
            }
        });
    }

    @Override
    public void onCancel(Platform platform, int action) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                toast("分享取消");
            }
        });
    }

    private void toast(String msg) {
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
