/*
 * Checks FrameCodec in both directions on the frame from DecoderNewTest.frame. It also checks the
 * encoding of a packet that has no running number, and that Crc16Util returns the
 * CRC-16/CCITT-FALSE check value.
 */
package com.valdanix.kelong.das.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.valdanix.das.common.packet.AbstractPacket;
import com.valdanix.kelong.das.protocol.packet.PacketKeLong;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Test;

public class FrameCodecTest {

    private final FrameCodec codec = new FrameCodec();

    @Test
    public void encodedFrameHasLengthRunningNumberAndCrcAndDecodesBack() {
        // 0xABCD is above 0x7FFF, so it must come back as 43981 rather than as a negative short.
        byte[] frame = DecoderNewTest.frame(0xABCD);
        // Length 12 = running number 2 + ID 7 + code 2 + body 1. The ID K0102030405AB becomes 'K'
        // followed by bytes 01 02 03 04 05 AB.
        assertArrayEquals(new byte[] {'@', '@', 0, 12, (byte) 0xAB, (byte) 0xCD, 'K', 1, 2, 3, 4, 5, (byte) 0xAB, 3, 3, 1},
                Arrays.copyOf(frame, 16));
        assertCrc(frame);
        // decode takes the same slice DecoderNew emits: it skips the 4 bytes of "@@" and length
        // and drops the trailing 2 CRC bytes.
        AbstractPacket decoded = codec.decode(ByteBuffer.wrap(frame, 4, frame.length - 6));
        assertEquals(0xABCD, decoded.get("runningNum"));
        assertEquals("K0102030405AB", decoded.get("deviceCode"));
        assertEquals("0303", decoded.getPacketId());
        assertArrayEquals(new byte[] {1}, decoded.getMessageBody());
    }

    @Test
    public void packetWithoutRunningNumberIsStillEncoded() {
        PacketKeLong packet = new PacketKeLong();
        packet.setPacketId("8201");
        packet.setMessageBody(new byte[0]);
        packet.put("deviceCode", "K0102030405AB");
        ByteBuffer encoded = codec.encode(packet);
        // With an empty body the frame is 17 bytes, and the position left by encode marks its end.
        assertEquals(17, encoded.position());
        assertCrc(Arrays.copyOf(encoded.array(), 17));
    }

    @Test
    public void crcIsCcittFalse() {
        // 0x29B1 is the standard CRC-16/CCITT-FALSE check value for the ASCII digits 1 to 9; the
        // mask keeps the low 16 bits.
        assertEquals(0x29B1, Crc16Util.getCrc("123456789".getBytes()) & 0xFFFF);
    }

    private static void assertCrc(byte[] frame) {
        // The CRC sits high byte first in the last two bytes and covers everything before them.
        int crc = Crc16Util.getCrc(Arrays.copyOf(frame, frame.length - 2)) & 0xFFFF;
        assertEquals(crc, (frame[frame.length - 2] & 0xFF) << 8 | frame[frame.length - 1] & 0xFF);
    }
}
