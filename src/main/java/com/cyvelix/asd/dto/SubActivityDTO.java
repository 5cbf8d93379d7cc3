/*
 * Holds one sub-activity record: its own id and name, an activity id, a master product id and
 * name, and a company id. The class is marked Serializable.
 */
package com.cyvelix.asd.dto;

import java.io.Serializable;

public class SubActivityDTO implements Serializable {
    /**
     * The int ids default to 0 when never set, so 0 cannot be told apart from an unset id here;
     * the two names default to null.
     */
    private int masterProductId;
    private String masterProductName;
    private int subActivityId;

    public int getMasterProductId() {
        return masterProductId;
    }

    public void setMasterProductId(int masterProductId) {
        this.masterProductId = masterProductId;
    }

    public String getMasterProductName() {
        return masterProductName;
    }

    public void setMasterProductName(String masterProductName) {
        this.masterProductName = masterProductName;
    }

    /**
     * actvityId is spelled this way in the field and both accessors, so callers must use that
     * spelling.
     */
    private int actvityId;
    private String subActivityName;

    public int getSubActivityId() {
        return subActivityId;
    }

    public void setSubActivityId(int subActivityId) {
        this.subActivityId = subActivityId;
    }

    public int getActvityId() {
        return actvityId;
    }

    public void setActvityId(int actvityId) {
        this.actvityId = actvityId;
    }

    public String getSubActivityName() {
        return subActivityName;
    }

    public void setSubActivityName(String subActivityName) {
        this.subActivityName = subActivityName;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    private int companyId;
}
