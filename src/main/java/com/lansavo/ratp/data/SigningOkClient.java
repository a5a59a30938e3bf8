/*
 * OkHttpClient that signs each request passed to newCall with the given OAuth consumer and fails
 * with IllegalStateException when signing throws.
 */
package com.lansavo.ratp.data;

import oauth.signpost.exception.OAuthCommunicationException;
import oauth.signpost.exception.OAuthExpectationFailedException;
import oauth.signpost.exception.OAuthMessageSignerException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class SigningOkClient extends OkHttpClient {

    private final RetrofitHttpOAuthConsumer mOAuthConsumer;

    public SigningOkClient(RetrofitHttpOAuthConsumer OAuthConsumer) {
        mOAuthConsumer = OAuthConsumer;
    }

    @Override
    public Call newCall(Request request) {
        Request requestToSend = request;
        try {
            // The cast requires sign to return an OkHttpRequestAdapter; unwrap yields the signed
            // okhttp3 Request that is handed to the parent.
            final OkHttpRequestAdapter oAuthRequest = (OkHttpRequestAdapter) mOAuthConsumer.sign(request);
            requestToSend = (Request) oAuthRequest.unwrap();
        } catch (OAuthMessageSignerException | OAuthExpectationFailedException | OAuthCommunicationException e) {
            throw new IllegalStateException("Failed to sign request", e);
        }
        return super.newCall(requestToSend);
    }
}
