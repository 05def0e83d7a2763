/*
 * One named category of the service grid, parsed by Gson from an element of ServiceVo.serviceList:
 * serviceName is its heading and serviceData holds its services in JSON order.
 */
package com.tornerex.dongqu.beans;

import java.util.List;

/**
 * A service category with its services.
 */
public class ServiceBean {

    private String serviceName;
    private List<ServiceDataBean> serviceData;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public List<ServiceDataBean> getServiceData() {
        return serviceData;
    }

    public void setServiceData(List<ServiceDataBean> serviceData) {
        this.serviceData = serviceData;
    }
}
