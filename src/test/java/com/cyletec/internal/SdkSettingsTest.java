package com.cyletec.internal;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The SDK's settings keep the api key that its requests carry and the push token apart: the key
 * the service is configured with is the one read back, whatever push token comes after it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SdkSettingsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void apiKeyAndPushTokenAreKeptApart() {
        SettingsRepository settings = new SettingsRepository(new JsonFileStore<>(folder.getRoot(), "settings",
                AppConfig2.class, DependencyContainer.createObjectMapper()));

        settings.edit().setApiKey("app-android").apply().blockingAwait();
        new PushMessageManager(settings, DependencyContainer.createObjectMapper(), null).track("push-token-1").blockingAwait();

        assertEquals("app-android", settings.getApiKey().blockingGet());
        assertEquals("push-token-1", settings.getSessionId().blockingGet());
    }
}
