/*
 * Answer of getServiceCityList, which posts only the city; listInfo holds the city names as plain
 * strings.
 */
package com.tornerex.dongqu.beans;

import java.util.List;

/**
 * The cities that have services.
 */
public class ServiceCityListVo {

    private List<String> listInfo;

    public List<String> getListInfo() {
        return listInfo;
    }

    public void setListInfo(List<String> listInfo) {
        this.listInfo = listInfo;
    }
}
