/*
 * Extracts the last path segment of a URL string, dropping anything after either of two marker
 * characters.
 */
package util;

public class PathUtils {
    public static String getFileName(String url) {
        int end = url.indexOf(63);
        int end2 = url.indexOf(35);
        // An absent marker is set past the end, so it never wins the minimum and the string is cut
        // only at a marker actually found.
        if (end == -1) {
            end = url.length() + 1;
        }

        if (end2 == -1) {
            end2 = url.length() + 1;
        }

        if (Math.min(end, end2) < url.length()) {
            url = url.substring(0, Math.min(end, end2));
        }

        // Takes whatever follows the later of two separator characters; if neither occurs,
        // lastIndexOf gives -1 and the whole string is returned.
        return url.substring(Math.max(url.lastIndexOf(47), url.lastIndexOf(92)) + 1);
    }
}
