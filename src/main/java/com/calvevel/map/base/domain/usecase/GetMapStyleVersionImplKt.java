/*
 * Holds one private string constant, mapStyleKey, at file level.
 */
package com.calvevel.map.base.domain.usecase;

import org.jetbrains.annotations.NotNull;

public final class GetMapStyleVersionImplKt {
    @NotNull
    private static final String mapStyleKey = "GET_MAP_STYLE";
}
