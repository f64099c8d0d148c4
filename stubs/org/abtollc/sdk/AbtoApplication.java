// Stand-in for the vendor's SIP phone SDK (org.abtollc): the application base class that owns the phone.
package org.abtollc.sdk;

import android.app.Application;

public class AbtoApplication extends Application {
    private AbtoPhone abtoPhone;

    public synchronized AbtoPhone getAbtoPhone() {
        if (abtoPhone == null) abtoPhone = new AbtoPhone();
        return abtoPhone;
    }
}
