// Stand-in for the vendor's SIP phone SDK (org.abtollc): keeps accounts, calls and the call log, sends nothing; the simulate* methods play the far side.
package org.abtollc.sdk;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import org.abtollc.api.SipCallSession;
import org.abtollc.utils.CallLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Listeners are called on the main thread, after the call that caused them has returned. */
public class AbtoPhone {
    public interface OnCallLogAddedListener { void onCallLogAdded(long callLogId); }

    public interface OnIncomingCallListener { void onIncomingCall(int callId, String remoteContact, boolean screenSharing); }

    public interface OnRemoteAlertingListener { void onRemoteAlerting(int callId, int statusCode, long accId); }

    public interface OnCallConnectedListener { void onCallConnected(int callId, String codecName); }

    public interface OnCallErrorListener { void onCallError(String remoteContact, int statusCode, String statusText); }

    public interface OnCallDisconnectedListener {
        void onCallDisconnected(int callId, int statusCode, String statusText, SipCallSession session);
    }

    private static final class Call {
        final SipCallSession session;
        final boolean incoming;
        final long accId;
        boolean connected;

        Call(SipCallSession session, boolean incoming, long accId) {
            this.session = session;
            this.incoming = incoming;
            this.accId = accId;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final AbtoPhoneCfg config = new AbtoPhoneCfg();
    private final Map<Integer, Call> calls = new LinkedHashMap<>();
    private final List<CallLog> callLog = new ArrayList<>();
    private final StringBuilder sentTones = new StringBuilder();
    private int nextCallId = 1;
    private long nextCallLogId = 1;
    private float speakerLevel = 1f;
    private float microphoneLevel = 1f;
    private boolean speakerphoneOn = true;
    private boolean microphoneMute;

    private volatile OnInitializeListener initializeListener;
    private volatile OnRegistrationListener registrationListener;
    private volatile OnCallLogAddedListener callLogAddedListener;
    private volatile OnIncomingCallListener incomingCallListener;
    private volatile OnRemoteAlertingListener remoteAlertingListener;
    private volatile OnCallConnectedListener callConnectedListener;
    private volatile OnCallErrorListener callErrorListener;
    private volatile OnCallDisconnectedListener callDisconnectedListener;

    AbtoPhone() {}

    public AbtoPhoneCfg getConfig() { return config; }

    public void setInitializeListener(OnInitializeListener l) { initializeListener = l; }

    public void setRegistrationStateListener(OnRegistrationListener l) { registrationListener = l; }

    public void setCallLogAddedListener(OnCallLogAddedListener l) { callLogAddedListener = l; }

    public void setIncomingCallListener(OnIncomingCallListener l) { incomingCallListener = l; }

    public void setRemoteAlertingListener(OnRemoteAlertingListener l) { remoteAlertingListener = l; }

    public void setCallConnectedListener(OnCallConnectedListener l) { callConnectedListener = l; }

    public void setCallErrorListener(OnCallErrorListener l) { callErrorListener = l; }

    public void setCallDisconnectedListener(OnCallDisconnectedListener l) { callDisconnectedListener = l; }

    // ---- life cycle

    /** Reports START, then SUCCESS to the initialize listener. */
    public void initialize(boolean sticky) {
        main.post(() -> {
            OnInitializeListener l = initializeListener;
            if (l != null) l.onInitializeState(OnInitializeListener.InitializeState.START, "Initializing");
        });
        main.post(() -> {
            OnInitializeListener l = initializeListener;
            if (l != null) l.onInitializeState(OnInitializeListener.InitializeState.SUCCESS, "Initialized");
        });
    }

    /** Every account added to the config registers at once. */
    public void register() {
        List<Long> ids;
        synchronized (config) { ids = new ArrayList<>(config.accounts.keySet()); }
        for (long id : ids)
            main.post(() -> {
                OnRegistrationListener l = registrationListener;
                if (l != null) l.onRegistered(id);
            });
    }

    public synchronized void destroy() { calls.clear(); }

    /** True while a call is in progress. */
    public synchronized boolean isActive() { return !calls.isEmpty(); }

    // ---- calls

    /** Places a call; nothing is reported until the far side acts (see the simulate* methods). */
    public synchronized int startVideoCall(String remoteContact, long accId) {
        int id = nextCallId++;
        calls.put(id, new Call(new SipCallSession(id, remoteContact), false, accId));
        return id;
    }

    public synchronized List<SipCallSession> getActiveCalls() {
        List<SipCallSession> list = new ArrayList<>();
        for (Call c : calls.values()) list.add(c.session);
        return list;
    }

    public synchronized boolean isIncomingCall(int callId) {
        Call c = calls.get(callId);
        return c != null && c.incoming;
    }

    public synchronized boolean isActiveCall(int callId) { return calls.containsKey(callId); }

    public synchronized boolean canAnswerCall(int callId) {
        Call c = calls.get(callId);
        return c != null && c.incoming && !c.connected;
    }

    /** A 2xx code connects a ringing incoming call; any other code turns it down with that code. */
    public synchronized void answerCall(int callId, int statusCode, boolean withVideo) {
        Call c = calls.get(callId);
        if (c == null || !c.incoming || c.connected) return;
        if (statusCode >= 200 && statusCode < 300) connect(c);
        else end(c, statusCode);
    }

    /** Turns down a ringing incoming call (486); any other call is hung up. */
    public synchronized void rejectCall(int callId) {
        Call c = calls.get(callId);
        if (c == null) return;
        if (c.incoming && !c.connected) end(c, 486);
        else hangUp(callId);
    }

    /** Ends the call: 200 once connected, 487 for an unanswered outgoing call, 603 for a ringing incoming one. */
    public synchronized void hangUp(int callId) {
        Call c = calls.get(callId);
        if (c == null) return;
        end(c, c.connected ? 200 : c.incoming ? 603 : 487);
    }

    private void connect(Call c) {
        c.connected = true;
        int id = c.session.getCallId();
        String codec = config.preferredCodecName();
        main.post(() -> {
            OnCallConnectedListener l = callConnectedListener;
            if (l != null) l.onCallConnected(id, codec);
        });
    }

    private void end(Call c, int statusCode) {
        SipCallSession s = c.session;
        calls.remove(s.getCallId());
        CallLog entry = new CallLog(nextCallLogId++, s.getRemoteContact(), null, new Date(), c.incoming, statusCode);
        callLog.add(entry);
        String text = statusText(statusCode);
        main.post(() -> {
            OnCallDisconnectedListener l = callDisconnectedListener;
            if (l != null) l.onCallDisconnected(s.getCallId(), statusCode, text, s);
        });
        long logId = entry._id;
        main.post(() -> {
            OnCallLogAddedListener l = callLogAddedListener;
            if (l != null) l.onCallLogAdded(logId);
        });
    }

    private static String statusText(int code) {
        switch (code) {
            case 200: return "OK";
            case 486: return "Busy Here";
            case 487: return "Request Terminated";
            case 603: return "Decline";
            default: return "Status " + code;
        }
    }

    // ---- media (nothing is sent or drawn; levels are kept)

    public void setVideoWindows(int callId, SurfaceView localView, SurfaceView remoteView) {}

    public void setSendingVideo(int callId, boolean sending) {}

    public void setSendingRtpVideo(int callId, boolean sending) {}

    public synchronized void setSpeakerLevel(float level) { speakerLevel = level; }

    public synchronized void setSpeakerphoneOn(boolean on) { speakerphoneOn = on; }

    public synchronized void setMicrophoneMute(boolean mute) { microphoneMute = mute; }

    public synchronized float getMicrophoneLevel() { return microphoneLevel; }

    public synchronized void setMicrophoneLevel(float level) { microphoneLevel = level; }

    /** Kept for getSentTones() when the call is in progress. */
    public synchronized void sendTone(int callId, char tone) {
        if (calls.containsKey(callId)) sentTones.append(tone);
    }

    // ---- call log (newest first; callers get copies)

    public synchronized List<CallLog> getCallLog(int count) {
        List<CallLog> list = new ArrayList<>();
        for (int i = callLog.size() - 1; i >= 0 && list.size() < count; i--) list.add(copy(callLog.get(i)));
        return list;
    }

    public synchronized CallLog getCallLogById(long id) {
        for (CallLog e : callLog) if (e._id == id) return copy(e);
        return null;
    }

    public synchronized void removeCallLog(long id) {
        callLog.removeIf(e -> e._id == id);
    }

    private static CallLog copy(CallLog e) {
        return new CallLog(e._id, e.getNumber(), e.getCallRecord(), e.getDate(), e.isIncoming(), e.getStatusCode());
    }

    // ---- the far side, for tests and runs

    /** A call comes in from remoteContact (e.g. "<sip:10.0.0.5@10.0.0.5>"); the incoming-call listener hears of it. Returns its id. */
    public synchronized int simulateIncomingCall(String remoteContact) {
        int id = nextCallId++;
        calls.put(id, new Call(new SipCallSession(id, remoteContact), true, 0));
        main.post(() -> {
            OnIncomingCallListener l = incomingCallListener;
            if (l != null) l.onIncomingCall(id, remoteContact, false);
        });
        return id;
    }

    /** The far side of the newest unanswered outgoing call rings: the remote-alerting listener gets 180. */
    public synchronized void simulateRemoteRinging() {
        Call c = newest(true);
        int id = c.session.getCallId();
        long accId = c.accId;
        main.post(() -> {
            OnRemoteAlertingListener l = remoteAlertingListener;
            if (l != null) l.onRemoteAlerting(id, 180, accId);
        });
    }

    /** The far side answers the newest unanswered outgoing call: the call-connected listener hears of it. */
    public synchronized void simulateRemoteAnswer() { connect(newest(true)); }

    /** The far side ends the newest call: 200 once connected, 487 for a ringing incoming call (a missed call), 603 for an unanswered outgoing one. */
    public synchronized void simulateRemoteHangUp() {
        Call c = newest(false);
        end(c, c.connected ? 200 : c.incoming ? 487 : 603);
    }

    /** The newest call-log entry gets a recording at path (the stand-in records nothing itself). */
    public synchronized void simulateRecording(String path) { callLog.get(callLog.size() - 1).setCallRecord(path); }

    /** The speaker level and microphone mute last set (for tests). */
    public synchronized float getSpeakerLevel() { return speakerLevel; }

    public synchronized boolean isMicrophoneMute() { return microphoneMute; }

    /** DTMF tones sent so far, in order. */
    public synchronized String getSentTones() { return sentTones.toString(); }

    private Call newest(boolean unansweredOutgoingOnly) {
        Call found = null;
        for (Call c : calls.values())
            if (!unansweredOutgoingOnly || (!c.incoming && !c.connected)) found = c;
        if (found == null)
            throw new IllegalStateException(unansweredOutgoingOnly ? "no unanswered outgoing call" : "no call in progress");
        return found;
    }
}
