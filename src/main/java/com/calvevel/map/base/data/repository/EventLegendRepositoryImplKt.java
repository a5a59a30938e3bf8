/*
 * Holds two private string constants: an asset event title key and a polygon type name.
 */
package com.calvevel.map.base.data.repository;

import org.jetbrains.annotations.NotNull;

public final class EventLegendRepositoryImplKt {
    @NotNull
    private static final String assetEventTitleKey = "asset_event_title";
    @NotNull
    private static final String polygonType = "Polygon";
}
