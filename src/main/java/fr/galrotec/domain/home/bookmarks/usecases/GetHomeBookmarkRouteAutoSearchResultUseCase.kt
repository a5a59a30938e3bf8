/*
 * Declares a use case contract mapping an AddressBookmark to a HomeBookmarkRouteSearchResult,
 * which carries only a duration.
 */
package fr.galrotec.domain.home.bookmarks.usecases

import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.home.bookmarks.models.HomeBookmarkRouteSearchResult
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface GetHomeBookmarkRouteAutoSearchResultUseCase : UseCaseWithParams<AddressBookmark, HomeBookmarkRouteSearchResult>
