package app.greeting;

/**
 * A listener of the card editor whose kind selects its target: kind 2 the editor's presenter,
 * kind 3 the text layer dialog.
 */
public final class DialogDismissListener {
    public final Object target;
    public final int kind;

    public DialogDismissListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
