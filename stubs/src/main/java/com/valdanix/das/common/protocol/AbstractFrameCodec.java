/*
 * Stand-in for the DAS framework's frame codec base class.
 */
package com.valdanix.das.common.protocol;

import com.valdanix.das.common.packet.AbstractPacket;

import java.nio.ByteBuffer;

public abstract class AbstractFrameCodec {

    public abstract AbstractPacket decode(ByteBuffer buf);

    public abstract ByteBuffer encode(AbstractPacket packet);
}
