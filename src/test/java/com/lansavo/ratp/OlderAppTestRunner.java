package com.lansavo.ratp;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs a test in the older program (com.lansavo.ratp): its manifest and resource APK, which build/older/aapt.sh
 * describes in target/older-config, instead of the current app's.
 */
public class OlderAppTestRunner extends RobolectricTestRunner {

    public OlderAppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Properties getBuildSystemApiProperties() {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream("target/older-config/com/android/tools/test_config.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("the older program's configuration is missing (build/older/aapt.sh)", e);
        }
        return properties;
    }
}
