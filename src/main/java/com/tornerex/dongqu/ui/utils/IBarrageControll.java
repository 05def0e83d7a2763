package com.tornerex.dongqu.ui.utils;

/**
 * Shows or hides the barrage (chat lines over the video) when the player's barrage button is tapped.
 */
public interface IBarrageControll {

    void openOrCloseBarrage(boolean open);
}
