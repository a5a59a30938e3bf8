/*
 * Analytics contract for home cards: a display event needs a non-null id, hide and action events
 * accept a null id, and expansion and end-of-list events take no arguments.
 */
package fr.galrotec.domain.home.analytics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HomeCardTracker {

    void trackHomeCardDisplayed(@NotNull String cardId, int position);

    void trackHomeCardHidden(@Nullable String id, int position);

    void trackHomeCardActionClicked(@Nullable String id, int position);

    void trackHomeCardExpanded();

    void trackLastHomeCardReached();
}
