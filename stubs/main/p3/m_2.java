package p3;

/**
 * Stand-in for the mobile ads SDK's load error; a is its code.
 */
public final class m_2 {
    public final int a;

    public m_2(int code) {
        a = code;
    }
}
