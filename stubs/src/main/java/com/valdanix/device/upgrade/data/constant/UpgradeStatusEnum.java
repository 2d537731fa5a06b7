/*
 * Stand-in for the device upgrade service's status values.
 */
package com.valdanix.device.upgrade.data.constant;

public enum UpgradeStatusEnum {
    UPGRADING(1),
    SUCCESS(2),
    FAIL(3);

    private final int value;

    UpgradeStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
