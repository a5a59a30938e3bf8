/*
 * Delegates the partner-authentication question to a host-supplied callback, answering false while
 * none is set. It also stores an Activity class, returned unchanged by getContextClass and null
 * until set.
 */
package com.selreto.partnersdk.util;

import android.app.Activity;

public class PartnerAuthenticationManager {


    public interface Callback {
        boolean isPartnerAuthenticated();
    }

    private Callback callback = null;
    private Class<? extends Activity> activityClass = null;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public boolean isAuthenticated() {
        return callback != null && callback.isPartnerAuthenticated();
    }

    public void setActivityClass(Class<? extends Activity> cls) {
        activityClass = cls;
    }

    public Class<? extends Activity> getContextClass() {
        return activityClass;
    }

}
