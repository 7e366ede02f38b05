package ads.nativead;

/**
 * Stand-in for the mobile ads SDK's custom template ad loaded listener type.
 */
public interface h_2 {
}
