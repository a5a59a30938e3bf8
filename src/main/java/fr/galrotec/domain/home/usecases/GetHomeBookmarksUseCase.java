/*
 * Contract for a parameterless use case typed by NoSuspendFlowUseCaseNoResultNoParams over a list
 * of AddressBookmark subtypes.
 */
package fr.galrotec.domain.home.usecases;

import fr.galrotec.domain.bookmark.models.AddressBookmark;
import fr.galrotec.library.core.domain.usecase.NoSuspendFlowUseCaseNoResultNoParams;

import java.util.List;

public interface GetHomeBookmarksUseCase extends NoSuspendFlowUseCaseNoResultNoParams<List<? extends AddressBookmark>> {
}
