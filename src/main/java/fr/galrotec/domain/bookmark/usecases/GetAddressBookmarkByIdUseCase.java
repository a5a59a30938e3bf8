/*
 * Use case outside the shared base types that resolves an int identifier to an address bookmark
 * through a suspend invoke.
 */
package fr.galrotec.domain.bookmark.usecases;

import fr.galrotec.domain.bookmark.models.AddressBookmark;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GetAddressBookmarkByIdUseCase {

    Object invoke(int id, @NotNull Continuation<? super AddressBookmark> continuation);
}
