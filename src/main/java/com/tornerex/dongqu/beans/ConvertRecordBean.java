package com.tornerex.dongqu.beans;

/**
 * A record of the points store's redemptions.
 */
public class ConvertRecordBean {


}
