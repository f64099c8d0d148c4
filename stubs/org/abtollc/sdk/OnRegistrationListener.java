// Stand-in for the vendor's SIP phone SDK (org.abtollc): listener for account registration.
package org.abtollc.sdk;

public interface OnRegistrationListener {
    void onRegistered(long accId);

    void onUnRegistered(long accId);

    void onRegistrationFailed(long accId, int statusCode, String statusText);
}
