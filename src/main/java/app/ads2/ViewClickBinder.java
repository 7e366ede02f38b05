/*
 * Result callback that, when a bitmap arrives, makes the ImageView clickable through the click
 * listener of the SourcedAdItem's source. The view and holder are stored as Object and cast back
 * to those types on each result.
 */
package app.ads2;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import app.greeting.ResultCallback;

public final class ViewClickBinder implements ResultCallback {
    public final Object view;
    public final Object holder;

    public Object result;

    public ViewClickBinder(CardKind cardKind, ImageView imgView, SourcedAdItem adItem) {
        view = imgView;
        holder = adItem;
    }

    @Override
    public void onResult(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        ((ImageView) view).setOnClickListener((View.OnClickListener) ((SourcedAdItem) holder).source.clickListener);
    }
}
