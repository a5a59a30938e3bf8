/*
 * Holds the preference key string as a private constant.
 */
package fr.galrotec.data.geospatial.di;

import org.jetbrains.annotations.NotNull;

public final class GeospatailDataModuleKt {
    @NotNull
    private static final String editorialDismissVersionsKey = "editorial_dismiss_versions";
}
