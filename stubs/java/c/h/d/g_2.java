// Stand-in for part of the IronSource mediation SDK (shrunk name c.h.d.g_2): the set-up target that init runs on the UI thread; it keeps the application context.
package c.h.d;

import android.content.Context;

public class g_2 {
    public static final g_2 b = new g_2();

    public Context a;
}
