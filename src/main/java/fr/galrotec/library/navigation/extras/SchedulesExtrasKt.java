/*
 * Holds one constant, the extra key used for adding a favorite.
 */
package fr.galrotec.library.navigation.extras;

import org.jetbrains.annotations.NotNull;

public final class SchedulesExtrasKt {
    @NotNull
    public static final String EXTRA_ADD_FAVORITE = "extra_add_favorite";
}
