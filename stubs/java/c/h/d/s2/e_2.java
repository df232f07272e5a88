// Stand-in for part of the IronSource mediation SDK (shrunk name c.h.d.s2.e_2): the logger manager (levels 0 verbose .. 3 error).
package c.h.d.s2;

import android.util.Log;

public class e_2 {
    private static final e_2 instance = new e_2();

    public static e_2 c() {
        return instance;
    }

    public void a(d_2.a_2 category, String message, int level) {
        Log.println(level >= 3 ? Log.ERROR : level == 2 ? Log.WARN : level == 1 ? Log.INFO : Log.VERBOSE,
                "IronSource " + category, message);
    }

    public void b(d_2.a_2 category, String message, Throwable t) {
        Log.e("IronSource " + category, message, t);
    }
}
