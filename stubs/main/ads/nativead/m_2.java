package ads.nativead;

/**
 * Stand-in for the mobile ads SDK's unified native ad loaded listener type.
 */
public interface m_2 {
}
