/*
 * Builds an RSA public key from the X.509 SubjectPublicKeyInfo bytes in the app asset "abc2".
 * Exceptions from the first asset open and from key parsing reach the caller, while read errors
 * inside the try are only printed.
 */
package com.bm.smarthome.melody;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

public class PublicKeyReader {

    public static PublicKey get(Context context) throws Exception {
        byte[] keyBytes;
        int size;
        InputStream resourceAsStream = context.getAssets().open("abc2");
        // The key array is sized from available() on the first stream and filled from a second
        // stream opened on the same asset.
        size = resourceAsStream.available();
        keyBytes = new byte[size];
        try {
            BufferedInputStream bis = new BufferedInputStream(context.getAssets().open("abc2"));
            bis.read(keyBytes, 0, size);
            bis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException es) {
            es.printStackTrace();
        }
        X509EncodedKeySpec unencodedKeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(unencodedKeySpec);
        return publicKey;
    }
}
