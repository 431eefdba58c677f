package crypto;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

import app.util.AesUtils;

/**
 * The app-server protocol cipher used by HttpManager: AES/ECB/PKCS5Padding with the key built as in
 * AesUtils.buildSecretKey (right-padded with "0" to 32 chars), text carried as lowercase hex so it is
 * URL-safe and never contains "code" or "msg". Any failure gives "", which callers check with
 * TextUtils.isEmpty.
 */
public abstract class CryptoUtil {
    /**
     * Key of the encrypted query, body and reply; the app server encrypts and decrypts with the same one.
     */
    public static final String KEY = "chapters-api-v3";

    public static String encrypt(String plain) {
        return encryptWithKey(plain, KEY);
    }

    public static String decrypt(String hex) {
        return decryptWithKey(hex, KEY);
    }

    public static String encryptWithKey(String plain, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, AesUtils.buildSecretKey(key));
            byte[] bytes = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static String decryptWithKey(String hex, String key) {
        try {
            String text = hex.trim();
            byte[] bytes = new byte[text.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
            }
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, AesUtils.buildSecretKey(key));
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
