package com.lansavo.ratp;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.util.Properties;

import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs a test in the older program (com.lansavo.ratp): its manifest and resource APK, which build/older/aapt.sh
 * describes in target/older-config, instead of the current app's. Its servers (Configuration) are at one local
 * address for the whole run (backend.url while its tests run), where a test's MockWebServer answers.
 */
public class OlderAppTestRunner extends RobolectricTestRunner {

    private static final String BACKEND = localAddress();

    private static String localAddress() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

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

    @Override
    protected Statement classBlock(RunNotifier notifier) {
        Statement tests = super.classBlock(notifier);
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                String before = System.getProperty("backend.url");
                System.setProperty("backend.url", BACKEND);
                try {
                    tests.evaluate();
                } finally {
                    if (before == null) System.clearProperty("backend.url");
                    else System.setProperty("backend.url", before);
                }
            }
        };
    }
}
