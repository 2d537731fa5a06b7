/*
 * Stand-in for the message push service's message.
 */
package com.valdanix.mps;

import com.valdanix.das.msg.DeviceMsg;

public class MyMsg extends DeviceMsg {
}
