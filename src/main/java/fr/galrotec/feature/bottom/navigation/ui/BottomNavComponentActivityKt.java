/*
 * Holds the private key name of a should-animate extra.
 */
package fr.galrotec.feature.bottom.navigation.ui;

import org.jetbrains.annotations.NotNull;

public final class BottomNavComponentActivityKt {
   @NotNull
   private static final String EXTRA_SHOULD_ANIMATE = "extra_should_animate";

}
