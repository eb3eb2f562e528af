// Stand-in for a colour picker library: makes the wheel renderer of a picker type.
package v2;

public final class f_2 {
    private f_2() {
    }

    public static x2.c_2 d(c_2.b_2 type) {
        return new x2.c_2(type == c_2.b_2.FLOWER);
    }
}
