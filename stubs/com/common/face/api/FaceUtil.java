// Stand-in for the vendor's relay and alarm-input board SDK (com.common.face.api): keeps relay and input states; tests or runs set inputs and read relays.
package com.common.face.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FaceUtil {
    /** Inputs ("ExtAlarm1".."ExtAlarm8") rest at 1 until set; the doorbell input (ExtAlarm8) reads 0 while pressed. */
    private static final int INPUT_AT_REST = 1;

    private static final Map<Integer, Integer> relays = new ConcurrentHashMap<>();
    private static final Map<String, Integer> inputs = new ConcurrentHashMap<>();

    private FaceUtil() {}

    /** Sets the relay and returns 0 (success). */
    public static int RelaysSet(int relay, int value) {
        relays.put(relay, value);
        return 0;
    }

    public static int ExtInputGetState(String name) {
        Integer v = inputs.get(name);
        return v == null ? INPUT_AT_REST : v;
    }

    // ---- for tests and runs

    public static void setInput(String name, int state) { inputs.put(name, state); }

    /** Last value set by RelaysSet (0 if never set). */
    public static int getRelay(int relay) {
        Integer v = relays.get(relay);
        return v == null ? 0 : v;
    }
}
