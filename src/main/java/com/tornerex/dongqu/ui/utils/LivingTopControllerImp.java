/*
 * Top bar of the player. It holds a back button, a title area and a barrage toggle, and switches
 * which of them are visible with portrait or landscape, live or recorded, and panel show or hide.
 * Barrage availability and the toggle's state are stored in fields, so values set before the view
 * exists are applied when onAddingView builds it. Clicks on the toggle go to an IBarrageControll,
 * and back goes to the activity, which is held weakly.
 */
package com.tornerex.dongqu.ui.utils;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.ijkplaylib.bean.IPlayClarity;
import com.ruihang.ijkplaylib.widget.GPlayerView;
import com.ruihang.ijkplaylib.widget.IGPlayerTopControll;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.LiveInfo;

import java.lang.ref.WeakReference;

public class LivingTopControllerImp implements IGPlayerTopControll, View.OnClickListener {

    private View base;
    private View titleLay;
    private ImageView back;
    private CustomFontTextView barrage, title;
    private IBarrageControll barrageControll;
    private boolean hasBarrage, isLiving;

    // 102: button offers showing the barrage, 101: button offers closing it
    private int barrageStateTemp = 102;

    /**
     * Held weakly so that this controller does not keep the activity alive.
     */
    private WeakReference<AppCompatActivity> activityWeak;

    public LivingTopControllerImp(AppCompatActivity activity) {
        activityWeak = new WeakReference<>(activity);
    }

    @Override
    public void onAddingView(GPlayerView player, LayoutInflater inflater, ViewGroup targetPanl) {
        base = inflater.inflate(R.layout.living_play_top_controll, targetPanl, false);
        titleLay = base.findViewById(R.id.living_top_top_lay_title);
        back = (ImageView) base.findViewById(R.id.living_top_top_back);
        back.setOnClickListener(this);
        title = (CustomFontTextView) base.findViewById(R.id.living_top_top_title);
        barrage = (CustomFontTextView) base.findViewById(R.id.living_top_top_barrage);
        barrage.setOnClickListener(this);
        // Applies a barrage state that was set before the view existed.
        if (barrageStateTemp == 101) {
            barrage.setText(R.string.close_barrage);
        }
        barrage.setVisibility(hasBarrage ? View.VISIBLE : View.GONE);

        // Inflating with targetPanl as parent but not attaching gives layout params built by
        // targetPanl. So this cast requires targetPanl to be a RelativeLayout.
        RelativeLayout.LayoutParams topLp = (RelativeLayout.LayoutParams) base.getLayoutParams();
        topLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        targetPanl.addView(base, topLp);
    }

    @Override
    public void setHasBarrage(boolean has) {
        this.hasBarrage = has;
        // The view is changed only while it is attached. onAddingView and onPortrait apply the
        // stored value later.
        if (barrage != null && barrage.isAttachedToWindow())
            barrage.setVisibility(has ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClarityChange(IPlayClarity cl) {

    }


    @Override
    public boolean onShowPanl(boolean isFullScreen, boolean isLive, boolean isPlay) {
        JLog.e("isPortrait=" + isFullScreen + "  isLive=" + isLive + " isPlaying=" + isPlay + "\n" + base);
        // isLiving is recorded before the null check, so onPortrait and onLandscape use the latest
        // live flag even if the bar is not built yet.
        this.isLiving = isLive;
        if (base == null)
            return false;
        if (isFullScreen) {
            // In full screen a live stream leaves the bar as it is. Recorded playback shows the
            // title and hides back.
            if (!isLive) {
                base.setVisibility(View.VISIBLE);
                titleLay.setVisibility(View.VISIBLE);
                if (back != null)
                    back.setVisibility(View.GONE);
            }
        } else {
            // Outside full screen the title is hidden and back is shown.
            base.setVisibility(View.VISIBLE);
            titleLay.setVisibility(View.GONE);
            if (back != null)
                back.setVisibility(View.VISIBLE);
        }
        // Always returns false, whichever branch ran.
        return false;
    }


    @Override
    public void onHidePanl(boolean isFullScreen, boolean isLive, boolean isPlay) {
        if (base == null)
            return;
        this.isLiving = isLive;
        base.setVisibility(View.GONE);
    }

    @Override
    public void onPlayerHide(GPlayerView player) {

    }

    @Override
    public void onDetach(ViewGroup targetPanl) {
    }


    @Override
    public void onPortrait() {
        JLog.e("base=" + base + " isLiving=" + isLiving);
        if (base == null)
            return;
        // Back is hidden in portrait in both cases. The title area shows only for recorded
        // playback.
        if (isLiving) {
            titleLay.setVisibility(View.GONE);
            back.setVisibility(View.GONE);
        } else {
            titleLay.setVisibility(View.VISIBLE);
            back.setVisibility(View.GONE);
        }
        barrage.setVisibility(hasBarrage ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLandscape() {
        JLog.e("base=" + base + " isLiving=" + isLiving);
        if (base == null)
            return;
        titleLay.setVisibility(View.GONE);
        back.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestory() {
        // Drops the barrage controller and the barrage click listener, so later clicks do nothing.
        barrageControll = null;
        if (barrage != null)
            barrage.setOnClickListener(null);
        if (back != null) {
            back = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == barrage) {
            if (barrageControll != null) {
                // The click only asks the controller to open or close the barrage. The button's
                // state and text change only when setBarrageState is called.
                if (barrageStateTemp == 102) {
                    barrageControll.openOrCloseBarrage(true);
                } else if (barrageStateTemp == 101) {
                    barrageControll.openOrCloseBarrage(false);
                }
            }
        } else if (v == back) {
            // Does nothing if the activity has already been collected.
            AppCompatActivity activity = getActivityTemp();
            if (activity != null)
                activity.onBackPressed();
        }
    }

    private AppCompatActivity getActivityTemp() {
        if (activityWeak != null) {
            return activityWeak.get();
        }
        return null;
    }

    public void setBarrageState(int state) {
        // Values other than 101 and 102, and the current value, are ignored. Without a view only
        // the field changes, and onAddingView sets the close text for 101.
        if (barrageStateTemp == state) {
            return;
        }
        if (state == 102) {
            barrageStateTemp = state;
            if (barrage != null) {
                barrage.setText(R.string.show_barrage);
            }
        } else if (state == 101) {
            barrageStateTemp = state;
            if (barrage != null) {
                barrage.setText(R.string.close_barrage);
            }
        }

    }

    public void initInfo(LiveInfo info) {
        // A null info is ignored. Otherwise title must already exist, because only onAddingView
        // assigns it. setTitle below allows a missing view.
        if (info == null)
            return;
        title.setText(info.getLiveTitle());
    }


    public void setTitle(String str) {
        if (title != null) {
            title.setText(str);
        }
    }

    /**
     * Returns this, so it can be chained after the constructor.
     */
    public LivingTopControllerImp setBarrageControll(IBarrageControll barrageControll) {
        this.barrageControll = barrageControll;
        return this;
    }
}
