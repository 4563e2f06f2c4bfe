package crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/** SecureCipher's encryption under a key derived from a given string, for devices without the Keystore; "" on failure. */
public class LegacyCipher {

    public static String encrypt(String plain, String key) {
        try {
            return SecureCipher.encrypt(derive(key), plain, null);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String decrypt(String text, String key) {
        try {
            return SecureCipher.decrypt(derive(key), text, null);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            e.printStackTrace();
            return "";
        }
    }

    private static SecretKey derive(String key) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }
}
