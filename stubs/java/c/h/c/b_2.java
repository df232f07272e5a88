// Stand-in for part of the IronSource mediation SDK (shrunk name c.h.c.b_2): an analytics event (id and data).
package c.h.c;

import org.json.JSONObject;

public class b_2 {
    public final int a;
    public final JSONObject b;

    public b_2(int id, JSONObject data) {
        this.a = id;
        this.b = data;
    }
}
