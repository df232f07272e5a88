// Stand-in for part of the IronSource mediation SDK (shrunk name c.h.d.n1): the programmatic interstitial manager (same work as n0).
package c.h.d;

public class n1 extends n0 {
    public n1(v0 core) {
        super(core);
    }

    public void w(boolean resumed) {
        r(resumed);
    }

    public void i() {
        l();
    }

    public boolean h() {
        return j();
    }
}
