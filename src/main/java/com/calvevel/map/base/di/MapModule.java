/*
 * Maps three map-layer interfaces to their concrete implementations so injection sites can ask for
 * the interface alone. The repository binding is @Singleton, so one MaplibreInstanceRepositoryImpl
 * lives per SingletonComponent. The two use-case bindings are unscoped, so each request may build
 * a fresh implementation object.
 */
package com.calvevel.map.base.di;

import com.calvevel.map.base.data.repository.MaplibreInstanceRepositoryImpl;
import com.calvevel.map.base.domain.repository.MaplibreInstanceRepository;
import com.calvevel.map.base.domain.usecase.GetMapInstanceImpl;
import com.calvevel.map.base.domain.usecase.SetMapInstanceImpl;
import com.calvevel.map.base.domain.usecase.interfaces.GetMapInstance;
import com.calvevel.map.base.domain.usecase.interfaces.SetMapInstance;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public abstract class MapModule {

    /**
     * Scoped: every consumer of MaplibreInstanceRepository in the singleton graph receives the
     * same instance.
     */
    @Binds
    @Singleton
    @NotNull
    public abstract MaplibreInstanceRepository bindsMaplibreInstanceRepository$calvevel_map_release(@NotNull MaplibreInstanceRepositoryImpl impl);

    /**
     * No scope annotation, so Hilt builds a new GetMapInstanceImpl wherever one is injected.
     */
    @Binds
    @NotNull
    public abstract GetMapInstance bindsGetMapInstance$calvevel_map_release(@NotNull GetMapInstanceImpl impl);

    /**
     * Unscoped like the getter binding.
     */
    @Binds
    @NotNull
    public abstract SetMapInstance bindsSetMapInstance$calvevel_map_release(@NotNull SetMapInstanceImpl impl);
}
