/*
 * Injects four fields of CalvevelMapFragment from Dagger providers: a location manager, two Tracer
 * instances and an image loader helper. injectMembers resolves each provider once per call, in a
 * fixed order, and writes the fields directly, so they must be visible in this package. The static
 * inject methods let a component set single fields without building an injector.
 */
package fr.galrotec.library.map.sdk.calvevel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.library.analytics.util.MapInitTracer;
import fr.galrotec.library.analytics.util.MapReadyTracer;
import fr.galrotec.library.analytics.util.Tracer;
import fr.galrotec.library.location.FineGeoLocationManager;
import fr.galrotec.library.map.utils.interfaces.ImageLoaderHelper;

@DaggerGenerated
@QualifierMetadata({
    "fr.galrotec.library.analytics.util.MapInitTracer",
    "fr.galrotec.library.analytics.util.MapReadyTracer"
})
public final class CalvevelMapFragment_MembersInjector implements MembersInjector<CalvevelMapFragment> {
  private final Provider<FineGeoLocationManager> geoLocationManagerProvider;

  // Both tracer providers have the same type, and only the qualifiers on the inject methods tell
  // them apart, so swapping constructor arguments would compile and assign the wrong tracer.
  private final Provider<Tracer> mapInitTracerProvider;

  private final Provider<Tracer> mapReadyTracerProvider;

  private final Provider<ImageLoaderHelper> imageLoaderHelperProvider;

  private CalvevelMapFragment_MembersInjector(
      Provider<FineGeoLocationManager> geoLocationManagerProvider,
      Provider<Tracer> mapInitTracerProvider, Provider<Tracer> mapReadyTracerProvider,
      Provider<ImageLoaderHelper> imageLoaderHelperProvider) {
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.mapInitTracerProvider = mapInitTracerProvider;
    this.mapReadyTracerProvider = mapReadyTracerProvider;
    this.imageLoaderHelperProvider = imageLoaderHelperProvider;
  }

  // Each call asks every provider again, so an unscoped binding gives the fragment fresh objects
  // on each injection.
  @Override
  public void injectMembers(CalvevelMapFragment instance) {
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectMapInitTracer(instance, mapInitTracerProvider.get());
    injectMapReadyTracer(instance, mapReadyTracerProvider.get());
    injectImageLoaderHelper(instance, imageLoaderHelperProvider.get());
  }

  // Only stores the providers; nothing is resolved until injectMembers runs.
  public static MembersInjector<CalvevelMapFragment> create(
      Provider<FineGeoLocationManager> geoLocationManagerProvider,
      Provider<Tracer> mapInitTracerProvider, Provider<Tracer> mapReadyTracerProvider,
      Provider<ImageLoaderHelper> imageLoaderHelperProvider) {
    return new CalvevelMapFragment_MembersInjector(geoLocationManagerProvider, mapInitTracerProvider, mapReadyTracerProvider, imageLoaderHelperProvider);
  }

  // Plain assignment with no null check; whatever the component supplies is stored as it is.
  @InjectedFieldSignature("fr.galrotec.library.map.sdk.calvevel.CalvevelMapFragment.geoLocationManager")
  public static void injectGeoLocationManager(CalvevelMapFragment instance,
      FineGeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  // This MapInitTracer qualifier and the MapReadyTracer one on the next setter record which
  // binding each tracer field expects.
  @InjectedFieldSignature("fr.galrotec.library.map.sdk.calvevel.CalvevelMapFragment.mapInitTracer")
  @MapInitTracer
  public static void injectMapInitTracer(CalvevelMapFragment instance, Tracer mapInitTracer) {
    instance.mapInitTracer = mapInitTracer;
  }

  @InjectedFieldSignature("fr.galrotec.library.map.sdk.calvevel.CalvevelMapFragment.mapReadyTracer")
  @MapReadyTracer
  public static void injectMapReadyTracer(CalvevelMapFragment instance, Tracer mapReadyTracer) {
    instance.mapReadyTracer = mapReadyTracer;
  }

  @InjectedFieldSignature("fr.galrotec.library.map.sdk.calvevel.CalvevelMapFragment.imageLoaderHelper")
  public static void injectImageLoaderHelper(CalvevelMapFragment instance,
      ImageLoaderHelper imageLoaderHelper) {
    instance.imageLoaderHelper = imageLoaderHelper;
  }
}
