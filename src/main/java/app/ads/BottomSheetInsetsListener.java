package app.ads;

import android.view.View;

import app.scroll.i0_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import e0.e1_2;
import e0.q_2;

/**
 * AdAdapterWrapper's bottom sheet insets role: the window's bottom inset goes to the sheet, whose
 * peek height is then updated.
 */
public final class BottomSheetInsetsListener implements q_2 {
    public final Object payload;
    public final Object owner;

    public BottomSheetInsetsListener(final Object payload, final Object owner) {
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final e1_2 f(final View view, final e1_2 insets) {
        final i4.a_2 listener = (i4.a_2)this.payload;
        final int padding = ((i0_2)this.owner).a;
        final BottomSheetBehavior target = (BottomSheetBehavior)listener.f;
        target.j = insets.a.f().d;
        target.I();
        return insets;
    }
}
