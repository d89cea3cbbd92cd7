/*
 * Seals request payloads into one transport string and recovers plain bytes from responses. Both
 * encrypt methods build "timestamp.Base64(appId.appSecret).ciphertext" and then Base64 the whole
 * string, while decryptText reverses only the outer Base64 and the last segment. The cipher key is
 * whatever the constructor received as publicKey; every instance field is fixed at construction.
 */
package crypto;

import codec.Codec;
import com.tapsdk.tapad.model.entities.RequestProtos;
import util.encoding.Base64;

import java.nio.charset.StandardCharsets;

public class SignatureCipher {

    public final long timestamp;
    public final String secretKey;
    public final String appId;
    public final String appSecret;

    public SignatureCipher(long timestamp, String publicKey, String appId, String appSecret) {
        this.timestamp = timestamp;
        this.secretKey = publicKey;
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public String encryptProto(RequestProtos.ProtoRequest iReq) throws Exception {
        String signature = appId + "." + appSecret;
        // The middle segment uses the platform default charset from getBytes, so non-ASCII ids
        // depend on the runtime encoding.
        String strToSend =
                timestamp + "." + Base64.encode(signature.getBytes()) + "." + Codec.encryptBytes(
                        iReq.toByteArray(), secretKey);
        return Base64.encode(strToSend.getBytes());
    }

    public byte[] decryptText(String response) throws Exception {
        String decodeStr = new String(Base64.decode(response), StandardCharsets.UTF_8);
        // Only the text after the final dot is decrypted; with no dot, lastIndexOf gives -1 and
        // the whole decoded string is passed on.
        String pureText = decodeStr.substring(decodeStr.lastIndexOf('.') + 1);
        return Codec.decryptToBytes(pureText, secretKey);
    }


    public String encryptText(String strToEncrypt) throws Exception {
        String signature = appId + "." + appSecret;
        String strToSend =
                timestamp + "." + Base64.encode(signature.getBytes()) + "." + Codec.encryptString(strToEncrypt, secretKey);
        return Base64.encode(strToSend.getBytes());
    }
}
