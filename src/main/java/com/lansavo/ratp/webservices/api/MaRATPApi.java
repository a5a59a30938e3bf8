package com.lansavo.ratp.webservices.api;

import com.lansavo.ratp.util.Configuration;

/** The user account web service; its address, without the trailing slash. */
public interface MaRATPApi {

    String BASE_URL = Configuration.getInstance().getMaratp().getUrl().replaceAll("/+$", "");
}
