/*
 * Declares one address autocompletion request that passes the text, search type, separator,
 * longitude, latitude and zoom as strings.
 */
package com.bramero.mobile.services.api.interfaces;

import com.lansavo.ratp.onyourmap.Autocompletion;

public interface OnYourMapInterface {

    Autocompletion getAutocomplete(String address,
                                   String type_search,
                                   String separator,
                                   String lon,
                                   String lat,
                                   String zoom);
}
