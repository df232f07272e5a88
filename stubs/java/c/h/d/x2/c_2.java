// Stand-in for part of the IronSource mediation SDK (shrunk name c.h.d.x2.c_2): the context provider (current activity).
package c.h.d.x2;

import android.app.Activity;
import android.content.Context;

public class c_2 {
    private static final c_2 instance = new c_2();

    public Activity a;

    public static c_2 b() {
        return instance;
    }

    public Context a() {
        return a;
    }
}
