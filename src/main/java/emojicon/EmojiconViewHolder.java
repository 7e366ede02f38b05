/*
 * Holds a grid cell's emoji text view so that recycled cells skip the lookup.
 */
package emojicon;

import com.rockerhieu.emojicon.EmojiconTextView;

public final class EmojiconViewHolder {

    public EmojiconTextView emojiconText;

    public EmojiconViewHolder() { }
}
