/*
 * Fetches the next page of gallery items for a GalleryAdapter and merges it into the adapter's
 * state. onPreExecute turns off the request's cache flag. doInBackground runs the search
 * controller and turns any exception into a null result. onPostExecute, unless the task was
 * cancelled, appends the items, sets the adapter's status to 1 (finished), 0 (more to load) or 2
 * (failed), notifies the adapter and turns the flag back on.
 */
package imagegallery;

import android.widget.Toast;

import com.appspot.swisscodemonkeys.greeting.R;

import app.greeting.BackgroundExecutor2;

import app.gallery.GalleryBrowser;

import app.gallery2.LoadingDialog;

import errors.LoadException;

public final class LoadTask extends BackgroundExecutor2 {
    public final GalleryAdapter adapter;

    public LoadTask(GalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        String[] keys = (String[]) objects;
        GalleryAdapter indexer = this.adapter;
        Object getMoreImages;
        try {
            String key = keys[0];
            GalleryBrowser target = (GalleryBrowser) ((LoadingDialog) indexer).request;
            try {
                // The search result is returned unchanged and cast to LoadResult in onPostExecute.
                getMoreImages = target.searchController.search();
            } catch (LoadException exception) {
                String message = exception.getMessage();
                Toast.makeText(target.activity, message, 1).show();
                // The LoadException message is shown as a toast and the exception is rethrown, so
                // the outer catch also turns it into a null result.
                throw exception;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            getMoreImages = null;
        }
        return getMoreImages;
    }

    @Override
    public final void onPostExecute(Object object) {
        GalleryAdapter galleryAdapter;
        LoadResult loadResult = (LoadResult) object;
        boolean canceled = this.cancelled.get();
        galleryAdapter = this.adapter;
        // A cancelled task changes neither the state nor the status.
        if (!canceled) {
            if (loadResult != null) {
                GalleryState result = galleryAdapter.state;
                result.finished = loadResult.finished;
                result.items.addAll(loadResult.items);
                if (galleryAdapter.state.finished) {
                    galleryAdapter.status = 1;
                }
                else {
                    galleryAdapter.status = 0;
                }
            }
            else {
                galleryAdapter.status = 2;
                // The failure toast appears only when the adapter's loader is set; status 2 is set
                // either way, so the error row with its retry button shows.
                if (galleryAdapter.loader != null) {
                    int errorCode = LoadingDialog.DEFAULT_STATE;
                    Toast.makeText(galleryAdapter.activity, R.string.loading_error, 1).show();
                }
            }
            galleryAdapter.notifyDataSetChanged();
            ((GalleryBrowser) ((LoadingDialog) galleryAdapter).request).cache.enabled = true;
        }
    }

    @Override
    public final void onPreExecute() {
        GalleryAdapter indexer;
        indexer = this.adapter;
        ((GalleryBrowser) ((LoadingDialog) indexer).request).cache.enabled = false;
    }
}
