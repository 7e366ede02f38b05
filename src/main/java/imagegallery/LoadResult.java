package imagegallery;

import java.util.ArrayList;
import java.util.List;

public final class LoadResult {
    /** True when there is nothing more to load. */
    public boolean finished = false;
    /**
     * Items from one load, appended to GalleryState.items by LoadTask.
     */
    public List items = new ArrayList();
}
