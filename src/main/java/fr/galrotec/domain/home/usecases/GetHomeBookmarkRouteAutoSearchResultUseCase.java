/*
 * Contract for a use case that takes an AddressBookmark and produces a
 * HomeBookmarkRouteSearchResult, with both types fixed through UseCaseWithParams.
 */
package fr.galrotec.domain.home.usecases;

import fr.galrotec.domain.bookmark.models.AddressBookmark;
import fr.galrotec.domain.home.models.HomeBookmarkRouteSearchResult;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

public interface GetHomeBookmarkRouteAutoSearchResultUseCase extends UseCaseWithParams<AddressBookmark, HomeBookmarkRouteSearchResult> {
}
