/*
 * Contract for syncing address bookmarks: syncBookmarks is a Kotlin suspend function that takes a
 * Boolean callback named onError, while cancelTask is a plain, non-suspending call.
 */
package fr.galrotec.app.android.sync.usecases;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SyncAddressBookmarksUseCase {
   @Nullable
   Object syncBookmarks(@NotNull Function1<? super Boolean, Unit> onError, @NotNull Continuation<? super Unit> continuation);

   void cancelTask();
}
