/*
 * Encrypts text with an RSA public key embedded as Base64 X.509 data and returns the ciphertext as
 * Base64 text. generatePublicKey decodes that Base64 and builds a PublicKey through KeyFactory for
 * the named algorithm.
 */
package app.net2;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {
    public static String encryptRsa(String text) {
        String mPublicKeyStr = "" +
                "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAvF5p84FCcNfAD9VmQ93I\n" +
                "Za9XnyWtYmGor5CVA3MKr4+soQ1W1AxQ7WAS3xabalGKSpbHV4r/Vc+gLbUrUE1L\n" +
                "nrTxQInq1BWgQkxlmSa4VJx5SYIfyTnSp73WkF``WYYgtR7TP+4yelVeCmTCOh5xXO\n" +
                "e30Rs67IX2wt1BSWOPNdg6TnddUpmnZ0so3mZ/kkUEIAkGlPVfHVZhzckuGB9sui\n" +
                "bf/PsJBVy34TqbLxRy1JWj4W08YeCcXnS9UD1wmKnh1v5OOLnc+AvhUz+hpfZ23B\n" +
                "7PVrO519CMftXVgdeBD0CdA+dlllmrN7IGRVgxqgcO2pBXrCnkDEKtt5XTnxKtuF\n" +
                "1IS0vzlNPGkcEherPkCxV+d/p0JMU/yBTHLkKr2oRPdqAfPnVOKW2k8tAoQPRkEV\n" +
                "Q1janzntRC6V2sSmsqu1OWMW6GGlbopIvXwKGr31JRtUzbnrp0Pt8sIXMYTTFfJI\n" +
                "Li3A7OFm5gkVGJ+TGe0GbH63v2DsiN1k9W53wqbBbl3LWf1oOqmihaS1XLUvlOY4\n" +
                "YUBz2QmH8snsjeGhdU+rMMfSmBxermjpWvICyOZm/aO9XETLCAm3n8/SGQ8F63sT\n" +
                "aVijlwICmkPMr4qu5lctNJrVXmpDSjMVCLqi71qliBRu/7YwvAbOt+05ceWgjQur\n" +
                "tgXCuuE3SMRGDF/scnE+jyMCAwEAAQ==";

        try {
            PublicKey publicKey = generatePublicKey("RSA", mPublicKeyStr);
            // PKCS#1 v1.5 padding is randomized, so the same text encrypts differently on each
            // call. The input may be at most the modulus length minus 11 bytes.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] bytes = cipher.doFinal(text.getBytes("UTF-8"));
            // Base64.DEFAULT inserts line breaks into the output, and the caller receives them as
            // part of the string.
            byte[] encode = Base64.encode(bytes, Base64.DEFAULT);
            return new String(encode, "UTF-8");
        } catch (Exception e) {
            // Any failure, including null or over-long text or a key that cannot be parsed,
            // returns the literal string error instead of throwing.
            return "error";
        }
    }

    public static PublicKey generatePublicKey(String algorithm, String key) throws NoSuchFieldError, Exception {
        byte[] encodedKey = Base64.decode(key, Base64.DEFAULT);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(encodedKey);
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        return keyFactory.generatePublic(keySpec);
    }
}
