package androidx.lifecycle;

/**
 * The process owner's listener for h0_2: h0_2 counts its starts and resumes in a.
 */
public final class c0_2 {
    public final d0_2 a;

    public c0_2(d0_2 owner) {
        a = owner;
    }
}
