/*
 * Computes a 16-bit CRC with polynomial 0x1021 and start value 0xFFFF, taking bits most
 * significant first. The result is a short widened to int, so values from 0x8000 come back
 * negative.
 */
package com.valdanix.kelong.das.protocol;

public class Crc16Util {
    public static int getCrc(byte[] arr) {
        return getCrc(arr, 0, arr.length);
    }

    public static int getCrc(byte[] arr, int begin, int len) {
        short crc = ~0;
        for (int j = begin; j < begin + len; j++) {
            for (int i = 0; i < 8; i++) {
                boolean bit = ((crc >> 15 & 0x01) == 1);
                boolean c07 = ((arr[j] >> 7 - i & 0x01) == 1);
                crc <<= 1;
                if (bit ^ c07) {
                    crc ^= 0x1021;
                }
            }
        }
        return crc;
    }
}
