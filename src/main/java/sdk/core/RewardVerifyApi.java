/*
 * Builds a reward-verification body from the ad request's user id and optional extra plus the ad's
 * track id. It posts the body asynchronously through the shared API client and maps the parsed
 * response bean to its RewardResult.
 */
package sdk.core;

import app.network.ApiClient;
import app.reflect.TypeCapture;
import app.sdk.ApiClientFactory;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.internal.network.ResponseBean;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.RewardResult;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardVerifyApi {

    public Observable<RewardResult> verifyReward(AdRequest adRequest, AdInfo adInfo, TapAdConfig adConfig) {
        ApiClient client = ApiClientFactory.Registry.getInstance().getClient("SellaNoSDK");
        JSONObject postBody = new JSONObject();
        try {
            // JSON errors are only printed, and the request is still built with whatever fields
            // were set before the failure.
            postBody.put("user_id", adRequest.userId);
            postBody.put("track_id", adInfo.trackId);
            // The extra field is sent only when non-empty, so both null and an empty string leave
            // it out.
            if (adRequest.extra1 != null && adRequest.extra1.length() > 0) {
                postBody.put("extra", adRequest.extra1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return client.postParsedAsync(new TypeCapture<ResponseBean<RewardResult>>() {
        }, "/ad-config/reward_verify", postBody)
                .map(new Function<ResponseBean<RewardResult>, RewardResult>() {
                    @Override
                    public RewardResult apply(ResponseBean<RewardResult> result) throws Exception {
                        // If data is null, the mapper returns null, which RxJava 2 turns into a
                        // NullPointerException delivered to the subscriber's onError.
                        return result.data;
                    }
                });
    }
}
