// Stand-in for the vendor's doorbell board SDK (com.taichuan.board): a board with no hardware; keeps the callbacks and LED states, and tests or runs press the bell and set the lines.
package com.taichuan.board.client;

import com.taichuan.board.callback.OnDoorBellCallBack;
import com.taichuan.board.callback.OnLine8StatusCallBack;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BoardClient implements IBoardClient {
    private static final BoardClient INSTANCE = new BoardClient();

    private volatile OnDoorBellCallBack doorBellCallBack;
    private volatile OnLine8StatusCallBack line8StatusCallBack;
    private final Map<Integer, Boolean> leds = new ConcurrentHashMap<>();

    private BoardClient() {}

    public static BoardClient getInstance() { return INSTANCE; }

    @Override public void init() {}

    @Override public void startLoop() {}

    @Override public void stopLoop() {}

    @Override public void controlLed(int led, boolean on) { leds.put(led, on); }

    @Override public void setOnDoorBellCallBack(OnDoorBellCallBack callBack) { doorBellCallBack = callBack; }

    @Override public void setOnLine8StatusCallBack(OnLine8StatusCallBack callBack) { line8StatusCallBack = callBack; }

    // ---- for tests and runs: the callbacks are called on the calling thread

    /** The doorbell button goes down: onTrigger(). */
    public void pressDoorBell() {
        OnDoorBellCallBack c = doorBellCallBack;
        if (c != null) c.onTrigger();
    }

    /** The doorbell button comes back up: onRecover(). */
    public void releaseDoorBell() {
        OnDoorBellCallBack c = doorBellCallBack;
        if (c != null) c.onRecover();
    }

    /** Input line 1..8 is triggered (onTriggerLines) or back to rest (onRecover). */
    public void setLineState(int line, boolean triggered) {
        OnLine8StatusCallBack c = line8StatusCallBack;
        if (c == null) return;
        if (triggered) c.onTriggerLines(line);
        else c.onRecover(line);
    }

    /** Input line 1..8 reports a wiring fault: onFault(). */
    public void reportLineFault(int line) {
        OnLine8StatusCallBack c = line8StatusCallBack;
        if (c != null) c.onFault(line);
    }

    /** Last state set by controlLed (off if never set). */
    public boolean isLedOn(int led) { return Boolean.TRUE.equals(leds.get(led)); }
}
