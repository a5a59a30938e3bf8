/*
 * Supplies GeolocationStatusTracker objects to Dagger by taking a BatchUserWrapper from its
 * provider and passing it to the tracker's constructor. The class carries Singleton scope
 * metadata, yet get() builds a new tracker on every call. Keeping one shared instance is therefore
 * left to the component that wraps this factory.
 */
package fr.galrotec.app.android.location.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.BatchUserWrapper;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GeolocationStatusTracker_Factory implements Factory<GeolocationStatusTracker> {
  private final Provider<BatchUserWrapper> batchUserWrapperProvider;

  private GeolocationStatusTracker_Factory(Provider<BatchUserWrapper> batchUserWrapperProvider) {
    this.batchUserWrapperProvider = batchUserWrapperProvider;
  }

  @Override
  public GeolocationStatusTracker get() {
    return newInstance(batchUserWrapperProvider.get());
  }

  public static GeolocationStatusTracker_Factory create(
      Provider<BatchUserWrapper> batchUserWrapperProvider) {
    return new GeolocationStatusTracker_Factory(batchUserWrapperProvider);
  }

  public static GeolocationStatusTracker newInstance(BatchUserWrapper batchUserWrapper) {
    return new GeolocationStatusTracker(batchUserWrapper);
  }
}
