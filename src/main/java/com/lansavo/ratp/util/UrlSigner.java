package com.lansavo.ratp.util;

import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs a directions request for a client id: HMAC-SHA1 of the URL's path and query with the client's key (given in
 * URL-safe base64), appended as "&signature=" in URL-safe base64.
 */
public class UrlSigner {

    private final byte[] key;

    public UrlSigner(String keyString) throws IOException {
        try {
            key = Base64.decode(keyString, Base64.URL_SAFE);
        } catch (IllegalArgumentException e) {
            throw new IOException("the key is not base64", e);
        }
    }

    public String signRequest(URL url) throws NoSuchAlgorithmException, InvalidKeyException,
            UnsupportedEncodingException, URISyntaxException {
        String resource = url.getPath() + '?' + url.getQuery();
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key, "HmacSHA1"));
        byte[] signature = mac.doFinal(resource.getBytes("UTF-8"));
        String encoded = Base64.encodeToString(signature, Base64.URL_SAFE | Base64.NO_WRAP);
        return url.getProtocol() + "://" + url.getHost() + resource + "&signature=" + encoded;
    }
}
