/*
 * Tells Hilt which implementation to inject for each visual-options interface, all in the
 * application-wide SingletonComponent. Each @Binds method maps an interface to its implementation
 * without a body, and Dagger builds that implementation through its injectable constructor. The
 * store, repository and style-URL bindings are @Singleton, so every consumer in the component
 * shares one instance of each.
 */
package com.calvevel.map.visualoptions.di;

import com.calvevel.map.base.domain.usecase.GetStyleUrlImpl;
import com.calvevel.map.base.domain.usecase.interfaces.GetStyleUrl;
import com.calvevel.map.visualoptions.data.db.VisualOptionsDataStoreImpl;
import com.calvevel.map.visualoptions.data.db.interfaces.VisualOptionsDataStore;
import com.calvevel.map.visualoptions.data.repository.MapVisualOptionsRepositoryImpl;
import com.calvevel.map.visualoptions.domain.repository.MapVisualOptionsRepository;
import com.calvevel.map.visualoptions.domain.usecase.GetVisualOptionsImpl;
import com.calvevel.map.visualoptions.domain.usecase.SetVisualOptionsImpl;
import com.calvevel.map.visualoptions.domain.usecase.interfaces.GetVisualOptions;
import com.calvevel.map.visualoptions.domain.usecase.interfaces.SetVisualOptions;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn({SingletonComponent.class})
public abstract class VisualOptionsModule {
  @Binds
  @Singleton
  @NotNull
  public abstract VisualOptionsDataStore bindsVisualOptionsDataStore$calvevel_map_release(
      @NotNull VisualOptionsDataStoreImpl visualOptionsStoreImpl);

  @Binds
  @Singleton
  @NotNull
  public abstract MapVisualOptionsRepository bindsVisualOptionsRepository$calvevel_map_release(
      @NotNull MapVisualOptionsRepositoryImpl repositoryImpl);

  // This binding and the next are unscoped. Each injection of GetVisualOptions or SetVisualOptions
  // therefore gets a new use-case object, which still wraps the shared singleton repository.
  @Binds
  @NotNull
  public abstract GetVisualOptions bindsGetVisualOptions$calvevel_map_release(@NotNull GetVisualOptionsImpl getVisualOptionsImpl);

  @Binds
  @NotNull
  public abstract SetVisualOptions bindsSetVisualOptions$calvevel_map_release(@NotNull SetVisualOptionsImpl setVisualOptions);

  @Binds
  @Singleton
  @NotNull
  public abstract GetStyleUrl bindsGetStyleUrl$calvevel_map_release(@NotNull GetStyleUrlImpl getStyleUrl);
}
