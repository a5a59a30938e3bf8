/*
 * Abstracts access to a Timber.Tree that callers can plant into Timber logging.
 */
package fr.galrotec.library.core.android.utils;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public interface TimberTreeProvider {
    @NotNull
    Timber.Tree getCrashlyticsTimberTree();
}
