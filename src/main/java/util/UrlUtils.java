/*
 * Adds a tap_trigger_src query parameter to every HTTP URL in a list and returns a new list in the
 * same order.
 */
package util;

import app.net.UrlHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UrlUtils {
    public static List<String> processUrls(List<String> urls) {
        return processUrlsWithTrigger(urls, 0);
    }

    public static List<String> processUrlsWithTrigger(List<String> urls, int trigger) {
        ArrayList<String> result = new ArrayList();

        for (int i = 0; i < urls.size(); i++) {
            String url = (String) urls.get(i);
            // URLs that fail the HTTP check are copied unchanged, so the result always has the
            // same size as the input.
            if (UrlHelper.isHttpUrl(url)) {
                HashMap<String, Object> params = new HashMap();
                params.put("tap_trigger_src", trigger);
                url = UrlHelper.appendQueryParams(url, params);
            }
            result.add(url);
        }

        return result;
    }
}
