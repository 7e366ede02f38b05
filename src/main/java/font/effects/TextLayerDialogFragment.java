/*
 * Shows an editing dialog for one text layer, with a preview view, toolbar buttons and two
 * sliders. onCreateDialog inflates the layout, tints the icons with the theme's secondary text
 * colour, attaches index-tagged click and slider listeners, and asks AppContext to read the layer
 * from the arguments and, on recreation, from the saved bundle. Between onStart and onStop, three
 * listener objects sit in static lists owned by the font picker, font effect and colour picker
 * dialogs. The update methods resync the previews, sliders and alignment controls from the view's
 * layer once isTextLayerReady holds.
 */
package font.effects;

import android.app.Dialog;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.ads2.AppContext;
import app.ads2.ColorPickerListener;

import com.zalnonex.image.layer.fragment.TextLayerImageView;

import app.image.TextLayer;

import android.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.colorpicker.ColorPickerDialog;

import app.font.FontPickerDialogFragment;

import app.greeting.IoUtil;
import app.greeting.DialogDismissListener;
import app.greeting.PlatformCompat2;

import java.util.ArrayList;

public class TextLayerDialogFragment
    extends DialogFragment
{
    public static final ArrayList instances = new ArrayList();
    
    /**
     * Set from the layout in onCreateDialog. Its layer, not the textLayer field, is what gets
     * saved, previewed and mapped onto the sliders.
     */
    public TextLayerImageView textLayerView;
    /**
     * Must be non-null, together with the view's layer, before any update method does work. The
     * alignment check reads its lines.
     */
    public TextLayer textLayer;    
    public View alignButtons;
    public View textColorPreview;
    public View textColorBorderPreview;
    public SeekBar borderWidthSlider;
    public SeekBar textSkewSlider;
    public final TextLayerHolder layerListener = new TextLayerHolder(this);
    
    public final DialogDismissListener bindingListener = new DialogDismissListener(this, 3);

    public final ColorPickedListener textLayerListener = new ColorPickedListener(this);

    // Stops listening for font and color changes.
    @Override
    public final void onStop()
    {
        // Removes the same final instances that onStart added. Otherwise the static lists keep
        // referencing this fragment after it stops listening.
        FontPickerDialogFragment.pendingListeners.remove(layerListener);
        FontEffectDialog.fontEffectList.remove(bindingListener);
        ColorPickerDialog.listeners.remove(textLayerListener);
        super.onStop();
    }

    // Starts listening for font and color changes.
    @Override
    public final void onStart()
    {
        super.onStart();
        FontPickerDialogFragment.pendingListeners.add(layerListener);
        FontEffectDialog.fontEffectList.add(bindingListener);
        ColorPickerDialog.listeners.add(textLayerListener);
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState)
    {
        // Base state is saved first, and then the layer state is written into the same bundle.
        super.onSaveInstanceState(savedInstanceState);                
        // Writes the view's layer, the one shown in the preview, rather than the textLayer field.
        AppContext.writeTextLayer(textLayerView.getTextLayer(), savedInstanceState);
    }    
     
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        android.content.Context context = builder.getContext();
        // Inflating with the builder's context gives the views the dialog's theme, so the colour
        // lookup below reads that theme.
        View v = View.inflate(context, com.appspot.swisscodemonkeys.greeting.R.layout.dialog_text_layer, null);
        
        textLayerView = (TextLayerImageView)v.findViewById(com.appspot.swisscodemonkeys.greeting.R.id.imageView);
        // Reads the theme's secondary text colour, falling back to 0 (fully transparent) if the
        // attribute is absent. The TypedArray is recycled right after because it is a pooled
        // resource.
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(new int[] { android.R.attr.textColorSecondary });
        int textColorSecondary = styledAttributes.getColor(0, 0);
        styledAttributes.recycle();
        ImageView fontButton = (ImageView)v.findViewById(com.appspot.swisscodemonkeys.greeting.R.id.fontButton);
        fontButton.setColorFilter(textColorSecondary);
        // Every toolbar control shares the ToolbarClickListener class and is told apart by its
        // index. This method hands out indices 0 through 7, one per control.
        fontButton.setOnClickListener(new ToolbarClickListener(this, 0));
        ((ImageView)v.findViewById(com.appspot.swisscodemonkeys.greeting.R.id.textColorIcon)).setColorFilter(textColorSecondary);
        textColorPreview = v.findViewById(com.appspot.swisscodemonkeys.greeting.R.id.textColorPreview);
        android.graphics.drawable.GradientDrawable gradientDrawable = new android.graphics.drawable.GradientDrawable();
        // A 1dp outline in the secondary colour. updateColorPreviews later fills this same
        // drawable with the layer's text colour.
        gradientDrawable.setStroke(IoUtil.dpToPx(1.0F), textColorSecondary);
        PlatformCompat2.getInstance().setBackground(textColorPreview, gradientDrawable);
        v.findViewById(com.appspot.swisscodemonkeys.greeting.R.id.textColorButton).setOnClickListener(new ToolbarClickListener(this, 1));
        ((ImageView)v.findViewById(com.appspot.swisscodemonkeys.greeting.R.id.textColorBorderIcon)).setColorFilter(textColorSecondary);
        textColorBorderPreview = v.findViewById(com.appspot.swisscodemonkeys.greeting.R.id.textColorBorderPreview);
        android.graphics.drawable.GradientDrawable gradientDrawable2 = new android.graphics.drawable.GradientDrawable();
        // Same outline for the border preview, whose fill later becomes the layer's stroke colour.
        gradientDrawable2.setStroke(IoUtil.dpToPx(1.0F), textColorSecondary);
        PlatformCompat2.getInstance().setBackground(textColorBorderPreview, gradientDrawable2);
        v.findViewById(com.appspot.swisscodemonkeys.greeting.R.id.textColorBorderButton).setOnClickListener(new ToolbarClickListener(this, 2));
        ImageView fontEffectsButton = (ImageView)v.findViewById(com.appspot.swisscodemonkeys.greeting.R.id.fontEffectButton);
        fontEffectsButton.setColorFilter(textColorSecondary);
        fontEffectsButton.setOnClickListener(new ToolbarClickListener(this, 3));
        ImageView opacityButton = (ImageView)v.findViewById(com.appspot.swisscodemonkeys.greeting.R.id.textOpacityButton);
        opacityButton.setColorFilter(textColorSecondary);
        opacityButton.setOnClickListener(new ToolbarClickListener(this, 4));
        ImageView borderIcon = (ImageView)v.findViewById(com.appspot.swisscodemonkeys.greeting.R.id.borderWidthIcon);
        ImageView skewIcon = (ImageView)v.findViewById(com.appspot.swisscodemonkeys.greeting.R.id.textSkewIcon);
        borderIcon.setColorFilter(textColorSecondary);
        skewIcon.setColorFilter(textColorSecondary);
        borderWidthSlider = (SeekBar)v.findViewById(com.appspot.swisscodemonkeys.greeting.R.id.borderWidthSlider);
        // Slider index 0 is the border width and index 1 the skew. updateSliders maps the layer's
        // values back onto these same bars.
        borderWidthSlider.setOnSeekBarChangeListener(new SliderChangeListener(this, 0));
        textSkewSlider = (SeekBar)v.findViewById(com.appspot.swisscodemonkeys.greeting.R.id.textSkewSlider);
        textSkewSlider.setOnSeekBarChangeListener(new SliderChangeListener(this, 1));
        alignButtons = v.findViewById(com.appspot.swisscodemonkeys.greeting.R.id.alignButtons);
        ImageView leftAlignButton = (ImageView)v.findViewById(com.appspot.swisscodemonkeys.greeting.R.id.leftAlignButton);
        leftAlignButton.setColorFilter(textColorSecondary);
        leftAlignButton.setOnClickListener(new ToolbarClickListener(this, 5));
        ImageView centerAlignButton = (ImageView)v.findViewById(com.appspot.swisscodemonkeys.greeting.R.id.centerAlignButton);
        centerAlignButton.setColorFilter(textColorSecondary);
        centerAlignButton.setOnClickListener(new ToolbarClickListener(this, 6));
        ImageView rightAlignButton = (ImageView)v.findViewById(com.appspot.swisscodemonkeys.greeting.R.id.rightAlignButton);
        rightAlignButton.setColorFilter(textColorSecondary);
        rightAlignButton.setOnClickListener(new ToolbarClickListener(this, 7));
                
        // Dialog content view
        builder.setView(v);
        // OK and cancel buttons
        ColorPickerListener okListener = new ColorPickerListener(this, 3);
        builder.setPositiveButton(android.R.string.ok, okListener);
        // A null listener means Cancel only dismisses the dialog, with no callback.
        builder.setNegativeButton(android.R.string.cancel, null);
        
        // The layer is read from the fragment arguments first, and the saved bundle is handed to
        // this callback too. When the dialog is being recreated, a second read from the saved
        // bundle follows, with a separate restore callback.
        AppContext.readTextLayer(getArguments(), new AsyncResultCallback(0, this, savedInstanceState));
        if (savedInstanceState != null)
        {
            AppContext.readTextLayer(savedInstanceState, new TextLayerRestoreCallback(this));
        }
        
        Dialog dialog = builder.create();
        // Taps outside the dialog do not dismiss it, so it closes through its buttons or the back
        // key.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public final boolean isTextLayerReady()
    {
        // Both the field and the view's layer must be set. Every update method returns early
        // otherwise, so calls made before onCreateDialog or before the layer arrives do nothing.
        return (textLayer != null) && (textLayerView.getTextLayer() != null);
    }

    // Alignment only matters for multi-line text; single lines are forced to center.
    public final void updateAlignButtons()
    {
        if (!isTextLayerReady())
        {
            return;
        }
        // Example: a layer with a single line, or with a null lines array, counts as not
        // multiline.
        boolean multiline = (textLayer.lines != null) && (textLayer.lines.length > 1);
        if (!multiline && (textLayerView.getTextLayer().textPaint.getTextAlign() != android.graphics.Paint.Align.CENTER))
        {
            textLayerView.getTextLayer().setAlign(android.graphics.Paint.Align.CENTER);
            // Re-lays out the preview so it reflects the alignment change.
            textLayerView.refreshLayout();
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so the align row takes no space for single-line
        // text.
        alignButtons.setVisibility(multiline ? 0 : 8);
    }

    public final void updateColorPreviews()
    {
        if (!isTextLayerReady())
        {
            return;
        }
        // The casts below rely on onCreateDialog having set GradientDrawable backgrounds on both previews. Any
        // other background type would throw ClassCastException here.
        TextLayer layer = textLayerView.getTextLayer();
        ((android.graphics.drawable.GradientDrawable)textColorPreview.getBackground()).setColor(layer.textPaint.getColor());
        ((android.graphics.drawable.GradientDrawable)textColorBorderPreview.getBackground()).setColor(layer.strokePaint.getColor());
        // A stroke ratio of exactly 0 hides the border colour swatch (GONE). Any other ratio shows
        // it.
        textColorBorderPreview.setVisibility(layer.strokeRatio == 0.0F ? 8 : 0);
    }

    // Border slider covers stroke ratios 0..0.2, skew slider covers skew 0.5 down to -0.5.
    public final void updateSliders()
    {
        if (!isTextLayerReady())
        {
            return;
        }
        TextLayer layer = textLayerView.getTextLayer();
        // Example with a max of 100: strokeRatio 0.1 gives round(0.5 * 100) = 50, and a ratio of
        // 0.2 fills the bar.
        borderWidthSlider.setProgress(Math.round((layer.strokeRatio / 0.2F) * borderWidthSlider.getMax()));
        // Skew is inverted. With a max of 100, skew 0.5 gives 0, skew 0 gives 50 and skew -0.25
        // gives round(0.75 * 100) = 75.
        textSkewSlider.setProgress(Math.round((0.5F - layer.textPaint.getTextSkewX()) * textSkewSlider.getMax()));
    }
    
}
