/*
 * Holds one district's three strings. Only the name has a getter, so callers can set the id and
 * state id but can read back only the name.
 */
package com.zenlavel.arogya;

public class DistrictModel {

    private String districtId;
    private String stateId;
    private String districtName;

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
