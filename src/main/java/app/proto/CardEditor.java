package app.proto;

import y5.r_2;

/** The builder of CardDocument. */
public final class CardEditor extends r_2 {
    public CardEditor() {
        super(CardDocument.DEFAULT_INSTANCE);
    }
}
