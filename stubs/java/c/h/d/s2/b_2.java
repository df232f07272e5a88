// Stand-in for part of the IronSource mediation SDK (shrunk name c.h.d.s2.b_2): the internal log, k(msg) logs a verbose line.
package c.h.d.s2;

import android.util.Log;

public enum b_2 {
    INTERNAL;

    public void k(String message) {
        Log.v("IronSource " + name(), message);
    }
}
