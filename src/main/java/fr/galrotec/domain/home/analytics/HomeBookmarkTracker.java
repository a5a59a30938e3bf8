/*
 * Analytics contract that reports a route search started from an address bookmark.
 */
package fr.galrotec.domain.home.analytics;

import fr.galrotec.domain.bookmark.models.AddressBookmark;

import org.jetbrains.annotations.NotNull;

public interface HomeBookmarkTracker {

    void trackUserRouteSearch(@NotNull AddressBookmark bookmark);
}
