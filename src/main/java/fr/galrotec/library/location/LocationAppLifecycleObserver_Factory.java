/*
 * Builds LocationAppLifecycleObserver objects from a Context, the LocationUpdatesBroadcastReceiver
 * and both location managers. get() resolves the four Providers in constructor order and passes
 * the values through newInstance. The broadcast receiver's own factory also takes the fine and
 * coarse managers. So when the whole graph is built, each manager is requested twice: once here
 * and once for the receiver. Whether both requests return the same objects depends on how those
 * Providers are scoped.
 */
package fr.galrotec.library.location;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The ApplicationContext qualifier is recorded here. It tells Dagger that the Context argument is
 * the application-wide Context, not an activity's.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class LocationAppLifecycleObserver_Factory implements Factory<LocationAppLifecycleObserver> {
  private final Provider<Context> contextProvider;

  private final Provider<LocationUpdatesBroadcastReceiver> broadcastReceiverProvider;

  private final Provider<FineGeoLocationManager> fineLocationManagerProvider;

  private final Provider<CoarseGeoLocationManager> coarseLocationManagerProvider;

  private LocationAppLifecycleObserver_Factory(Provider<Context> contextProvider,
      Provider<LocationUpdatesBroadcastReceiver> broadcastReceiverProvider,
      Provider<FineGeoLocationManager> fineLocationManagerProvider,
      Provider<CoarseGeoLocationManager> coarseLocationManagerProvider) {
    this.contextProvider = contextProvider;
    this.broadcastReceiverProvider = broadcastReceiverProvider;
    this.fineLocationManagerProvider = fineLocationManagerProvider;
    this.coarseLocationManagerProvider = coarseLocationManagerProvider;
  }

  @Override
  public LocationAppLifecycleObserver get() {
    // Providers are resolved in argument order, and a failure in any one of them leaves no
    // observer built. Each call returns a new observer.
    return newInstance(contextProvider.get(), broadcastReceiverProvider.get(), fineLocationManagerProvider.get(), coarseLocationManagerProvider.get());
  }

  public static LocationAppLifecycleObserver_Factory create(Provider<Context> contextProvider,
      Provider<LocationUpdatesBroadcastReceiver> broadcastReceiverProvider,
      Provider<FineGeoLocationManager> fineLocationManagerProvider,
      Provider<CoarseGeoLocationManager> coarseLocationManagerProvider) {
    return new LocationAppLifecycleObserver_Factory(contextProvider, broadcastReceiverProvider, fineLocationManagerProvider, coarseLocationManagerProvider);
  }

  public static LocationAppLifecycleObserver newInstance(Context context,
      LocationUpdatesBroadcastReceiver broadcastReceiver, FineGeoLocationManager fineLocationManager,
      CoarseGeoLocationManager coarseLocationManager) {
    return new LocationAppLifecycleObserver(context, broadcastReceiver, fineLocationManager, coarseLocationManager);
  }
}
