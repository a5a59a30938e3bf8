/*
 * Declares a repository that holds one map style configuration and builds style URLs. A URL is
 * built from the environment, theme, layers, an optional transport mode, the locale and the user
 * client.
 */
package com.elrotor.domain.mapstyle;

import com.elrotor.domain.appconfig.model.AppEnvironment;
import com.elrotor.domain.map.model.MapLayerDomain;
import com.elrotor.domain.map.model.MapStyleConfigDomain;
import com.elrotor.domain.map.model.MapThemeDomain;
import com.elrotor.domain.map.model.UserClientDomain;
import com.elrotor.domain.route.model.TransportModeDomain;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MapStyleRepository {
    void setMapStyleConfigDomain(@NotNull MapStyleConfigDomain mapStyleConfigDomain);
    @NotNull MapStyleConfigDomain getMapStyleConfigDomain();
    /**
     * Transport is the only nullable argument, so callers can build a URL with no transport mode.
     * Every other input must be present.
     */
    @NotNull String getUrl(@NotNull AppEnvironment appEnvironment,
                                 @NotNull MapThemeDomain theme,
                                 @NotNull MapLayerDomain layers,
                                 @Nullable TransportModeDomain transport,
                                 @NotNull Locale locale,
                                 @NotNull UserClientDomain userClient);
    /**
     * Reports whether the given layers count as predefined, using the same MapLayerDomain type
     * that getUrl takes.
     */
    boolean isPredefinedLayer(@NotNull MapLayerDomain layers);
}
