package layers;

/**
 * The check a layer view may be given for highlighting; the view keeps none.
 */
public interface BannerContainer {
}
