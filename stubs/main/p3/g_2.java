package p3;

/**
 * Stand-in for the mobile ads SDK's ad request, made from its builder.
 */
public final class g_2 {
    public final Object builder;

    public g_2(Object builder) {
        this.builder = builder;
    }
}
