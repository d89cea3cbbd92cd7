/*
 * Computes digests of the app's own signing certificates as hex strings. getHashes reads the
 * signatures through getPackageSignatures, hashes each one with digestColon and caches the list
 * per algorithm name. getSha1 returns the first SHA1 entry or an empty string. digestHex produces
 * the same digest with no separators and in lowercase.
 */
package app.squad;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;

public class AppSigning {

    public final static String ALGO_MD5 = "MD5";
    public final static String ALGO_SHA1 = "SHA1";
    public final static String ALGO_SHA256 = "SHA256";

    /**
     * Keyed only by algorithm name and never cleared, so the first list computed for a name is
     * returned on every later call.
     */
    public static HashMap<String, ArrayList<String>> cache = new HashMap<String, ArrayList<String>>();

    public static String getSha1(Context ctx) {
        ArrayList<String> result = getHashes(ctx, ALGO_SHA1);
        // A null result (null context, algorithm or package name) and an empty list both give an
        // empty string.
        if (result != null && result.size() != 0) {
            return result.get(0);
        } else return "";
    }

    public static ArrayList<String> getHashes(Context ctx, String algo) {

        if (ctx == null || algo == null) {
            return null;
        }

        String packageName = ctx.getPackageName();

        if (packageName == null) {
            return null;
        }

        // cached
        if (cache.get(algo) != null) {
            // A cached list, even an empty one, is returned without reading the signatures again.
            return cache.get(algo);
        }

        ArrayList<String> result = new ArrayList<String>();

        try {
            // An algorithm other than the three constants leaves this value, so each signature
            // adds an "error!" entry.
            String hashInHex = "error!";

            Signature[] sigs = getPackageSignatures(ctx, packageName);

            // If getPackageSignatures returned null, iterating throws; the catch logs it and the
            // list stays empty.
            for (Signature sig : sigs) {
                if (ALGO_MD5.equals(algo)) {
                    hashInHex = digestColon(sig, ALGO_MD5);
                } else if (ALGO_SHA1.equals(algo)) {
                    hashInHex = digestColon(sig, ALGO_SHA1);
                } else if (ALGO_SHA256.equals(algo)) {
                    hashInHex = digestColon(sig, ALGO_SHA256);
                }
                result.add(hashInHex);
            }
        } catch (Exception ex) {
            Log.e("AppSigning", ex.toString());
        }

        // Stored even when an exception cut the loop short, so a partial or empty list stays in
        // place for this algorithm.
        cache.put(algo, result);

        return result;
    }

    public static String digestColon(Signature sig, String algo) {
        String hashInHex;
        byte[] sigBytes = sig.toByteArray();

        hashInHex = "error!";

        try {
            MessageDigest digest = MessageDigest.getInstance(algo);
            if (digest != null) {
                byte[] sigDig = digest.digest(sigBytes);
                StringBuilder sb = new StringBuilder();
                for (byte b : sigDig) {
                    int bi = b & 0xFF;
                    // Adding 0x100 forces three hex digits so small bytes keep their leading zero:
                    // 0x0A gives 10a, whose characters 1 to 3 are 0a, uppercased to 0A.
                    String hex = Integer.toHexString(bi + 0x100).substring(1, 3   // o/w 00
                    ).toUpperCase();
                    sb.append(hex).append(":");
                }
                // Drops the trailing colon, so the bytes 0A and FF yield 0A:FF.
                hashInHex = sb.substring(0, sb.length() - 1
                        //remove the last ":"
                ).toString();
            }
        } catch (Exception e) {
            Log.e("AppSigning", e.toString());
        }

        return hashInHex;
    }

    public static String digestHex(Signature sig, String algo) {

        String hashInHex;
        byte[] sigBytes = sig.toByteArray();

        hashInHex = "error!";

        try {
            MessageDigest digest = MessageDigest.getInstance(algo);
            if (digest != null) {
                byte[] sigDig = digest.digest(sigBytes);
                StringBuilder sb = new StringBuilder();
                for (byte b : sigDig) {
                    int bi = b & 0xFF;
                    sb.append(Integer.toHexString(bi + 0x100).substring(1, 3   // o/w 00
                    ));
                }
                // Lowercase and unseparated, so the bytes 0A and FF yield 0aff; if getInstance
                // throws, "error!" is returned.
                hashInHex = sb.toString();
            }
        } catch (Exception e) {
            Log.e("AppSigning", e.toString());
        }

        return hashInHex;

    }

    public static Signature[] getPackageSignatures(Context ctx, String packageName) {
        try {
            PackageManager pm = ctx.getPackageManager();
            int flags = PackageManager.GET_SIGNATURES;
            // GET_SIGNATURES fills packageInfo.signatures; any failure, such as an unknown package
            // name, is logged and gives null.
            PackageInfo packageInfo = pm.getPackageInfo(packageName, flags);
            return packageInfo.signatures;
        } catch (Exception ex) {
            Log.e("AppSigning", ex.toString());
            return null;
        }
    }
}
