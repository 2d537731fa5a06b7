/*
 * Stand-in for the DAS framework's running number source: 0 to 65535, then around again.
 */
package com.valdanix.das.common.util;

import java.util.concurrent.atomic.AtomicInteger;

public class RunningNumberFactory {

    private static final AtomicInteger NUMBER = new AtomicInteger();

    public static int getRunningNumber() {
        return NUMBER.getAndIncrement() & 0xFFFF;
    }
}
