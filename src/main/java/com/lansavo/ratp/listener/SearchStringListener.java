/*
 * Starts a suggestion search for a string and exposes the current one.
 */
package com.lansavo.ratp.listener;

public interface SearchStringListener {

    public void launchSuggestionResearch(String search);

    public String getSearchString();
}
