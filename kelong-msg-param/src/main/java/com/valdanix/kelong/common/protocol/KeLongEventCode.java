/*
 * Names event codes as four-digit strings, keeping leading zeros such as "0002".
 */
package com.valdanix.kelong.common.protocol;

public interface KeLongEventCode {
    String TERMINAL_PULLED = "0002";   // 终端拔出
}
