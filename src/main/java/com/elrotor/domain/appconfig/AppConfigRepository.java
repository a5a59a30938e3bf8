/*
 * Contract for listing the available application environments, switching the active one, and
 * reading back which environment is selected.
 */
package com.elrotor.domain.appconfig;

import com.elrotor.domain.appconfig.model.AppEnvironment;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface AppConfigRepository {
    @NotNull
    List<AppEnvironment> applicationEnvironments();

    void changeApplicationEnvironment(@NotNull AppEnvironment appEnvironment);

    @NotNull
    AppEnvironment selectedApplicationEnvironment();
}
