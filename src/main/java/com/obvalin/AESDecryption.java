package com.obvalin;

import android.util.Base64;

import com.obvalin.structure.BaseApplication;
import com.obvalin.utility.Prefs;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the key blobs that the server sends in the fleet info: Base64 of a 16-byte IV followed
 * by the AES-CBC ciphertext (PKCS#5 padding). The shared key, 16, 24 or 32 characters, is a
 * setting of the installation (pref obvalin_aes_key); the app ships none.
 */
public class AESDecryption {

    public static final String KEY_PREF = "obvalin_aes_key";

    public static String decrypt(String data) throws GeneralSecurityException, UnsupportedEncodingException {
        String key = Prefs.with(BaseApplication.get()).getString(KEY_PREF, "");
        if (key.isEmpty()) throw new GeneralSecurityException("No decryption key is set");
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"),
                new IvParameterSpec(Arrays.copyOf(bytes, 16)));
        return new String(cipher.doFinal(bytes, 16, bytes.length - 16), "UTF-8");
    }
}
