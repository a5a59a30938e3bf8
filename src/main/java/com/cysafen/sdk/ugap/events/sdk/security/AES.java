package com.cysafen.sdk.ugap.events.sdk.security;

import android.provider.Settings;

import com.cysafen.sdk.ugap.events.sdk.config.Config;

import java.security.Key;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES
{
    private static final String ALGO="AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    // Fixed nonce of the former format (ciphertext only); kept so files written that way still decrypt.
    private static final byte[] iv ={0x37,0x36,0x35,0x34,0x33,0x32,0x31,0x30,0x2F,0x2E,0x2D,0x2C};
    private static final SecureRandom random = new SecureRandom();
    // Input is the nonce followed by the ciphertext; falls back to the former fixed-nonce format.
    public static byte[] decrypt(byte[] input) throws Exception
    {
        Cipher c = Cipher.getInstance(ALGO);
        try {
            c.init(Cipher.DECRYPT_MODE, generateKey(), new GCMParameterSpec(128, input, 0, IV_LENGTH));
            return c.doFinal(input, IV_LENGTH, input.length - IV_LENGTH);
        } catch (Exception e) {
            GCMParameterSpec gcmParams = new GCMParameterSpec(128, iv);
            c.init(Cipher.DECRYPT_MODE, generateKey(),gcmParams) ;
            byte[] decodedValue = c.doFinal(input);

            return decodedValue;
        }
    }
    // Returns a fresh random nonce followed by the ciphertext.
    public static byte[] encrypt(byte[] input) throws Exception
    {

        Cipher c = Cipher.getInstance(ALGO);

        byte[] nonce = new byte[IV_LENGTH];
        random.nextBytes(nonce);
        GCMParameterSpec gcmParams = new GCMParameterSpec(128, nonce);

        c.init(Cipher.ENCRYPT_MODE,generateKey(),gcmParams);
        byte[] encVal = c.doFinal(input);

        byte[] out = Arrays.copyOf(nonce, IV_LENGTH + encVal.length);
        System.arraycopy(encVal, 0, out, IV_LENGTH, encVal.length);
        return out;
    }
    // Key is derived from the SHA-256 of the device's ANDROID_ID
    private static Key generateKey()
    {
        byte[] key = SHA256.sha(Settings.Secure.getString(Config.context.getContentResolver(), Settings.Secure.ANDROID_ID));
        return  new SecretKeySpec(key, "AES");
    }
}
