package fr.galrotec.domain.bookmark.repositories;

import fr.galrotec.domain.bookmark.models.AddressBookmark;
import fr.galrotec.domain.bookmark.models.ManagingOperation;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AddressBookmarkRemoteRepository {

    @Nullable
    Object manageAddressBookmarkList_gIAlu_s(@NotNull List<ManagingOperation.AddressBookmarkManagingOperation> list, @NotNull Continuation<? super Result<Unit>> continuation);

    @Nullable
    Object getBookmarkPointList_IoAF18A(@NotNull Continuation<? super Result<? extends List<AddressBookmark>>> continuation);
}
