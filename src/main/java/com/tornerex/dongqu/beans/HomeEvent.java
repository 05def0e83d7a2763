package com.tornerex.dongqu.beans;

/**
 * EventBus event: switch the home pager to a position.
 */
public class HomeEvent {

    private int position;

    public HomeEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
