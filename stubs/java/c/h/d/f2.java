// Stand-in for part of the IronSource mediation SDK (shrunk name c.h.d.f2): the rewarded-video manager (only its resume flag).
package c.h.d;

import android.app.Activity;

public class f2 {
    public boolean resumed;

    public void w(Activity activity, boolean resumed) {
        this.resumed = resumed;
    }
}
