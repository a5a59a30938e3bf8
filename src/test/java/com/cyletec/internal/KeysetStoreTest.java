package com.cyletec.internal;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.google.crypto.tink.KeyTemplates;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.streamingaead.StreamingAeadConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Keysets live in one properties file: a store that writes a new alias keeps the ones already in
 * the file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KeysetStoreTest {

    @Test
    public void putKeysetKeepsTheKeysetsAlreadyInTheFile() throws Exception {
        StreamingAeadConfig.register();
        final Context context = ApplicationProvider.getApplicationContext();
        new KeysetStore(context).putKeyset("first", KeysetHandle.generateNew(KeyTemplates.get("AES256_GCM_HKDF_4KB")));

        // A new store, as after a restart, writes a second alias before reading any.
        new KeysetStore(context).putKeyset("second", KeysetHandle.generateNew(KeyTemplates.get("AES256_GCM_HKDF_4KB")));

        final KeysetStore reopened = new KeysetStore(context);
        assertTrue(reopened.getKeyset("first").isPresent());
        assertTrue(reopened.getKeyset("second").isPresent());
    }
}
