package com.tornerex.dongqu.ui.utils;

import android.content.pm.ActivityInfo;
import android.support.annotation.CallSuper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.ijkplaylib.widget.GPlayerView;
import com.ruihang.ijkplaylib.widget.IGPlayerBottomControll;
import com.tornerex.dongqu.beans.LiveInfo;

import java.lang.ref.WeakReference;

/**
 * Bottom bar of the live player: its play button plays or pauses, its full-screen button turns the
 * screen. Subclasses build the views (playBtn, barrageBtn, fullBtn) in onCreateView; setPlayer
 * joins them to the player once they exist.
 */
public abstract class AbsLivingBottomController implements IGPlayerBottomControll, View.OnClickListener {

    protected ImageView playBtn;
    protected CustomFontTextView barrageBtn;
    protected CustomFontTextView fullBtn;
    protected GPlayerView player;
    private final WeakReference<AppCompatActivity> activityWeak;

    public AbsLivingBottomController(AppCompatActivity activity) {
        activityWeak = new WeakReference<>(activity);
    }

    /**
     * Call after the player has added this controller's views (setBottomControll).
     */
    public void setPlayer(GPlayerView player) {
        this.player = player;
        if (playBtn != null) {
            playBtn.setOnClickListener(this);
        }
        if (fullBtn != null) {
            fullBtn.setOnClickListener(this);
        }
    }

    /**
     * The live's details arrived; subclasses show what they need.
     */
    public void initInfo(LiveInfo info) {
    }

    @Override
    public void onClick(View v) {
        if (player == null) {
            return;
        }
        if (v == playBtn) {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
        } else if (v == fullBtn) {
            boolean toFull = !player.isFullScreen();
            player.setFullScreen(toFull);
            AppCompatActivity activity = activityWeak.get();
            if (activity != null && player.isFullScreen() == toFull) {
                activity.setRequestedOrientation(toFull ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @CallSuper
    @Override
    public void onDestory() {
        if (playBtn != null) {
            playBtn.setOnClickListener(null);
        }
        if (fullBtn != null) {
            fullBtn.setOnClickListener(null);
        }
        player = null;
    }
}
