/*
 * Fetches a document over HTTP GET and rejects it unless it parses as a JSON object or array. It
 * also reads nullable strings, ints and longs from an android JsonReader. The reader helpers
 * return null, INT_NO_DATA or LONG_NO_DATA for a JSON null, so a real -1 in the data cannot be
 * told apart from a missing value.
 */
package com.lansavo.ratp.util;

import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    private static final String TAG = "JsonUtils";

    public static final int INT_NO_DATA = -1;
    public static final long LONG_NO_DATA = -1;

    public static String getJsonFromUrl(String url, int connectTimeoutMillis, int readTimeoutMillis)
            throws IOException, JSONException {
        HttpURLConnection urlConnection = null;
        BufferedReader reader = null;
        String jsonStr;
        try {
            URL u = new URL(url);
            urlConnection = (HttpURLConnection) u.openConnection();
            urlConnection.setRequestMethod("GET");
            // INT_NO_DATA (-1), which the one-argument overload passes, skips the setter so the
            // connection keeps its default timeout.
            if (connectTimeoutMillis != INT_NO_DATA) {
                urlConnection.setConnectTimeout(connectTimeoutMillis);
            }
            if (readTimeoutMillis != INT_NO_DATA) {
                urlConnection.setReadTimeout(readTimeoutMillis);
            }
            urlConnection.setUseCaches(false);
            urlConnection.connect();
            InputStream inputStream = urlConnection.getInputStream();

            StringBuilder buffer = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(inputStream));

            String line;
            // readLine drops line terminators and the lines are joined directly; JSON allows no
            // raw line breaks inside strings, so the parsed value is unchanged.
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            jsonStr = buffer.toString();
        } catch (IOException e) {
            Log.e(TAG, "Error getting JSON : " + e.getMessage());
            throw e;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e(TAG, "Error closing stream : " + e.getMessage());
                }
            }
        }
        // Reached only after a successful read, so jsonStr is assigned here; an invalid body
        // becomes a JSONException whose message contains the whole body.
        if (!isJSONValid(jsonStr)) {
            throw new JSONException("Invalid JSON string : " + jsonStr);
        }
        return jsonStr;
    }

    public static String getJsonFromUrl(String url) throws IOException, JSONException {
        return getJsonFromUrl(url, INT_NO_DATA, INT_NO_DATA);
    }

    /**
     * True as soon as the text parses as a JSONObject or, failing that, as a JSONArray; a bare
     * number or quoted string is rejected.
     */
    public static boolean isJSONValid(String test) {
        try {
            JSONObject jSONObj = new JSONObject(test);
            jSONObj.keys();
        } catch (JSONException ex) {
            // e.g. in case JSONArray is valid as well...
            try {
                JSONArray jsonArray = new JSONArray(test);
                jsonArray.length();
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Peeks first because nextString fails on a JSON null; the null is still consumed so the
     * reader moves past it.
     */
    public static String getStringFromParser(JsonReader parser) throws IOException {
        JsonToken token = parser.peek();

        String res;
        if (token == JsonToken.NULL) {
            parser.nextNull();
            res = null;
        } else {
            res = parser.nextString();
        }

        return res;
    }

    /**
     * Uses the same pattern, with INT_NO_DATA for null; nextInt also parses a quoted number and
     * throws NumberFormatException for a value that is not an exact int, such as 1.5.
     */
    public static int getIntFromParser(JsonReader parser) throws IOException {
        JsonToken token = parser.peek();

        int res;
        if (token == JsonToken.NULL) {
            parser.nextNull();
            res = INT_NO_DATA;
        } else {
            res = parser.nextInt();
        }

        return res;
    }

    public static long getLongFromParser(JsonReader parser) throws IOException {
        JsonToken token = parser.peek();

        long res;
        if (token == JsonToken.NULL) {
            parser.nextNull();
            res = LONG_NO_DATA;
        } else {
            res = parser.nextLong();
        }

        return res;
    }
}
