/*
 * Holds a single private string constant that tags the map style versioning fetch.
 */
package com.calvevel.map.base.data.network;

import org.jetbrains.annotations.NotNull;

public final class MapStyleVersioningNetworkImplKt {
    @NotNull
    private static final String mapStyleVersioningTag = "FETCH_MAP_STYLE_VERSIONING";
}
