// Stand-in for the vendor's SIP phone SDK (org.abtollc): one entry of the phone's call log.
package org.abtollc.utils;

import java.util.Date;

public class CallLog {
    public long _id;
    private String number;
    private String callRecord;
    private final Date date;
    private final boolean incoming;
    private final int statusCode;

    public CallLog(long id, String number, String callRecord, Date date, boolean incoming, int statusCode) {
        this._id = id;
        this.number = number;
        this.callRecord = callRecord;
        this.date = date;
        this.incoming = incoming;
        this.statusCode = statusCode;
    }

    public String getNumber() { return number; }

    public void setNumber(String number) { this.number = number; }

    /** Path of the call's recording, or null (the stand-in records nothing). */
    public String getCallRecord() { return callRecord; }

    public void setCallRecord(String callRecord) { this.callRecord = callRecord; }

    public Date getDate() { return date; }

    public boolean isIncoming() { return incoming; }

    public int getStatusCode() { return statusCode; }
}
