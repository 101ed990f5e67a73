/*
 * Turns a string into a short hex digest, one character at a time.
 */
package unnamed;

/**
 * A small digest for the integrity check of the SMS configuration (CLDC has no
 * java.security): 32-bit FNV-1a over the string's characters, in hexadecimal.
 */
public final class Hasher {
    public static String hash(String text) {
        int hash = 0x811C9DC5;
        for (int i = 0; i < text.length(); i++) {
            hash ^= text.charAt(i);
            // The multiply wraps modulo 2^32, and toHexString prints the result unsigned without
            // leading zeros, so the digest has one to eight digits.
            hash *= 0x01000193;
        }
        return Integer.toHexString(hash);
    }
}
