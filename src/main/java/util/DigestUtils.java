/*
 * Hashes a string with a named MessageDigest algorithm and returns the digest as lowercase hex.
 */
package util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {
    public static String sha256(String str) {
        return digest(str, "SHA-256");
    }

    public static String digest(String str, String algorithm) {
        String result = null;
        // A null or empty input skips hashing and returns null, as does an unknown algorithm name.
        if (str != null && str.length() > 0) {
            try {
                MessageDigest digest = MessageDigest.getInstance(algorithm);
                // getBytes without a charset uses the platform default encoding, so the same text
                // may hash differently under another default.
                digest.update(str.getBytes());
                byte[] bytes = digest.digest();
                StringBuffer hexString = new StringBuffer();
                for (int i = 0; i < bytes.length; i++) {
                    // Masking gives an unsigned byte; single-digit results get a leading zero, so
                    // 0x0A becomes "0a" and SHA-256 always gives 64 characters.
                    final String hex = Integer.toHexString(0xFF & bytes[i]);
                    if (hex.length() == 1) {
                        hexString.append('0');
                    }
                    hexString.append(hex);
                }
                result = hexString.toString();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

        }

        return result;
    }
}
