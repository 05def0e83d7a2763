/*
 * What getServiceData parses its answer into; serviceList holds the ServiceBean categories in JSON
 * order and is null if the key is missing.
 */
package com.tornerex.dongqu.beans;

import java.util.List;

/**
 * Envelope of the service categories.
 */
public class ServiceVo {

    private List<ServiceBean> serviceList;

    public List<ServiceBean> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<ServiceBean> serviceList) {
        this.serviceList = serviceList;
    }
}
