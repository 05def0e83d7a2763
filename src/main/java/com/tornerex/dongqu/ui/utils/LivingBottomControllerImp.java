/*
 * Bottom player controls for live playback. They inflate the shared bottom control layout and show
 * the barrage button only while barrage is available. They also put the live title into the top
 * title view through initInfo.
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
import com.tornerex.dongqu.beans.LiveInfo;

public class LivingBottomControllerImp extends AbsLivingBottomController {


    /**
     * Remembered so that a value set before onCreateView still decides the barrage button's
     * visibility when the view is built.
     */
    private boolean hasBarrageAction;

    private CustomFontTextView topTitle;

    public LivingBottomControllerImp(AppCompatActivity activity) {
        super(activity);
    }


    @Override
    public boolean canChangeScreen() {
        return true;
    }

    @Override
    public void setHasBarrage(boolean has) {
        boolean isChanged = false;
        // Visibility is touched only when the flag actually changes and the button exists. Before
        // the view is created, only the field is updated.
        if (this.hasBarrageAction != has) {
            isChanged = true;
        }
        this.hasBarrageAction = has;
        if (isChanged && barrageBtn != null)
            barrageBtn.setVisibility(has ? View.VISIBLE : View.GONE);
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
        View base = inflater.inflate(R.layout.living_play_bottom_controll, panl, false);
        topTitle = (CustomFontTextView) base.findViewById(R.id.living_top_title);
        playBtn = (ImageView) base.findViewById(R.id.living_top_img_play);
        barrageBtn = (CustomFontTextView) base.findViewById(R.id.living_top_barrage);
        fullBtn = (CustomFontTextView) base.findViewById(R.id.living_top_full_screen);
        // Applies any barrage flag set before the view existed.
        barrageBtn.setVisibility(hasBarrageAction ? View.VISIBLE : View.GONE);
        return base;
    }

    @CallSuper
    @Override
    public void onDestory() {
        super.onDestory();
        topTitle.setOnClickListener(null);
    }

    @Override
    public void initInfo(LiveInfo info) {
        // A null info is ignored. Otherwise topTitle must already exist, because only onCreateView
        // assigns it.
        if (info == null)
            return;
        topTitle.setText(info.getLiveTitle());
    }

}
