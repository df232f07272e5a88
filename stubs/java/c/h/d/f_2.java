// Stand-in for part of the IronSource mediation SDK (shrunk name c.h.d.f_2): the UI-thread task that hands the context to g_2.
package c.h.d;

import android.content.Context;

public class f_2 implements Runnable {
    public final g_2 target;
    public final Context context;

    public f_2(g_2 target, Context context) {
        this.target = target;
        this.context = context;
    }

    @Override
    public void run() {
        target.a = context.getApplicationContext();
    }
}
