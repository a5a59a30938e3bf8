/*
 * Sends each call to the user account service as one HTTP request and turns the reply into a
 * JSONObject. The public methods only choose the method, path, bearer token and JSON body. They
 * then call send, which calls request and adds the HTTP status under res_code. request uses the
 * given Apache HttpClient when there is one and HttpURLConnection otherwise; the overloads without
 * a client pass null. Callers judge the result with isResultOk or isResultOkWithData.
 */
package com.lansavo.ratp.container.services.maratp;

import android.content.Context;
import android.provider.Settings;

import com.lansavo.ratp.webservices.api.MaRATPApi;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Client of the user account web service (MaRATPApi.BASE_URL): OAuth tokens for the application (client
 * credentials) and for a user (owner credentials, or an anonymous user bound to the device), the user's profile,
 * alerting periods and devices, the merge of the user's data and the search history. Each call sends JSON and
 * answers the service's JSON ({"data": ..., "app_code": ..., "app_msg": ...} or a token), with the HTTP status under
 * "res_code". The overloads taking an HttpClient send through that client, the others through HttpURLConnection.
 */
public final class MaRATP {

    /**
     * Sent as client_id in each of the three token requests.
     */
    private static final String CLIENT_ID = "ratp-android";

    /**
     * No instances: every method is static.
     */
    private MaRATP() {
    }

    // --- results

    /** True when the service reported no error code. */
    public static boolean isResultOk(JSONObject json) {
        if (json == null) {
            return false;
        }
        // A reply built by send always carries res_code, so the default of 200 applies only to
        // objects built elsewhere.
        int status = json.optInt("res_code", 200);
        // Examples: res_code 201 with no app_code passes; res_code 200 with app_code ko fails;
        // res_code 404 fails whatever app_code says.
        return status >= 200 && status < 300 && (!json.has("app_code") || "ok".equals(json.optString("app_code")));
    }

    /** True when the service reported no error and answered data. */
    public static boolean isResultOkWithData(JSONObject json) {
        // A data key that holds JSON null counts as no data.
        return isResultOk(json) && json.has("data") && !json.isNull("data");
    }

    // --- tokens

    public static JSONObject clientCredentialsAuthenticate() throws IOException, JSONException {
        return clientCredentialsAuthenticate(null);
    }

    public static JSONObject clientCredentialsAuthenticate(HttpClient client) throws IOException, JSONException {
        return send(client, "POST", "/oauth/token", null,
                new JSONObject().put("grant_type", "client_credentials").put("client_id", CLIENT_ID));
    }

    public static JSONObject ownerCredentialsAuthenticate(String login, String password) throws IOException, JSONException {
        return ownerCredentialsAuthenticate(null, login, password);
    }

    public static JSONObject ownerCredentialsAuthenticate(HttpClient client, String login, String password)
            throws IOException, JSONException {
        return send(client, "POST", "/oauth/token", null, new JSONObject().put("grant_type", "password")
                .put("client_id", CLIENT_ID).put("username", login).put("password", password));
    }

    public static JSONObject ownerCredentialsAuthenticateAnonymous(Context context) throws IOException, JSONException {
        // No client and no token, so no Authorization header is sent.
        return ownerCredentialsAuthenticateAnonymous(null, null, context);
    }

    public static JSONObject ownerCredentialsAuthenticateAnonymous(HttpClient client, String token, Context context)
            throws IOException, JSONException {
        // device_id is this device's ANDROID_ID, so repeated calls on one device send the same id.
        return send(client, "POST", "/oauth/token", token, new JSONObject().put("grant_type", "anonymous")
                .put("client_id", CLIENT_ID).put("device_id", deviceId(context)));
    }

    // --- users

    public static JSONObject checkUserExist(String token, String email) throws IOException, JSONException {
        // A null email is sent as an empty parameter. The email is URL-encoded as UTF-8, so an @
        // becomes %40.
        return send(null, "GET", "/users/exists?email=" + URLEncoder.encode(email == null ? "" : email, "UTF-8"), token, null);
    }

