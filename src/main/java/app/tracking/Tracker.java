/*
 * Entry point for sending tracking URLs. Every call funnels into one shared background
 * TrackerThread started when the class loads, so callers never wait on the network. Each method
 * drops null or empty URLs and falls back to a simpler variant when its optional argument is
 * missing: no extras uses items, no items uses params, no params sends the bare URL. List variants
 * send each URL separately with the same arguments.
 */
package app.tracking;

import util.UrlUtils;

import com.tapsdk.tapad.model.entities.InteractionInfo;
import com.tapsdk.tapad.model.entities.c_2;

import java.util.List;
import java.util.Map;

public class Tracker {

    // background thread shared by all tracker requests
    public static TrackerThread worker;

    static {
        // Started during static initialisation; calls that arrive before its looper is prepared
        // are dropped by TrackerThread.
        worker = new TrackerThread("SellaNoTracker_Thread", 5);
        worker.start();
    }

    public static class InstanceHolder {
        /**
         * Created on the first getInstance call through holder-class initialisation; the worker is
         * static, so any other instance posts to the same thread.
         */
        public static Tracker INSTANCE = new Tracker();
    }

    public static Tracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public Tracker() {
    }

    public void track(String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        worker.track(url);
    }

    public final void trackWithParams(String url, Map<String, String> params) {
        if (url == null || url.length() == 0) {
            return;
        }

        if (params == null || params.size() == 0) {
            worker.track(url);
            return;
        }
        worker.trackWithParams(url, params);
    }

    public void trackWithItems(
            String url, Map<String, String> params, List<c_2> items) {
        if (url == null || url.length() == 0) {
            return;
        }

        // Params may be null on this path; the worker passes them through unchanged.
        if (items == null || items.size() == 0) {
            worker.trackWithParams(url, params);
            return;
        }
        worker.trackWithItems(url, params, items);
    }

    public void trackWithItemsAndExtras(
            String url, Map<String, String> params, List<c_2> items, Map<String, String> extras) {
        if (url == null || url.length() == 0) {
            return;
        }

        if (extras == null || extras.size() == 0) {
            trackWithItems(url, params, items);
            return;
        }
        worker.trackWithExtras(url, params, items, extras);
    }

    public final void trackAll(List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        for (String url : urls) {
            track(url);
        }
    }

    public void trackAllWithParams(List<String> urls, Map<String, String> params) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        for (String url : urls) {
            trackWithParams(url, params);
        }
    }

    public void trackAllWithItems(
            List<String> urls, Map<String, String> params, List<c_2> items) {
        // With no items the call goes to trackAllWithParams, which also handles a null or empty
        // URL list.
        if (items == null || items.size() == 0) {
            trackAllWithParams(urls, params);
            return;
        }

        for (String url : urls) {
            trackWithItems(url, params, items);
        }
    }

    public void trackAllWithExtras(
            List<String> urls,
            Map<String, String> params,
            List<c_2> items,
            Map<String, String> extras) {
        if (extras == null || extras.size() == 0) {
            trackAllWithItems(urls, params, items);
            return;
        }

        for (String url : urls) {
            trackWithItemsAndExtras(url, params, items, extras);
        }
    }

    public void trackInteraction(List<String> urls, InteractionInfo interactionInfo,
                                 List<c_2> interactionItems) {
        // Only a non-null InteractionInfo is required; its contents are not read here.
        if (!isValid(interactionInfo)) {
            return;
        }

        // From here on only the list returned by UrlUtils is sent; the original urls are not used
        // again.
        List<String> trackUrls = UrlUtils.processUrlsWithTrigger(urls, 3);

        // use items
        if (interactionItems == null || interactionItems.size() == 0) {
            trackAll(trackUrls);
        } else {
            // Items go without params, so each request carries the items only.
            trackAllWithItems(trackUrls, null,
                    interactionItems);
        }
    }

    public boolean isValid(InteractionInfo interactionInfo) {
        return interactionInfo != null;
    }
}
