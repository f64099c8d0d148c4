/*
 * Sending side of the music link. sendFrame resolves the target address, builds the full frame and
 * queues it on SendMsgThread, which sends through GetInfoThread's socket. initprocess must run
 * first; until then, sendFrame drops frames without any message. The static ip fields are shared
 * by every instance and are read on each send.
 */
package com.bm.smarthome.melody.udp;

import android.content.Context;
import android.util.Log;

import com.bm.smarthome.util.CRCUtil;
import com.bm.smarthome.util.SharedPreferenceUtil;
import com.bm.smarthome.util.Util;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * The music player's link to the other panels over UDP, on PORT. initprocess opens the socket
 * (GetInfoThread, which hands received frames on as broadcasts) and the queue that sends
 * (SendMsgThread).
 * A frame is: sender IPv4 (4), tag "HDLMIRACLE" (10), AA AA, then the bus frame: length, source
 * subnet and device (this panel's "subnetId" and "musicDeviceId"), device type (2), operation code
 * (2), target subnet and device, content, CRC (2, CRC16-XMODEM from the length byte on).
 * A frame to one device goes to the address that device was last heard from. A frame to all
 * (FF FF), or to a device not heard yet, goes to mantargetip when set by hand, else ddnstargetip
 * when set, else the broadcast address of the local network.
 */
public class UdpSocket {
    public static final int PORT = 6000;
    private static final int DEVICE_TYPE = 0x0095;
    private static final byte[] TAG = "HDLMIRACLE".getBytes(StandardCharsets.US_ASCII);

    /**
     * While mansetip is true, sendFrame uses both manlocalip and mantargetip, so both must then
     * hold a full address.
     */
    public static boolean mansetip = false;
    public static byte[] manlocalip;
    public static byte[] mantargetip;
    public static boolean ddnssetip = false;
    public static byte[] ddnstargetip;
    public static boolean rsipip = false;
    public static byte[] MacAddress;

    // The one open socket of the process: a later initprocess closes it before opening its own.
    private static GetInfoThread openThread;

    private final Context context;
    private GetInfoThread getInfoThread;
    private SendMsgThread sendMsgThread;

    public UdpSocket(Context context) {
        this.context = context;
    }

    public void initprocess() {
        // The lock is class-wide, so two instances starting at once cannot both try to bind PORT.
        // The older socket is closed first to free the port.
        synchronized (UdpSocket.class) {
            if (openThread != null)
                openThread.close();
            try {
                getInfoThread = new GetInfoThread(context, PORT);
            } catch (Exception e) {
                Log.d("UdpSocket", "cannot open port " + PORT + ": " + e);
                // If the first attempt fails, sendMsgThread stays null, so later sendFrame calls
                // return at once.
                return;
            }
            openThread = getInfoThread;
        }
        getInfoThread.start();
        sendMsgThread = new SendMsgThread(getInfoThread);
        sendMsgThread.setDaemon(true);
        sendMsgThread.start();
    }

    public void close() {
        if (sendMsgThread != null)
            sendMsgThread.setSend(false);
        // Closing the socket makes GetInfoThread's blocked receive throw, which ends its loop.
        if (getInfoThread != null)
            getInfoThread.close();
    }

    public void sendFrame(byte subnetId, byte deviceId, int operationCode, byte[] content) {
        if (sendMsgThread == null)
            return;
        try {
            SocketAddress to = null;
            // Both ids FF (-1 as signed bytes) mean every device, so the peer lookup is skipped.
            if (subnetId != -1 || deviceId != -1)
                to = getInfoThread.getPeer(subnetId, deviceId);
            if (to == null) {
                InetAddress address;
                if (mansetip)
                    address = InetAddress.getByAddress(mantargetip);
                else if (ddnssetip)
                    address = InetAddress.getByAddress(ddnstargetip);
                else
                    address = getBroadcastAddress();
                // If no interface has a broadcast address, the frame is dropped.
                if (address == null)
                    return;
                to = new InetSocketAddress(address, PORT);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // The length byte counts itself, the 8 header bytes, the content and the 2 CRC bytes;
            // 4 content bytes give 1+8+4+2 = 15.
            body.write(11 + content.length);
            // Read on every frame, so a changed subnetId or musicDeviceId setting applies from the
            // next send.
            body.write(SharedPreferenceUtil.getInt(context, "subnetId", 0));
            body.write(SharedPreferenceUtil.getInt(context, "musicDeviceId", 0));
            body.write(DEVICE_TYPE >> 8);
            body.write(DEVICE_TYPE);
            // write(int) keeps only the low eight bits, so each shift-and-write pair emits a
            // big-endian 16-bit value, for example 0x2013 as 20 13.
            body.write(operationCode >> 8);
            body.write(operationCode);
            body.write(subnetId);
            body.write(deviceId);
            body.write(content);
            // The CRC covers everything from the length byte to the end of the content. CRCUtil
            // returns it as hex text, which is parsed back to a number here.
            int crc = Integer.parseInt(CRCUtil.GetCRC(body.toByteArray()), 16);
            body.write(crc >> 8);
            body.write(crc);

            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            // The sender's address goes first: the hand-set one when mansetip is true, otherwise
            // the panel's own address as Util returns it.
            frame.write(mansetip ? manlocalip : Util.stringtobyte(Util.getIPAddress(true)));
            frame.write(TAG);
            frame.write(0xAA);
            frame.write(0xAA);
            frame.write(body.toByteArray());
            byte[] bytes = frame.toByteArray();
            // The frame is queued here, and SendMsgThread sends it later through GetInfoThread.
            sendMsgThread.putMsg(new DatagramPacket(bytes, bytes.length, to));
        } catch (Exception e) {
            // Any failure, such as an address of the wrong length, drops only this frame.
            Log.d("UdpSocket", "frame not sent: " + e);
        }
    }

    private static InetAddress getBroadcastAddress() throws Exception {
        for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            // Down and loopback interfaces are skipped. The first broadcast address found is used,
            // and IPv6 addresses offer none.
            if (!networkInterface.isUp() || networkInterface.isLoopback())
                continue;
            for (InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses()) {
                if (interfaceAddress.getBroadcast() != null)
                    return interfaceAddress.getBroadcast();
            }
        }
        return null;
    }
}
