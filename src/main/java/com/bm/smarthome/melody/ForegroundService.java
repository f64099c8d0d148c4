/*
 * Runs as a long-lived Android foreground service that answers UDP control packets for the music
 * player and pushes player state back out over one shared socket. Incoming payloads arrive as
 * broadcasts and are kept only if they match the subnet and device ids stored in preferences.
 * receivedData then dispatches each one by a 16-bit operation code to AudioController actions and
 * MusicControl replies. Outgoing screen updates go out as chains of Handler callbacks spaced a few
 * hundred milliseconds apart, in one of two sequences chosen by the isHDL flag. The allow flag,
 * the source tables and the socket are shared by every path, so onCreate sets them all up before
 * registering the receiver, and onDestroy cancels pending callbacks before closing the socket.
 */
package com.bm.smarthome.melody;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.bm.smarthome.R;
import com.bm.smarthome.eventbus.EventManager;
import com.bm.smarthome.eventbus.PacketListener;
import com.bm.smarthome.melody.controller.MusicControl;
import com.bm.smarthome.melody.udp.UdpSocket;
import com.bm.smarthome.ui.MainActivity;
import com.bm.smarthome.util.SharedPreferenceUtil;
import com.bm.smarthome.util.Util;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements PacketListener so that EventManager can call receivedMessage for the three event ids
 * registered in onCreate. The service is never bound; start intents, broadcasts and those events
 * drive it.
 */
public class ForegroundService extends Service implements PacketListener {
    private static final String LOG_TAG = "ForegroundService";
    /**
     * Builds the filter for the broadcast that carries raw UDP payloads; the same action string is
     * also the key of the byte-array extra read in udpDataReceiver.
     */
    private static IntentFilter makeUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        // Highest possible priority, so for an ordered broadcast this receiver is offered the
        // packet before lower-priority receivers.
        intentFilter.setPriority(Integer.MAX_VALUE);
        intentFilter.addAction("com.example.udp.DATA_IN");

