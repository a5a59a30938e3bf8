/*
 * Declares a single get() that hands back a non-null ConsentRepository.
 */
package fr.galrotec.library.consent.data.repository;

import org.jetbrains.annotations.NotNull;

public interface ConsentRepositoryProvider {
   @NotNull
   ConsentRepository get();
}
