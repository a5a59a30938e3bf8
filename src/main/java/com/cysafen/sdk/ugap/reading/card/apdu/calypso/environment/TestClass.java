/*
 * Wraps one nullable byte array and keeps the very reference given to the constructor or setter,
 * so later changes a caller makes to that array show through getBytes.
 */
package com.cysafen.sdk.ugap.reading.card.apdu.calypso.environment;

import org.jetbrains.annotations.Nullable;

public final class TestClass {
    @Nullable
    private byte[] bytes;

    public TestClass(@Nullable byte[] bytes) {
        this.bytes = bytes;
    }

    @Nullable
    public final byte[] getBytes() {
        return this.bytes;
    }

    public final void setBytes(@Nullable byte[] bytes) {
        this.bytes = bytes;
    }}
