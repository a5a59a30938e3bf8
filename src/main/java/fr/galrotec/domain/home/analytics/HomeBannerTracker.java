/*
 * Analytics contract for home banner events; each of its four calls reports a banner identifier
 * together with its integer position.
 */
package fr.galrotec.domain.home.analytics;

import org.jetbrains.annotations.NotNull;

public interface HomeBannerTracker {

    void trackBannerDisplayed(@NotNull String bannerId, int position);

    void trackBannerClick(@NotNull String bannerId, int position);

    void trackCloseBannerClick(@NotNull String bannerId, int position);

    void trackBannerSwipe(@NotNull String bannerId, int position);
}
