/*
 * Stand-in for the oil service's reading: used and remaining oil of a device at a time.
 */
package com.valdanix.vehicle.oil.data.dto;

import java.io.Serializable;
import java.util.Date;

public class OilDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String deviceId;

    private Date time;

    private Long usedVal;

    private String usedUnit;

    private Float remainVal;

    private String remainUnit;

    private boolean newVal;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public Long getUsedVal() {
        return usedVal;
    }

    public void setUsedVal(Long usedVal) {
        this.usedVal = usedVal;
    }

    public String getUsedUnit() {
        return usedUnit;
    }

    public void setUsedUnit(String usedUnit) {
        this.usedUnit = usedUnit;
    }

    public Float getRemainVal() {
        return remainVal;
    }

    public void setRemainVal(Float remainVal) {
        this.remainVal = remainVal;
    }

    public String getRemainUnit() {
        return remainUnit;
    }

    public void setRemainUnit(String remainUnit) {
        this.remainUnit = remainUnit;
    }

    public boolean isNewVal() {
        return newVal;
    }

    public void setNewVal(boolean newVal) {
        this.newVal = newVal;
    }
}
