package com.garlevan.comp_base.util;

import java.security.PublicKey;

import javax.crypto.Cipher;

public class RSAUtils {

    /**
     * RSA encryption with PKCS#1 v1.5 padding; data must fit in one block.
     */
    public static byte[] encryptData(byte[] data, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(data);
    }
}
