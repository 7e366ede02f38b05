package app.ads3;

/**
 * How the SDK's banner sizes one axis: STANDARD is 320x50 dp, LARGE 480x90 dp, RESPONSIVE picks
 * LARGE on tablets and STANDARD elsewhere, MATCH_PARENT fills what the parent allows.
 */
public enum SizeMode {
    STANDARD,
    LARGE,
    RESPONSIVE,
    MATCH_PARENT
}
