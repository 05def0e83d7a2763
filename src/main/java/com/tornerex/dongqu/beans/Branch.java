package com.tornerex.dongqu.beans;

/**
 * A department a report can be sent to.
 */
public class Branch {


}
