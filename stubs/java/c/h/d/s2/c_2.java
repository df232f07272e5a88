// Stand-in for part of the IronSource mediation SDK (shrunk name c.h.d.s2.c_2): an error (code and message).
package c.h.d.s2;

public class c_2 {
    public final int a;
    public final String b;

    public c_2(int code, String message) {
        this.a = code;
        this.b = message;
    }

    @Override
    public String toString() {
        return "errorCode:" + a + ", errorMessage:" + b;
    }
}
