/*
 * Hashes bytes with MD5, or with an 8-byte multiply-and-add hash when MD5 is unavailable. It packs
 * the first eight bytes of the hash of a string's default-charset encoding into a long.
 */
package app.alerts;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 hashes of bytes and strings. */
public final class HashUtil {
    private HashUtil() { }

        public static byte[] md5OrFallbackHash(byte[] bs) {
            long h = 0;
            byte[] bs1;
            try {
                bs1 = MessageDigest.getInstance("MD5").digest(bs);
            } catch (NoSuchAlgorithmException ignored) {
                // fallback when MD5 is unavailable
                int i = 0;
                while (i < bs.length) {
                    // Long overflow wraps silently, and bytes are signed, so bytes of 0x80 and
                    // above subtract. One byte 1 gives h = 41, stored lowest byte first.
                    h = h * 7265812761L + bs[i] * 41;
                    i++;
                }
                bs1 = new byte[8];
                i = 0;
                while (i < 8) {
                    bs1[i] = (byte) (h & 0xFFL);
                    h = h >> 8;
                    i++;
                }
            }
            return bs1;
        }

        public static long hashStringToLong(String string) {
            byte[] bs = md5OrFallbackHash(
                string.getBytes(Charset.defaultCharset())
            );
            long l = 0;
            for (int i = 0; i <= 7; i++) {
                // Packs little-endian, so bytes [41,0,0,0,0,0,0,0] give 41. An MD5 digest has
                // sixteen bytes, and only its first eight count.
                l = l | ((bs[i] & 0xFFL) << (8 * i));
            }
            return l;
        }
}
