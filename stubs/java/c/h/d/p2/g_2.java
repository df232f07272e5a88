// Stand-in for part of the IronSource mediation SDK (shrunk name c.h.d.p2.g_2): the mediation event manager; it keeps the events in a list.
package c.h.d.p2;

import c.h.c.b_2;

import java.util.ArrayList;
import java.util.List;

public class g_2 {
    private static final g_2 instance = new g_2();

    public final List<b_2> events = new ArrayList<>();

    public static g_2 A() {
        return instance;
    }

    public synchronized void k(b_2 event) {
        events.add(event);
    }
}
