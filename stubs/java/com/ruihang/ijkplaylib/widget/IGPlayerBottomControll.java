// Stand-in for the maker's library com.ruihang.ijkplaylib (not served by any registry):
// the controller of a GPlayerView's bottom panel (play button, full screen, barrage).
package com.ruihang.ijkplaylib.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface IGPlayerBottomControll {

    /** The controller's views, which the player adds to panl. */
    View onCreateView(GPlayerView player, LayoutInflater inflater, ViewGroup panl);

    /** Whether the player may switch between portrait and full screen. */
    boolean canChangeScreen();

    void setHasBarrage(boolean has);

    /** The play state or the orientation changed. */
    void onUpdateUI(boolean playing, boolean isLive, boolean isPortrain);

    void onDestory();
}
