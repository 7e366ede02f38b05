package app.ads2;

import android.content.DialogInterface;

/**
 * A dialog button listener whose kind selects what a click does with target. Kind 2 runs target,
 * a Runnable (the yes button of the delete confirmation).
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
        }
    }
}
