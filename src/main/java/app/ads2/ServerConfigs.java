/*
 * Holds six endpoint configurations that are built once when the class loads. Each one starts from
 * a comma-separated list of base servers through ReportConfigBuilder.of and gets a serverKey, plus
 * a path and pathKey where set. Derived configs copy a built one through newBuilder and add a
 * path. In this way the ad-path config shares the ad servers, and the offerwall and no-play
 * configs share a single server config.
 */
package app.ads2;

import app.greeting.ReportConfigBuilder;

public abstract class ServerConfigs {

    public static final ReportConfigBuilder sdkEndpoints;
    public static final ReportConfigBuilder adEndpoints;
    public static final ReportConfigBuilder adPathEndpoints;
    public static final ReportConfigBuilder offerwallEndpoints;
    public static final ReportConfigBuilder noPlayEndpoints;
    public static final ReportConfigBuilder mediationEndpoints;

    static {
    	
        ReportConfigBuilder builder = ReportConfigBuilder.of("https://sdk.appbrain.com,https://sdk-b.zalnonex.com");
        builder.serverKey = "pserver";
        builder.path = "/api/pb?action=";
        builder.pathKey = "ppath";
        sdkEndpoints = builder.build();
    	
        ReportConfigBuilder adserverParams = ReportConfigBuilder.of("https://applift-a.zalnonex.com,https://applift-b.zalnonex.com");
        adserverParams.serverKey = "adserver";
        adEndpoints = adserverParams.build();
        // newBuilder starts from the built adEndpoints, so the path variant keeps its server list
        // and serverKey.
        ReportConfigBuilder adPathParams = adEndpoints.newBuilder();
        adPathParams.path = "/api/pb?action=";
        adPathParams.pathKey = "ppath";
        adPathEndpoints = adPathParams.build();
    	
        ReportConfigBuilder str1 = ReportConfigBuilder.of("https://applift-a.zalnonex.com");
        str1.serverKey = "owserver";
        ReportConfigBuilder config = str1.build();
        ReportConfigBuilder offerwallParams = config.newBuilder();
        offerwallParams.path = "/offerwall/";
        offerwallParams.pathKey = "offer_url";
        offerwallEndpoints = offerwallParams.build();
        ReportConfigBuilder noPlayParams = config.newBuilder();
        noPlayParams.path = "/no-google-play";
        noPlayParams.pathKey = "noplaypath";
        noPlayEndpoints = noPlayParams.build();
        
        ReportConfigBuilder b = ReportConfigBuilder.of("https://mediation1.zalnonex.com");
        b.serverKey = "medserver";
        b.path = "/api/mediation?action=";
        // Mediation sets a path but no pathKey, unlike the other configs that have a path.
        mediationEndpoints = b.build();
    }
}
