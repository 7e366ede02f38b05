package app.launcher;

/**
 * The wallpaper helper's launcher of the card editor; the helper starts the editor itself, so
 * nothing reads it yet.
 */
public final class EditorLauncher {
}
