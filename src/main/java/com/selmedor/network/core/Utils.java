package com.selmedor.network.core;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Password digest sent to the server, and AES for the tokens kept on the device.
 */
public class Utils {

    private static final String AES_MODE = "AES/CBC/PKCS5Padding";
    private static final int BLOCK = 16;

    private Utils() {
    }

    /**
     * @return lowercase hex MD5 of the UTF-8 password, the form the server stores
     */
    public static String encryptPwd(String plain) {
        byte[] digest = digest("MD5", plain.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16));
            sb.append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    /**
     * Encrypts with a 16-byte key taken from the SHA-256 of the key text and a random IV.
     *
     * @return Base64 of IV followed by the cipher text
     */
    public static String encryptAES(String key, String plain) throws Exception {
        byte[] iv = new byte[BLOCK];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(AES_MODE);
        cipher.init(Cipher.ENCRYPT_MODE, aesKey(key), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[BLOCK + encrypted.length];
        System.arraycopy(iv, 0, out, 0, BLOCK);
        System.arraycopy(encrypted, 0, out, BLOCK, encrypted.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /**
     * Reverses {@link #encryptAES(String, String)}.
     */
    public static String decryptAES(String key, String cipherText) throws Exception {
        byte[] in = Base64.decode(cipherText, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(AES_MODE);
        cipher.init(Cipher.DECRYPT_MODE, aesKey(key), new IvParameterSpec(in, 0, BLOCK));
        byte[] plain = cipher.doFinal(in, BLOCK, in.length - BLOCK);
        return new String(plain, StandardCharsets.UTF_8);
    }

    private static SecretKeySpec aesKey(String key) {
        byte[] hash = digest("SHA-256", key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(hash, BLOCK), "AES");
    }

    private static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
