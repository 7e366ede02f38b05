package ads.client;

/**
 * Stand-in for the mobile ads SDK's search ad request, made from its builder state and the
 * request's builder.
 */
public final class n2_2 {
    public final m2_2 state;
    public final Object builder;

    public n2_2(m2_2 state, Object builder) {
        this.state = state;
        this.builder = builder;
    }
}
