package app.proto;

/** Copies a range of bytes out of an array. */
public interface RangeCopier {
    byte[] copyRange(int start, byte[] original, int length);
}
