/*
 * Lists the images of a GalleryState as a paged grid, with one extra row at the end while a load
 * runs or after one fails. startLoading sets status 3 and starts a LoadTask. That task later
 * appends the fetched items to the shared state and sets status to 0, 1 or 2 before notifying.
 * getView requires this object to be a LoadingDialog: it reads the column count, padding and
 * request from it, loads each image and logs an event for every item view it binds.
 */
package imagegallery;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.ads2.ParsedAdParams;

import com.appspot.swisscodemonkeys.greeting.R;

import app.greeting.BackgroundExecutor2;
import app.greeting.ImageLoader;
import app.greeting.TrackerOptionsBuilder;

import callbacks.AdapterCallback;

import model.ResponseHolder;

import app.gallery.GalleryBrowser;
import app.gallery2.ImageHolder;
import app.gallery2.LoadingDialog;

import app.search.AnalyticsLogger;

/**
 * Status values: 0 more items can be loaded, 1 everything is loaded,
 * 2 loading failed, 3 loading in progress.
 * View types: 0 loading row, 1 error row, 2 image item.
 */
public abstract class GalleryAdapter extends BaseAdapter {
    public final Activity activity;
    public int loadingLayoutId;
    public LoadTask loadTask;
    public final GalleryState state;
    public final int viewTypeCount;
    public int status;
    public boolean status2;
    public TrackerOptionsBuilder loader;
    public final AdapterCallback retryListener = new AdapterCallback(this, 1);

    public GalleryAdapter(Activity activity, GalleryState state) {
        this.status2 = false;
        this.loadingLayoutId = R.layout.loading;
        this.activity = activity;
        this.state = state;
        this.viewTypeCount = 3;
        // A state that is already finished starts in status 1, so startLoading then does nothing.
        this.status = state.finished ? 1 : 0;
    }

    public final void startLoading() {
        // Ignored while a load is running or when everything is loaded; from status 0, or from 2
        // after a failure, it starts a new load.
        if (this.status != 3 && (this.status != 1)) {
            this.status2 = true;
            this.status = 3;
            // Notifying first makes getCount include the loading row before the task starts.
            notifyDataSetChanged();
            LoadTask task = new LoadTask(this);
            String str = null;
            // The task gets a single null string as its argument.
            task.executeOnExecutor(BackgroundExecutor2.executor, new String[]{str});
            this.loadTask = task;
        }
    }

    public final int getCount() {
        int itemCount;
        itemCount = this.state.items.size();
        // Status 2 or 3 adds one row: for example, 10 items while loading give a count of 11, with
        // the loading row at position 10.
        itemCount += this.status != 2 && (this.status != 3) ? 0 : 1;
        return itemCount;
    }

    public final Object getItem(int position) {
        Object msg;
        GalleryState state = this.state;
        if (position < state.items.size()) {
            msg = state.items.get(position);
        }
        else {
            msg = this.status == 3 ? "loading in progress" : "retry";
        }
        return msg;
    }

    public final long getItemId(int position) {
        long associatedId;
        // Ids never collide: item rows get position + 3 (3, 4, and so on), the loading row gets 1
        // and the error row gets 2, which hasStableIds relies on.
        associatedId = 1;
        if (position < this.state.items.size()) {
            associatedId = position + 3;
        }
        else {
            if (this.status != 3) {
                associatedId = 2;
            }
        }
        return associatedId;
    }

    public final int getItemViewType(int position) {
        if (position < this.state.items.size()) {
            return 2;
        }
        if (this.status == 3) {
            return 0;
        }
        return 1;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType;
        View view;
        ImageHolder imageHolder;
        GalleryBrowser target;
        AnalyticsLogger smallLogo;
        ParsedAdParams adParams;
        itemViewType = getItemViewType(position);
        view = convertView;
        // A view is inflated only when no recycled view is passed in; the view type keeps recycled
        // views matched to their row kind.
        if (view == null) {
            if (itemViewType >= 2) {
                view = LayoutInflater.from(this.activity).inflate(R.layout.gallery_item, null);
                imageHolder = new ImageHolder();
                imageHolder.imageView = (ImageView) view.findViewById(R.id.image);
                view.setTag(imageHolder);
            }
            else {
                if (itemViewType == 0) {
                    view = this.activity.getLayoutInflater().inflate(this.loadingLayoutId, null);
                }
                else {
                    if (itemViewType == 1) {
                        view = this.activity.getLayoutInflater().inflate(R.layout.simple_loading_error, null);
                        view.findViewById(R.id.retry_button).setOnClickListener(new RetryClickListener((LoadingDialog) this));
                    }
                }
            }
        }
        if (itemViewType >= 2) {
            LoadingDialog dialog = (LoadingDialog) this;
            ResponseHolder image = (ResponseHolder) this.state.items.get(position);
            imageHolder = (ImageHolder) view.getTag();
            String imageUrl = image.imageUrl;
            // Column spacing: with retryCount 3 and timeout 30, column 0 gets right padding 20,
            // the last column gets left padding 20, and a middle column gets 10 on each side;
            // every column gets bottom padding 30.
            int column = position % dialog.retryCount;
            if (column == 0) {
                view.setPadding(0, 0, dialog.timeout * 2 / 3, dialog.timeout);
            }
            else {
                if (column == (dialog.retryCount - 1)) {
                    view.setPadding(dialog.timeout * 2 / 3, 0, 0, dialog.timeout);
                }
                else {
                    view.setPadding(dialog.timeout / 3, 0, dialog.timeout / 3, dialog.timeout);
                }
            }
            ImageLoader.getInstance().load(imageHolder.imageView, imageUrl, R.drawable.placeholder);
            target = (GalleryBrowser) dialog.request;
            smallLogo = target.cache;
            adParams = new ParsedAdParams(image);
            adParams.extraE = target.getContentAction;
            // Runs on every bind, so an item that scrolls back into view is logged again.
            smallLogo.logEvent(image.id, 1, adParams);
        }
        return view;
    }

    public final int getViewTypeCount() {
        return this.viewTypeCount;
    }

    public final boolean hasStableIds() {
        return true;
    }

    public final boolean isEnabled(int position) {
        // Only image rows are clickable; the loading and error rows are disabled.
        return position < this.state.items.size();
    }
}
