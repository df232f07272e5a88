// Stand-in for part of the IronSource mediation SDK (shrunk name c.h.d.t2.i_2): a placement (name b).
package c.h.d.t2;

public class i_2 {
    public final String b;

    public i_2(String name) {
        this.b = name;
    }
}
