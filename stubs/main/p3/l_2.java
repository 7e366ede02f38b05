package p3;

/**
 * Stand-in for the mobile ads SDK's full-screen content callback: clicked (a), dismissed (b),
 * failed to show (c), shown (d) and impression (e).
 */
public abstract class l_2 {
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
