/*
 * Posts the device id, media id and a list of ad track ids to the pre-load endpoint through the
 * shared API client, and returns the parsed AdExpoResult on the calling thread.
 */
package sdk.core;

import app.error.ApiException;
import app.network.ApiClient;
import app.reflect.TypeCapture;
import app.sdk.ApiClientFactory;
import app.utils.DeviceIdProvider;

import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.internal.network.ResponseBean;
import com.tapsdk.tapad.model.entities.AdExpoResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdPreloadApi {

    /**
     * A null response bean makes result.data throw NullPointerException, and so does a null
     * trackIds list, which is one reason the signature declares that exception.
     */
    public AdExpoResult preLoadAd(TapAdConfig adConfig, List<String> trackIds) throws JSONException, ApiException, IOException, NullPointerException {
        ApiClient client = ApiClientFactory.Registry.getInstance().getClient("SellaNoSDK");
        Map<String, Object> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        JSONObject postBody = new JSONObject();
        // JSON errors are only printed, so the request is still sent with whatever fields were set
        // before the failure.
        try {
            postBody.put("device_id", DeviceIdProvider.INSTANCE.getDeviceId());
            postBody.put("media_id", adConfig.mMediaId);

            JSONArray requestTrackIds = new JSONArray();

            // Track ids keep their list order; an empty list sends an empty track_id array.
            for (int i = 0; i < trackIds.size(); i++) {
                requestTrackIds.put(trackIds.get(i));
            }

            postBody.put("track_id", requestTrackIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ResponseBean<AdExpoResult> result = (ResponseBean<AdExpoResult>) client.postParsed(new TypeCapture<ResponseBean<AdExpoResult>>() {
        }, "/ad-config/pre_load", params, headers, postBody);

        return result.data;
    }
}
