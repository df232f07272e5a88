// Stand-in for part of the IronSource mediation SDK (shrunk name c.h.d.x2.b_2): placement capping status.
package c.h.d.x2;

public enum b_2 {
    NOT_CAPPED
}
