/*
 * Defines a holder of a coordinate list that can be filled from JSON, emptied, tested as a ring
 * and closed.
 */
package com.calvevel.common.model.json.geojson;

import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;

public interface ILatLngList {
    /**
     * Accepts null, so implementations must handle a missing positions array.
     */
    void setPositions(@Nullable JSONArray positions);

    void clearPositions();

    boolean isLinearRing();

    void close();
}
