// Stand-in for the maker's library com.ruihang.ijkplaylib (not served by any registry):
// the controller of a GPlayerView's top panel (title, back, barrage toggle).
package com.ruihang.ijkplaylib.widget;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ruihang.ijkplaylib.bean.IPlayClarity;

public interface IGPlayerTopControll {

    /** Builds the controller's views and adds them to targetPanl (a RelativeLayout). */
    void onAddingView(GPlayerView player, LayoutInflater inflater, ViewGroup targetPanl);

    void setHasBarrage(boolean has);

    void onClarityChange(IPlayClarity clarity);

    /** The panels are shown; true keeps them up, false lets the player hide them after a while. */
    boolean onShowPanl(boolean isFullScreen, boolean isLive, boolean isPlay);

    void onHidePanl(boolean isFullScreen, boolean isLive, boolean isPlay);

    /** The player view was hidden. */
    void onPlayerHide(GPlayerView player);

    /** The controller is taken off the player; its views are removed from targetPanl after this. */
    void onDetach(ViewGroup targetPanl);

    void onPortrait();

    void onLandscape();

    void onDestory();
}
