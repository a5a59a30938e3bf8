/*
 * Checks that an edited alert row reaches the merge endpoint when a sync runs through the sync
 * adapter's binder. The test starts a mock server that records merge bodies, registers an account
 * and inserts an alert with dirty set. It binds SyncService with the sync adapter action and calls
 * startSync as the system uid. It then polls the main looper until a merge arrives and checks its
 * body. Cleanup stops the server, resets the binder's calling uid and purges user data left in the
 * database.
 */
package com.lansavo.ratp.sync;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Application;
import android.content.ContentValues;
import android.content.ISyncAdapter;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;

import com.lansavo.ratp.OlderAppTestRunner;
import com.lansavo.ratp.container.services.maratp.MaRatpConnectionManager;
import com.lansavo.ratp.provider.RATPProvider;

import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

/** A slot edited on the phone reaches the account service when the system syncs the account on the program's sync adapter. */
@RunWith(OlderAppTestRunner.class)
public class SyncServiceTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void stopBackend() throws Exception {
        server.shutdown();
        // Resets the calling uid set during the test, so later tests do not run as the system uid.
        ShadowBinder.reset();
        MaRatpConnectionManager.getInstance().purgeUserData(RuntimeEnvironment.getApplication()); // the database outlives the test
    }

    @Test
    public void theAccountsSyncSendsTheEditedAlert() throws Exception {
        // Copy-on-write, because the dispatcher's thread adds bodies while the test thread reads
        // the list.
        List<String> merged = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the merge path is served and recorded; every other request gets 404.
                if (!request.getPath().equals("/maratp.example/users/me/merge")) return new MockResponse().setResponseCode(404);
                merged.add(request.getBody().readUtf8());
                return new MockResponse().setBody("{\"data\": {}}");
            }
        });
        server.start(URI.create(System.getProperty("backend.url")).getPort());
        Application app = RuntimeEnvironment.getApplication();
        // Registers the account the sync runs for, with a token and an expiry in milliseconds.
        MaRatpConnectionManager.getInstance().registerAccount(app, "tok-marie", 4102444800000L, "marie@example.com", "secret123");
        ContentValues alert = new ContentValues();
        alert.put("line", "Métro-4");
        alert.put("days", "[0,1,2,3,4,5]");
        alert.put("start_hour", "07:30");
        alert.put("end_hour", "09:30");
        alert.put("megalo_id", 1);
        // The row is inserted with dirty set to 1, as a row edited on the phone would be.
        alert.put("dirty", 1);
        app.getContentResolver().insert(Uri.withAppendedPath(RATPProvider.ALERTS_CONTENT_URI, "true"), alert);

        Intent bind = new Intent("android.content.SyncAdapter").setClass(app, SyncService.class);
        // onBind with the sync adapter action returns the adapter's binder, wrapped as
        // ISyncAdapter so that it can be called the way the system calls it.
        ISyncAdapter sync = ISyncAdapter.Stub.asInterface(Robolectric.buildService(SyncService.class, bind).create().get().onBind(bind));
        // startSync is then made as the system uid, the caller a real sync request would come
        // from.
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        // No sync context is passed; the account name matches the one registered above.
        sync.startSync(null, "com.lansavo.ratp.provider", new Account("marie@example.com", "com.lansavo.ratp.authenticator"), new Bundle());
        // Polls up to 200 times, 20 ms apart, draining the main looper each round, until the merge
        // request is recorded.
        for (int i = 0; i < 200 && merged.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // Exactly one merge, whose body carries the alert's days array as stored.
        assertTrue(merged.toString(), merged.size() == 1 && merged.get(0).contains("\"days\":[0,1,2,3,4,5]"));
    }
}
