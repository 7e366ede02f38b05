package app.bitmap;

/**
 * The loader's buffer pool; nothing reads it yet.
 */
public final class BufferPool {
}