    public static JSONObject createUser(String token, String civility, String firstname, String lastname, String birthdate,
            String email, String password, boolean cgu, boolean mailingList) throws IOException, JSONException {
        // Always sent through HttpURLConnection. Booleans go as JSON true or false. A null string
        // drops out of the body, because JSONObject.put with a null value removes the key.
        return send(null, "POST", "/users", token, new JSONObject().put("civility", civility).put("firstname", firstname)
                .put("lastname", lastname).put("birthdate", birthdate).put("email", email).put("password", password)
                .put("cgu", cgu).put("mailing_list", mailingList));
    }

    public static JSONObject createUser(HttpClient client, String token, String username, String password)
            throws IOException, JSONException {
        // This overload sends only the email and password; none of the profile fields of the other
        // createUser are sent.
        return send(client, "POST", "/users", token, new JSONObject().put("email", username).put("password", password));
    }

    public static JSONObject createUserAnonymous(Context context, String token) throws IOException, JSONException {
        return createUserAnonymous(null, token, context);
    }

    public static JSONObject createUserAnonymous(HttpClient client, String token, Context context)
            throws IOException, JSONException {
        // The device's ANDROID_ID, or unknown, is the only field of the body.
        return send(client, "POST", "/users/anonymous", token, new JSONObject().put("device_id", deviceId(context)));
    }

    public static JSONObject getUser(String token) throws IOException, JSONException {
        return getUser(null, token);
    }

    public static JSONObject getUser(HttpClient client, String token) throws IOException, JSONException {
        // A GET with no body; the user is identified only by the token.
        return send(client, "GET", "/users/me", token, null);
    }

    public static JSONObject updateUser(String token, String civility, String firstname, String lastname, String muteAlert,
            String frequency, String transtype, String transcard, String navigo, String addr1, String addr2, String addr3,
            String postcode, String city, String cellphone, String landphone, String password, String email,
            String alertEmail, boolean cgu, boolean optinAlert, boolean optinInfo, boolean optinNewsLetter)
            throws IOException, JSONException {
        // Each argument goes into the body under the service's snake_case name. A null argument
        // drops out of the JSON, so only the non-null values are sent.
        return send(null, "PUT", "/users/me", token, new JSONObject().put("civility", civility)
                .put("firstname", firstname).put("lastname", lastname).put("mute_alert", muteAlert)
                .put("usage_frequency", frequency).put("transport_type", transtype).put("transport_card", transcard)
                .put("navigo", navigo).put("address1", addr1).put("address2", addr2).put("address3", addr3)
                .put("postcode", postcode).put("city", city).put("cellphone", cellphone).put("landphone", landphone)
                .put("password", password).put("email", email).put("alert_email", alertEmail).put("cgu", cgu)
                .put("optin_alert", optinAlert).put("optin_info", optinInfo).put("optin_newsletter", optinNewsLetter));
    }

    /** The merged data as the service streams it back; null when the service could not be reached. */
    public static InputStream mergeDataUser(String token, JSONObject data) {
        // Unlike the other calls, this reads the whole reply into a string and then wraps it as a
        // stream, dropping the status. An error reply is still returned as its error body. An
        // IOException, or a reply with no readable body, gives null rather than throwing.
        try {
            // A null data sends the POST with no body at all.
            String text = request(null, "POST", "/users/me/merge", token, data == null ? null : data.toString());
            return text == null ? null : new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return null;
        }
    }

    public static JSONObject mergeDataUser(HttpClient client, String token, JSONObject data) throws IOException, JSONException {
        return send(client, "POST", "/users/me/merge", token, data);
    }

    public static JSONObject deleteSearchHistory(HttpClient client, String token, int id) throws IOException, JSONException {
        // DELETE carries no body; the id is appended to the path as a decimal number.
        return send(client, "DELETE", "/users/me/search-history/" + id, token, null);
    }

    // --- alerting periods

