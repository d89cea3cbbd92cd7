/*
 * Request interceptor that encrypts outgoing bodies before the rest of the chain runs. Protobuf
 * bodies are parsed into a ProtoRequest and sealed with encryptProto; any other body is read as
 * text and sealed with encryptText. The request is then rebuilt with the encrypted string as its
 * body and headers that match the chosen branch, keeping the original method.
 */
package crypto;

import androidx.annotation.NonNull;
import codec.Codec;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;

public class EncryptInterceptor implements Interceptor {

    public final SignatureCipher strategy;

    public EncryptInterceptor(SignatureCipher encryptStrategy) {
        this.strategy = encryptStrategy;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody oldBody = request.body();
        // Bodyless requests such as a plain GET skip encryption entirely.
        if (oldBody == null) {
            return chain.proceed(request);
        }
        // Text output is the default; only the protobuf branch overrides it.
        MediaType contentType = MediaType.parse("text/plain; charset=utf-8");
        String requestEnCryptStr;
        if (strategy != null) {
            // The branch is chosen by an exact match on the media type "application/x-protobuf",
            // so any other type, including a missing one, goes down the text path.
            if (request.body() != null && request.body().contentType() != null && request.body().contentType().toString().equals("application/x-protobuf")) {
                contentType = MediaType.parse("application/x-protobuf");
                try {
                    requestEnCryptStr = strategy.encryptProto(Codec.toProtoRequest(oldBody));
                } catch (Exception e) {
                    Throwable cause = e.getCause();
                    String causeMsg = "";
                    if (cause != null) {
                        causeMsg += e.getCause();
                    }
                    String msg = e.getMessage();
                    if (msg != null) {
                        causeMsg += (causeMsg.length() > 0 ? " " : "") + msg;
                    }
                    // The protobuf path reports the cause and message, while the text path below
                    // throws a generic message.
                    throw new RuntimeException("encrypt fail:" + causeMsg);
                }
            } else {
                String input = Codec.readBodyString(oldBody);
                try {
                    requestEnCryptStr = strategy.encryptText(input);
                } catch (Exception e) {
                    throw new RuntimeException("encrypt fail");
                }
            }
        } else {
            // A null strategy is rejected only when a body exists, because bodyless requests have
            // already returned.
            throw new IllegalArgumentException("No encryption strategy");
        }
        RequestBody requestBodyCopy = RequestBody.create(contentType, requestEnCryptStr);
        Request.Builder builder = request.newBuilder();
        if (request.body() != null && request.body().contentType() != null && request.body().contentType().toString().equals("application/x-protobuf")) {
            builder.header("Content-Type", "application/x-protobuf");
            // Protobuf requests are marked with Content-Encoding "tap_cryptor" and get no explicit
            // Content-Length.
            builder.header("Content-Encoding", "tap_cryptor");
        } else {
            builder.header("Content-Type", "text/plain; charset=utf-8");
            // Content-Length is taken from the new encrypted body, not the original one.
            builder.header("Content-Length", String.valueOf(requestBodyCopy.contentLength()));
        }
        builder.method(request.method(), requestBodyCopy);
        return chain.proceed(builder.build());
    }
}
