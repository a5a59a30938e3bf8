package fr.galrotec.library.smartalert.usecases;

import android.os.Build;

import fr.galrotec.domain.smartalert.usecases.SmartAlertGetNecessaryPermissionsUseCase;

import java.util.List;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Lists the runtime permissions needed on the running Android version.
 */
public final class SmartAlertGetNecessaryPermissionsUseCaseImpl implements SmartAlertGetNecessaryPermissionsUseCase {
    @Inject
    public SmartAlertGetNecessaryPermissionsUseCaseImpl() {
    }

    @Override
    @NotNull
    public List<String> invoke() {
        int sdkInt = Build.VERSION.SDK_INT;
        List<String> permissions = CollectionsKt.createListBuilder();
        permissions.add("android.permission.ACCESS_FINE_LOCATION");
        // Background location and activity recognition are runtime permissions only from API 29.
        // For example, API 30 yields three entries and API 33 yields four.
        if (sdkInt >= Build.VERSION_CODES.Q) {
            permissions.add("android.permission.ACCESS_BACKGROUND_LOCATION");
            permissions.add("android.permission.ACTIVITY_RECOGNITION");
        }

        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add("android.permission.POST_NOTIFICATIONS");
        }

        return CollectionsKt.build(permissions);
    }
}
