/*
 * Shared constants: intent action strings, the foreground service notification id, and the source
 * types that AudioController switches between.
 */
package com.bm.smarthome.melody;

public class Constants {
    public interface ACTION {
        String MAIN_ACTION = "mobi.artapps.rs485.action.main";
        String PREV_ACTION = "mobi.artapps.rs485.action.prev";
        String PLAY_ACTION = "mobi.artapps.rs485.action.play";
        String NEXT_ACTION = "mobi.artapps.rs485.action.next";
        String STARTFOREGROUND_ACTION = "mobi.artapps.rs485.action.startforeground";
        String STOPFOREGROUND_ACTION = "mobi.artapps.rs485.action.stopforeground";
        String CHANGE_SOURCE_ACTION = "mobi.artapps.rs485.action.change";
        String SEEK_ACTION = "mobi.artapps.rs485.action.seek";
    }

    public interface NOTIFICATION_ID {
        int FOREGROUND_SERVICE = 101;
    }

    /**
     * changeSource accepts all three values, but it always returns false for RADIO.
     */
    public enum SourceType {
        SDCARD,
        USB,
        RADIO
    };
}
