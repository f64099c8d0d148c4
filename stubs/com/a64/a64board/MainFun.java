// Stand-in for the vendor's GPIO board SDK (com.a64.a64board): a board with no hardware; GPIO calls succeed and change nothing (the RS485 bytes go through the app's own serial port).
package com.a64.a64board;

public class MainFun {
    public int GpioInit(int arg) { return 0; }

    /** Returns 0 (success); a negative value would mean failure. */
    public int GpioControl(byte[] command) { return 0; }
}
