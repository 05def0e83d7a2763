package com.tornerex.dongqu.beans;

/**
 * Answer of a subscribe or unsubscribe request.
 */
public class FScribeState {


}
