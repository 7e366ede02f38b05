/*
 * Callback that receives a context and the emoji that was clicked.
 */
package emojicon;

import android.content.Context;

import emojicon.model.Emojicon;

public interface EmojiconClickListener {
    void onEmojiconClicked(Context context, Emojicon emojicon);

}
