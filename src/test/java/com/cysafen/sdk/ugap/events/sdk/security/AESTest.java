/*
 * Checks AES.encrypt and AES.decrypt for a set device id. Two encryptions of the same bytes
 * differ, and the first one decrypts back. decrypt also accepts a plain AES-GCM ciphertext made
 * with a fixed nonce and no nonce stored beside it.
 */
package com.cysafen.sdk.ugap.events.sdk.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.provider.Settings;

import com.cysafen.sdk.ugap.events.sdk.config.Config;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Encryption of the saved event file. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class AESTest {

    @Test
    public void eachEncryptionTakesItsOwnNonceAndOldFilesStillDecrypt() throws Exception {
        Config.context = RuntimeEnvironment.getApplication();
        // This ANDROID_ID value is the one the test also passes to SHA256.sha to build the key for
        // the fixed-nonce ciphertext below.
        Settings.Secure.putString(Config.context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        byte[] data = "events".getBytes(StandardCharsets.UTF_8);

        byte[] first = AES.encrypt(data);
        // Different outputs for the same input and device id show that each call takes a new
        // nonce.
        assertFalse(Arrays.equals(first, AES.encrypt(data)));
        assertArrayEquals(data, AES.decrypt(first));

        Cipher old = Cipher.getInstance("AES/GCM/NoPadding");
        old.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(SHA256.sha("device-1"), "AES"),
                new GCMParameterSpec(128, new byte[]{0x37,0x36,0x35,0x34,0x33,0x32,0x31,0x30,0x2F,0x2E,0x2D,0x2C}));
        // doFinal returns only the ciphertext and its 128-bit tag, so decrypt must also handle
        // input that carries no nonce of its own.
        assertArrayEquals(data, AES.decrypt(old.doFinal(data)));
    }
}
