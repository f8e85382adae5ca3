/*
 * Turns a text seed into a 128-bit AES key, then encrypts text to an uppercase hex string or
 * decrypts such a string back to text. Both directions run AES/CBC/PKCS5Padding with an IV of
 * block-size zero bytes built the same way. Strings become bytes through the platform default
 * charset.
 */
package com.android.beikejinfu.utils;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    private final static String HEX_CHARS = "0123456789ABCDEF";
    public final static String DEFAULT_KEY = "666999";

    /**
     * Padding makes the output a multiple of 16 bytes, two hex characters each: 5 bytes of
     * cleartext give 32 characters, and exactly 16 bytes give 64.
     */
    public static String encrypt(String seed, String cleartext) throws Exception {
        return bytesToHex(encrypt(generateKey(seed.getBytes()), cleartext.getBytes()));
    }

    /**
     * Needs the seed used to encrypt. Non-hex input, a byte length that is not a multiple of 16,
     * or usually a wrong seed makes it throw instead of returning text.
     */
    public static String decrypt(String seed, String src) throws Exception {
        byte[] rawKey = generateKey(seed.getBytes());
        byte[] result = decrypt(rawKey, hexToBytes(src));
        return new String(result);
    }

    /**
     * 产生密钥
     */
    private static byte[] generateKey(byte[] seed) throws Exception {
        // The first 128 bits of the seed's SHA-256 digest.
        return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seed), 16);
    }

    /**
     * 加密
     */
    private static byte[] encrypt(byte[] key, byte[] clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(new byte[cipher.getBlockSize()]);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
        byte[] encrypted = cipher.doFinal(clear);
        return encrypted;
    }

    /**
     * 解密
     */
    private static byte[] decrypt(byte[] key, byte[] encrypted) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(new byte[cipher.getBlockSize()]);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
        byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;
    }

    private static byte[] hexToBytes(String str) {
        int len = str.length() / 2;
        byte[] buffer = new byte[len];

        for (int i = 0; i < len; i++) {
            // Each pair is parsed base 16 and then narrowed, so "FF" gives 255 and then byte -1.
            // An odd last character is dropped because len rounds down.
            buffer[i] = Integer.valueOf(str.substring(i * 2, i * 2 + 2),
                    16).byteValue();
        }

        return buffer;
    }

    private static String bytesToHex(byte[] data) {
        if (data != null) {
            StringBuffer sb = new StringBuffer(data.length * 2);

            for (int i = 0; i < data.length; i++) {
                appendHex(sb, data[i]);
            }

            return sb.toString();
        }

        return "";
    }

    private static void appendHex(StringBuffer sb, byte b) {
        // The high and low nibbles index the table, so byte -1 becomes "FF" and 10 becomes "0A".
        sb.append(HEX_CHARS.charAt((b >> 4) & 0x0F)).append(
                HEX_CHARS.charAt(b & 0x0F));
    }

}