        return intentFilter;
    }

    // debounce flag for repeated commands
    private boolean allow = true;
    /**
     * True when the stored "hdl" preference is 0, which is also the default; it selects between
     * controlHDLScreenControl and sendScreenDataToLunaMatrix for reports and is reread when event
     * 40008 arrives.
     */
    private boolean isHDL = true;

    /**
     * Gatekeeper for every incoming packet: only payloads longer than 25 bytes whose bytes 23 and
     * 24 equal this device's configured subnet and device ids reach receivedData.
     */
    private final BroadcastReceiver udpDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if ("com.example.udp.DATA_IN".equals(intent.getAction())) {
                // The payload travels as a byte-array extra keyed by the action string itself.
                final byte[] message = intent.getByteArrayExtra("com.example.udp.DATA_IN");
                // The header checks and receivedData read bytes up to index 25, so shorter
                // payloads are only logged; branches that read further, up to byte 43, rely on the
                // catch below for short packets.
                if(message != null && message.length > 25) {
                    // Preferences are read on every packet, so a changed subnetId or musicDeviceId
                    // takes effect without restarting the service. Both are cast to byte, so a
                    // stored 300 compares as 44 (300 - 256).
                    if (message[23] == (byte) SharedPreferenceUtil.getInt(getApplicationContext(), "subnetId", 0)
                            && message[24] == (byte) SharedPreferenceUtil.getInt(getApplicationContext(), "musicDeviceId", 0)) {
                        // Array overruns and subList range errors are IndexOutOfBoundsException
                        // subclasses, and failed Integer.valueOf parses throw
                        // NumberFormatException, a subclass of IllegalArgumentException. A short
                        // or garbled packet is therefore dropped here instead of ending the
                        // receiver with an exception. Any state already changed before the throw,
                        // such as the allow flag, stays changed.
                        try {
                            receivedData(message);
                        } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
                            Log.d("Foreground Service", "Malformed packet dropped: " + e);
                        }
                    }
                } else {
                    Log.d("Foreground Service", "Attention packet less than 25 byte");
                }
            }
        }
    };

    /**
     * Created in onCreate on the main thread, so every delayed send below is queued on the main
     * looper; onDestroy drops all of them at once.
     */
    private Handler handler;
    /**
     * Explicitly bound to the main looper; used to move event 40001 onto the main thread before
     * reporting.
     */
    private Handler uiHandler;
    /**
     * Maps the 1-based position of the current source in sourceTypeList to the code sent in
     * outgoing packets: 1 to 1, 2 to 4, 3 to 8. Only keys 1 to 3 exist, so every lookup assumes
     * the current source is one of the three listed types.
     */
    private HashMap<Integer, Integer> sourceHash;
    /**
     * Position order matters: indexOf(type) + 1 is the key into sourceHash, and the source-cycle
     * command in case 6446 steps through this list by position.
     */
    private List<Constants.SourceType> sourceTypeList;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The socket must exist before the receiver and event listeners are registered below,
        // because every reply path passes myUdpSocket.
        initSocket();
        sourceTypeList = new ArrayList<>();
        // Fixed positions: SDCARD 0, RADIO 1, USB 2.
        sourceTypeList.add(0, Constants.SourceType.SDCARD);
        sourceTypeList.add(1, Constants.SourceType.RADIO);
        sourceTypeList.add(2, Constants.SourceType.USB);

        // Example: with RADIO current, indexOf gives 1, the key is 2 and the code is 4, the same
        // value the 8210 source-select command uses to pick RADIO.
        sourceHash = new HashMap<>();
        sourceHash.put(1, 1);
        sourceHash.put(2, 4);
        sourceHash.put(3, 8);

        // Assigned before registerReceiver, so no packet can reach a reply while musicControl is
        // still null.
        musicControl = new MusicControl();
        handler = new Handler();
        uiHandler = new Handler(Looper.getMainLooper());
        // Registered after every field that receivedData uses has been set.
        registerReceiver(udpDataReceiver,makeUpdateIntentFilter());
        // Event 40001 triggers a full screen report, 40003 a volume and state push, and 40008 a
        // reread of the "hdl" preference; receivedMessage handles all three.
        EventManager.getInstance().addEventListener(40001, this);
        EventManager.getInstance().addEventListener(40008, this);
        EventManager.getInstance().addEventListener(40003, this);
        // Read once here; afterwards only event 40008 updates it.
        isHDL = SharedPreferenceUtil.getInt(getApplicationContext(), "hdl", 0) == 0;

    }

    /**
     * Dispatches one validated packet by its operation code in bytes 21 and 22 (big-endian) to
     * player actions and replies. Direct replies get bytes 17 and 18 of the request as their first
     * two arguments, while unsolicited pushes pass (byte) -1 for both. A branch that returns early
     * also skips any later checks in the same case.
     */
    public void receivedData(byte[] message) {
        int operationCode;
        // Masking with 0xFF stops sign extension: bytes 0x02 and 0x18 give (2 << 8) + 24 = 536,
        // and 0xE1, 0x40 give 57664 rather than a negative number.
        operationCode = ((message[21] & 0xFF) << 8) + (message[22] & 0xFF);
        switch (operationCode) {
            case 536:
                Log.d("Foreground Service", "Kiran HOOOOOOOOOOOOOOOOOOORRRRRAAA");
                // Byte 25 selects the command group and byte 26 the action; source codes 0x01 and
                // 0x04 are the same values sourceHash gives SDCARD and RADIO.
                if (message[25] == 0x01) {
                    if (message[26] == 0x01)
                        changeDataSource(Constants.SourceType.SDCARD);
                    else if (message[26] == 0x04)
                        changeDataSource(Constants.SourceType.RADIO);
                } else if (message[25] == 0x03) {
                    if (message[26] == 0x06) {
                        // Single-byte track number. Values above 127 are negative as a Java byte
                        // and fail the > 0 check, and track 3 seeks to timeline window 2 at
                        // position 0.
                        byte trackNumber = message[27];
                        // Checking against the player's current timeline window count keeps seekTo
                        // inside the loaded playlist.
                        int timelineWindowCount = AudioController.getInstance(getApplicationContext()).getPlayer().getCurrentTimeline().getWindowCount();
                        if (trackNumber > 0 && trackNumber <= timelineWindowCount) {
                            AudioController.getInstance(getApplicationContext()).getPlayer().seekTo(trackNumber - 1, 0L);
                        }
                    }
                } else if (message[25] == 0x05) {
                    if (message[26] == 0x03) {
                        Log.d("Foreground Service", "VOl BASS");
                    } else if (message[26] == 0x01 && message[27] == 0x03) {
                        byte[] b = new byte[1];
                        b[0] = message[28];
                        Util.bytetostring(b, "ascii");
                        try {
                            // Maps the raw byte to the controller's volume with integer math: byte
                            // 79 gives 100 - 100 = 0, and byte 27 gives 100 - 2700/79 = 100 - 34 =
                            // 66.
                            int vol = 100 - b[0] * 100 / 79;
                            AudioController.getInstance(getApplicationContext()).changeVolume(vol, false);
                            Log.d("Foreground Service", "Kiran Vol " + vol);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (message[25] == 0x04) {
                    // Action 0x03 starts playback and 0x04 pauses it, through playPauseMusic(true)
                    // and playPauseMusic(false).
                    if (message[26] == 0x03)
                        AudioController.getInstance(getApplicationContext()).playPauseMusic(true);
                    else if (message[26] == 0x04)
                        AudioController.getInstance(getApplicationContext()).playPauseMusic(false);
                } else if (message[25] == 0x06) {
                    // Here the track number is a 16-bit big-endian value in bytes 27 and 28, so
                    // 0x01, 0x02 gives 258, unlike the single-byte form in group 0x03.
                    int trackNumber = ((message[27] & 0xFF) << 8) + (message[28] & 0xFF);
                    int timelineWindowCount = AudioController.getInstance(getApplicationContext()).getPlayer().getCurrentTimeline().getWindowCount();
                    if (trackNumber > 0 && trackNumber <= timelineWindowCount) {
                        AudioController.getInstance(getApplicationContext()).getPlayer().seekTo(trackNumber - 1, 0L);
                    }
                }
                break;
            case 646:
                Log.d("Foreground Service", "LUNA SD entry point");
                break;
            case 740:
                //READ SONG QTY
                Log.d("Foreground Service", "Kiran READ Song QTY " + message[26]);
                // Byte 25 is echoed back unchanged; byte 26 minus one is used as the zero-based
                // album index.
                byte albumId = message[25];
                byte albumQty = message[26];
                int songQty = AudioController.getInstance(getApplicationContext()).getSongSizeInEachAlbum(albumQty - 1);
                // Ceiling division by 4, because songs are sent in pages of four: 10 songs gives
                // 10/4 + 1 = 3 pages, and 8 songs gives exactly 2.
                if (songQty % 4 == 0) {
                    songQty = songQty / 4;
                } else {
                    songQty = (songQty / 4) + 1;
                }
                Log.d("Foreground Service", "Kiran Read Song QTY " + songQty);
                musicControl.sendSongQTY(albumId, albumQty, songQty, message[17], message[18], myUdpSocket);
                break;
            case 742:
                //READ SONGS
                Log.d("Foreground Service", "Kiran READ SONGS " + message[25] + " " + message[26] + " " + message[27]);
                List<String> songs;
                albumId = message[25];
                albumQty = message[26];
                // 1-based page number, with the same four-per-page paging as case 740.
                byte songCount = message[27];
                int size = AudioController.getInstance(getApplicationContext()).getSongSizeInEachAlbum(albumQty - 1);
                Log.d("Foreground Service", "Kiran SIZE " + size);
                // The last page may be short: with 10 songs and page 3, 10 - 12 < 0, so subList(8,
                // 10) returns two names, while page 2 takes subList(4, 8). A page past the end
                // makes subList throw, and the receiver drops the packet.
                if (size - songCount * 4 < 0) {
                    songs = AudioController.getInstance(getApplicationContext()).getSongList(albumQty - 1).subList((songCount - 1) * 4, size);
                    Log.d("Foreground Service", "Kiran SIZE " + songs.size());
                } else
                    songs = AudioController.getInstance(getApplicationContext()).getSongList(albumQty - 1).subList((songCount - 1) * 4, songCount * 4);

                // songs.size() tells the requester how many of up to four names follow.
                musicControl.sendSongsName(albumId, albumQty, songCount, songs.size(), songs, message[17], message[18], myUdpSocket);
                break;
            case 8210:
                //MATRIX OPERATIONS
                Log.d("Foreground Service", "Matrix Operation Codes");
                // The groups below test different values of byte 25, so at most one of them acts
                // on a packet, even though they are separate if statements rather than an else-if
                // chain.
                if (message[25] == 0x05) {
                    // Answers a state query with a timed sequence: command 5 with 0, then 400 ms
                    // later command 4 with the volume byte, then 400 ms later the album and song
                    // lines. The source code and volume are captured now, while album and song are
                    // read when the last callback runs.
                    if (message[26] == 0x01 && message[27] == 0x01) {
                        double vol = AudioController.getInstance(getApplicationContext()).getAudioVolume();
                        // Maps the controller volume to the outgoing scale as 1 + |15 - vol| *
                        // 5.222, truncated: vol 15 gives 1, vol 10 gives 1 + 26.11 = 27, and vol 0
                        // gives 79.33, sent as 79. Every report path uses the same formula.
                        Double v = Math.abs(15 - vol) * 5.222;
                        v = 1 + v;
                        int volume = v.intValue();
                        Log.d("Foreground Service", "Kiran Vol " + volume);
                        byte[] bytes = Util.volStringToByte(String.valueOf(volume));
                        // Key for sourceHash (SDCARD 1, RADIO 2, USB 3); the resulting code 1, 4
                        // or 8 goes into every command of the sequence.
                        int srcType = sourceTypeList.indexOf(AudioController.getInstance(getApplicationContext()).getCurrentSourceType()) + 1;
                        musicControl.sendMatrixTISCommand((byte) -1, (byte) -1, sourceHash.get(srcType).byteValue(), (byte) 5, (byte) 0, myUdpSocket);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                musicControl.sendMatrixTISCommand((byte) -1, (byte) -1, sourceHash.get(srcType).byteValue(), (byte) 4, bytes[0], myUdpSocket);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        sendScreenDataToLunaMatrix(AudioController.getInstance(getApplicationContext()).getCurrentIndexOfAlbum());
                                    }
                                }, 400);
                            }
                        }, 400);
                    } else {
                        // Like the branch above but also reports play state: command 5, then
                        // command 1, then command 4 with the volume, then the screen lines, each
                        // 400 ms apart.
                        double vol = AudioController.getInstance(getApplicationContext()).getAudioVolume();
                        Double v = Math.abs(15 - vol) * 5.222;
                        v = 1 + v;
                        int volume = v.intValue();
                        Log.d("Foreground Service", "Kiran Vol " + volume);
                        byte[] bytes = Util.volStringToByte(String.valueOf(volume));
                        // Play state is sampled now, so command 1 reports 1 for playing or 2 for
                        // paused as of the query, even if the state changes during the delay.
                        boolean stat = AudioController.getInstance(getApplicationContext()).isPlaying();
                        int srcType = sourceTypeList.indexOf(AudioController.getInstance(getApplicationContext()).getCurrentSourceType()) + 1;
                        musicControl.sendMatrixTISCommand((byte) -1, (byte) -1, sourceHash.get(srcType).byteValue(), (byte) 5, (byte) 0, myUdpSocket);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                musicControl.sendMatrixTISCommand((byte) -1, (byte) -1, sourceHash.get(srcType).byteValue(), (byte) 1, stat ? (byte) 1 : (byte) 2, myUdpSocket);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        musicControl.sendMatrixTISCommand((byte) -1, (byte) -1, sourceHash.get(srcType).byteValue(), (byte) 4, bytes[0], myUdpSocket);
                                        // Key 2 is RADIO. That source gets an extra 400 ms gap
                                        // from an outer callback that only schedules the next one,
                                        // then commands -128 and -127, each with 2, before the
                                        // screen lines. This stretches its sequence to about 2.4
                                        // seconds, against 1.2 seconds for other sources.
                                        if (srcType == 2) {
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    handler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            musicControl.sendMatrixTISCommand((byte) -1, (byte) -1, sourceHash.get(srcType).byteValue(), (byte) -128, (byte) 2, myUdpSocket);
                                                            handler.postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    musicControl.sendMatrixTISCommand((byte) -1, (byte) -1, sourceHash.get(srcType).byteValue(), (byte) -127, (byte) 2, myUdpSocket);
                                                                    handler.postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            sendScreenDataToLunaMatrix(AudioController.getInstance(getApplicationContext()).getCurrentIndexOfAlbum());
                                                                        }
                                                                    }, 400);
                                                                }
                                                            }, 400);
                                                        }
                                                    }, 400);
                                                }
                                            }, 400);
                                        } else {
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    sendScreenDataToLunaMatrix(AudioController.getInstance(getApplicationContext()).getCurrentIndexOfAlbum());
                                                }
                                            }, 400);
                                        }
                                    }
                                }, 400);
                            }
                        }, 400);
                    }
                }
                // Debounce: each matching packet schedules allow back to true after 250 ms, then
                // returns if an earlier packet already cleared it. Example: packets at 0 ms and
                // 100 ms, so the second is ignored and the first packet's reset reopens the gate
                // at 250 ms.
                if (message[25] == 0x03) {
                    Log.d("Foreground Service", "Fucking IOS " + message[26] + " " + message[27]);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            allow = true;
                        }
                    }, 250);

                    if (!allow)
                        return;
                    allow = false;
                    // Byte 26 carries the sourceHash code: 0x01 for SDCARD, 0x04 for RADIO, 0x08
                    // for USB.
                    if (message[26] == 0x01)
                        changeDataSource(Constants.SourceType.SDCARD);
                    else if (message[26] == 0x04)
                        changeDataSource(Constants.SourceType.RADIO);
                    else if (message[26] == 0x08)
                        changeDataSource(Constants.SourceType.USB);
                }
                if (message[25] == 0x01 && message[26] == 0x01) {
                    AudioController.getInstance(getApplicationContext()).playPauseMusic(true);
                    int volume;
                    int srcType = sourceTypeList.indexOf(AudioController.getInstance(getApplicationContext()).getCurrentSourceType()) + 1;
                    double vol = AudioController.getInstance(getApplicationContext()).getAudioVolume();
                    Double v = Math.abs(15 - vol) * 5.222;
                    v = 1 + v;
                    volume = v.intValue();
                    Log.d("Foreground Service", "Kiran Vol " + volume);
                    byte[] bytes = Util.volStringToByte(String.valueOf(volume));
                    musicControl.sendMatrixTISCommand((byte) -1, (byte) -1, sourceHash.get(srcType).byteValue(), (byte) 1, (byte) 1, myUdpSocket);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            musicControl.sendMatrixTISCommand((byte) -1, (byte) -1, sourceHash.get(srcType).byteValue(), (byte) 4, bytes[0], myUdpSocket);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sendScreenDataToLunaMatrix(AudioController.getInstance(getApplicationContext()).getCurrentIndexOfAlbum());
                                }
                            }, 400);
                        }
                    }, 380);
                } else if (message[25] == 0x01 && message[26] == 0x00 || (message[25] == 0x01 && message[26] == 0x02 && message[27] == 0x01)) {
                    // Either form pauses. && binds tighter than ||, so the two-byte pattern and
                    // the three-byte pattern are alternatives. Command 1 is sent with 2 and then
                    // with 0 back to back, before the delayed volume and screen lines.
                    AudioController.getInstance(getApplicationContext()).playPauseMusic(false);
                    int volume;
                    int srcType = sourceTypeList.indexOf(AudioController.getInstance(getApplicationContext()).getCurrentSourceType()) + 1;
                    double vol = AudioController.getInstance(getApplicationContext()).getAudioVolume();
                    Double v = Math.abs(15 - vol) * 5.222;
                    v = 1 + v;
                    volume = v.intValue();
                    Log.d("Foreground Service", "Kiran Vol " + volume);
                    byte[] bytes = Util.volStringToByte(String.valueOf(volume));
                    musicControl.sendMatrixTISCommand((byte) -1, (byte) -1, sourceHash.get(srcType).byteValue(), (byte) 1, (byte) 2, myUdpSocket);
                    musicControl.sendMatrixTISCommand((byte) -1, (byte) -1, sourceHash.get(srcType).byteValue(), (byte) 1, (byte) 0, myUdpSocket);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            musicControl.sendMatrixTISCommand((byte) -1, (byte) -1, sourceHash.get(srcType).byteValue(), (byte) 4, bytes[0], myUdpSocket);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sendScreenDataToLunaMatrix(AudioController.getInstance(getApplicationContext()).getCurrentIndexOfAlbum());
                                }
                            }, 400);
                        }
                    }, 380);
                }
                if (message[25] == 0x04) {
                    byte[] b = new byte[1];
                    b[0] = message[26];
                    Log.d("Foreground Service", "Kiran VOL " + message[26]+" "+message[27]);
                    try {
                        // Byte 26 is passed to changeVolume and echoed in command 4 as it is, with
                        // no scale conversion; byte 27 is only logged.
                        AudioController.getInstance(getApplicationContext()).changeVolume(b[0], false);
                        int srcType = sourceTypeList.indexOf(AudioController.getInstance(getApplicationContext()).getCurrentSourceType()) + 1;
                        musicControl.sendMatrixTISCommand((byte) -1, (byte) -1, sourceHash.get(srcType).byteValue(), (byte) 4, b[0], myUdpSocket);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // Next album with a 200 ms debounce. At the last album nothing changes, and allow
                // is reset at once so the ignored command does not block the next one.
                if (message[25] == 0x07 && message[26] == 0x02) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            allow = true;
                        }
                    }, 200);
                    if (!allow)
                        return;
                    allow = false;
                    // With 5 albums and current index 4, 4 + 1 >= 5 stops here.
                    if (AudioController.getInstance(getApplicationContext()).getCurrentIndexOfAlbum() + 1 >= AudioController.getInstance(getApplicationContext()).getAlbumSize()) {
                        allow = true;
                        return;
                    }
                    AudioController.getInstance(getApplicationContext()).nextAlbum();
                    sendScreenDataToLunaMatrix(AudioController.getInstance(getApplicationContext()).getCurrentIndexOfAlbum());

                } else if (message[25] == 0x07 && message[26] == 0x01) {
                    // Previous album with the same debounce; at index 0 the command is ignored and
                    // allow is reset.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            allow = true;
                        }
                    }, 200);
                    if (!allow)
                        return;
                    allow = false;
                    if (AudioController.getInstance(getApplicationContext()).getCurrentIndexOfAlbum() - 1 < 0) {
                        allow = true;
                        return;
                    }
                    AudioController.getInstance(getApplicationContext()).prevAlbum();
                    sendScreenDataToLunaMatrix(AudioController.getInstance(getApplicationContext()).getCurrentIndexOfAlbum());
                }
                // Previous and next song work on getCurrentIndexOfMatrixSong, bounded by 0 and the
                // current album's song count, with the same 200 ms debounce.
                if (message[25] == 0x08 && message[26] == 0x01) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            allow = true;
                        }
                    }, 200);
                    if (!allow)
                        return;
                    allow = false;
                    if (AudioController.getInstance(getApplicationContext()).getCurrentIndexOfMatrixSong() - 1 < 0) {
                        allow = true;
                        return;
                    }
                    AudioController.getInstance(getApplicationContext()).prevMusic();
                    sendScreenDataToLunaMatrix(AudioController.getInstance(getApplicationContext()).getCurrentIndexOfAlbum());
                } else if (message[25] == 0x08 && message[26] == 0x02) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            allow = true;
                        }
                    }, 200);
                    if (!allow)
                        return;
                    allow = false;
                    if (AudioController.getInstance(getApplicationContext()).getCurrentIndexOfMatrixSong() + 1 >= AudioController.getInstance(getApplicationContext()).getSongSizeInEachAlbum(AudioController.getInstance(getApplicationContext()).getCurrentIndexOfAlbum())) {
                        allow = true;
                        return;
                    }
                    AudioController.getInstance(getApplicationContext()).nextMusic();
                    sendScreenDataToLunaMatrix(AudioController.getInstance(getApplicationContext()).getCurrentIndexOfAlbum());

                }
                // Resets the album and song positions to the first entry and pushes the screen
                // lines from there.
                if (message[25] == 0x0B && message[26] == 0x01) {
                    Log.d("Foreground Service", "Matrix Update");
                    AudioController.getInstance(getApplicationContext()).setCurrentIndexOfAlbum(0);
                    AudioController.getInstance(getApplicationContext()).setCurrentIndexOfMatrixSong(0);
                    sendScreenDataToLunaMatrix(AudioController.getInstance(getApplicationContext()).getCurrentIndexOfAlbum());
                }

                break;
            case 4962:
                    Log.d("Foreground Service", "Kiran iLife Radio Refresh " + message[25] + " " + message[26] + " " + message[27]);
                // Byte 27 is a 1-based entry in album 0's list, and past the end a single space is
                // sent as the name. With 5 entries, id 6 replies " " and id 3 replies the name at
                // index 2.
                if(message[25] == 0x03 && message[26] == 0x01){
                    byte id = message[27];
                    if(id >= (AudioController.getInstance(getApplicationContext()).getSongSizeInEachAlbum(0))+1){
                        musicControl.sendRadioChannelsToIlife((byte)-1, (byte)-1, message[25],message[26],message[27], " ", myUdpSocket);
                    } else
                        musicControl.sendRadioChannelsToIlife((byte)-1, (byte)-1, message[25],message[26],message[27], AudioController.getInstance(getApplicationContext()).getSongName(0, id - 1), myUdpSocket);
                }
                break;

            case 6512:
                // Three request kinds share a check of bytes 25 to 29 and differ in bytes 30 and
                // 31. This branch switches to SDCARD, then replies with the name at album position
                // 0.
                if (message[25] == 0x2A && message[26] == 0x5A && message[27] == 0x30 && message[28] == 0x31 && message[29] == 0x31 && message[30] == 0x54 && message[31] == 0x59) {
                    AudioController.getInstance(getApplicationContext()).setFromSwitch(true);
                    AudioController.getInstance(getApplicationContext()).changeSource(Constants.SourceType.SDCARD,getApplicationContext());
                    Log.d("Foreground Service", "Kiran i-Life Type ");
                    musicControl.sendAlbumTypeToILife(message[17], message[18], AudioController.getInstance(getApplicationContext()).getAlbumNameByPosition(0), myUdpSocket);
                } else if (message[25] == 0x2A && message[26] == 0x5A && message[27] == 0x30 && message[28] == 0x31 && message[29] == 0x31 && message[30] == 0x4c && message[31] == 0x49) {
                    Log.d("Foreground Service", "Kiran i-Life Album ");
                    // Bytes 37 to 39 hold a three-digit ASCII number with leading zeros. The three
                    // branches decode "007" to 7, "042" to 42 and "123" to 123.
                    int albumIndex, first = 37, last = 39;
                    if (message[first] == 0x30 && message[first + 1] == 0x30) {
                        // The byte is widened to its char code before Character.getNumericValue,
                        // so the byte for '7' yields 7.
                        albumIndex = Character.getNumericValue(message[last]);
                    } else if (message[first] == 0x30) {
                        albumIndex = Integer.valueOf(new String(message, first + 1, 2, Charset.forName("US-ASCII")));
                    } else {
                        albumIndex = Integer.valueOf(new String(message, first, 3, Charset.forName("US-ASCII")));
                    }
                    // The flag starts at 0x31 and becomes 0x30 while the 1-based albumIndex is
                    // below the album count. With 5 albums, album 4 gets 0x30 and album 5, the
                    // last, keeps 0x31.
                    byte albumFlag = 0x31;
                    if (albumIndex < AudioController.getInstance(getApplicationContext()).getAlbumSize())
                        albumFlag = 0x30;
                    // albumIndex is 1-based, hence albumIndex - 1 for the name lookup; bytes 34 to
                    // 39 of the request are echoed back.
                    musicControl.sendAlbumNameToILife(message[17], message[18], AudioController.getInstance(getApplicationContext()).getAlbumNameByPosition(albumIndex - 1), message[34], message[35], message[36], message[37], message[38], message[39], albumFlag, myUdpSocket);
                } else if (message[25] == 0x2A && message[26] == 0x5A && message[27] == 0x30 && message[28] == 0x31 && message[29] == 0x31 && message[30] == 0x53 && message[31] == 0x4F) {
                    Log.d("Foreground Service", "Kiran i-Life Song " + message[43]);
                    int albumIndex, songId, first, last;
                    first = 37;
                    last = 39;
                    if (message[first] == 0x30 && message[first + 1] == 0x30) {
                        albumIndex = Character.getNumericValue(message[last]);
                    } else if (message[first] == 0x30) {
                        albumIndex = Integer.valueOf(new String(message, first + 1, 2, Charset.forName("US-ASCII")));
                    } else {
                        albumIndex = Integer.valueOf(new String(message, first, 3, Charset.forName("US-ASCII")));
                    }
                    // The song number uses the same three-digit encoding in bytes 40 to 42.
                    first = 40;
                    last = 42;
                    if (message[first] == 0x30 && message[first + 1] == 0x30) {
                        songId = Character.getNumericValue(message[last]);
                    } else if (message[first] == 0x30) {
                        songId = Integer.valueOf(new String(message, first + 1, 2, Charset.forName("US-ASCII")));
                    } else {
                        songId = Integer.valueOf(new String(message, first, 3, Charset.forName("US-ASCII")));
                    }
                    // Same flag rule as for albums: 0x30 while songId is below the album's song
                    // count, and 0x31 on the last song.
                    byte songFlag = 0x31;
                    if (songId < AudioController.getInstance(getApplicationContext()).getSongSizeInEachAlbum(albumIndex - 1))
                        songFlag = 0x30;
                    // When byte 43 is 0x32, changeMusic receives the decoded numbers as they are
                    // and the album screen data is resent; otherwise only the song name is
                    // returned.
                    if (message[43] == 0x32) {
                        AudioController.getInstance(getApplicationContext()).changeMusic(albumIndex, songId);
                        sendAlbumToHDL(AudioController.getInstance(getApplicationContext()).getCurrentIndexOfAlbum());
                    } else
                        musicControl.sendSongNameToILife(message[17], message[18], AudioController.getInstance(getApplicationContext()).getSongName(albumIndex - 1, songId - 1), message[34], message[35], message[36], message[37], message[38], message[39], message[40], message[41], message[42], songFlag, myUdpSocket);
                }
                break;
                case 6446:
                Log.d("Foreground Service", "Kiran 0x192E " + operationCode);
                // This case reads at least up to byte 34, so payloads of 27 bytes or fewer stop
                // here; longer branches still rely on the receiver's catch for packets that end
                // early.
                if(message.length <= 27) {
                    Log.d("Foreground Service","DATA SIZE LESS THAN 25 BYTE");
                    return;
                }
                // The branches form one else-if chain over ASCII bytes, and the first match wins.
                // Order is significant because several later patterns match on a subset of the
                // bytes that an earlier, longer pattern checks.
                if (message[25] == 0x2A && message[26] == 0x5A && message[27] == 0x31 && message[28] == 0x53 && message[29] == 0x54 && message[30] == 0x41 && message[31] == 0x54 &&
                        message[32] == 0x55 && message[33] == 0x53 && message[34] == 0x3F) {
                    // Status query: replies with the scaled volume and source code, then runs the
                    // display sequence with status 1.
                    Log.d("Foreground Service", "*Z1 STATUS?");
                    double vol = AudioController.getInstance(getApplicationContext()).getAudioVolume();
                    Double v = Math.abs(15 - vol) * 5.222;
                    v = 1 + v;
                    int volume = v.intValue();
                    Log.d("Foreground Service", "Kiran Vol " + volume);
                    byte[] b = Util.volStringToByte(String.valueOf(volume));
                    int srcType = sourceTypeList.indexOf(AudioController.getInstance(getApplicationContext()).getCurrentSourceType()) + 1;
                    musicControl.sendMusicState((byte) -1, (byte) -1, b, sourceHash.get(srcType), myUdpSocket);
                    controlHDLScreenControl(AudioController.getInstance(getApplicationContext()).getCurrentIndexOfAlbum(), 1);
                } else if (message[25] == 0x2A && message[26] == 0x53 && message[28] == 0x50 && message[29] == 0x4c && message[30] == 0x41 && message[31] == 0x59 &&
                        message[32] == 0x4D && message[33] == 0x4F && message[34] == 0x44 && message[35] == 0x45 && message[36] == 0x3F) {
                    Log.d("Foreground Service", "PLAY MODE ?");

                } else if (message[25] == 0x2A && message[26] == 0x5A && message[27] == 0x31 && message[28] == 0x53 && message[29] == 0x52 && message[30] == 0x43 && message[31] == 0x2B) {
                    // Source-cycle command. Its bytes 25 to 30 equal those of the following
                    // source-select branch, so it must be tested first on its extra byte 31. It
                    // steps to the next entry in sourceTypeList and wraps: SDCARD to RADIO, RADIO
                    // to USB, and USB (index 2 + 1 = 3) back to SDCARD.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            allow = true;
                        }
                    }, 150);
                    if (!allow)
                        return;
                    allow = false;
                    Constants.SourceType srcType = AudioController.getInstance(getApplicationContext()).getCurrentSourceType();
                    int index = sourceTypeList.indexOf(srcType) + 1;
                    if (index >= sourceTypeList.size())
                        index = 0;
                    Log.d("Foreground Service", "Kiran Source " + sourceTypeList.get(index));
                    changeDataSource(sourceTypeList.get(index));

                } else if (message[25] == 0x2A && message[26] == 0x5A && message[27] == 0x31 && message[28] == 0x53 && message[29] == 0x52 && message[30] == 0x43) {
                    // Source-select: the ASCII digit in byte 31 is parsed, and "1" selects SDCARD
                    // at position 0 while any other digit selects RADIO at position 1. A non-digit
                    // makes Integer.valueOf throw, and the receiver drops the packet.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            allow = true;
                        }
                    }, 150);
                    if (!allow)
                        return;
                    allow = false;
                    byte[] b = new byte[1];
                    b[0] = message[31];
                    int index = Integer.valueOf(Util.bytetostring(b, "ascii"));
                    Log.d("Foreground Service", "Kiran Source ay " + index);
                    index = index != 1 ? 1 : 0;
                    changeDataSource(sourceTypeList.get(index));
                } else if (message[25] == 0x2A && message[26] == 0x53 && message[28] == 0x50 && message[29] == 0x4C && message[30] == 0x41 && message[31] == 0x59 &&
                        message[32] == 0x53 && message[33] == 0x54 && message[34] == 0x4F && message[35] == 0x50) {
                    // Toggle: if playing, it pauses and status becomes 1; otherwise it plays and
                    // status stays 2. sendPlayMusicState then receives status != 1, true exactly
                    // when playback was just started.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            allow = true;
                        }
                    }, 150);
                    if (!allow)
                        return;
                    allow = false;
                    int status = 2;
                    if (AudioController.getInstance(getApplicationContext()).isPlaying()) {
                        AudioController.getInstance(getApplicationContext()).playPauseMusic(false);
                        status = 1;
                    } else {
                        AudioController.getInstance(getApplicationContext()).playPauseMusic(true);
                    }
                    sendPlayMusicState(status!=1);
                } else if (message[28] == 0x53 && message[29] == 0x54 && message[30] == 0x4F && message[31] == 0x50) {
                    // Matched only on bytes 28 to 31; it pauses without sending any report.
                    AudioController.getInstance(getApplicationContext()).playPauseMusic(false);

                } else if (message[28] == 0x4e && message[29] == 0x45 && message[30] == 0x58 && message[31] == 0x54 && message[32] == 0x4c && message[33] == 0x49 && message[34] == 0x53 && message[35] == 0x54) {
                    // Album forward. Its bytes 28 to 31 equal those of the song-forward branch
                    // further down, so this longer match has to stay before it; the report goes
                    // through sendAlbumToHDL.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            allow = true;
                        }
                    }, 200);
                    if (!allow)
                        return;
                    allow = false;
                    if (AudioController.getInstance(getApplicationContext()).getCurrentIndexOfAlbum() + 1 >= AudioController.getInstance(getApplicationContext()).getAlbumSize()) {
                        allow = true;
                        return;
                    }
                    AudioController.getInstance(getApplicationContext()).nextAlbum();
                    sendAlbumToHDL(AudioController.getInstance(getApplicationContext()).getCurrentIndexOfAlbum());

                } else if (message[28] == 0x50 && message[29] == 0x52 && message[30] == 0x45 && message[31] == 0x56 && message[32] == 0x4c && message[33] == 0x49 && message[34] == 0x53 && message[35] == 0x54) {
                    // Album back; it has the same prefix relation to the song-back branch below
                    // and must stay ahead of it.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            allow = true;
                        }
                    }, 200);
                    if (!allow)
                        return;
                    allow = false;
                    if (AudioController.getInstance(getApplicationContext()).getCurrentIndexOfAlbum() - 1 < 0) {
                        allow = true;
                        return;
                    }
                    AudioController.getInstance(getApplicationContext()).prevAlbum();
                    sendAlbumToHDL(AudioController.getInstance(getApplicationContext()).getCurrentIndexOfAlbum());

                } else if (message[28] == 0x4e && message[29] == 0x45 && message[30] == 0x58 && message[31] == 0x54) {
                    // Song forward, bounded by the current album's song count; the report goes out
                    // through sendAlbumToHDL after the change.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            allow = true;
                        }
                    }, 200);
                    if (!allow)
                        return;
                    allow = false;
                    if (AudioController.getInstance(getApplicationContext()).getCurrentIndexOfMatrixSong() + 1 >= AudioController.getInstance(getApplicationContext()).getSongSizeInEachAlbum(AudioController.getInstance(getApplicationContext()).getCurrentIndexOfAlbum())) {
                        allow = true;
                        return;
                    }
                    AudioController.getInstance(getApplicationContext()).nextMusic();
                    sendAlbumToHDL(AudioController.getInstance(getApplicationContext()).getCurrentIndexOfAlbum());

                } else if (message[28] == 0x50 && message[29] == 0x52 && message[30] == 0x45 && message[31] == 0x56) {
                    // Song back; at index 0 it is ignored and allow is reset at once.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            allow = true;
                        }
                    }, 200);
                    if (!allow)
                        return;
                    allow = false;
                    if (AudioController.getInstance(getApplicationContext()).getCurrentIndexOfMatrixSong() - 1 < 0) {
                        allow = true;
                        return;
                    }
                    AudioController.getInstance(getApplicationContext()).prevMusic();
                    sendAlbumToHDL(AudioController.getInstance(getApplicationContext()).getCurrentIndexOfAlbum());

                } else if (message[28] == 0x56 && message[29] == 0x4f && message[30] == 0x4C) {
                    // Two ASCII digits in bytes 31 and 32 are parsed and mapped with integer math:
                    // "40" gives 100 - 4000/79 = 100 - 50 = 50. The two raw digit bytes, not the
                    // mapped value, are echoed in the state reply, and a non-numeric pair is
                    // caught right here.
                    byte[] b = new byte[2];
                    b[0] = message[31];
                    b[1] = message[32];
                    String v = Util.bytetostring(b, "ascii");
                    try {
                        int vol = Integer.parseInt(v);
                        Log.d("Foreground Service", "Kiran Vol " + vol);
                        vol = 100 - vol * 100 / 79;
                        AudioController.getInstance(getApplicationContext()).changeVolume(vol, false);
                        Log.d("Foreground Service", "Kiran Vol " + vol);
                        int srcType = sourceTypeList.indexOf(AudioController.getInstance(getApplicationContext()).getCurrentSourceType()) + 1;
                        musicControl.sendMusicState((byte) -1, (byte) -1, b, sourceHash.get(srcType), myUdpSocket);

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else if (message[25] == 0x2A && message[26] == 0x53 && message[28] == 0x4c && message[29] == 0x49 && message[30] == 0x53 && message[31] == 0x54) {
                    // Album number from bytes 32 to 34 and song number from bytes 40 to 42, each
                    // three ASCII digits; only the song number is used, as a 1-based seek target.
                    Log.d("Foreground Service", "EasyControl SpecMusic");
                    byte[] b = new byte[3];
                    b[0] = message[32];
                    b[1] = message[33];
                    b[2] = message[34];
                    String albumString = Util.bytetostring(b, "ascii");
                    b[0] = message[40];
                    b[1] = message[41];
                    b[2] = message[42];
                    String songString = Util.bytetostring(b, "ascii");
                    try {
                        int album = Integer.parseInt(albumString);
                        int song = Integer.parseInt(songString);
                        Log.d("Foreground Service", "Kiran: album: " + album + "  song: " + song);
                        // Bounded like the other seek paths so that seekTo stays inside the loaded
                        // timeline.
                        int timelineWindowCount = AudioController.getInstance(getApplicationContext()).getPlayer().getCurrentTimeline().getWindowCount();
                        if (song > 0 && song <= timelineWindowCount) {
                            AudioController.getInstance(getApplicationContext()).getPlayer().seekTo(song - 1, 0L);
                        }

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else if (message[28] == 0x55 && message[29] == 0x50 && message[30] == 0x44 && message[31] == 0x41 && message[32] == 0x54 && message[33] == 0x45
                        && message[34] == 0x4C) {
                    // Starts two chains on the same handler. The display sequence sends info at
                    // 390 ms and album data from 790 ms. The other chain sends state 1 at 400 ms,
                    // album data from 800 ms and state 2 at 1200 ms. The album packets therefore
                    // go out twice, about 10 ms apart.
                    Log.d("Foreground Service", "LUNA UPDATE LIST");
                    controlHDLScreenControl(AudioController.getInstance(getApplicationContext()).getCurrentIndexOfAlbum(), 1);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            musicControl.sendFakeStateToLuna((byte) -1, (byte) -1, 1, myUdpSocket);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sendAlbumToHDL(AudioController.getInstance(getApplicationContext()).getCurrentIndexOfAlbum());
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            musicControl.sendFakeStateToLuna((byte) -1, (byte) -1, 2, myUdpSocket);
                                        }
                                    }, 400);
                                }
                            }, 400);
                        }
                    }, 400);
                }
                break;

            case 736:
                //READ ALBUM QTY
                Log.d("Foreground Service", "Kiran READ Album QTY ");
                // Albums are also reported in pages of four: 9 albums gives 9/4 + 1 = 3, 8 gives
                // 2, and an empty library gives 0.
                int albumTotal = AudioController.getInstance(getApplicationContext()).getAlbumSize();
                albumId = message[25];
                if (albumTotal > 0) {
                    if (albumTotal % 4 == 0) {
                        albumTotal = albumTotal / 4;
                    } else {
                        albumTotal = (albumTotal / 4) + 1;
                    }
                } else
                    albumTotal = 0;
                musicControl.sendAlbumQTY(message[17], message[18], albumId, albumTotal, myUdpSocket);
                break;

            case 738:
                //READ ALBUMS NAME
                albumId = message[25];
                albumQty = message[26];
                Log.d("Foreground Service", "Kiran READ Albums " + albumId + " " + albumQty);
                // Byte 26 is a 1-based page, so page 2 starts at index 4. A page starting beyond
                // the album count returns without a reply, and a page starting exactly at the
                // count yields an empty list.
                int albumCount = (albumQty * 4) - 4;
                if (albumCount > AudioController.getInstance(getApplicationContext()).getAlbumSize())
                    return;
                List<String> albums;
                // A full page when four names remain, otherwise up to the end: with 6 albums, page
                // 2 is subList(4, 6).
                if (AudioController.getInstance(getApplicationContext()).getAlbumSize() - (albumCount + 4) >= 0)
                    albums = AudioController.getInstance(getApplicationContext()).getAlbumNames().subList(albumCount, (albumCount + 4));
                else
                    albums = AudioController.getInstance(getApplicationContext()).getAlbumNames().subList(albumCount, AudioController.getInstance(getApplicationContext()).getAlbumSize());
                musicControl.sendAlbumName(albumQty, albumId, albums, message[17], message[18], myUdpSocket);
                break;

            case 57664:
                albumId = message[25];
                Log.d("Foreground Service", "Radio Channel ID: " + albumId);

                // Byte 25 is a 1-based index into the radio name list; the other constant
                // arguments pass through to sendRadioChannel unchanged.
                musicControl.sendRadioChannel(message[17], message[18], albumId, 12, AudioController.getInstance(getApplicationContext()).getRadioNames().get(albumId - 1), (byte) -8, myUdpSocket);
                break;

            case 61437:
                Log.d("Foreground Service", "TIS YES!!!");
                // A "matrix" preference of 0, the default, answers the requester directly with
                // sendMatrixResponse; any other value uses sendTISResponse.
                int isMatrix = SharedPreferenceUtil.getInt(getApplicationContext(), "matrix", 0);
                if(isMatrix == 0){
                    musicControl.sendMatrixResponse(message[17], message[18], myUdpSocket);
                } else
                    musicControl.sendTISResponse(myUdpSocket);
                break;
            default:
                // Unknown codes are only logged, together with bytes 17 and 18 of the request.
                Log.d("Foreground Service", "Kiran another operation code " + operationCode + " from " + message[17] + " " + message[18]);
                break;
        }

    }

    /**
     * Pushes the current volume, source and play state in the style chosen by isHDL. The playing
     * argument is the state to report, not read from the player, so callers pass the state they
     * have just set.
     */
    private void sendPlayMusicState(boolean playing) {
        double vol = AudioController.getInstance(getApplicationContext()).getAudioVolume();
        Double v = Math.abs(15 - vol) * 5.222;
        v = 1 + v;
        int volume = v.intValue();
        Log.d("Foreground Service", "Kiran Vol " + volume);
        byte[] bytes = Util.volStringToByte(String.valueOf(volume));
        // 1-based position of the current source, used as the key into sourceHash.
        int srcType = sourceTypeList.indexOf(AudioController.getInstance(getApplicationContext()).getCurrentSourceType()) + 1;
        Log.d("Foreground Service", "Kiran Source Type 11: " + srcType);
        if (isHDL) {
            // Direct state push, then the display sequence with status 2 when playing and 1 when
            // paused.
            musicControl.sendMusicState((byte) -1, (byte) -1, bytes, sourceHash.get(srcType), myUdpSocket);
            controlHDLScreenControl(AudioController.getInstance(getApplicationContext()).getCurrentIndexOfAlbum(), playing ? 2 : 1);
        } else {
            // The other style: command 3 carrying the source code, then 350 ms later command 1
            // with 1 for playing or 2 for paused.
            musicControl.sendMatrixTISCommand((byte) -1, (byte) -1, sourceHash.get(srcType).byteValue(), (byte) 3, sourceHash.get(srcType).byteValue(), myUdpSocket);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    musicControl.sendMatrixTISCommand((byte) -1, (byte) -1, sourceHash.get(srcType).byteValue(), (byte) 1, playing ? (byte) 1 : (byte) 2, myUdpSocket);
                }
            }, 350);
        }
    }

    /**
     * Only a successful changeSource triggers a report, and that report always says paused; a
     * rejected change sends nothing.
     */
    private void changeDataSource(Constants.SourceType type) {
        Log.d("Foreground Service", "Kiran Source Type : " + type);
        if (AudioController.getInstance(getApplicationContext()).changeSource(type,getApplicationContext())) {
            sendPlayMusicState(false);
        }
    }

    private void sendScreenDataToLunaMatrix(final int albumNumber) {
        int albumSize = AudioController.getInstance(getApplicationContext()).getAlbumSize();
        // Out-of-range album numbers, including every call while the library is empty, send
        // nothing.
        if (albumNumber < 0 || albumNumber >= albumSize)
            return;

        // The defaults pad with ASCII '0' and read "001", and the branches replace the low digits
        // from the decimal string. So 7 albums becomes "007", 12 becomes "012" and 150 becomes
        // "150". A total of 1000 or more keeps only its first three characters.
        byte albumCountDigit1 = 0x30, albumCountDigit2 = 0x30, albumCountDigit3 = 0x31;
        if (albumSize < 10) {
            try {
                albumCountDigit3 = String.valueOf(albumSize).getBytes("US-ASCII")[0];
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (albumSize < 100) {
            try {
                albumCountDigit3 = String.valueOf(albumSize).getBytes("US-ASCII")[1];
                albumCountDigit2 = String.valueOf(albumSize).getBytes("US-ASCII")[0];
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            try {
                albumCountDigit3 = String.valueOf(albumSize).getBytes("US-ASCII")[2];
                albumCountDigit2 = String.valueOf(albumSize).getBytes("US-ASCII")[1];
                albumCountDigit1 = String.valueOf(albumSize).getBytes("US-ASCII")[0];
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        byte albumDigit1 = 0x30, albumDigit2 = 0x30, albumDigit3 = 0x31;
        // The album position is sent 1-based: index 8 gives "009", index 9 gives "010" and index
        // 99 gives "100". Indexes 0 to 8 take the single-digit else branch.
        if (albumNumber < 0 || albumNumber >= 9) {
            if (albumNumber >= 9 && albumNumber < 99) {
                try {
                    albumDigit3 = String.valueOf(albumNumber + 1).getBytes("US-ASCII")[1];
                    albumDigit2 = String.valueOf(albumNumber + 1).getBytes("US-ASCII")[0];
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (albumNumber >= 99) {
                try {
                    albumDigit3 = String.valueOf(albumNumber + 1).getBytes("US-ASCII")[2];
                    albumDigit2 = String.valueOf(albumNumber + 1).getBytes("US-ASCII")[1];
                    albumDigit1 = String.valueOf(albumNumber + 1).getBytes("US-ASCII")[0];
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                albumDigit3 = String.valueOf(albumNumber + 1).getBytes("US-ASCII")[0];
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        int srcType = sourceTypeList.indexOf(AudioController.getInstance(getApplicationContext()).getCurrentSourceType()) + 1;
        // Key 2 is RADIO. That source tags the album line with -128 and the song line with -127;
        // the other sources use 112 and 113.
        if (srcType == 2) {
            musicControl.sendMatrixLine1ToLuna((byte) -1, (byte) -1, sourceHash.get(srcType).byteValue(), AudioController.getInstance(getApplicationContext()).getAlbumNameByPosition(albumNumber), albumDigit1, albumDigit2, albumDigit3, albumCountDigit1, albumCountDigit2, albumCountDigit3, (byte) -128, myUdpSocket);
        } else
            musicControl.sendMatrixLine1ToLuna((byte) -1, (byte) -1, sourceHash.get(srcType).byteValue(), AudioController.getInstance(getApplicationContext()).getAlbumNameByPosition(albumNumber), albumDigit1, albumDigit2, albumDigit3, albumCountDigit1, albumCountDigit2, albumCountDigit3, (byte) 112, myUdpSocket);
        // Runs after 370 ms and reads the song position and count at that moment, so a track
        // change in between is reflected.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int size = AudioController.getInstance(getApplicationContext()).getSongSizeInEachAlbum(albumNumber);
                // The song line and duration are skipped when the current song position is outside
                // the album's range, for example in an empty album.
                if (AudioController.getInstance(getApplicationContext()).getCurrentIndexOfMatrixSong() >= 0 && AudioController.getInstance(getApplicationContext()).getCurrentIndexOfMatrixSong() < size) {
                    byte songCountDigit1 = 0x30, songCountDigit2 = 0x30, songCountDigit3 = 0x31;

                    if (size < 10) {
                        try {
                            songCountDigit3 = String.valueOf(size).getBytes("US-ASCII")[0];
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else if (size < 100) {
                        try {
                            songCountDigit3 = String.valueOf(size).getBytes("US-ASCII")[1];
                            songCountDigit2 = String.valueOf(size).getBytes("US-ASCII")[0];
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            songCountDigit3 = String.valueOf(size).getBytes("US-ASCII")[2];
                            songCountDigit2 = String.valueOf(size).getBytes("US-ASCII")[1];
                            songCountDigit1 = String.valueOf(size).getBytes("US-ASCII")[0];

                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    // Same three-digit, 1-based encoding as the album position: song index 11
                    // gives "012".
                    byte songDigit1 = 0x30, songDigit2 = 0x30, songDigit3 = 0x31;

                    if (AudioController.getInstance(getApplicationContext()).getCurrentIndexOfMatrixSong() >= 0 && AudioController.getInstance(getApplicationContext()).getCurrentIndexOfMatrixSong() < 9) {
                        try {
                            songDigit3 = String.valueOf(AudioController.getInstance(getApplicationContext()).getCurrentIndexOfMatrixSong() + 1).getBytes("US-ASCII")[0];
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else if (AudioController.getInstance(getApplicationContext()).getCurrentIndexOfMatrixSong() >= 9) {
                        if (AudioController.getInstance(getApplicationContext()).getCurrentIndexOfMatrixSong() < 99) {
                            try {
                                songDigit3 = String.valueOf(AudioController.getInstance(getApplicationContext()).getCurrentIndexOfMatrixSong() + 1).getBytes("US-ASCII")[1];
                                songDigit2 = String.valueOf(AudioController.getInstance(getApplicationContext()).getCurrentIndexOfMatrixSong() + 1).getBytes("US-ASCII")[0];
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                songDigit3 = String.valueOf(AudioController.getInstance(getApplicationContext()).getCurrentIndexOfMatrixSong() + 1).getBytes("US-ASCII")[2];
                                songDigit2 = String.valueOf(AudioController.getInstance(getApplicationContext()).getCurrentIndexOfMatrixSong() + 1).getBytes("US-ASCII")[1];
                                songDigit1 = String.valueOf(AudioController.getInstance(getApplicationContext()).getCurrentIndexOfMatrixSong() + 1).getBytes("US-ASCII")[0];
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (srcType == 2)
                        musicControl.sendMatrixLine1ToLuna((byte) -1, (byte) -1, sourceHash.get(srcType).byteValue(), AudioController.getInstance(getApplicationContext()).getSongName(albumNumber, AudioController.getInstance(getApplicationContext()).getCurrentIndexOfMatrixSong()), songDigit1, songDigit2, songDigit3, songCountDigit1, songCountDigit2, songCountDigit3, (byte) -127, myUdpSocket);
                    else
                        musicControl.sendMatrixLine1ToLuna((byte) -1, (byte) -1, sourceHash.get(srcType).byteValue(), AudioController.getInstance(getApplicationContext()).getSongName(albumNumber, AudioController.getInstance(getApplicationContext()).getCurrentIndexOfMatrixSong()), songDigit1, songDigit2, songDigit3, songCountDigit1, songCountDigit2, songCountDigit3, (byte) 113, myUdpSocket);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The int cast applies before the division, so 185400 ms becomes 185 +
                            // 1 = 186 seconds.
                            musicControl.sendMatrixDuration((byte) -1, (byte) -1, sourceHash.get(srcType).byteValue(), (int) AudioController.getInstance(getApplicationContext()).getPlayer().getDuration() / 1000 + 1, myUdpSocket);
                        }
                    }, 350);
                }
            }
        }, 370);
    }


    /**
     * Waits 390 ms, then sends the display info with the full duration in milliseconds, position 0
     * and the given status. 400 ms later it sends the album details through sendAlbumToHDL. The
     * album index is fixed at call time, while the source is read when the first callback runs.
     */
    private void controlHDLScreenControl(final int currentIndexOfAlbum, final int statusNumber) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int src = sourceTypeList.indexOf(AudioController.getInstance(getApplicationContext()).getCurrentSourceType()) + 1;
                musicControl.sendDispInfoHDL((byte) -1, (byte) -1, sourceHash.get(src), (int) AudioController.getInstance(getApplicationContext()).getPlayer().getDuration(), 0, statusNumber, myUdpSocket);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendAlbumToHDL(currentIndexOfAlbum);
                    }
                }, 400);

            }
        }, 390);
    }

    /**
     * Sends four packets 400 ms apart: album number and total, album name, track number with the
     * album's song count, and track name. srcNum is computed once, so all four carry the same
     * source code; the track position is read when its own callback runs.
     */
    private void sendAlbumToHDL(final int albumNumber) {
        final int albumSize = AudioController.getInstance(getApplicationContext()).getAlbumSize();
        // An empty library or an out-of-range index sends nothing; otherwise albumNumber + 1 is
        // the 1-based number reported.
        if (albumSize == 0 || albumNumber < 0 || albumNumber >= albumSize)
            return;
        final int src = sourceTypeList.indexOf(AudioController.getInstance(getApplicationContext()).getCurrentSourceType()) + 1;
        final int srcNum = sourceHash.get(src);
        musicControl.sendAlbumNumToLuna((byte) -1, (byte) -1, srcNum, albumNumber + 1, albumSize, myUdpSocket);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                musicControl.sendAlbumNameToLuna((byte) -1, (byte) -1, srcNum, AudioController.getInstance(getApplicationContext()).getAlbumNameByPosition(albumNumber), myUdpSocket);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int n = AudioController.getInstance(getApplicationContext()).getSongSizeInEachAlbum(albumNumber);
                        musicControl.sendTrackNumToLuna((byte) -1, (byte) -1, srcNum, AudioController.getInstance(getApplicationContext()).getCurrentIndexOfMatrixSong() + 1, n, myUdpSocket);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                musicControl.sendTrackNameToLuna((byte) -1, (byte) -1, srcNum, AudioController.getInstance(getApplicationContext()).getSongName(albumNumber, AudioController.getInstance(getApplicationContext()).getCurrentIndexOfMatrixSong()), myUdpSocket);
                            }
                        }, 400);
                    }
                }, 400);
            }
        }, 400);
    }

    /**
     * Handles the start and notification commands by action. With START_STICKY the system may
     * recreate the service after killing it and deliver a null intent, which the null check skips.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        if (intent != null) {

            // Builds the ongoing notification and moves the service to the foreground. The
            // previous, play and next buttons and the delete intent all send start intents back to
            // this service with their own actions.
            if (intent.getAction().equals(Constants.ACTION.STARTFOREGROUND_ACTION)) {
                Log.i("Foreground Service", "Received Start Foreground Intent ");
                Intent notificationIntent = new Intent(this, MainActivity.class);
                notificationIntent.setAction(Constants.ACTION.MAIN_ACTION);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // All PendingIntents here use request code 0; they stay distinct because their
                // intents differ in action, which PendingIntent matching compares.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                        notificationIntent, 0);

                Intent seekIntent = new Intent(this, ForegroundService  .class);
                seekIntent.setAction(Constants.ACTION.SEEK_ACTION);
                PendingIntent.getService(this, 0,
                        seekIntent, 0);


                Intent changeIntent = new Intent(this, ForegroundService.class);
                changeIntent.setAction(Constants.ACTION.CHANGE_SOURCE_ACTION);

                Intent prevIntent = new Intent(this, ForegroundService.class);
                prevIntent.setAction(Constants.ACTION.PREV_ACTION);
                PendingIntent prevPendingIntent = PendingIntent.getService(this, 0,
                        prevIntent, 0);

                Intent playIntent = new Intent(this, ForegroundService.class);
                playIntent.setAction(Constants.ACTION.PLAY_ACTION);
                PendingIntent playPendingIntent = PendingIntent.getService(this, 0,
                        playIntent, 0);

                Intent nextIntent = new Intent(this, ForegroundService.class);
                nextIntent.setAction(Constants.ACTION.NEXT_ACTION);
                PendingIntent nextPendingIntent = PendingIntent.getService(this, 0,
                        nextIntent, 0);

                Intent stopIntent = new Intent(this, ForegroundService.class);
                stopIntent.setAction(Constants.ACTION.STOPFOREGROUND_ACTION);
                PendingIntent stopPendingIntent = PendingIntent.getService(this, 0,
                        stopIntent, 0);
                Bitmap icon = BitmapFactory.decodeResource(getResources(),
                        R.mipmap.ic_launcher);

                Notification notification = new NotificationCompat.Builder(this)
                        .setContentTitle("Melody Music Player")
                        .setTicker("Melody Music Player")
                        .setContentText("My Music")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setDeleteIntent(stopPendingIntent)
                        .setLargeIcon(Bitmap.createScaledBitmap(icon, 128, 128, false))
                        .setContentIntent(pendingIntent)
                        .setOngoing(true)
                        .addAction(android.R.drawable.ic_media_previous,
                                "Previous", prevPendingIntent)
                        .addAction(android.R.drawable.ic_media_play, "Play",
                                playPendingIntent)
                        .addAction(android.R.drawable.ic_media_next, "Next",
                                nextPendingIntent)
                        .build();
                // From here the service runs in the foreground, with the notification built above.
                startForeground(Constants.NOTIFICATION_ID.FOREGROUND_SERVICE,
                        notification);
            } else if (intent.getAction().equals(
                    Constants.ACTION.PREV_ACTION)) {
                Log.i("Foreground Service", "Clicked Previous");
                // After the UI-driven track change, the screens are refreshed in the style
                // selected by isHDL, with status 2 when playing and 1 when paused.
                AudioController.getInstance(getApplicationContext()).prevMusicFromUI();
                if (isHDL)
                    controlHDLScreenControl(AudioController.getInstance(getApplicationContext()).getCurrentIndexOfAlbum(), AudioController.getInstance(getApplicationContext()).isPlaying() ? 2 : 1);
                else
                    sendScreenDataToLunaMatrix(AudioController.getInstance(getApplicationContext()).getCurrentIndexOfAlbum());
            } else if (intent.getAction().equals(
                    Constants.ACTION.PLAY_ACTION)) {
                Log.i("Foreground Service", "Clicked Play");
                // The state is read before toggling, so the same value drives both the player and
                // the report.
                boolean isPlaying = AudioController.getInstance(getApplicationContext()).isPlaying();
                AudioController.getInstance(getApplicationContext()).playPauseMusic(!isPlaying);
                sendPlayMusicState(!isPlaying);
            } else if (intent.getAction().equals(Constants.ACTION.NEXT_ACTION)) {
                Log.i("Foreground Service", "Clicked Next");
                AudioController.getInstance(getApplicationContext()).nextMusicFromUI();
                if (isHDL)
                    controlHDLScreenControl(AudioController.getInstance(getApplicationContext()).getCurrentIndexOfAlbum(), AudioController.getInstance(getApplicationContext()).isPlaying() ? 2 : 1);
                else
                    sendScreenDataToLunaMatrix(AudioController.getInstance(getApplicationContext()).getCurrentIndexOfAlbum());
            }else if (intent.getAction().equals(
                    Constants.ACTION.CHANGE_SOURCE_ACTION)) {
                // Expects a Constants.SourceType under the "srcNum" extra; the change is reported
                // only if it succeeds.
                Constants.SourceType srcType = (Constants.SourceType)intent.getSerializableExtra("srcNum");
                changeDataSource(srcType);
            }else if (intent.getAction().equals(
                    Constants.ACTION.STOPFOREGROUND_ACTION)) {
                Log.i("Foreground Service", "Received Stop Foreground Intent");
                // Stops playback through the controller before leaving the foreground and
                // stopping; onDestroy then tears down the receiver, listeners and socket.
                AudioController.getInstance(getApplicationContext()).stopEveryThing();
                stopForeground(true);
                stopSelf();
            } else if (intent.getAction().equals(Constants.ACTION.SEEK_ACTION)){
                // Reports duration and current position in milliseconds, with status 2.
                int src =  sourceTypeList.indexOf(AudioController.getInstance(getApplicationContext()).getCurrentSourceType()) + 1;
                musicControl.sendDispInfoHDL((byte) -1, (byte) -1, sourceHash.get(src), (int) AudioController.getInstance(getApplicationContext()).getPlayer().getDuration(),
                        (int) AudioController.getInstance(getApplicationContext()).getPlayer().getCurrentPosition(), 2, myUdpSocket);
            }
        }
        return START_STICKY;
    }

    /**
     * Created by initSocket during onCreate and closed in onDestroy; every reply and push goes
     * through it.
     */
    private UdpSocket myUdpSocket;
    /**
     * Builds and sends every outgoing packet over myUdpSocket.
     */
    private MusicControl musicControl;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first stops new packets from scheduling work.
        // removeCallbacksAndMessages(null) then drops every delayed send still queued, so none
        // runs after the socket is closed below.
        unregisterReceiver(udpDataReceiver);
        EventManager.getInstance().removeEventListener(40001, this);
        EventManager.getInstance().removeEventListener(40008, this);
        EventManager.getInstance().removeEventListener(40003, this);
        handler.removeCallbacksAndMessages(null);
        uiHandler.removeCallbacksAndMessages(null);
        myUdpSocket.close();
        Log.d("Foreground Service","In onDestroy");
    }

    /**
     * Copies saved network settings from three preference files into UdpSocket's static fields,
     * then starts the socket with initprocess. Each address or MAC is read only when its file's
     * "ipset" flag is true.
     */
    private void initSocket() {
        myUdpSocket = new UdpSocket(this);
        SharedPreferences preferences = getSharedPreferences("ipconfig", 0);
        UdpSocket.mansetip = preferences.getBoolean("ipset", false);
        if (UdpSocket.mansetip) {
            // Stored address strings are turned into bytes with Util.stringtobyte.
            UdpSocket.manlocalip = Util.stringtobyte(preferences.getString("manlocalip", ""));
            UdpSocket.mantargetip = Util.stringtobyte(preferences.getString("mantargetip", ""));
        }
        SharedPreferences ddnsPreferences = getSharedPreferences("ddnsconfig", 0);
        UdpSocket.ddnssetip = ddnsPreferences.getBoolean("ipset", false);
        if (UdpSocket.ddnssetip) {
            UdpSocket.ddnstargetip = Util.stringtobyte(ddnsPreferences.getString("ddnstargetip", ""));
        }
        SharedPreferences httpPreferences = getSharedPreferences("httpconfig", 0);
        UdpSocket.rsipip = httpPreferences.getBoolean("ipset", false);
        if (UdpSocket.rsipip) {
            String mac = httpPreferences.getString("MacAddress", "");
            // An empty stored MAC leaves UdpSocket.MacAddress unchanged.
            if (!mac.equals(""))
                UdpSocket.MacAddress = Util.stringtoMACbyte(mac);
        }
        if (myUdpSocket != null) {
            myUdpSocket.initprocess();
        } else {
            Log.d("Foreground Service", "init process fail");
        }
    }

    /**
     * EventManager callback for the ids registered in onCreate; any other id is ignored.
     */
    @Override
    public void receivedMessage(int id, Object... message) {
        switch (id){
            case 40001:
                // Posted to the main looper, so the reporting chain starts, and schedules its
                // callbacks, from the main thread.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isHDL)
                            controlHDLScreenControl(AudioController.getInstance(getApplicationContext()).getCurrentIndexOfAlbum(), AudioController.getInstance(getApplicationContext()).isPlaying()?2:1);
                        else
                            sendScreenDataToLunaMatrix(AudioController.getInstance(getApplicationContext()).getCurrentIndexOfAlbum());
                    }
                });
                break;

            case 40003:
                // Same volume scale as the other reports: controller volume 12 gives 1 + 3 * 5.222
                // = 16.67, sent as 16. Unlike event 40001, this runs on the caller's thread.
                Double v = Math.abs(15 - AudioController.getInstance(getApplicationContext()).getAudioVolume()) * 5.222;
                v = 1 + v;
                int vol = v.intValue();
                byte[] b = Util.volStringToByte(String.valueOf(vol));
                int src = sourceTypeList.indexOf(AudioController.getInstance(getApplicationContext()).getCurrentSourceType()) + 1;
                musicControl.sendMusicState((byte) -1, (byte) -1, b, sourceHash.get(src), myUdpSocket);
                break;
            case 40008:
                // Rereads the stored choice so that later reports switch style without restarting
                // the service.
                isHDL = SharedPreferenceUtil.getInt(getApplicationContext(), "hdl", 0) == 0;
                break;
        }
    }
}
