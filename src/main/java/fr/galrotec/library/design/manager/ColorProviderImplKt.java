/*
 * Holds a private "ColorProvider" log tag constant, its only member.
 */
package fr.galrotec.library.design.manager;

import org.jetbrains.annotations.NotNull;

public final class ColorProviderImplKt {
    @NotNull
    private static final String LOG_TAG = "ColorProvider";
}
