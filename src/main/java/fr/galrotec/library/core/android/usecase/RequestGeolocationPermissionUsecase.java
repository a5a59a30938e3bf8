package fr.galrotec.library.core.android.usecase;

import androidx.fragment.app.FragmentActivity;

import fr.galrotec.library.core.android.manager.PermissionManager;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RequestGeolocationPermissionUsecase {
    /**
     * Compiled form of a suspend function. It returns the PermissionResult, or the coroutine
     * suspension marker while it waits.
     */
    @Nullable
    Object invoke(@NotNull FragmentActivity activity, boolean showRationale, @NotNull Continuation<? super PermissionManager.PermissionResult> continuation);
}
