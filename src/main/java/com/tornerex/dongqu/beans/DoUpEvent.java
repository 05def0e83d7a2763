package com.tornerex.dongqu.beans;

/**
 * EventBus event: a post at a list position was liked or unliked elsewhere.
 */
public class DoUpEvent {

    private int position;
    private boolean digg;
    private int countDigg;

    public DoUpEvent(int position, boolean digg, int countDigg) {
        this.position = position;
        this.digg = digg;
        this.countDigg = countDigg;
    }

    public int getPosition() {
        return position;
    }

    public boolean isDigg() {
        return digg;
    }

    public int getCountDigg() {
        return countDigg;
    }
}
