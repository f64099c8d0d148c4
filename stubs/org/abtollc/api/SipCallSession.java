// Stand-in for the vendor's SIP phone SDK (org.abtollc): one call as the phone lists it.
package org.abtollc.api;

public class SipCallSession {
    private final int callId;
    private final String remoteContact;

    public SipCallSession(int callId, String remoteContact) {
        this.callId = callId;
        this.remoteContact = remoteContact;
    }

    public int getCallId() { return callId; }

    public String getRemoteContact() { return remoteContact; }
}
