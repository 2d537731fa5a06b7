/*
 * Feeds byte chunks into a DecoderNew held in Netty's EmbeddedChannel and reads back what it
 * emits. The tests check three things: the decoder waits for a whole frame, it emits each of two
 * frames packed into one write, and it finds the "@@" header past stray bytes. Test frames come
 * from FrameCodec, so the decoder is tested against the encoder's own output.
 */
package com.valdanix.kelong.das.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import com.valdanix.kelong.das.protocol.packet.PacketKeLong;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Test;

public class DecoderNewTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets a fresh channel and no
     * leftover bytes carry over between tests.
     */
    private final EmbeddedChannel channel = new EmbeddedChannel(new DecoderNew());

    @Test
    public void splitFrameWaitsAndTwoFramesInOneWriteAreBothEmitted() {
        byte[] first = frame(1);
        byte[] second = frame(2);
        // Ten of the frame's 18 bytes cover the header and length but not the whole frame, so
        // nothing may come out yet.
        channel.writeInbound(Unpooled.wrappedBuffer(first, 0, 10));
        assertNull(channel.readInbound());
        channel.writeInbound(Unpooled.wrappedBuffer(Arrays.copyOfRange(first, 10, first.length), second));
        assertPayload(first);
        assertPayload(second);
    }

    @Test
    public void garbageAndSingle0x40AreSkippedAndTrailing0x40IsKept() {
        byte[] first = frame(1);
        byte[] second = frame(2);
        // The 0x40 inside 11 40 22 is followed by 0x22, not a second 0x40, so it is skipped. The
        // 0x40 after the frame could still begin a header, so it must be held back.
        channel.writeInbound(Unpooled.wrappedBuffer(new byte[] {0x11, 0x40, 0x22}, first, new byte[] {0x40}));
        assertPayload(first);
        assertNull(channel.readInbound());
        // The second frame is sent without its first byte; the held trailing 0x40 has to supply
        // it.
        channel.writeInbound(Unpooled.wrappedBuffer(second, 1, second.length - 1));
        assertPayload(second);
    }

    /**
     * 解出的应是去掉包头、长度和CRC的部分
     */
    private void assertPayload(byte[] frame) {
        ByteBuf payload = channel.readInbound();
        assertArrayEquals(Arrays.copyOfRange(frame, 4, frame.length - 2), ByteBufUtil.getBytes(payload));
        // The decoder hands out reference-counted buffers that the reader owns, so each one is
        // released here.
        payload.release();
    }

    /**
     * Encodes a 0303 packet with the one-byte body 01 and ID K0102030405AB, 18 bytes in all.
     */
    static byte[] frame(int runningNumber) {
        PacketKeLong packet = new PacketKeLong();
        packet.setPacketId("0303");
        packet.setMessageBody(new byte[] {1});
        packet.put("runningNum", runningNumber);
        packet.put("deviceCode", "K0102030405AB");
        ByteBuffer encoded = new FrameCodec().encode(packet);
        // encode leaves the position just after the last written byte, so flip is needed before
        // the bytes can be read out.
        encoded.flip();
        byte[] bytes = new byte[encoded.remaining()];
        encoded.get(bytes);
        return bytes;
    }
}
