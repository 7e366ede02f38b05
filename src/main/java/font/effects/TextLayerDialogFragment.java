package font.effects;

import android.app.Dialog;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.ads2.AppContext;
import app.ads2.ColorPickerListener;
import support.ResultCallback;

import com.zalnonex.image.layer.fragment.TextLayerImageView;

import app.image.TextLayer;

import app.holder.l0_2;
import app.holder.l_2;
import app.holder.p_2;

import color.ColorPickerDialog;

import app.font.FontPickerDialogFragment;

import app.greeting.CrashReportStore;
import app.greeting.DialogDismissListener;
import app.greeting.PlatformCompat2;

import java.util.ArrayList;

public class TextLayerDialogFragment
    extends l0_2
{
    public static final ArrayList instances = new ArrayList();
    
    public TextLayerImageView textLayerView;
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
    public final void C()
    {
        // Removes the same final instances that D added. Otherwise the static lists keep
        // referencing this fragment after it stops listening.
        FontPickerDialogFragment.listeners.remove(layerListener);
        ColorCallback.listeners.remove(bindingListener);
        ColorPickerDialog.listeners.remove(textLayerListener);
        I = true;
    }

    // Starts listening for font and color changes.
    @Override
    public final void D()
    {
        I = true;
        FontPickerDialogFragment.listeners.add(layerListener);
        ColorCallback.listeners.add(bindingListener);
        ColorPickerDialog.listeners.add(textLayerListener);
    }

    @Override
    public final void E(Bundle savedInstanceState)
    {
        // Base state is restored first, and then the layer state is read from the same bundle.
        super.E(savedInstanceState);                
        AppContext.restoreState(textLayerView.getTextLayer(), savedInstanceState);
    }    
     
    @Override
    public final Dialog S(Bundle savedInstanceState)
    {
        p_2 builder = new p_2(k());
        l_2 params = (l_2) builder.h;
        android.content.Context context = params.a;
        View v = View.inflate(context, com.appspot.swisscodemonkeys.greeting.R.layout.dialog_text_layer, null);
        
        textLayerView = (TextLayerImageView)v.findViewById(com.appspot.swisscodemonkeys.greeting.R.id.imageView);
        // Reads the theme's secondary text colour once to tint every icon and outline. The colour
        // falls back to 0 if the theme lacks it.
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(new int[] { android.R.attr.textColorSecondary });
        int textColorSecondary = styledAttributes.getColor(0, 0);
        // Recycle only after the colour has been read.
        styledAttributes.recycle();
        ImageView fontButton = (ImageView)v.findViewById(com.appspot.swisscodemonkeys.greeting.R.id.fontButton);
        fontButton.setColorFilter(textColorSecondary);
        // The integer selects the action: 0 font, 1 text colour, 2 border colour, 3 effects, 4
        // opacity, and 5 to 7 left, centre and right alignment.
        fontButton.setOnClickListener(new ToolbarClickListener(this, 0));
        ((ImageView)v.findViewById(com.appspot.swisscodemonkeys.greeting.R.id.textColorIcon)).setColorFilter(textColorSecondary);
        textColorPreview = v.findViewById(com.appspot.swisscodemonkeys.greeting.R.id.textColorPreview);
        android.graphics.drawable.GradientDrawable gradientDrawable = new android.graphics.drawable.GradientDrawable();
        // This sets only a 1 dp outline. The fill colour is set later by updateColorPreviews.
        gradientDrawable.setStroke(CrashReportStore.dpToPx(1.0F), textColorSecondary);
        PlatformCompat2.getInstance().setBackground(textColorPreview, gradientDrawable);
        v.findViewById(com.appspot.swisscodemonkeys.greeting.R.id.textColorButton).setOnClickListener(new ToolbarClickListener(this, 1));
        ((ImageView)v.findViewById(com.appspot.swisscodemonkeys.greeting.R.id.textColorBorderIcon)).setColorFilter(textColorSecondary);
        textColorBorderPreview = v.findViewById(com.appspot.swisscodemonkeys.greeting.R.id.textColorBorderPreview);
        android.graphics.drawable.GradientDrawable gradientDrawable2 = new android.graphics.drawable.GradientDrawable();
        gradientDrawable2.setStroke(CrashReportStore.dpToPx(1.0F), textColorSecondary);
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
        // Index 0 is the border slider and 1 is the skew slider.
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
        params.n = v;
        params.m = 0;
        // OK and cancel buttons
        ColorPickerListener okListener = new ColorPickerListener(this, 3);
        params.f = params.a.getText(android.R.string.ok);
        params.g = okListener;
        params.h = params.a.getText(android.R.string.cancel);
        // Cancel has no listener of its own.
        params.i = null;
        
        AppContext.registerCallback(l, new AsyncResultCallback(0, this, savedInstanceState));
        // The second callback is registered only when the dialog is being restored from saved
        // state.
        if (savedInstanceState != null)
        {
            AppContext.registerCallback(savedInstanceState, new ResultCallback(this, 1));
        }
        
        Dialog dialog = builder.c();
        // Taps outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public final boolean isTextLayerReady()
    {
        // Both the field and the view's layer must be set. Every update method returns early
        // otherwise, so calls made before S or before the layer arrives do nothing.
        return (textLayer != null) && (textLayerView.getTextLayer() != null);
    }

    // Alignment only matters for multi-line text; single lines are forced to center.
    public final void updateAlignButtons()
    {
        if (!isTextLayerReady())
        {
            return;
        }
        boolean multiline = (textLayer.lines != null) && (textLayer.lines.length > 1);
        // A null lines array counts as single-line. The alignment is reset and the view refreshed
        // only when it is not already centred, so repeat calls cost nothing.
        if (!multiline && (textLayerView.getTextLayer().textPaint.getTextAlign() != android.graphics.Paint.Align.CENTER))
        {
            textLayerView.getTextLayer().setAlign(android.graphics.Paint.Align.CENTER);
            textLayerView.refresh();
        }
        // 0 is VISIBLE and 8 is GONE, so the buttons take no space for single-line text.
        alignButtons.setVisibility(multiline ? 0 : 8);
    }

    public final void updateColorPreviews()
    {
        if (!isTextLayerReady())
        {
            return;
        }
        // The casts below rely on S having set GradientDrawable backgrounds on both previews. Any
        // other background type would throw ClassCastException here.
        TextLayer layer = textLayerView.getTextLayer();
        ((android.graphics.drawable.GradientDrawable)textColorPreview.getBackground()).setColor(layer.textPaint.getColor());
        ((android.graphics.drawable.GradientDrawable)textColorBorderPreview.getBackground()).setColor(layer.strokePaint.getColor());
        // The border swatch is GONE while the stroke ratio is exactly zero.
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
        // With a slider max of 100, a stroke ratio of 0.05 gives progress 25. Ratios above 0.2 map
        // past the max, and the SeekBar clamps them.
        borderWidthSlider.setProgress(Math.round((layer.strokeRatio / 0.2F) * borderWidthSlider.getMax()));
        // The subtraction reverses direction. With a max of 100, skew 0 gives 50 and skew -0.25
        // gives 75.
        textSkewSlider.setProgress(Math.round((0.5F - layer.textPaint.getTextSkewX()) * textSkewSlider.getMax()));
    }
    
}
