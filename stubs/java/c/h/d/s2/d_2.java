// Stand-in for part of the IronSource mediation SDK (shrunk name c.h.d.s2.d_2): the logger base; a_2 is its log category.
package c.h.d.s2;

public class d_2 {
    public enum a_2 { API }
}
