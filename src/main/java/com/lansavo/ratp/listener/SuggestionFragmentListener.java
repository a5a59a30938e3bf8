/*
 * Delivers a chosen RIStartEndPoint or requests the first suggestion as address.
 */
package com.lansavo.ratp.listener;

import com.lansavo.ratp.bo.RIStartEndPoint;

public interface SuggestionFragmentListener {

    public void onClickSuggestion(RIStartEndPoint riPoint);

    public void onSetAddressWithFirstSuggestion();
}
