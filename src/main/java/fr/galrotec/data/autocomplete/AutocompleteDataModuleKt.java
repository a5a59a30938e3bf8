/*
 * Holds a shared constant tag for autocompletion log messages.
 */
package fr.galrotec.data.autocomplete;

import org.jetbrains.annotations.NotNull;

public final class AutocompleteDataModuleKt {
    @NotNull
    public static final String LOG_TAG = "[AUTOCOMPLETION]";
}
