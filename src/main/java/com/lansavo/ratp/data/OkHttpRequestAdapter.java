/*
 * Lets signpost read and change an OkHttp request while signing it. An OkHttp Request can't be
 * changed in place, so each setter rebuilds it with newBuilder and replaces mRequest. The URL and
 * header changes therefore build up across calls, and unwrap gives the latest request. The getters
 * read that current request; the body is copied into memory so it can be read as a stream.
 */
package com.lansavo.ratp.data;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import oauth.signpost.http.HttpRequest;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

/** An OkHttp request as signpost signs it: the headers and address it sets go into the request that unwrap gives. */
public class OkHttpRequestAdapter implements HttpRequest {

    /**
     * Not final: every setter replaces it with a rebuilt request.
     */
    private Request mRequest;

    public OkHttpRequestAdapter(Request request) {
        mRequest = request;
    }

    @Override
    public String getMethod() {
        return mRequest.method();
    }

    @Override
    public String getRequestUrl() {
        return mRequest.url().toString();
    }

    @Override
    public void setRequestUrl(String url) {
        mRequest = mRequest.newBuilder().url(url).build();
    }

    @Override
    public void setHeader(String name, String value) {
        // header replaces any value already set under this name instead of adding a second one.
        mRequest = mRequest.newBuilder().header(name, value).build();
    }

    @Override
    public String getHeader(String name) {
        return mRequest.header(name);
    }

    @Override
    public Map<String, String> getAllHeaders() {
        Map<String, String> headers = new HashMap<>();
        // A header sent several times appears once here, with the last value OkHttp's header(name)
        // gives.
        for (String name : mRequest.headers().names()) {
            headers.put(name, mRequest.header(name));
        }
        return headers;
    }

    @Override
    public InputStream getMessagePayload() throws IOException {
        RequestBody body = mRequest.body();
        // A request without a body, such as a GET, has no payload.
        if (body == null) return null;
        Buffer buffer = new Buffer();
        // The whole body is copied into memory, and the stream reads that copy.
        body.writeTo(buffer);
        return buffer.inputStream();
    }

    @Override
    public String getContentType() {
        RequestBody body = mRequest.body();
        MediaType type = body == null ? null : body.contentType();
        return type == null ? null : type.toString();
    }

    @Override
    public Object unwrap() {
        return mRequest;
    }
}
