/*
 * Holds one private string constant, "vibe", readable only inside this class.
 */
package fr.galrotec.library.smartalert.usecases;

import org.jetbrains.annotations.NotNull;

public final class ShouldSendPushUseCaseImplKt {
   @NotNull
   private static final String vibeLabel = "vibe";
}
