// Stand-in for the vendor's doorbell board SDK (com.taichuan.board): doorbell button events.
package com.taichuan.board.callback;

public interface OnDoorBellCallBack {
    void onTrigger();

    void onRecover();
}
