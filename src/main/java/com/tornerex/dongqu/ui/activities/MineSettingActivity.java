/*
 * Drives the settings screen. Each resume re-reads the push and font preferences, the cache size,
 * the signed-in user and the remote version, and writes them into the bound views. Clicks on the
 * rows go through mineClick, which records an analytics event from a shared page/action pair list
 * and then opens a dialog or another screen, or starts a background cache clean. The font dialog
 * and the logout dialog both report back through the same callBack, and parseWhat decides from
 * msg.what whether to relabel the font row or sign the user out. getVersion fills versionInfo and
 * isUpdate asynchronously, and the version row only offers the update dialog once both are set.
 */
package com.tornerex.dongqu.ui.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.util.Pair;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.gridsum.tracker.GridsumWebDissector;
import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.ruihang.generalibrary.ui.widget.CustomCheckBox;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.FVersionInfo;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.dialog.FontSizeDiaFragment;
import com.tornerex.dongqu.ui.dialog.ShowDiaFragment;
import com.tornerex.dongqu.ui.utils.SkipUtil;
import com.tornerex.dongqu.ui.utils.TitleUtils;
import com.tornerex.dongqu.ui.utils.cache.DataCleanManager;
import com.tornerex.dongqu.ui.utils.update.DownloadManager;
import com.tornerex.dongqu.utils.UserManager;
import com.tornerex.dongqu.utils.VersionUtil;

import java.util.ArrayList;
import java.util.List;

