package app.ads2;

import app.greeting.ReportConfigBuilder;

/**
 * Static endpoint sets; each takes a comma-separated list of base URLs and the parameter names
 * used with it.
 */
public abstract class ServerConfigs {

    public static final ReportConfigBuilder sdkEndpoints;
    public static final ReportConfigBuilder adEndpoints;
    public static final ReportConfigBuilder adPathEndpoints;
    public static final ReportConfigBuilder offerwallEndpoints;
    public static final ReportConfigBuilder noPlayEndpoints;
    public static final ReportConfigBuilder mediationEndpoints;

    static {
    	
        ReportConfigBuilder builder = ReportConfigBuilder.of("https://sdk.appbrain.com,https://sdk-b.zalnonex.com");
        builder.serverParam = "pserver";
        builder.pathPrefix = "/api/pb?action=";
        builder.pathParam = "ppath";
        sdkEndpoints = builder.build();
    	
        ReportConfigBuilder adserverParams = ReportConfigBuilder.of("https://applift-a.zalnonex.com,https://applift-b.zalnonex.com");
        adserverParams.serverParam = "adserver";
        adEndpoints = adserverParams.build();
        // Built from adEndpoints, so it shares those hosts and "adserver" and only adds the path
        // settings; changing adEndpoints changes both.
        ReportConfigBuilder adPathParams = adEndpoints.toBuilder();
        adPathParams.pathPrefix = "/api/pb?action=";
        adPathParams.pathParam = "ppath";
        adPathEndpoints = adPathParams.build();
    	
        ReportConfigBuilder str1 = ReportConfigBuilder.of("https://applift-a.zalnonex.com");
        str1.serverParam = "owserver";
        ReportConfigBuilder config = str1.build();
        // The offerwall and no-play configs both derive from this one, sharing its host and
        // "owserver".
        ReportConfigBuilder offerwallParams = config.toBuilder();
        offerwallParams.pathPrefix = "/offerwall/";
        offerwallParams.pathParam = "offer_url";
        offerwallEndpoints = offerwallParams.build();
        ReportConfigBuilder noPlayParams = config.toBuilder();
        noPlayParams.pathPrefix = "/no-google-play";
        noPlayParams.pathParam = "noplaypath";
        noPlayEndpoints = noPlayParams.build();
        
        // No pathParam is set for mediation, unlike the other configs with a path prefix.
        ReportConfigBuilder b = ReportConfigBuilder.of("https://mediation1.zalnonex.com");
        b.serverParam = "medserver";
        b.pathPrefix = "/api/mediation?action=";
        mediationEndpoints = b.build();
    }
}
