/*
 * Holds one shared String constant. Because it is a static final literal, it is inlined wherever
 * it is used.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import org.jetbrains.annotations.NotNull;

public final class AroundMeHomeViewModelKt {
   @NotNull
   public static final String THEMATIC_TRANSPORTS_KEY = "transports";
}
