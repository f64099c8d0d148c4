// Stand-in for the vendor's doorbell board SDK (com.taichuan.board): events of the eight alarm input lines.
package com.taichuan.board.callback;

public interface OnLine8StatusCallBack {
    void onTriggerLines(int num);

    void onFault(int num);

    void onRecover(int num);
}
