package com.tornerex.dongqu.beans;

/**
 * A dynamic of a live room.
 */
public class LiveDynamic {


}
