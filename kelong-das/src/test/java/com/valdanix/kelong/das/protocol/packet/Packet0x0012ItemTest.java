/*
 * Builds one raw driving-data item in unpack(), runs Packet0x0012Item.unpack on it and checks the
 * resulting parameter map. The tests cover which flags the bitmap switches on and how time,
 * mileage, remaining oil and torque are converted.
 */
package com.valdanix.kelong.das.protocol.packet;

import static org.junit.Assert.assertEquals;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import org.junit.Test;

public class Packet0x0012ItemTest {

    @Test
    public void flagsFollowTheBitmapInFieldOrder() {
        Map<String, Object> item = unpack(0);
        // Counts the keys ending in "Flag" whose value is true; a count of exactly three shows
        // that no other bit reaches a flag.
        long set = item.keySet().stream().filter(key -> key.endsWith("Flag") && (Boolean) item.get(key)).count();
        assertEquals(3, set);
        assertEquals(true, item.get("canProtocolFlag"));
        assertEquals(true, item.get("remainOilFlag"));
        assertEquals(true, item.get("torquePercentageFlag"));
    }

    @Test
    public void timeIsShiftedEightHoursAndValuesAreScaled() {
        // For 0x8000 | 123, the top bit picks unit "L" and the lower bits, 123, scale to 12.3.
        // Without the top bit, as in the last assertion, the unit is "%".
        Map<String, Object> item = unpack(0x8000 | 123);
        // Bytes 26, 1, 31, 20, 5, 9 are 2026-01-31 20:05:09, read as local time and then shifted
        // forward eight hours.
        long time = LocalDateTime.of(2026, 1, 31, 20, 5, 9).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(time + 8 * 3600000L, ((Date) item.get("time")).getTime());
        assertEquals(123.456F, item.get("totalMillage"));
        assertEquals(12.3F, item.get("remainOilValue"));
        assertEquals("L", item.get("remainOilUnit"));
        assertEquals((short) 7, item.get("torquePercentage"));
        assertEquals("%", unpack(123).get("remainOilUnit"));
    }

    /**
     * 位图只置第0、13、36位; 总里程123456, 扭矩7
     */
    private static Map<String, Object> unpack(int remainOil) {
        // The bitmap bytes are 80 04 00 00 08, with bit 0 as the top bit of the first byte. 0x80
        // is bit 0, 0x04 in the second byte is bit 13, and 0x08 in the fifth byte is bit 36.
        byte[] bytes = {26, 1, 31, 20, 5, 9, (byte) 0x80, 0x04, 0, 0, 0x08};
        bytes = Arrays.copyOf(bytes, Packet0x0012Item.DATA_LENGTH);
        // Bytes 28 to 30 hold 0x01E240 = 123456, which comes out as totalMillage 123.456, that is,
        // divided by 1000.
        bytes[28] = 0x01;
        bytes[29] = (byte) 0xE2;
        bytes[30] = 0x40;
        // remainOil is stored as a big-endian 16-bit value in bytes 39 and 40.
        bytes[39] = (byte) (remainOil >> 8);
        bytes[40] = (byte) remainOil;
        bytes[81] = 7;
        Packet0x0012Item item = new Packet0x0012Item();
        item.unpack(bytes);
        return item.getParamMap();
    }
}
