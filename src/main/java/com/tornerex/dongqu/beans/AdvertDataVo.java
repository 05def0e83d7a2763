/*
 * Wraps the advert list in its one field, advertData; the getter returns the list the setter
 * stored, or null if none was set.
 */
package com.tornerex.dongqu.beans;

import java.util.List;

/**
 * Envelope of the advert configuration.
 */
public class AdvertDataVo {

    private List<AdvertBean> advertData;

    public List<AdvertBean> getAdvertData() {
        return advertData;
    }

    public void setAdvertData(List<AdvertBean> advertData) {
        this.advertData = advertData;
    }
}
