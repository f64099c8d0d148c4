/*
 * Static helpers with no shared state: reading text from the app's assets and from shared storage,
 * finding the device's own network address, and turning user-entered IPv4, MAC and volume strings
 * into raw bytes. The readers and the address lookup turn every failure into null or "" rather
 * than an exception. The byte parsers leave zero bytes where input is missing but throw
 * NumberFormatException on non-numeric parts.
 */
package com.bm.smarthome.util;

import android.content.Context;
import android.os.Environment;
import android.util.TypedValue;

import java.io.File;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.regex.Pattern;

public class Util {

    private static final Pattern IPV4 =
            Pattern.compile("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    /** The text of an asset, or null when it can't be read. */
    public static String getJsonFromAssets(Context context, String fileName) {
        try (InputStream is = context.getAssets().open(fileName)) {
            // The buffer is sized from available(), and the loop keeps reading until it is full or
            // the stream ends; only the bytes actually read are decoded.
            byte[] buffer = new byte[is.available()];
            int read = 0;
            while (read < buffer.length) {
                int n = is.read(buffer, read, buffer.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(buffer, 0, read, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The first non-loopback address of this device, IPv4 or IPv6; "" when there is none. */
    public static String getIPAddress(boolean useIPv4) {
        try {
            // Interfaces and their addresses are taken in the order the platform lists them, so
            // the first one of the wanted family wins; any exception while listing ends in "".
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
                    if (addr.isLoopbackAddress()) continue;
                    String sAddr = addr.getHostAddress();
                    boolean isIPv4 = addr instanceof Inet4Address;
                    if (useIPv4 && isIPv4) return sAddr;
                    if (!useIPv4 && !isIPv4) {
                        // An IPv6 address may carry a '%' scope suffix, which is cut off before
                        // upper-casing: "fe80::1%wlan0" becomes "FE80::1".
                        int delim = sAddr.indexOf('%');
                        return (delim < 0 ? sAddr : sAddr.substring(0, delim)).toUpperCase();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /** The registration text kept in the device's storage as license.txt; "" when there is none. */
    public static String readFromFile() {
        try {
            File file = new File(Environment.getExternalStorageDirectory(), "license.txt");
            // A missing or unreadable file gives "", and surrounding whitespace such as a trailing
            // newline is trimmed.
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            return "";
        }
    }

    public static float convertDpToPixel(float dp, Context context) {
        // Scales by the screen density: at density 2.0, 10 dp gives 20 px; at mdpi, dp and px are
        // equal.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static boolean validateIpAddress(String ip) {
        return IPV4.matcher(ip).matches();
    }

    public static String bytetostring(byte[] bytes, String charset) {
        // An unknown charset name throws rather than falling back to a default.
        return new String(bytes, Charset.forName(charset));
    }

    /** A decimal volume as its one byte. */
    public static byte[] volStringToByte(String volume) {
        // Values above 127 keep their bit pattern as a negative Java byte: "200" becomes (byte)
        // 0xC8; non-numeric text throws.
        return new byte[]{(byte) Integer.parseInt(volume.trim())};
    }

    /** A dotted IPv4 address as its four bytes; zeros where a part is missing. */
    public static byte[] stringtobyte(String ip) {
        byte[] bytes = new byte[4];
        // Parts past the fourth are ignored, and missing or empty parts stay 0: "10.0..5" gives
        // 10, 0, 0, 5, and "192.168.1" gives a trailing 0.
        String[] parts = ip.split("\\.");
        for (int i = 0; i < 4 && i < parts.length; i++) {
            if (!parts[i].isEmpty()) bytes[i] = (byte) Integer.parseInt(parts[i].trim());
        }
        return bytes;
    }

    /** A MAC address written as six hex pairs (with ':' or '-' or nothing between) as its six bytes. */
    public static byte[] stringtoMACbyte(String mac) {
        // Every non-hex character is dropped first, so "AA:BB-CC" and "AABBCC" read the same;
        // pairs missing at the end leave zero bytes, and a lone trailing digit is ignored.
        String hex = mac.replaceAll("[^0-9A-Fa-f]", "");
        byte[] bytes = new byte[6];
        for (int i = 0; i < 6 && i * 2 + 1 < hex.length(); i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
