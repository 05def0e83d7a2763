/*
 * A bottom sheet that offers five share targets in a grid and runs the chosen share through
 * ShareSDK. initView fills the grid with ShareItems tagged by platform name. A tap in onItemClick
 * looks up the Platform, registers this fragment as its action listener, builds parameters with
 * getShareParams, starts the share and reports the chosen action pair to onShareAppClickListener.
 * The platform reports back through onComplete, onError or onCancel, which only post messages to
 * handler. handler shows a toast and, on success, passes the shareType and channelId from the last
 * getShareParams call to shareListener and dismisses the sheet.
 */
package com.tornerex.dongqu.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jiongbull.jlog.JLog;
import com.mob.MobSDK;
import com.mob.tools.utils.ResHelper;
import com.ruihang.generalibrary.beans.ShareItem;
import com.ruihang.generalibrary.ui.adapter.ShareGrideAdapter;
import com.ruihang.generalibrary.ui.dialog.BaseBottomSheetFrag;
import com.ruihang.generalibrary.ui.dialog.SystemShareDialogFragment;
import com.ruihang.generalibrary.ui.util.FragmentDialogShowHelper;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareFragmentView extends BaseBottomSheetFrag  implements AdapterView.OnItemClickListener, PlatformActionListener {
    protected FragmentDialogShowHelper fragmentDialogShowHelper;
    private GridView shareList;
    private CustomFontTextView titleView ;
    private CustomFontTextView invitaionView;

    private SystemShareDialogFragment mDialogFragment ;

    private ShareGrideAdapter shareAdapter ;

    private ShareSuccess shareListener ;

    private String shareType ;



    /**
     * A key/value pair describing the chosen action. It is handed to onShareAppClickListener right
     * after the share starts.
     */
    private Pair<String,String> pairs ;

    public void setOnShareAppClickListener(OnShareAppClickListener onShareAppClickListener) {
        this.onShareAppClickListener = onShareAppClickListener;
    }

    private OnShareAppClickListener onShareAppClickListener ;
    /**
     * The channel code reported to shareListener. getShareParams overwrites it for each platform:
     * 0 for both Wechat targets, 2 for QQ and QZone, 1 for SinaWeibo and 3 for Email. The initial
     * 3 stands until a share has been set up.
     */
    private int channelId=3 ;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title ;

    /**
     * Used as the title link, the page link and, for SinaWeibo, part of the text. It must be set
     * before a tile is tapped, because getShareParams reads it at that moment.
     */
    private String downloadAppAddress;

    public String getInvitation() {
        return invitation;
    }

    public void setInvitation(String invitation) {
        this.invitation = invitation;
    }

    private String invitation;

    public String getDownloadAppAddress() {
        return downloadAppAddress;
    }

    public void setDownloadAppAddress(String downloadAppAddress) {
        this.downloadAppAddress = downloadAppAddress;
    }

    public ShareFragmentView() {
        super();
    }
    /**
     * Values set by this constructor live only in this instance. When the framework re-creates the
     * fragment it uses the empty constructor, so invitation and shareListener then start out null.
     */
    @SuppressLint("ValidFragment")
    public ShareFragmentView(String invitation, ShareSuccess shareListener) {
        super();
        this.invitation= invitation ;
        this.shareListener= shareListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dia_share_fragment_view;
    }

    @Override
    public void initView() {
        shareList = (GridView) rootView.findViewById(R.id.share_list);
        titleView = (CustomFontTextView) rootView.findViewById(R.id.title);
        titleView.setText("快分享给小伙伴");
        invitaionView = (CustomFontTextView) rootView.findViewById(R.id.invitation);
        // When no invitation is set, the view keeps the text from the layout.
        if(!TextUtils.isEmpty(invitation)){
           invitaionView.setText(invitation);
        }
        WindowManager wm = (WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
        // The grid is stretched to the full display width so the tiles spread across the whole
        // sheet.
        shareList.getLayoutParams().width=wm.getDefaultDisplay().getWidth();
        List<ShareItem> datalist = new ArrayList<>();
        // Each tag is a ShareSDK platform name, which onItemClick passes to ShareSDK.getPlatform.
        // An item with an empty tag is turned away there with a toast.
        datalist.add(new ShareItem(R.drawable.icon_share_wx, R.string.share_weixin)
                .setTag(Wechat.NAME));
        datalist.add(new ShareItem(R.drawable.icon_share_wfcircle, R.string.share_pyq)
                .setTag(WechatMoments.NAME));

        datalist.add(new ShareItem(R.drawable.icon_share_qq, R.string.share_qq)
                .setTag(QQ.NAME));
        datalist.add(new ShareItem(R.drawable.icon_share_qspace, R.string.share_qq_space)
                .setTag(QZone.NAME));
        datalist.add(new ShareItem(R.drawable.icon_share_wb, R.string.share_sina)
                .setTag(SinaWeibo.NAME));
        shareAdapter = new ShareGrideAdapter(getContext(),datalist);
        shareList.setAdapter(shareAdapter);
        shareList.setOnItemClickListener(this);

    }

    private void setSharePlatform(Platform plat){
        // This has to run before share(), since results come back only through the listener set
        // here.
        plat.setPlatformActionListener(this);
    }

    /**
     * Returns null for an unknown name. Otherwise it sets shareType, pairs and channelId, which
     * are passed to shareListener once the share completes.
     */
    private Platform.ShareParams getShareParams(String name){
        Platform.ShareParams shareParams = null ;
        // Only the SinaWeibo branch clears this, so a Weibo share gets no separate link unless the
        // client check below sets one.
        boolean isShowUrl = true ;
        if (QQ.NAME.equals(name)) {
            shareType="分享到QQ好友";
            shareParams = new Platform.ShareParams();
            pairs = new Pair<String,String>("行为类型","分享到QQ好友");
            channelId=2 ;
        } else if (QZone.NAME.equals(name)) {
            shareType="分享到QQ空间";
            shareParams = new Platform.ShareParams();
            pairs = new Pair<String,String>("行为类型","分享到QQ空间");
            channelId=2 ;
        }   else if (Wechat.NAME.equals(name)) {
            shareType="分享到微信好友";
            shareParams = new Platform.ShareParams();
            pairs = new Pair<String,String>("行为类型","分享到微信好友");
            channelId=0 ;
        }   else if (WechatMoments.NAME.equals(name)) {
            shareType="分享到朋友圈";
            shareParams = new Platform.ShareParams();
            pairs = new Pair<String,String>("行为类型","分享到朋友圈");
            channelId=0 ;
        }   else if (SinaWeibo.NAME.equals(name)) {
            shareType="分享到微博";
            shareParams = new Platform.ShareParams();
            pairs = new Pair<String,String>("行为类型","分享到微博");
            channelId=1 ;
            isShowUrl=false ;
        }  else if (Email.NAME.equals(name)) {
            shareType="分享到电子邮箱";
            shareParams = new Platform.ShareParams();
            pairs = new Pair<String,String>("行为类型","分享到电子邮箱");
            channelId=3 ;
        }
        // These fields are common to every platform. The text is overridden for SinaWeibo
        // afterwards.
        if(shareParams!=null) {
            shareParams.setTitle(getString(R.string.app_name) + "APP---点击下载");
            shareParams.setTitleUrl(downloadAppAddress);
            if(isShowUrl)shareParams.setUrl(downloadAppAddress);
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            shareParams.setImageUrl("http://file.media.example/logo/newlogo.png");
            shareParams.setTitleUrl(downloadAppAddress);
            shareParams.setSiteUrl("http://www.media.example");
            shareParams.setSite(getString(R.string.app_name));


            // The default text carries the invitation code.
            shareParams.setText("美丽时尚幸福现代化东区\n邀请码："+invitation);
            // For SinaWeibo the text itself carries the download address. When the com.sina.weibo
            // package is not installed, the link is also set through setUrl.
            if (SinaWeibo.NAME.equals(name)) {
                shareParams.setText(getString(R.string.app_name) + "APP---点击下载  " + downloadAppAddress);
                if(!isValidClientSina("com.sina.weibo")) shareParams.setUrl(downloadAppAddress);
            }
        }else{
            // An unknown name is logged and null is returned, which onItemClick turns into a
            // toast.
            JLog.e("have none match :"+name);
        }
        return shareParams ;
    }
    /**
     * Asks the package manager through MobSDK's context. A missing package makes getPackageInfo
     * throw, and any Throwable here counts as not installed.
     */
    public  static boolean isValidClientSina(String pkg_name){
        try {
            MobSDK.getContext().getPackageManager().getPackageInfo(pkg_name, PackageManager.GET_SIGNATURES);
            return true;
        } catch (Throwable e) {
        }
        return  false ;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        JLog.e("in item click pos:"+pos);
        ShareItem shareItem = shareAdapter.getItem(pos);
        if(shareItem!=null && !TextUtils.isEmpty(shareItem.getTag())){
            Platform plat = ShareSDK.getPlatform(shareItem.getTag());
            setSharePlatform(plat);
            // The Platform's own name is passed in, so the branch taken in getShareParams matches
            // the platform that was looked up from the tag.
            Platform.ShareParams si = getShareParams(plat.getName());
            if(si!=null){
                JLog.e("platform:"+plat+" listener:"+plat.getPlatformActionListener());
                plat.share(si);
                // getShareParams assigns pairs for every name it matches, so the listener gets the
                // action of the current tap.
                if(onShareAppClickListener!=null && pairs!=null){
                    onShareAppClickListener.onClick(pairs);
                }
            }else{
                toast("解析分享渠道错误");
            }

        }else{
            toast("组件数据错误");
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // This only posts a message. handler does the toast, the shareListener call and the
        // dismiss on the thread whose Looper it is bound to.
        handler.sendEmptyMessage(WHAT_SUC);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // The generic failure text stays unless a known error class or the access-token message
        // replaces it below.
        Message msg = Message.obtain();
        msg.what=WHAT_ERROR;
        msg.obj="分享失败";
        if (throwable != null) {
            throwable.printStackTrace();
            JLog.e("msg:" + throwable.getMessage() + "\ncause:" + throwable.getCause() + "\n" + throwable.getLocalizedMessage());
            Class  cla = throwable.getClass();
            String errorDes = null;
            // Exceptions are matched by simple class name, so no platform exception class has to
            // be imported. Each name maps to a string resource name that ResHelper resolves
            // further down.
            String clsName = cla.getSimpleName();
            if ("WechatClientNotExistException".equals(clsName)
                    || "WechatTimelineNotSupportedException".equals(clsName)
                    || "WechatFavoriteNotSupportedException".equals(clsName)) {
                errorDes = "ssdk_wechat_client_inavailable";
            }else if ("GooglePlusClientNotExistException".equals(clsName)) 	{
                errorDes = "ssdk_google_plus_client_inavailable";

            } else if ("QQClientNotExistException".equals(clsName)) 	{
                errorDes = "ssdk_qq_client_inavailable";

            } else if ("YixinClientNotExistException".equals(clsName)
                    || "YixinTimelineNotSupportedException".equals(clsName)) 	{
                errorDes = "ssdk_yixin_client_inavailable";

            } else if ("KakaoTalkClientNotExistException".equals(clsName)) 	{
                errorDes = "ssdk_kakaotalk_client_inavailable";

            } else if ("KakaoStoryClientNotExistException".equals(clsName)) 	{
                errorDes = "ssdk_kakaostory_client_inavailable";

            } else if ("WhatsAppClientNotExistException".equals(clsName)) 	{
                errorDes = "ssdk_whatsapp_client_inavailable";

            } else if ("FacebookMessengerClientNotExistException".equals(clsName)) 	{
                errorDes = "ssdk_facebookmessenger_client_inavailable";

            }else if(throwable.getMessage()!=null && throwable.getMessage().contains("invalid_access_token")){
                msg.obj = "权限错误:"+throwable.getMessage() ;

            }else {
                // Any other error falls back to the generic share-failed resource name.
                errorDes = "ssdk_oks_share_failed";
            }

            if (errorDes != null) {
                int resId = ResHelper.getStringRes(getContext(), errorDes);
                // Only a name that resolves to a string resource replaces the default. The
                // permission text built above is shown as it is.
                if (resId > 0) msg.obj= getContext().getString(resId);
            }
        }
        handler.sendMessage(msg);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        JLog.e("ShareFragment ","------onCancel--------");
        handler.sendEmptyMessage(WHAT_CANCLE);
    }

    /**
     * what codes used only between the PlatformActionListener callbacks and handler. They only
     * need to differ from each other.
     */
    private static final int WHAT_ERROR=1 ;
    private static final int WHAT_CANCLE=2 ;
    private static final int WHAT_SUC=3 ;

    /**
     * Built with the no-arg Handler constructor, so it binds to the Looper of the thread that
     * creates this fragment, and handleMessage runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg==null) return ;
            JLog.e("msg:" + msg);
            switch (msg.what) {
                case WHAT_ERROR:
                    // Here obj is always a String: the default text, the permission text or a
                    // resolved resource string set in onError.
                    toast((String)msg.obj);
                    break;
                case WHAT_CANCLE:
                    toast( "分享取消");
                    break;
                case WHAT_SUC:
                    toast( "分享成功");
                    // shareType and channelId come from the getShareParams call for the tile that
                    // started this share. For example, the WechatMoments tile reports channelId 0.
                    if(shareListener!=null) shareListener.OnShareSuccess(shareType,channelId);
                    dismissAllowingStateLoss();
                    break;
            }
        }
    };

    /**
     * Receives the description and channel code of a share that completed.
     */
    public interface ShareSuccess{
        public void OnShareSuccess(String channelDes ,int channelId);
    }
    /**
     * Receives the action pair as soon as a share is started, before its outcome is known.
     */
    public interface OnShareAppClickListener{
        public void onClick(Pair<String,String> params);
    }
}
