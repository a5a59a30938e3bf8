/*
 * Constant holder: the DEFAULT camera direction is 0.0, and the private constructor leaves
 * INSTANCE as the sole object.
 */
package com.elrotor.domain.map.model;

import org.jetbrains.annotations.NotNull;

public final class CameraDirection {

    @NotNull
    public static final CameraDirection INSTANCE = new CameraDirection();
    public static final double DEFAULT = 0.0;

    private CameraDirection() {
    }
}