    public static JSONObject listAlertingPeriod(String token) throws IOException, JSONException {
        return send(null, "GET", "/alerting/periods", token, null);
    }

    public static JSONObject createAlertingPeriodSimple(HttpClient client, String token, String line, String days,
            String startHour, String endHour) throws IOException, JSONException {
        // The second time window is sent as empty strings rather than left out, so the body always
        // holds start_hour_b and end_hour_b.
        return createAlertingPeriod(client, token, line, days, startHour, endHour, "", "");
    }

    public static JSONObject createAlertingPeriod(String token, String line, String days, String startHour, String endHour,
            String startHourB, String endHourB) throws IOException, JSONException {
        return createAlertingPeriod(null, token, line, days, startHour, endHour, startHourB, endHourB);
    }

    public static JSONObject createAlertingPeriod(HttpClient client, String token, String line, String days,
            String startHour, String endHour, String startHourB, String endHourB) throws IOException, JSONException {
        return send(client, "POST", "/alerting/periods", token,
                period(line, days, startHour, endHour, startHourB, endHourB));
    }

    public static JSONObject updateAlertingPeriod(String token, int id, String line, String days, String startHour,
            String endHour, String startHourB, String endHourB) throws IOException, JSONException {
        return updateAlertingPeriod(null, token, id, line, days, startHour, endHour, startHourB, endHourB);
    }

    public static JSONObject updateAlertingPeriod(HttpClient client, String token, int id, String line, String days,
            String startHour, String endHour, String startHourB, String endHourB) throws IOException, JSONException {
        // PUT to the period's own path with the full period body built by period, as create uses.
        return send(client, "PUT", "/alerting/periods/" + id, token,
                period(line, days, startHour, endHour, startHourB, endHourB));
    }

    public static JSONObject deleteAlertingPeriod(String token, int id) throws IOException, JSONException {
        return deleteAlertingPeriod(null, token, id);
    }

    public static JSONObject deleteAlertingPeriod(HttpClient client, String token, int id) throws IOException, JSONException {
        return send(client, "DELETE", "/alerting/periods/" + id, token, null);
    }

    private static JSONObject period(String line, String days, String startHour, String endHour, String startHourB,
            String endHourB) throws JSONException {
        // Builds the body shared by create and update; any key whose value is null is left out by
        // JSONObject.put.
        return new JSONObject().put("line", line).put("days", days).put("start_hour", startHour).put("end_hour", endHour)
                .put("start_hour_b", startHourB).put("end_hour_b", endHourB);
    }

    // --- alerting devices (the push id of this device, muted or not)

    public static JSONObject alertingDeviceList(String token) throws IOException, JSONException {
        return send(null, "GET", "/alerting/devices", token, null);
    }

    public static JSONObject alertingDeviceCreate(Context context, String token, String pushId) throws IOException, JSONException {
        return alertingDeviceCreate(null, token, context, pushId);
    }

    public static JSONObject alertingDeviceCreate(HttpClient client, String token, Context context, String pushId)
            throws IOException, JSONException {
        // A new device is always registered unmuted, with this device's ANDROID_ID as its guid.
        return send(client, "POST", "/alerting/devices", token,
                new JSONObject().put("guid", deviceId(context)).put("push_id", pushId).put("mute", false));
    }

    public static JSONObject alertingDeviceUpdate(String token, String guid, String pushId, boolean mute)
            throws IOException, JSONException {
        // The guid appears both in the path and in the body.
        return send(null, "PUT", "/alerting/devices/" + guid, token,
                new JSONObject().put("guid", guid).put("push_id", pushId).put("mute", mute));
    }

    public static JSONObject alertingDeviceUpdate(Context context, String token, String pushId, boolean mute)
            throws IOException, JSONException {
        // Uses this device's ANDROID_ID as the guid and sends through HttpURLConnection.
        return alertingDeviceUpdate(token, deviceId(context), pushId, mute);
    }

