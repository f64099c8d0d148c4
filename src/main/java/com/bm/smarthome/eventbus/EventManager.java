/*
 * One process-wide registry maps each event id to its listeners. postEvent looks up the list under
 * the lock, then calls each listener outside it, so a slow listener does not block registration.
 */
package com.bm.smarthome.eventbus;

import android.util.SparseArray;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * App-wide event bus keyed by int ids. Listeners are called on the poster's thread.
 */
public class EventManager {
    private static final EventManager instance = new EventManager();

    /**
     * The lists are copy-on-write, so a listener may add or remove itself during postEvent. The
     * running loop keeps seeing the list as it was when the loop began.
     */
    private final SparseArray<List<PacketListener>> listeners = new SparseArray<>();

    public static EventManager getInstance() {
        return instance;
    }

    public synchronized void addEventListener(int id, PacketListener listener) {
        List<PacketListener> list = listeners.get(id);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(id, list);
        }
        // Adding the same listener twice for one id keeps a single entry, so it is called once per
        // post.
        if (!list.contains(listener)) list.add(listener);
    }

    public synchronized void removeEventListener(int id, PacketListener listener) {
        List<PacketListener> list = listeners.get(id);
        if (list != null) list.remove(listener);
    }

    public void postEvent(int id, Object... message) {
        List<PacketListener> list;
        synchronized (this) {
            list = listeners.get(id);
        }
        if (list == null) return;
        for (PacketListener listener : list) {
            listener.receivedMessage(id, message);
        }
    }
}
