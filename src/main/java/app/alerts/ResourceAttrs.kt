/*
 * Resolves a styled attribute to a ColorStateList or a Drawable. It first loads the attribute's
 * resource id through ResourceCompat, then falls back to the TypedArray's or ComponentHolder's own
 * getter. The three methods take the same steps and differ only in their source and result type.
 */
package app.alerts

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import app.holder.ComponentHolder
import compat.ResourceCompat

/**
 * Colour state lists and drawables read from styled attributes. A copy of Material Components'
 * resource helpers.
 */
object ResourceAttrs {
    /**
     * This is the default for getResourceId, so an attribute holding an inline value instead of a
     * reference reads as 0.
     */
    const val NONE = 0

    @JvmStatic
    fun getColorStateListAttr(
        context: Context?, a: TypedArray,
        index: Int,
    ): ColorStateList? {
        var colorStateList: ColorStateList? = null
        if (a.hasValue(index)) {
            val resourceId: Int = a.getResourceId(index, NONE)
            // Id 0 means there is no resource reference, so the lookup is skipped. A null lookup
            // result also falls through to the direct getter.
            if (resourceId != 0) {
                val value: ColorStateList? = ResourceCompat.getColorStateList(context, resourceId)
                if (value != null) {
                    return value
                }
            }
        }
        // Reached when the attribute is absent, is not a reference or did not resolve. For an
        // absent index, TypedArray returns null here.
        colorStateList = a.getColorStateList(index)
        return colorStateList
    }

    @JvmStatic
    fun getColorStateListFromAttrs(
        context: Context?, f: ComponentHolder,
        index: Int,
    ): ColorStateList? {
        var colorStateList: ColorStateList? = null
        if (f.hasValue(index)) {
            val resourceId: Int = f.getResourceId(index, NONE)
            if (resourceId != 0) {
                val value: ColorStateList? = ResourceCompat.getColorStateList(context, resourceId)
                if (value != null) {
                    return value
                }
            }
        }
        // Same fallback as getColorStateListAttr, read from the holder instead of a TypedArray.
        colorStateList = f.getColorStateList(index)
        return colorStateList
    }

    @JvmStatic
    fun getDrawableAttr(context: Context?, a: TypedArray, index: Int): Drawable? {
        var icon: Drawable? = null
        if (a.hasValue(index)) {
            val resourceId: Int = a.getResourceId(index, NONE)
            if (resourceId != 0) {
                val value: Drawable? = ResourceCompat.getDrawable(context, resourceId)
                if (value != null) {
                    return value
                }
            }
        }
        icon = a.getDrawable(index)
        return icon
    }
}
