/*
 * Keeps process-wide mutable state in static fields: an application type byte, which starts at 0,
 * and the current CalypsoCardReader, which starts null. The getters and setters on INSTANCE and
 * direct access to the public fields reach the same storage, so one write replaces the value for
 * every reader.
 */
package com.cysafen.sdk.ugap.start.operation.card.model;

import com.cysafen.sdk.ugap.start.operation.card.entity.CalypsoCardReader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContextStartOperation {

    @NotNull
    public static final ContextStartOperation INSTANCE = new ContextStartOperation();

    @Nullable
    public static Byte applicationType = (byte) 0;

    @Nullable
    public static CalypsoCardReader calypsoCalypsoCardContent;

    private ContextStartOperation() {
    }

    @Nullable
    public final Byte getApplicationType() {
        return applicationType;
    }

    @Nullable
    public final CalypsoCardReader getCalypsoCalypsoCardContent() {
        return calypsoCalypsoCardContent;
    }

    /**
     * Null is accepted and replaces the initial 0, so readers of getApplicationType must handle
     * null.
     */
    public final void setApplicationType(@Nullable Byte type) {
        applicationType = type;
    }

    public final void setCalypsoCalypsoCardContent(@Nullable CalypsoCardReader calypsoCardReader) {
        calypsoCalypsoCardContent = calypsoCardReader;
    }
}
