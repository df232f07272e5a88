// Stand-in for part of the IronSource mediation SDK (shrunk name c.h.d.y): the programmatic rewarded-video manager (only its resume flag).
package c.h.d;

import android.app.Activity;

public class y {
    public boolean resumed;

    public void d(Activity activity, boolean resumed) {
        this.resumed = resumed;
    }
}
