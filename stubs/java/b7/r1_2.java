// Stand-in for the push-notification SDK: keeps the start-up settings, sends and receives nothing.
package b7;

import android.content.Context;

public final class r1_2 {
    public static r1_2 current;
    public final Context context;
    public boolean a, b, e;
    public l_2 c = l_2.None;

    private r1_2(Context context) {
        this.context = context;
    }

    public static e_2 B(Context context) {
        return new e_2(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public enum l_2 { None, InAppAlert, Notification }

    public static final class e_2 {
        private final r1_2 settings;

        e_2(Context context) {
            settings = new r1_2(context);
        }

        public void a(boolean v) { settings.a = v; }
        public void b(boolean v) { settings.b = v; }
        public void c(l_2 v) { settings.c = v; }
        public void e(boolean v) { settings.e = v; }

        public void d() {
            current = settings;
        }
    }
}
