/*
 * Decrypts Base64 text with AES in ECB mode with PKCS5 padding. aesDecrypt decodes the input and
 * builds the key with buildSecretKey, which right-pads the key string to 32 characters with "0".
 * It returns the UTF-8 plaintext, or null after printing the stack trace on any failure.
 */
package app.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesUtils {
    public static final Charset utf8Charset = StandardCharsets.UTF_8;
    public static final String TAG = AesUtils.class.getSimpleName() + " --> ";

    public static String aesDecrypt(String data, String key) {
        try {
            byte[] decodedData = base64Decode(data);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // Every failure, from a bad key length through bad Base64 to bad padding, ends in the
            // catch and yields null.
            cipher.init(Cipher.DECRYPT_MODE, buildSecretKey(key));
            byte[] result = cipher.doFinal(decodedData);
            return new String(result, utf8Charset);
        } catch (Exception e) {
            logException(e);
            return null;
        }
    }

    public static SecretKeySpec buildSecretKey(String key) {
        // A short key is padded: "abc" becomes "abc" followed by 29 zeros. A key of 32 or more
        // characters is used unpadded, so its UTF-8 byte length sets the key size.
        String paddedKey = padRight(key, 32, "0");
        return new SecretKeySpec(paddedKey.getBytes(utf8Charset), "AES");
    }

    public static void logException(Exception e) {
        e.printStackTrace();
    }

    public static String padRight(String str, int length, String padChar) {
        StringBuilder result = new StringBuilder();
        result.append(str);
        int strLen = str.length();
        // Appends padChar (length - str.length()) times. A multi-character padChar therefore makes
        // the result longer than length.
        if (strLen < length) {
            int padLen = length - strLen;
            for (int i1 = 0; i1 < padLen; i1++) {
                result.append(padChar);
            }
            return result.toString();
        }
        return str;
    }

    public static byte[] base64Decode(String str) {
        // NO_WRAP decodes text without line breaks.
        return Base64.decode(str, Base64.NO_WRAP);
    }
}
