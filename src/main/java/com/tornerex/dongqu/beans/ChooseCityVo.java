/*
 * Wraps the city list in its one field, citylist; note the lower-case l in the accessor names.
 */
package com.tornerex.dongqu.beans;

import java.util.List;

/**
 * Envelope of the city configuration.
 */
public class ChooseCityVo {

    private List<ChooseCityBean> citylist;

    public List<ChooseCityBean> getCitylist() {
        return citylist;
    }

    public void setCitylist(List<ChooseCityBean> citylist) {
        this.citylist = citylist;
    }
}
