package com.tornerex.dongqu.beans;

/**
 * An option of a vote.
 */
public class VoteOption {


}
