package com.lansavo.ratp.bo;

import org.json.JSONObject;

import java.io.Serializable;

/** A link of a tweet, as the Twitter API's url entity gives it: the short url and its expanded and displayed forms. */
public class UrlEntity implements Serializable {

    public final String url;

    public final String expanded_url;

    public final String display_url;

    public UrlEntity(JSONObject json) {
        this.url = json.optString("url");
        this.expanded_url = json.optString("expanded_url");
        this.display_url = json.optString("display_url");
    }
}
