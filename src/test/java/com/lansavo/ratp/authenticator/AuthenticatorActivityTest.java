/*
 * Runs a sign-in end to end against a local mock backend and checks what it leaves behind. The
 * dispatcher answers the token request, requires the bearer token on every other path, records
 * each device registration body and serves a user profile. The test first feeds a push id through
 * the instance-id service, then fills and submits the login form. It pumps started DataService
 * intents and the main looper until the activity finishes. It then checks the stored token, the
 * single account, and that exactly one registration carried the push id.
 */
package com.lansavo.ratp.authenticator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.lansavo.ratp.OlderAppTestRunner;
import com.lansavo.ratp.R;
import com.lansavo.ratp.data.DataService;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.services.MyFirebaseInstanceIdService;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Sign-in: with the phone's push id, the account's credentials give a session, kept with the device registered. */
@RunWith(OlderAppTestRunner.class)
public class AuthenticatorActivityTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Bodies of POST requests to the devices path, in arrival order; the final assertion needs
     * exactly one.
     */
    private final List<String> posted = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath(), body = request.getBody().readUtf8();
                String auth = request.getHeader("Authorization");
                // The token path is answered before the bearer check, since no token exists yet at
                // that point. Only a body holding the expected password gets a token; any other
                // body gets 400 with an invalid_login code.
                if (path.equals("/maratp.example/oauth/token")) {
                    return body.contains("\"password\":\"secret123\"")
                            ? new MockResponse().setBody("{\"access_token\": \"tok-marie\", \"expires\": 4102444800}")
                            : new MockResponse().setResponseCode(400).setBody("{\"app_code\": \"invalid_login\", \"app_msg\": \"Refusé\"}");
                }
                // Every other path needs the token issued above; a missing or different
                // Authorization header gets 401.
                if (!"Bearer tok-marie".equals(auth)) {
                    return new MockResponse().setResponseCode(401).setBody("{\"app_code\": \"invalid_token\"}");
                }
                if (path.equals("/maratp.example/alerting/devices") && request.getMethod().equals("POST")) {
                    posted.add(body);
                    return new MockResponse().setResponseCode(201).setBody("{\"data\": " + body + "}");
                }
                if (path.equals("/maratp.example/users/me")) {
                    return new MockResponse().setBody("{\"data\": {\"login\": \"marie@example.com\", \"email\": \"marie@example.com\","
                            + " \"firstname\": \"Marie\", \"created_at\": \"2016-03-01 09:30:00\", \"updated_at\": \"2016-03-01 09:30:00\"}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{}");
            }
        });
        // The server listens on the port taken from the backend.url system property, so requests
        // the app builds from that URL reach this dispatcher.
        server.start(URI.create(System.getProperty("backend.url")).getPort());
    }

    @After
    public void stopBackend() throws Exception {
        server.shutdown();
    }

    @Test
    public void signingInKeepsTheSessionAndRegistersThePhonesPushId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The push id is set and the refresh handler run before sign-in, so the device
        // registration that follows sign-in has a push id to send.
        FirebaseInstanceId.pushServiceToken("push-1");
        Robolectric.buildService(MyFirebaseInstanceIdService.class).create().get().onTokenRefresh();

        AuthenticatorActivity login = Robolectric.buildActivity(AuthenticatorActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.uc_txt_username)).setText("marie@example.com");
        ((TextView) login.findViewById(R.id.uc_txt_password)).setText("secret123");
        login.findViewById(R.id.uc_cmd_ok).performClick();
        // Polls up to 200 times, 50 ms apart, until the activity finishes. Each round hands any
        // started DataService intent to a freshly built service, because Robolectric only records
        // started services and does not run them. It then drains the main looper.
        for (int i = 0; i < 200 && !login.isFinishing(); i++) {
            Intent started = shadowOf(app).getNextStartedService();
            if (started != null && started.getComponent() != null
                    && started.getComponent().getClassName().equals(DataService.class.getName())) Robolectric.buildService(DataService.class, started).create().startCommand(0, i);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals("tok-marie", PrefsHelper.getToken(app));
        assertEquals(1, AccountManager.get(app).getAccountsByType(AuthenticatorActivity.PARAM_AUTHTOKEN_TYPE).length);
        // The posted list is the failure message, so a wrong count or a body without push-1 shows
        // what was actually sent.
        assertTrue(posted.toString(), posted.size() == 1 && posted.get(0).contains("\"push_id\":\"push-1\""));
    }
}
