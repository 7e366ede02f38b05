package app.ads2;

/**
 * An ad provider type that the app registers under its name in ProviderFactory.factories.
 */
public interface ProviderPlugin {
}
