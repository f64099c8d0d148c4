/*
 * Callback that EventManager calls with the posted id and the poster's arguments.
 */
package com.bm.smarthome.eventbus;

/**
 * Receives the events posted to EventManager under the ids it was added for.
 */
public interface PacketListener {
    void receivedMessage(int id, Object... message);
}
