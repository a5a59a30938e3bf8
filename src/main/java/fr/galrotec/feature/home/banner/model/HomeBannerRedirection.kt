/*
 * Lists the four kinds that a banner redirection's type field can take.
 */
package fr.galrotec.feature.home.banner.model

enum class HomeBannerRedirection {
    BATCH,
    BROWSER,
    DEEP_LINK,
    WEB_VIEW;
}
