package ads.nativead;

/**
 * Stand-in for the mobile ads SDK's custom click loaded listener type.
 */
public interface i_2 {
}