public class MineSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Request code used when opening UserInfoActivity; onActivityResult checks for it to recheck
     * the user on return.
     */
    private final int REQUEST_TO_LOGIN = 10;

    @BindView(R.id.mine_font_size_content)
    protected CustomFontTextView font_tv;
    @BindView(R.id.mine_cache_size)
    protected CustomFontTextView cache_tv;
    @BindView(R.id.mine_push_cb)
    protected CustomCheckBox push_cb;
    @BindView(R.id.tv_version)
    protected CustomFontTextView tv_version;
    @BindView(R.id.login_out)
    protected CustomFontTextView loginOut;
    private Dialog updateDialog = null;//更新弹窗
    private FVersionInfo versionInfo;
    /**
     * Set to true only when the server reports a higher version code than the installed one, and
     * never set back to false while the activity lives.
     */
    private boolean isUpdate = false;
    /**
     * Kept in a field so the dialog action callback can reach the same manager that is showing the
     * dialog.
     */
    private DownloadManager manager = null;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        new TitleUtils( this ).useAndSetTxTitle( "设置" );
    }

    @Override
    protected void initInject() {
        setContentView( R.layout.activity_mine_setting );
        ButterKnife.bind( this );
    }

    @Override
    public void onResume() {
        // All of these run on every resume, not only the first, so returning from the font dialog,
        // login, account or about screens refreshes each row; getVersion therefore sends a new
        // request each time.
        super.onResume();
        initBuildLay();
        getVersion();
        checkFontSize();
        initData();
        checkUser();
    }

    /**
     * Shows the logout row only while UserManager holds a user, so a signed-out visitor has no
     * logout entry.
     */
    private void checkUser() {
        if ( UserManager.getInstance().getUser() != null ) {
            loginOut.setVisibility( View.VISIBLE );
        } else {
            loginOut.setVisibility( View.GONE );
        }
    }

    @OnClick({R.id.mine_font_size, R.id.mine_clean_cache, R.id.mine_account_save,
            R.id.mine_about, R.id.mine_rule, R.id.login_out, R.id.tv_version})
    public void mineClick( View view ) {

        // Every tracked click sends the same two pairs (page = 设置, action = 点击), and only the
        // event name passed to trackEvent tells the rows apart.
        List<Pair<String, String>> par = new ArrayList<>();
        par.add( new Pair<String, String>( "页面", "设置" ) );
        par.add( new Pair<String, String>( "行为类型", "点击" ) );
        switch ( view.getId() ) {

            case R.id.mine_font_size://字体设置
                GridsumWebDissector.getInstance().trackEvent( this, "", "字体大小", "", 200, par );
                showFontDialog();
                break;
            case R.id.mine_clean_cache://清理缓存
                GridsumWebDissector.getInstance().trackEvent( this, "", "清理缓存", "", 200, par );

                // The progress dialog stays up until the finally block of the UI-thread callback,
                // so it closes even if reading the new cache size throws.
                showProgress( "正在清理缓存..." );
                new Thread( new Runnable() {
                    @Override
                    public void run() {

                        try {
                            // Waits a fixed two seconds before clearing; the clean itself runs off
                            // the UI thread, and an interrupted sleep is only logged, so the clean
                            // still proceeds.
                            Thread.sleep( 2000 );
                        } catch ( InterruptedException e ) {
                            e.printStackTrace();
                        }
                        DataCleanManager.clearAllCache( MineSettingActivity.this );
                        // The toast and the view update must run on the main thread, so the worker
                        // hands them back after clearing.
                        MineSettingActivity.this.runOnUiThread( new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    toast( getString( R.string.mine_cache_success ) );
                                    String cacheSize = DataCleanManager.getTotalCacheSize( MineSettingActivity.this );
                                    cache_tv.setText( cacheSize );
                                } catch ( Exception e ) {
                                    e.printStackTrace();
                                } finally {
                                    closeProgress();
                                }
                            }
                        } );
                    }
                } ).start();

                break;
            case R.id.mine_account_save://账号与安全
                GridsumWebDissector.getInstance().trackEvent( this, "", "账号与安全", "", 200, par );
                // Signed-in users go to their profile for a result, and everyone else is sent to
                // login instead.
                if ( UserManager.getInstance().getUser() != null ){
                    Intent infoIntent = new Intent( MineSettingActivity.this, UserInfoActivity.class );
                    startActivityForResult( infoIntent, REQUEST_TO_LOGIN );
                }else {
                    toLogin();
                }
                break;
            case R.id.mine_about://关于
                GridsumWebDissector.getInstance().trackEvent( this, "", "关于", "", 200, par );
                startActivity( new Intent( MineSettingActivity.this, AboutActivity.class ) );
                break;

            // This row is not tracked. It falls back to AboutActivity until getVersion has both
            // flagged an update and stored its info, for example before the network reply arrives.
            case R.id.tv_version://有可用新版本
                if ( isUpdate && versionInfo != null ) {
                    showUpdateDialog();
                } else {
                    startActivity( new Intent( MineSettingActivity.this, AboutActivity.class ) );
                }
                break;

            case R.id.mine_rule://用户协议与隐私政策
                GridsumWebDissector.getInstance().trackEvent( this, "", "用户协议与隐私政策", "", 200, par );
                startActivity( new Intent( MineSettingActivity.this, MyRuleAndPolicyActivity.class ) );
                break;

            case R.id.login_out://退出登录
                GridsumWebDissector.getInstance().trackEvent( this, "", "退出登录", "", 200, par );
                showLoginOutDialog();
                break;
        }
    }

    public static final String FONT_TAG = "dia_font_size_fragment";
    public static final String SHOW_TAG = "dia_show_fragment";
    private FontSizeDiaFragment fontSizeDiaFragment;
    private ShowDiaFragment showDiaFragment;

    /**
     * Builds a fresh dialog on each call; executePendingTransactions commits the show at once, so
     * the fragment is attached before the method returns.
     */
    private synchronized void showFontDialog() {
        fontSizeDiaFragment = new FontSizeDiaFragment();
        fontSizeDiaFragment.setCallBack( callBack );
        final FragmentManager fm = this.getSupportFragmentManager();
        fontSizeDiaFragment.show( fm, FONT_TAG );
        fm.executePendingTransactions();
    }

    /**
     * Shared by the font dialog and the logout dialog, and only msg.what is passed on, so the two
     * dialogs must report distinct codes.
     */
    public BaseDialogFragment.ICallBack callBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg( BaseDialogFragment fragment, Message msg ) {
            parseWhat( msg.what );
        }
    };


    /**
     * Maps the dialog's code to the row label using the same values checkFontSize reads from
     * "font_key": 23 is large, 21 medium and 20 small. Any other code except 404 changes nothing.
     */
    private void parseWhat( int what ) {

        if ( what == 23 ) {
            font_tv.setText( "大" );
        } else if ( what == 21 ) {
            font_tv.setText( "中" );
        } else if ( what == 20 ) {
            font_tv.setText( "小" );
        } else if ( what == 404 ) {
            // Code 404 comes from the logout confirmation: it records the operation, drops the
            // in-memory user and its cache, hides the logout row and closes the screen.
            SkipUtil.skipToAddUserOperate( this, getOwnerName(), 21, 0, "退出登录", "", "" );
            UserManager.getInstance().setUser( this, null );
            UserManager.getInstance().delUserCache( this );
            checkUser();
            finish();
        }

    }

    private void initBuildLay() {
        // Restores the push switch from "PUSH_KEY", which reads false if it was never saved.
        boolean push = ( boolean ) SharedPreferencesUtil.getParam( this, "PUSH_KEY", false );
        if ( push ) {
            push_cb.setChecked( true );
        } else {
            push_cb.setChecked( false );
        }
        // The listener is attached after setChecked, so on the first resume restoring the state
        // does not run onCheckedChanged or send a tracking event.
        push_cb.setOnCheckedChangeListener( this );
    }

    @Override
    public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
        List<Pair<String, String>> par = new ArrayList<>();
        par.add( new Pair<String, String>( "页面", "设置" ) );
        par.add( new Pair<String, String>( "行为类型", "点击" ) );
        // Switching on initialises and resumes push and sets the alias before saving true;
        // switching off stops push and saves false, so the next resume shows the same state.
        if ( isChecked ) {
            GridsumWebDissector.getInstance().trackEvent( this, "", "接受推送", "", 200, par );
            JPushInterface.init( getApplicationContext() );
            JPushInterface.resumePush( this );
            JPushInterface.setAlias( this, 0, "scgc2_0" );
            SharedPreferencesUtil.setParam( this, "PUSH_KEY", true );
        } else {
            GridsumWebDissector.getInstance().trackEvent( this, "", "拒绝推送", "", 200, par );
            JPushInterface.stopPush( this );
            SharedPreferencesUtil.setParam( this, "PUSH_KEY", false );
        }
    }

    private void checkFontSize() {
        // Defaults to 21, so a user who never chose a size sees 中 (medium); an unknown stored
        // value leaves the label as it was laid out.
        int fontKey = ( int ) SharedPreferencesUtil.getParam( this, "font_key", 21 );
        if ( fontKey == 23 ) {
            font_tv.setText( "大" );
        } else if ( fontKey == 21 ) {
            font_tv.setText( "中" );
        } else if ( fontKey == 20 ) {
            font_tv.setText( "小" );
        }
    }

    private void initData() {
        // A failure while computing the size is only logged, and the row keeps its earlier text.
        try {
            // 获取总缓存大小
            String cacheSize = DataCleanManager.getTotalCacheSize( this );
            cache_tv.setText( cacheSize );
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * 获取版本号
     */
    public void getVersion() {

        // Compares the remote versionCode with the installed one. For example, installed 12 and
        // remote 13 sets isUpdate, relabels the row and stores the info, while an equal or lower
        // remote value, a null reply or an error changes nothing.
        NetUtils.getNetAdapter().getVersion( getOwnerName(), "sctv/appVersion.json", new AbsNetCallBack<FVersionInfo>( FVersionInfo.class ) {
                    @Override
                    public void onSuc( FVersionInfo t ) {

                        int localCode = VersionUtil.getVersionCode( MineSettingActivity.this );
                        if ( t != null && t.getVersionCode() > localCode ) {
                            isUpdate = true;
                            tv_version.setText( "有可用新版本" );
                            versionInfo = t;
                        }
                    }

                    @Override
                    public void onError( Throwable ex, String errorMsg ) {
                        super.onError( ex, errorMsg );

                    }
                }
        );
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );

        // Only shows the logout row for this request code; hiding it is left to checkUser on the
        // following onResume.
        if ( requestCode == REQUEST_TO_LOGIN ){
            if ( UserManager.getInstance().getUser() != null ){
                loginOut.setVisibility( View.VISIBLE );
            }
        }
    }

    /**
     * Offers the newer version; "立即更新" downloads it with the progress dialog.
     */
    private void showUpdateDialog() {
        // Creates a new manager on each click from the stored versionInfo, which mineClick has
        // already checked for null.
        manager = new DownloadManager( this, versionInfo );
        manager.setAction( new DownloadManager.OnDialogAction() {
            @Override
            public void onPositiveButtonClick() {
                // Hands the positive button back to the same manager, together with this
                // activity's fragment manager.
                manager.onUpdateAction( getSupportFragmentManager() );
            }

            @Override
            public void OnNegativeButtonClick() {
            }

            @Override
            public void onUploadFailed() {
            }
        } );
        manager.setDownloadListener( new DownloadManager.OnDownloadSuccess() {
            @Override
            public void onDownloadSuccess( String filePath, String fileName ) {
                toast( "新版本已下载" );
            }
        } );
        // Passes the installed and remote version codes, and builds the prompt from the remote
        // versionName.
        manager.checkUpdate( VersionUtil.getVersionCode( this ), versionInfo.getVersionCode(), false,
                "发现新版本 V" + versionInfo.getVersionName() + "，是否更新？", getSupportFragmentManager() );
    }

    private void showLoginOutDialog() {

        // Uses type 0 and the shared callBack; the logout itself happens in parseWhat once this
        // dialog reports 404.
        showDiaFragment = new ShowDiaFragment();
        showDiaFragment.setCallBack( callBack );
        showDiaFragment.setType( 0 );
        showDiaFragment.show( MineSettingActivity.this.getSupportFragmentManager(), SHOW_TAG );
    }
}
