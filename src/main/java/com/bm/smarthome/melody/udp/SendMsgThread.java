package com.bm.smarthome.melody.udp;

import java.net.DatagramPacket;
import java.util.LinkedList;
import java.util.Queue;

public class SendMsgThread extends Thread {

    private GetInfoThread getInfoThread;

    private Queue<DatagramPacket> sendMsgQueue = new LinkedList<>();

    private boolean send = true;

    public SendMsgThread(GetInfoThread getInfoThread) {
        this.getInfoThread = getInfoThread;
    }

    /**
     * Notifies only when the queue was empty, because run drains the whole queue before it waits.
     */
    public synchronized void putMsg(DatagramPacket msgPacket) {
        if (sendMsgQueue.size() == 0) {
            notify();
        }
        sendMsgQueue.offer(msgPacket);
    }

    @Override
    public void run() {
        // The lock is held for the whole loop, so putMsg blocks while a packet is sent; only
        // wait() releases it. The send flag is rechecked only after wait returns (setSend wakes
        // it); an interrupt ends the loop.
        synchronized (this) {
            while (send) {
                while (sendMsgQueue.size() > 0) {
                    DatagramPacket datagramPacket = sendMsgQueue.poll();

                    if (getInfoThread != null) {
                        getInfoThread.sendMsg(datagramPacket);
                    }

                }
                try {
                    wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }

        }
    }

    public synchronized void setSend(boolean send) {
        this.send = send;
        notify();
    }
}
