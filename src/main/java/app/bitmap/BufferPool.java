package app.bitmap;

/**
 * The loader's buffer pool (kind 15 of app.cards.CardAdFactory, which has no code of its own for
 * it); nothing reads it yet.
 */
public final class BufferPool {
}
