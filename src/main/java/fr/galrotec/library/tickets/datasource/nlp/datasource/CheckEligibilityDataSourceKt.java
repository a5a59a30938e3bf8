/*
 * Holds one private static string constant that names a source.
 */
package fr.galrotec.library.tickets.datasource.nlp.datasource;

import org.jetbrains.annotations.NotNull;

public final class CheckEligibilityDataSourceKt {
   @NotNull
   private static final String sourceName = "NLplus";
}
