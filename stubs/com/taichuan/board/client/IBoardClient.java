// Stand-in for the vendor's doorbell board SDK (com.taichuan.board): the board's client interface.
package com.taichuan.board.client;

import com.taichuan.board.callback.OnDoorBellCallBack;
import com.taichuan.board.callback.OnLine8StatusCallBack;

public interface IBoardClient {
    void init();

    void startLoop();

    void stopLoop();

    void controlLed(int led, boolean on);

    void setOnDoorBellCallBack(OnDoorBellCallBack callBack);

    void setOnLine8StatusCallBack(OnLine8StatusCallBack callBack);
}
