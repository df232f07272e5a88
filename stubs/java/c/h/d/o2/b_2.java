// Stand-in for part of the IronSource mediation SDK (shrunk name c.h.d.o2.b_2): a validation result (valid flag a, error b).
package c.h.d.o2;

import c.h.d.s2.c_2;

public class b_2 {
    public final boolean a;
    public final c_2 b;

    public b_2(boolean valid, c_2 error) {
        this.a = valid;
        this.b = error;
    }
}
