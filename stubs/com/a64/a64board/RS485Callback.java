// Stand-in for the vendor's GPIO board SDK (com.a64.a64board): receiver of RS485 messages.
package com.a64.a64board;

public interface RS485Callback {
    void onMessage(byte[] data);
}
