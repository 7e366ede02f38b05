package ads.config;

/**
 * Stand-in for the mobile ads SDK's request configuration: both tags unset (-1).
 */
public final class RequestConfig {
    public int childDirectedTag = -1;
    public int underAgeTag = -1;
}
