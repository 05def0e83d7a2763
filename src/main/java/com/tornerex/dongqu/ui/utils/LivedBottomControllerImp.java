/*
 * Bottom player controls for recorded playback. They inflate the shared bottom control layout,
 * fill in the inherited play, barrage and full-screen views, and switch the play icon with the
 * playing state.
 */
package com.tornerex.dongqu.ui.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.ijkplaylib.widget.GPlayerView;
import com.tornerex.dongqu.R;

public class LivedBottomControllerImp extends AbsLivingBottomController {


    private CustomFontTextView topTitle;

    public LivedBottomControllerImp(AppCompatActivity activity) {
        super(activity);
    }


    @Override
    public boolean canChangeScreen() {
        return true;
    }

    @Override
    public void setHasBarrage(boolean has) {

    }


    @Override
    public void onUpdateUI(boolean playing, boolean isLive, boolean isPortrain) {
        // The pause icon shows while playing, whether live or not, and the play icon shows while
        // paused.
        if (playing) {
            if (isLive) {
                playBtn.setImageResource(R.mipmap.icon_living_cr_pause_white);
            } else {
                playBtn.setImageResource(R.mipmap.icon_living_cr_pause_white);
            }
        } else {
            playBtn.setImageResource(R.mipmap.icon_living_cr_play_white);
        }
    }


    @NonNull
    @Override
    public View onCreateView(GPlayerView player, LayoutInflater inflater, ViewGroup panl) {
        // The layout is inflated without attaching it to panl, and the returned view is left for
        // the caller to add.
        View base = inflater.inflate(R.layout.living_play_bottom_controll, panl, false);
        topTitle = (CustomFontTextView) base.findViewById(R.id.living_top_title);
        playBtn = (ImageView) base.findViewById(R.id.living_top_img_play);
        barrageBtn = (CustomFontTextView) base.findViewById(R.id.living_top_barrage);
        fullBtn = (CustomFontTextView) base.findViewById(R.id.living_top_full_screen);
        return base;
    }

    @CallSuper
    @Override
    public void onDestory() {
        super.onDestory();
        // topTitle is only assigned in onCreateView, so this expects the view to have been
        // created.
        topTitle.setOnClickListener(null);
    }
}
