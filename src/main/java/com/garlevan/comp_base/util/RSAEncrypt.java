package com.garlevan.comp_base.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

public class RSAEncrypt {

    /**
     * Loads an RSA public key from the Base64 body of a PEM key (X.509); line breaks are ignored.
     */
    public static PublicKey loadPublicKey(String publicKey) throws Exception {
        byte[] der = Base64.decode(publicKey.replaceAll("\\s", ""), Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }
}
