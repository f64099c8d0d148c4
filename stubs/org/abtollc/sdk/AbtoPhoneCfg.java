// Stand-in for the vendor's SIP phone SDK (org.abtollc): the phone's settings and accounts; the stand-in sends nothing, so transport settings have no effect.
package org.abtollc.sdk;

import org.abtollc.utils.codec.Codec;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AbtoPhoneCfg {
    public enum SignalingTransportType { UDP }

    public enum DTMF_MODE { AUTO }

    /** Account id to "user@domain". */
    final Map<Long, String> accounts = new LinkedHashMap<>();
    private long nextAccountId = 1;
    final Map<Codec, Integer> codecPriorities = new EnumMap<>(Codec.class);

    public static void setLogLevel(int level, boolean toFile) {}

    public synchronized long addAccount(String domain, String proxy, String user, String password,
                                        String authId, String displayName, int expire, boolean isDefault) {
        long id = nextAccountId++;
        accounts.put(id, user + "@" + domain);
        return id;
    }

    public synchronized void setCodecPriority(Codec codec, int priority) { codecPriorities.put(codec, priority); }

    /** Name of the codec with the highest priority above 0, reported when a call connects. */
    synchronized String preferredCodecName() {
        Codec best = null;
        for (Map.Entry<Codec, Integer> e : codecPriorities.entrySet())
            if (e.getValue() > 0 && (best == null || e.getValue() > codecPriorities.get(best))) best = e.getKey();
        return best == null ? Codec.PCMU.name() : best.name();
    }

    public void setSTUNEnabled(boolean enabled) {}

    public void setICEEnabled(boolean enabled) {}

    public void setUserAgent(String userAgent) {}

    public void setSignallingTransport(SignalingTransportType type) {}

    public void setKeepAliveInterval(SignalingTransportType type, int seconds) {}

    public void setSipPort(int port) {}

    public void setUseSRTP(boolean use) {}

    public void setEnableAutoSendRtpVideo(boolean enable) {}

    public void setInviteTimeout(int timeout) {}

    public void setRegisterTimeout(int timeout) {}

    public void setHangupTimeout(int timeout) {}

    public void setEnableSipsSchemeUse(boolean enable) {}

    public void setAlarmTimerEnabled(boolean enabled) {}

    public void setPortInFromToHeadersEnabled(boolean enabled) {}

    public void setVideoCallEnabled(boolean enabled) {}

    public void setSoundClockRate(int rate) {}

    public void setEC(int mode, int tail) {}

    public void setDTMFmode(DTMF_MODE mode) {}
}
