/*
 * Supplies the line cap style for the start, middle and end segments of a path; all three methods
 * return LINE_CAP_BUTT and take no input.
 */
package com.elrotor.data.navigation.mapper;

import com.elrotor.domain.route.model.PathLineCapStyleDomain;

import org.jetbrains.annotations.NotNull;

public final class PathLineCapStyleDomainMapper {

    @NotNull
    public final PathLineCapStyleDomain mapStart() {
        return PathLineCapStyleDomain.LINE_CAP_BUTT;
    }

    @NotNull
    public final PathLineCapStyleDomain mapMiddle() {
        return PathLineCapStyleDomain.LINE_CAP_BUTT;
    }

    @NotNull
    public final PathLineCapStyleDomain mapEnd() {
        return PathLineCapStyleDomain.LINE_CAP_BUTT;
    }
}
