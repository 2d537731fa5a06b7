/*
 * Stand-in for the DAS framework's business data types.
 */
package com.valdanix.das.common;

public enum BusinessDataEnum {
    VEHICLE_OBD,
    DEVICE_UPGRADE
}
