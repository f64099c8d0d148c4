/*
 * Runs the receive loop for one UDP port and remembers where each sender sits. For every datagram,
 * run stores the sender's address under its two id bytes and broadcasts a copy of the bytes.
 * UdpSocket reads those addresses through getPeer and sends through sendMsg. close ends the loop
 * by making the blocked receive throw.
 */
package com.bm.smarthome.melody.udp;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Owns the UDP socket. Its loop hands every received datagram on as the broadcast
 * "com.example.udp.DATA_IN" (the datagram's bytes in the extra of the same name) and notes, for the
 * sender's subnet and device ids (bytes 17 and 18), the address the datagram came from.
 */
public class GetInfoThread extends Thread {
    private final Context context;
    private final DatagramSocket socket;
    /**
     * Keyed by subnet << 8 | device. It is concurrent because run writes it while sending threads
     * read it.
     */
    private final Map<Integer, SocketAddress> peers = new ConcurrentHashMap<>();

    public GetInfoThread(Context context, int port) throws SocketException {
        this.context = context;
        socket = new DatagramSocket(port);
        // Daemon, so a loop still blocked in receive does not keep the process alive.
        setDaemon(true);
    }

    @Override
    public void run() {
        // One buffer is reused for every datagram, and any datagram longer than 1024 bytes is cut
        // to that size.
        byte[] buffer = new byte[1024];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (IOException e) {
                break;
            }
            // Copies only the received length, because the shared buffer is overwritten by the
            // next receive.
            byte[] message = Arrays.copyOfRange(packet.getData(), packet.getOffset(), packet.getOffset() + packet.getLength());
            // Reading index 18 needs at least 19 bytes. Subnet 1 and device 20 give the key
            // 0x0114, which is 276.
            if (message.length > 18)
                peers.put(((message[17] & 0xFF) << 8) | (message[18] & 0xFF), packet.getSocketAddress());
            Intent intent = new Intent("com.example.udp.DATA_IN");
            intent.putExtra("com.example.udp.DATA_IN", message);
            context.sendBroadcast(intent);
        }
    }

    public void sendMsg(DatagramPacket packet) {
        try {
            socket.send(packet);
        } catch (IOException e) {
            Log.d("GetInfoThread", "send failed: " + e);
        }
    }

    /**
     * Where the device with these ids was last heard from, or null.
     */
    public SocketAddress getPeer(byte subnetId, byte deviceId) {
        return peers.get(((subnetId & 0xFF) << 8) | (deviceId & 0xFF));
    }

    public void close() {
        socket.close();
    }
}
