/*
 * Declares one directions request that takes origin, destination, language and region strings and
 * returns a parsed GoogleDirectionResponse.
 */
package com.bramero.mobile.services.api.interfaces;

import com.lansavo.ratp.bo.GoogleDirectionResponse;

/**
 * Interface pour utiliser Google
 */
public interface GoogleInterface {

    GoogleDirectionResponse getDirections(String origin,
                                          String destination,
                                          String language,
                                          String region);

}
