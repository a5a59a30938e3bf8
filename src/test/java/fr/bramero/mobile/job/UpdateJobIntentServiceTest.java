/*
 * Runs the referential update end to end against a MockWebServer. The bundled ratp.db asset is
 * gzipped into a buffer. A dispatcher serves an info document pointing at that buffer, an empty
 * changelog and the gzip itself. The test opens the database and runs the check action, then the
 * download action. It then resets and reopens the DatabaseManager, after which the installed
 * version in preferences must be the served version 2.
 */
package fr.bramero.mobile.job;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.lansavo.ratp.OlderAppTestRunner;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.helper.PrefsHelper;

import java.io.InputStream;
import java.net.URI;
import java.util.zip.GZIPOutputStream;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Mise à jour: the referential the service serves (gzipped) is downloaded, then installed when the database opens next. */
@RunWith(OlderAppTestRunner.class)
public class UpdateJobIntentServiceTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void stopBackend() throws Exception {
        server.shutdown();
    }

    @Test
    public void theDownloadedReferentialIsInstalledAtTheNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Buffer gz = new Buffer();
        // try-with-resources closes the gzip stream before the buffer is used, which writes the
        // gzip trailer. gz.size() below is therefore the full compressed length.
        try (InputStream db = app.getAssets().open("ratp.db"); GZIPOutputStream out = new GZIPOutputStream(gz.outputStream())) {
            db.transferTo(out);
        }
        String base = System.getProperty("backend.url") + "/mapix.older.example/";
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/mapix.older.example/info")) {
                    // The advertised length equals the size of the body served for the gzip path.
                    return new MockResponse().setBody("{\"url\": \"" + base + "ref.2.gz\", \"length\": " + gz.size() + ", \"version\": 2}");
                }
                if (request.getPath().startsWith("/mapix.older.example/changelog")) return new MockResponse().setBody("[]");
                return request.getPath().equals("/mapix.older.example/ref.2.gz")
                        ? new MockResponse().setBody(gz.clone()) : new MockResponse().setResponseCode(404);
            }
        });
        // The dispatcher is set before start, so every request goes through it.
        server.start(URI.create(System.getProperty("backend.url")).getPort());
        DatabaseManager.getInstance(app);

        UpdateJobIntentService update = Robolectric.buildService(UpdateJobIntentService.class).create().get();
        update.onHandleWork(new Intent(UpdateJobIntentService.ACTION_CHECK));
        update.onHandleWork(new Intent(UpdateJobIntentService.ACTION_DOWNLOAD));
        // resetInstance drops the cached manager, so the next getInstance opens the database anew,
        // as a restart would. The downloaded referential is expected to be installed at that open.
        DatabaseManager.resetInstance();
        DatabaseManager.getInstance(app);

        assertEquals(2, PrefsHelper.getInstalledDatabaseVersion(app));
    }
}
