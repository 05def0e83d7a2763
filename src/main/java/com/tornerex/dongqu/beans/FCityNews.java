package com.tornerex.dongqu.beans;

/**
 * The news of a city's institution page.
 */
public class FCityNews {


}
