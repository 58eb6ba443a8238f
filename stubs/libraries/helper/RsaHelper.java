/* Stand-in for the payment kit's RsaHelper (the kit of a billing service that cannot be had
 * here; written from its callers): encrypts a saved card's CVV with the payment server's RSA
 * public key (X.509, Base64), so that only the server can read it. */
package helper;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaHelper {

    public byte[] RSAEncrypt(String plain, PublicKey publicKey) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
    }

    /** The key from its Base64 X.509 form; an empty or unreadable key is an IOException. */
    public static PublicKey loadPublicKey(String base64Key) throws GeneralSecurityException, IOException {
        if (base64Key == null || base64Key.trim().isEmpty()) {
            throw new IOException("No public key");
        }
        byte[] encoded;
        try {
            encoded = Base64.decode(base64Key.trim(), Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException("Public key is not Base64", e);
        }
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }
}
