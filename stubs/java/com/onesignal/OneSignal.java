// Stand-in for the push-notification SDK: keeps the start-up settings, sends and receives nothing.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    public static OneSignal current;
    public final Context context;
    public boolean a, b, e;
    public OSInFocusDisplayOption inFocusDisplaying = OSInFocusDisplayOption.None;

    private OneSignal(Context context) {
        this.context = context;
    }

    public static Builder startInit(Context context) {
        return new Builder(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public static final class Builder {
        private final OneSignal settings;

        Builder(Context context) {
            settings = new OneSignal(context);
        }

        public void a(boolean v) { settings.a = v; }
        public void b(boolean v) { settings.b = v; }
        public void inFocusDisplaying(OSInFocusDisplayOption v) { settings.inFocusDisplaying = v; }
        public void e(boolean v) { settings.e = v; }

        /**
         * The real SDK starts push registration here; this stub only stores the settings in
         * current.
         */
        public void init() {
            current = settings;
        }
    }
}
