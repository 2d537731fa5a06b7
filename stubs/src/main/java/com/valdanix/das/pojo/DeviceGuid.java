/*
 * Stand-in for the DAS framework's device identity; here only the cloud's own identity.
 */
package com.valdanix.das.pojo;

public class DeviceGuid {

    private static final String CLOUD_TYPE = "CLOUD";

    private static final String CLOUD_NUM = "0";

    public static String getCloudType() {
        return CLOUD_TYPE;
    }

    public static String getCloudNum() {
        return CLOUD_NUM;
    }
}
