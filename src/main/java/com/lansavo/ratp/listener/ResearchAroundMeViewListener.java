/*
 * Forwards each change of the search text as a String.
 */
package com.lansavo.ratp.listener;

public interface ResearchAroundMeViewListener {

    public void onSearchViewTextChanged(String searchText);
}
