package com.rockerhieu.emojicon;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import emojicon.EmojiconSpan;
import svg.render.SvgLoader;

/**
 * Stand-in for the emoji library's EmojiconTextView (com.rockerhieu.emojicon, not served): a
 * TextView that shows each emoji of its text with the app's SVG picture of it, the asset named by
 * the emoji's code points in hex ("1f600.svg", "1f1e8-1f1ed.svg"), drawn by an EmojiconSpan. Emojis
 * without an asset, or all of them after setUseSystemDefault(true), are drawn by the system font.
 */
public class EmojiconTextView extends TextView {
    private boolean useSystemDefault;

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUseSystemDefault(boolean useSystemDefault) {
        this.useSystemDefault = useSystemDefault;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (useSystemDefault || text == null || text.length() == 0) {
            super.setText(text, type);
            return;
        }
        String emoji = text.toString();
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < emoji.length(); i = emoji.offsetByCodePoints(i, 1)) {
            name.append(name.length() == 0 ? "" : "-").append(Integer.toHexString(emoji.codePointAt(i)));
        }
        name.append(".svg");
        SvgLoader loader = SvgLoader.getInstance();
        loader.loadSvgList(getContext());
        if (!loader.hasSvg(name.toString())) {
            super.setText(text, type);
            return;
        }
        int size = Math.round(getTextSize());
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new EmojiconSpan(getContext(), name.toString(), size, DynamicDrawableSpan.ALIGN_BASELINE, size),
            0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(spannable, BufferType.SPANNABLE);
    }
}
