/*
 * Stand-in for the DAS framework's processor of messages from the terminals.
 */
package com.valdanix.das.core;

import com.valdanix.das.msg.IMsg;

public interface InboundMsgProcessor {

    /**
     * @return true when the message is to be published to the cloud
     */
    boolean processInboundMsg(IMsg msg, boolean hasThrow);
}
