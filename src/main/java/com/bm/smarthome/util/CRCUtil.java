/*
 * Computes the frame checksum one bit at a time, most significant bit first, and returns it as
 * four upper-case hex digits that callers append after the frame body.
 */
package com.bm.smarthome.util;

/**
 * CRC of a bus frame: CRC-16/XMODEM (poly 0x1021, init 0) over the bytes from the length byte to
 * the end of the content.
 */
public class CRCUtil {
    public static String GetCRC(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                // Bits shifted above bit 15 are never cleared during the loop; they can't reach
                // the low 16 bits, and the final mask drops them.
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return String.format("%04X", crc & 0xFFFF);
    }
}
