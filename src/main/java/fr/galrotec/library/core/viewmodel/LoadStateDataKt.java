/*
 * Null-safe helper: a LoadStateData counts as empty when it or its getData() value is null, and
 * only null is checked.
 */
package fr.galrotec.library.core.viewmodel;

import org.jetbrains.annotations.Nullable;

public final class LoadStateDataKt {
    public static final boolean isNullOrEmpty(@Nullable LoadStateData<?> receiver) {
        return (receiver != null ? receiver.getData() : null) == null;
    }
}
