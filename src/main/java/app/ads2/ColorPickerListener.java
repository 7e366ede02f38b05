package app.ads2;

import android.content.DialogInterface;

/**
 * A dialog button listener whose kind selects what a click does with target. Kind 2 runs target,
 * a Runnable (the yes button of the delete confirmation). Kind 3, OK of the text layer dialog, puts
 * the dialog's edited text layer into the card in place of the layer of the same name.
 */
public final class ColorPickerListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public ColorPickerListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 2:
                ((Runnable) target).run();
                break;
            case 3: {
                font.effects.TextLayerDialogFragment fragment = (font.effects.TextLayerDialogFragment) target;
                app.image.ImageDrawable drawable = app.image.PreviewNotifier.instance.drawable;
                int index = drawable.layers.indexOf(drawable.findLayer(fragment.textLayer.name));
                drawable.layers.set(index, new app.image.TextLayer(fragment.textLayerView.getTextLayer()));
                app.image.PreviewNotifier.instance.setDrawable(drawable);
                break;
            }
        }
    }
}
