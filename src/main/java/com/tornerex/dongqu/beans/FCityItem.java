package com.tornerex.dongqu.beans;

import java.util.List;

/**
 * A city's institution list (the government columns of a city).
 */
public class FCityItem {

    private List<FCityState> institutionList;

    public List<FCityState> getInstitutionList() {
        return institutionList;
    }

    public void setInstitutionList(List<FCityState> institutionList) {
        this.institutionList = institutionList;
    }
}
