/*
 * Holds one private string constant that only code inside this class can reach.
 */
package fr.galrotec.library.consent.data;

import org.jetbrains.annotations.NotNull;

public final class ConsentDataModuleKt {
   @NotNull
   private static final String AUDIENCE_MEASURE_VISITOR = "audience_measure_visitor";
}
