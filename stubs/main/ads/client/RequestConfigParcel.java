package ads.client;

import ads.config.RequestConfig;

/**
 * Stand-in for the mobile ads SDK's parcel of a request configuration.
 */
public final class RequestConfigParcel {
    public final RequestConfig config;

    public RequestConfigParcel(RequestConfig config) {
        this.config = config;
    }
}
