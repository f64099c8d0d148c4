// Stand-in for the vendor's SIP phone SDK (org.abtollc): listener for the phone's start-up.
package org.abtollc.sdk;

public interface OnInitializeListener {
    enum InitializeState { START, SUCCESS, FAIL, WARNING, INFO }

    void onInitializeState(InitializeState state, String message);
}
