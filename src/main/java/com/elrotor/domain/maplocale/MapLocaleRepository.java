/*
 * Declares storage for the map's locale, with one setter and one getter that never returns null.
 */
package com.elrotor.domain.maplocale;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public interface MapLocaleRepository {
    void setMapLocale(@NotNull Locale locale);

    @NotNull Locale getMapLocale();
}
