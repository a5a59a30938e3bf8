/*
 * Supplies DockingStationMarkerViewBuilderProvider objects to Dagger from an Android Context
 * obtained through a provider. get resolves the Context and passes it to newInstance, which calls
 * the constructor.
 */
package fr.galrotec.feature.map.pois.viewmodel.provider;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DockingStationMarkerViewBuilderProvider_Factory implements Factory<DockingStationMarkerViewBuilderProvider> {
  // Each new object receives whichever Context this provider returns on that get call; neither the
  // Context nor a built object is kept.
  private final Provider<Context> contextProvider;

  private DockingStationMarkerViewBuilderProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DockingStationMarkerViewBuilderProvider get() {
    return newInstance(contextProvider.get());
  }

  public static DockingStationMarkerViewBuilderProvider_Factory create(
      Provider<Context> contextProvider) {
    return new DockingStationMarkerViewBuilderProvider_Factory(contextProvider);
  }

  // Builds directly from a given Context without any provider.
  public static DockingStationMarkerViewBuilderProvider newInstance(Context context) {
    return new DockingStationMarkerViewBuilderProvider(context);
  }
}
