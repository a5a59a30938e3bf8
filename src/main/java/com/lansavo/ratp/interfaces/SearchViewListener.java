/*
 * Callback that is handed a support-library SearchView each time a new one is supplied.
 */
package com.lansavo.ratp.interfaces;

import android.support.v7.widget.SearchView;

public interface SearchViewListener
{
	public void onNewSearchView(SearchView searchView);
}
