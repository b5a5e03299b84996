// Stand-in for the maker's ArbAES: reads a raw resource stored as a 16-byte IV followed by
// AES/CBC/PKCS5 cipher text, under the SHA-256 of the given key, and returns its UTF-8 text.
package com.mhm.arbstandard;

import android.app.Activity;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ArbAES {

    public String decryptFile(Activity act, int rawId, String key) throws Exception {
        byte[] data;
        try (InputStream is = act.getResources().openRawResource(rawId)) {
            data = is.readAllBytes();
        }
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(hash, "AES"), new IvParameterSpec(Arrays.copyOf(data, 16)));
        return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
    }
}
