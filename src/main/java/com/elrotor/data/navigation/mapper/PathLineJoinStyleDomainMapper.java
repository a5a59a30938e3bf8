/*
 * Supplies the line join style for the start, middle and end segments of a path; both ends use
 * LINE_JOIN_ROUND while the middle uses LINE_JOIN_BEVEL.
 */
package com.elrotor.data.navigation.mapper;

import com.elrotor.domain.route.model.PathLineJoinStyleDomain;

import org.jetbrains.annotations.NotNull;

public final class PathLineJoinStyleDomainMapper {

    @NotNull
    public final PathLineJoinStyleDomain mapStart() {
        return PathLineJoinStyleDomain.LINE_JOIN_ROUND;
    }

    @NotNull
    public final PathLineJoinStyleDomain mapMiddle() {
        return PathLineJoinStyleDomain.LINE_JOIN_BEVEL;
    }

    @NotNull
    public final PathLineJoinStyleDomain mapEnd() {
        return PathLineJoinStyleDomain.LINE_JOIN_ROUND;
    }
}
