/*
 * Pitch constants DEFAULT 0.0 and NAVIGATION 45.0, the same values ComputeCameraPitchMapUseCase
 * returns as literals.
 */
package com.elrotor.domain.map.model;

import org.jetbrains.annotations.NotNull;

public final class CameraPitch {

    @NotNull
    public static final CameraPitch INSTANCE = new CameraPitch();
    public static final double DEFAULT = 0.0;
    public static final double NAVIGATION = 45.0;

    private CameraPitch() {
    }
}
