/*
 * Lists every TransportModeDomain value in declaration order, CAR first and SCOOTER last, and
 * takes no input.
 */
package com.elrotor.domain.route.usecase;

import com.elrotor.domain.route.model.TransportModeDomain;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class ListTransportModeUseCase {
    public final @NotNull List<TransportModeDomain> invoke() {
        // Yields five entries; adding a constant to TransportModeDomain adds it here with no
        // change.
        return CollectionsKt.toList(TransportModeDomain.getEntries());
    }
}
