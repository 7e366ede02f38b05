package ads.client;

/**
 * Stand-in for the mobile ads SDK's builder state of a search ad request.
 */
public final class m2_2 {
}
