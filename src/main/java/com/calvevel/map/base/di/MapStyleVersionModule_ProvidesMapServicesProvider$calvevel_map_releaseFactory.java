/*
 * Builds the MapServicesProvider, the start of the chain that later yields the API, network,
 * repository and GetMapStyleVersion. Its input is the Context marked with the ApplicationContext
 * qualifier, as the QualifierMetadata records. get() resolves that Context at call time and passes
 * it to MapStyleVersionModule's provide method.
 */
package com.calvevel.map.base.di;

import android.content.Context;

import com.calvevel.map.base.utils.MapServicesProvider;

import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast", "deprecation", "nullness:initialization.field.uninitialized"})
public final class MapStyleVersionModule_ProvidesMapServicesProvider$calvevel_map_releaseFactory implements Factory<MapServicesProvider> {
  // Supplies the application Context; it is read only when get() runs.
  private final Provider<Context> contextProvider;

  private MapStyleVersionModule_ProvidesMapServicesProvider$calvevel_map_releaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MapServicesProvider get() {
    // No caching: every call requests the Context again and builds through the module method
    // again.
    return providesMapServicesProvider$calvevel_map_release(contextProvider.get());
  }

  // Private constructor, so instances come only from here.
  public static MapStyleVersionModule_ProvidesMapServicesProvider$calvevel_map_releaseFactory create(
      Provider<Context> contextProvider) {
    return new MapStyleVersionModule_ProvidesMapServicesProvider$calvevel_map_releaseFactory(contextProvider);
  }

  // The ApplicationContext qualifier marks which Context binding this expects; a null
  // MapServicesProvider from the module triggers a NullPointerException.
  public static MapServicesProvider providesMapServicesProvider$calvevel_map_release(
      @ApplicationContext Context context) {
    return Preconditions.checkNotNullFromProvides(MapStyleVersionModule.INSTANCE.providesMapServicesProvider$calvevel_map_release(context));
  }
}
