package com.cysafen.sdk.ugap.events.sdk.security;

import android.provider.Settings;

import com.cysafen.sdk.ugap.events.sdk.config.Config;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES
{
    private static final String ALGO="AES/GCM/NoPadding";
    private static byte[] iv ={0x37,0x36,0x35,0x34,0x33,0x32,0x31,0x30,0x2F,0x2E,0x2D,0x2C};
    public static byte[] decrypt(byte[] input) throws Exception
    {
        Cipher c = Cipher.getInstance(ALGO);
        GCMParameterSpec gcmParams = new GCMParameterSpec(128, iv);
        c.init(Cipher.DECRYPT_MODE, generateKey(),gcmParams) ;
        byte[] decodedValue = c.doFinal(input);

        return decodedValue;
    }
    public static byte[] encrypt(byte[] input) throws Exception
    {

        Cipher c = Cipher.getInstance(ALGO);

        GCMParameterSpec gcmParams = new GCMParameterSpec(128, iv);

        c.init(Cipher.ENCRYPT_MODE,generateKey(),gcmParams);
        byte[] encVal = c.doFinal(input);

        return encVal;
    }
    // Key is derived from the SHA-256 of the device's ANDROID_ID
    private static Key generateKey()
    {
        byte[] key = SHA256.sha(Settings.Secure.getString(Config.context.getContentResolver(), Settings.Secure.ANDROID_ID));
        return  new SecretKeySpec(key, ALGO);
    }
}
