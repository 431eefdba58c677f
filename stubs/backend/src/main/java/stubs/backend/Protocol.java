package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's backend: the cipher of the app-server protocol, the server side of the
 * app's crypto.CryptoUtil (AES/ECB/PKCS5Padding, key right-padded with "0" to 32 chars as in
 * app.util.AesUtils.buildSecretKey). Query, body, reply and "token" header travel as lowercase
 * hex; the config sign and chapter payloads read by AesUtils.aesDecrypt travel as Base64.
 */
public final class Protocol {
    /** The same value as crypto.CryptoUtil.KEY: query, POST body and reply. */
    public static final String KEY = "chapters-api-v3";
    /** The key HttpManager passes to CryptoUtil.encryptWithKey for the "token" header. */
    public static final String HEADER_KEY = "YOUR_AES_KEY";

    private Protocol() {
    }

    public static String encryptHex(String plain, String key) {
        StringBuilder hex = new StringBuilder();
        for (byte b : crypt(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8), key)) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }

    /** Throws IllegalArgumentException when the text is not hex this key encrypted. */
    public static String decryptHex(String hex, String key) {
        String text = hex.trim();
        if (text.isEmpty() || text.length() % 32 != 0 || !text.matches("[0-9a-fA-F]+")) {
            throw new IllegalArgumentException("not protocol hex");
        }
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(crypt(Cipher.DECRYPT_MODE, bytes, key), StandardCharsets.UTF_8);
    }

    /** The form app.util.AesUtils.aesDecrypt(data, key) reads. */
    public static String encryptBase64(String plain, String key) {
        return Base64.getEncoder().encodeToString(crypt(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8), key));
    }

    private static byte[] crypt(int mode, byte[] input, String key) {
        StringBuilder padded = new StringBuilder(key);
        while (padded.length() < 32) {
            padded.append('0');
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(padded.toString().getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new IllegalArgumentException("cipher: " + e.getMessage(), e);
        }
    }
}
