package com.lansavo.ratp.data;

import oauth.signpost.AbstractOAuthConsumer;
import oauth.signpost.http.HttpRequest;
import okhttp3.Request;

/** Signs OkHttp requests with OAuth 1 (the app's consumer key and secret). */
public class RetrofitHttpOAuthConsumer extends AbstractOAuthConsumer {

    public RetrofitHttpOAuthConsumer(String consumerKey, String consumerSecret) {
        super(consumerKey, consumerSecret);
    }

    @Override
    protected HttpRequest wrap(Object request) {
        return new OkHttpRequestAdapter((Request) request);
    }
}
