/*
 * Ties each kind of selectable data to a fixed module-name string.
 */
package com.cyvelix.asd.enums;

public enum CropProductEnum {

    CROPS("crop"),
    PRODUCTS("product"),
    CHANNEL_PRODUCTS("channelProducts"),
    VILLAGES("villages"),
    PARTNERS("partner"),
    HYBRID("hydrid"),
    FQR("fqr");

    /**
     * Package-private and not final, so code in this package can reassign it for every user.
     */
    String moduleName;

    CropProductEnum(String moduleName){
        this.moduleName = moduleName;
    }

    public String getModuleName() {
        return moduleName;
    }
}
