package imagegallery;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * LoadTask appends to items; GalleryAdapter's image rows index directly into this list.
 */
public final class GalleryState implements Serializable {
    public final ArrayList items = new ArrayList();
    /** True when there is nothing more to load. */
    public boolean finished = false;
}
