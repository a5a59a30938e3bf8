/*
 * Builds TrafficLineToTrafficLineUiModelConverter instances from three stored providers: the
 * Application, an SvgRepository and a TransportIconManager. get resolves the providers on each
 * call and passes the values to newInstance, the only place that calls the converter's
 * constructor; create is the static way to build the factory itself. Every get call produces a new
 * converter.
 */
package fr.galrotec.feature.traffic.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.design.manager.TransportIconManager;
import fr.galrotec.library.design.repository.SvgRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TrafficLineToTrafficLineUiModelConverter_Factory implements Factory<TrafficLineToTrafficLineUiModelConverter> {
  private final Provider<Application> application;

  private final Provider<SvgRepository> svgRepository;

  private final Provider<TransportIconManager> transportIconManager;

  // Stores the providers without resolving or checking them; a null provider fails only when get
  // runs.
  public TrafficLineToTrafficLineUiModelConverter_Factory(Provider<Application> application,
      Provider<SvgRepository> svgRepository,
      Provider<TransportIconManager> transportIconManager) {
    this.application = application;
    this.svgRepository = svgRepository;
    this.transportIconManager = transportIconManager;
  }

  @Override
  public TrafficLineToTrafficLineUiModelConverter get() {
    // Resolves the providers in the order application, svgRepository, transportIconManager; a
    // provider that throws stops construction.
    return newInstance(application.get(), svgRepository.get(), transportIconManager.get());
  }

  public static TrafficLineToTrafficLineUiModelConverter_Factory create(
      Provider<Application> application, Provider<SvgRepository> svgRepository,
      Provider<TransportIconManager> transportIconManager) {
    return new TrafficLineToTrafficLineUiModelConverter_Factory(application, svgRepository, transportIconManager);
  }

  // Lets a caller that already holds the three instances build the converter directly.
  public static TrafficLineToTrafficLineUiModelConverter newInstance(Application application,
      SvgRepository svgRepository, TransportIconManager transportIconManager) {
    return new TrafficLineToTrafficLineUiModelConverter(application, svgRepository, transportIconManager);
  }
}
