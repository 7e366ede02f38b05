/*
 * Keeps an ordered, capped list of recently used emoji, shared through one lazily created
 * instance. After each change made through its overridden methods, it writes the whole list to
 * shared preferences as a comma-joined string. addRecent moves an emoji to the front, while other
 * additions trim from the front once the list exceeds MAX.
 */
package emojicon;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.StringTokenizer;

import emojicon.model.Emojicon;

public final class RecentEmojicons extends ArrayList<Emojicon> {
    private static final int MAX = 40;
    public static final Object LOCK = new Object();
    public static RecentEmojicons instance = null;

    public final Context context;

    public RecentEmojicons(Context context) {
        this.context = context.getApplicationContext();
        final SharedPreferences preferences = this.context.getSharedPreferences("emojicon", Context.MODE_PRIVATE);
        String recents = preferences.getString("recent_emojis", "");
        StringTokenizer tokenizer = new StringTokenizer(recents, ",");

        while (tokenizer.hasMoreTokens()) {
            super.add(Emojicon.parse(tokenizer.nextToken()));
            // Don't allow more than 40 emojis.
            while (size() > MAX) {
                remove(0);
            }
            save();
        }
    }

    public static RecentEmojicons getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new RecentEmojicons(context);
                }
            }
        }

        return instance;
    }

    @Override
    public void add(int location, Emojicon object) {
        addAtPosition(location, object);
    }

    public void addAtPosition(int location, Emojicon object) {
        super.add(location, object);

        // Index 0 is the addRecent case: the newest entry is at the front, so overflow drops the
        // oldest entries from the tail. For example, with 41 entries, index 40 is removed.
        if (location == 0) {
            // Only keep the first occurrences, and drop others.
            while (size() > MAX) {
                remove(MAX);
            }
        } else {
            // Don't allow more than 40 emojis.
            while (size() > MAX) {
                remove(0);
            }
        }

        save();
    }

    @Override
    public boolean remove(Object object) {
        boolean result = super.remove(object);
        save();
        return result;
    }

    public void addRecent(Emojicon object) {
        // Removing first makes a reused emoji move instead of appearing twice. super.remove skips
        // the save that addAtPosition performs anyway.
        if (contains(object)) {
            super.remove(object);
        }

        addAtPosition(0, object);
    }

    @Override
    public boolean add(Emojicon object) {
        boolean b = super.add(object);

        while (size() > MAX) {
            remove(0);
        }

        save();
        return b;
    }

    public void save() {

        StringBuilder builder = new StringBuilder();
        for (int i = 0, size = size(); i < size; ++i) {
            builder.append(get(i).emoji);
            // The comma goes only between entries; the StringTokenizer that reads the string back
            // skips empty tokens.
            if (i < (size - 1)) {
                builder.append(",");
            }
        }

        final SharedPreferences.Editor editor = context.getSharedPreferences("emojicon", Context.MODE_PRIVATE).edit();
        // commit writes synchronously on the calling thread.
        editor.putString("recent_emojis", builder.toString()).commit();
    }
}
