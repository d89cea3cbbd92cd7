/*
 * Response interceptor that swaps an encrypted body for its plain bytes. It runs the rest of the
 * chain first, then Base64-decodes and decrypts the body through SignatureCipher.decryptText, and
 * rebuilds the response with the decrypted bytes under the original or a default content type.
 */
package crypto;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import logging.Logger;

import java.io.IOException;

public class DecryptInterceptor implements Interceptor {

    public final SignatureCipher strategy;

    public DecryptInterceptor(SignatureCipher encryptStrategy) {
        this.strategy = encryptStrategy;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Failed HTTP statuses pass through untouched, so error bodies are never decrypted.
        if (!response.isSuccessful()) {
            return response;
        }
        Response.Builder newBuilder = response.newBuilder();

        String type = response.header("Content-Type", null);
        // A missing or empty Content-Type falls back to application/json for the rebuilt body.
        if (type == null || type.length() == 0) {
            type = "application/json";
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return response;
        }
        // The body text is read before the strategy is checked, so a null strategy fails only
        // after this read.
        String requestEnCryptStr = responseBody.string();
        byte[] result;
        if(strategy != null){
            try {
                result = strategy.decryptText(requestEnCryptStr);
            } catch (Exception e) {
                // Builds the message from the cause and the exception text, joined by a space when
                // both exist.
                Throwable cause = e.getCause();
                String causeMsg = "";
                if (cause != null) {
                    causeMsg += e.getCause();
                }
                String msg = e.getMessage();
                if (msg != null) {
                    causeMsg += (causeMsg.length() > 0 ? " " : "") + msg;
                }
                throw new RuntimeException("decryptedStr fail:" + causeMsg);
            }
        }else{
            throw new IllegalArgumentException("No encryption strategy");
        }
        if(result == null){
            return response;
        }
        try {
            Request request = response.request();
            String path = request.url().url().getPath();
        }catch (Exception ignored){
        }
        Logger.onResponseDecrypted();
        // The new body replaces the original one, and everything else is copied from the response.
        newBuilder.body(ResponseBody.create(MediaType.parse(type), result));
        return newBuilder.build();
    }
}
