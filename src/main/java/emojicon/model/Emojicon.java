package emojicon.model;

/**
 * One emoji of the picker, by its text. Two emojicons with the same text are equal, so the recent
 * list keeps each emoji once.
 */
public final class Emojicon {
    public final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    /** The emojicon of a saved recent-list entry (its text). */
    public static Emojicon parse(String emoji) {
        return new Emojicon(emoji);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Emojicon && emoji.equals(((Emojicon) o).emoji);
    }

    @Override
    public int hashCode() {
        return emoji.hashCode();
    }
}