    public static JSONObject alertingDeviceUpdate(HttpClient client, String token, Context context, String pushId,
            boolean mute) throws IOException, JSONException {
        // Computed once, so the path and the body carry the same guid.
        String guid = deviceId(context);
        return send(client, "PUT", "/alerting/devices/" + guid, token,
                new JSONObject().put("guid", guid).put("push_id", pushId).put("mute", mute));
    }

    // --- transport

    private static String deviceId(Context context) {
        // ANDROID_ID from the secure settings. With no context or no id, the literal unknown is
        // sent instead, so a body never loses its device key to a null.
        String id = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "unknown" : id;
    }

    private static JSONObject send(HttpClient client, String method, String path, String token, JSONObject body)
            throws IOException, JSONException {
        // A one-element array used as an out parameter, so request can hand back the status
        // alongside the body text.
        String[] status = new String[1];
        String text = request(client, method, path, token, body == null ? null : body.toString(), status);
        // An absent or blank body becomes an empty object, so a reply with no content still gives
        // a result. A body that is not a JSON object throws JSONException.
        JSONObject json = text == null || text.trim().isEmpty() ? new JSONObject() : new JSONObject(text);
        // request sets status[0] before it returns normally, so parseInt always sees a number
        // here. Example: a DELETE answered 204 with no body yields {"res_code":204}.
        json.put("res_code", Integer.parseInt(status[0]));
        return json;
    }

    private static String request(HttpClient client, String method, String path, String token, String body)
            throws IOException {
        // Passes a throwaway status array, for callers that need only the body text.
        return request(client, method, path, token, body, new String[1]);
    }

    private static String request(HttpClient client, String method, String path, String token, String body,
            String[] status) throws IOException {
        // path is appended to BASE_URL as it stands, so it must start with a slash and carry any
        // query already encoded.
        String url = MaRATPApi.BASE_URL + path;
        if (client != null) {
            HttpRequestBase request;
            // Any method other than POST, PUT or DELETE is sent as a GET on this path.
            switch (method) {
                case "POST":
                    request = new HttpPost(url);
                    break;
                case "PUT":
                    request = new HttpPut(url);
                    break;
                case "DELETE":
                    request = new HttpDelete(url);
                    break;
                default:
                    request = new HttpGet(url);
            }
            if (token != null) {
                // The token goes as a Bearer Authorization header; with a null token no header is
                // set.
                request.setHeader("Authorization", "Bearer " + token);
            }
            // Only POST and PUT requests can carry an entity here, so a body given with GET or
            // DELETE is not sent on this path.
            if (body != null && request instanceof org.apache.http.client.methods.HttpEntityEnclosingRequestBase) {
                ((org.apache.http.client.methods.HttpEntityEnclosingRequestBase) request)
                        .setEntity(new StringEntity(body, ContentType.APPLICATION_JSON));
            }
            HttpResponse response = client.execute(request);
            // The status is recorded before the entity is read, so send can report it even when
            // there is no body.
            status[0] = String.valueOf(response.getStatusLine().getStatusCode());
            // Decodes the entity as UTF-8; a reply with no entity, such as a 204, gives null.
            return response.getEntity() == null ? null : EntityUtils.toString(response.getEntity(), "UTF-8");
        }
        // Without a client, each call opens a fresh connection, which the finally block
        // disconnects.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            // Only this path asks for JSON with an Accept header; the HttpClient path sets none.
            connection.setRequestProperty("Accept", "application/json");
            if (token != null) {
                connection.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (body != null) {
                // setDoOutput must be set before getOutputStream. The try-with-resources closes
                // the stream, so the body is complete before the response is read.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // getResponseCode sends the request if it has not gone yet and waits for the status
            // line.
            int code = connection.getResponseCode();
            status[0] = String.valueOf(code);
            // From status 400 up, the body is only on the error stream, and getInputStream would
            // throw an IOException. getErrorStream can be null, which returns null here and lets
            // send build an object holding only res_code.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the reply in 4096-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            // Decoded as UTF-8 only after every byte has arrived, so a multi-byte character split
            // across two reads stays whole.
            return bytes.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
