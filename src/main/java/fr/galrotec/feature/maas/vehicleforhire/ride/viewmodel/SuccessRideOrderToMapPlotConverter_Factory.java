/*
 * Supplies SuccessRideOrderToMapPlotConverter objects built from the Application and a
 * CameraUpdateProxyFactory. The factory keeps one Provider for each dependency. get() reads both
 * and passes them to newInstance, which calls the converter's constructor, and create() builds the
 * factory from the two providers.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.map.sdk.api.model.CameraUpdateProxyFactory;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SuccessRideOrderToMapPlotConverter_Factory implements Factory<SuccessRideOrderToMapPlotConverter> {
  /**
   * Resolved on every get(), so the application instance comes from whatever binding the graph
   * holds for Application.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider;

  public SuccessRideOrderToMapPlotConverter_Factory(Provider<Application> applicationProvider,
      Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider) {
    this.applicationProvider = applicationProvider;
    this.cameraUpdateProxyFactoryProvider = cameraUpdateProxyFactoryProvider;
  }

  @Override
  public SuccessRideOrderToMapPlotConverter get() {
    // There is no caching here: each get() builds a new converter, and this factory keeps no
    // instance between calls. Application is read before the camera update factory.
    return newInstance(applicationProvider.get(), cameraUpdateProxyFactoryProvider.get());
  }

  public static SuccessRideOrderToMapPlotConverter_Factory create(
      Provider<Application> applicationProvider,
      Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider) {
    return new SuccessRideOrderToMapPlotConverter_Factory(applicationProvider, cameraUpdateProxyFactoryProvider);
  }

  /**
   * Takes concrete objects instead of providers, so a converter can be built without the
   * dependency graph, for example in a test.
   */
  public static SuccessRideOrderToMapPlotConverter newInstance(Application application,
      CameraUpdateProxyFactory cameraUpdateProxyFactory) {
    return new SuccessRideOrderToMapPlotConverter(application, cameraUpdateProxyFactory);
  }
}
