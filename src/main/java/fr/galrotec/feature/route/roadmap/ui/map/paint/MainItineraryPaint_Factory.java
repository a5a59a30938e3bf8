/*
 * Builds MainItineraryPaint objects for dependency injection. The six providers passed to the
 * constructor or to create are stored. Each get call asks every provider for a value and hands the
 * six results, in constructor order, to newInstance, which calls the MainItineraryPaint
 * constructor. Nothing is cached here, so every get returns a new MainItineraryPaint; whether its
 * dependencies are shared between instances depends on what their providers return. newInstance
 * can also be called directly with objects already built, bypassing the providers.
 */
package fr.galrotec.feature.route.roadmap.ui.map.paint;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.route.common.utils.Bitmaps;
import fr.galrotec.library.core.domain.StopAreaDrawableProvider;
import fr.galrotec.library.design.AccessMarkerViewBitmapBuilder;
import fr.galrotec.library.design.manager.TransportIconManager;
import fr.galrotec.library.itinerary.data.converter.SegmentLineToAssetsConverter;

import javax.inject.Provider;

/**
 * The empty scope and qualifier metadata mark this binding as unscoped and unqualified, which
 * matches get building a new object on every call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainItineraryPaint_Factory implements Factory<MainItineraryPaint> {
  /**
   * Every provider field is kept for the factory's lifetime and queried only inside get, never at
   * construction, so dependencies are resolved on each request rather than once.
   */
  private final Provider<Context> contextProvider;

  private final Provider<TransportIconManager> transportIconManagerProvider;

  private final Provider<Bitmaps> bitmapsProvider;

  private final Provider<AccessMarkerViewBitmapBuilder> accessMarkerViewBitmapBuilderProvider;

  private final Provider<StopAreaDrawableProvider> stopAreaDrawableProvider;

  private final Provider<SegmentLineToAssetsConverter> segmentLineToAssetsConverterProvider;

  public MainItineraryPaint_Factory(Provider<Context> contextProvider,
      Provider<TransportIconManager> transportIconManagerProvider,
      Provider<Bitmaps> bitmapsProvider,
      Provider<AccessMarkerViewBitmapBuilder> accessMarkerViewBitmapBuilderProvider,
      Provider<StopAreaDrawableProvider> stopAreaDrawableProvider,
      Provider<SegmentLineToAssetsConverter> segmentLineToAssetsConverterProvider) {
    // The constructor only stores references; no provider is called, so creating the factory
    // cannot fail because a dependency fails to build.
    this.contextProvider = contextProvider;
    this.transportIconManagerProvider = transportIconManagerProvider;
    this.bitmapsProvider = bitmapsProvider;
    this.accessMarkerViewBitmapBuilderProvider = accessMarkerViewBitmapBuilderProvider;
    this.stopAreaDrawableProvider = stopAreaDrawableProvider;
    this.segmentLineToAssetsConverterProvider = segmentLineToAssetsConverterProvider;
  }

  @Override
  public MainItineraryPaint get() {
    // Providers are queried left to right in the constructor's parameter order; if one throws, the
    // ones after it are not called and no MainItineraryPaint is built.
    return newInstance(contextProvider.get(), transportIconManagerProvider.get(), bitmapsProvider.get(), accessMarkerViewBitmapBuilderProvider.get(), stopAreaDrawableProvider.get(), segmentLineToAssetsConverterProvider.get());
  }

  /**
   * Static entry point that is equivalent to the constructor and returns a new factory wrapping
   * the given providers.
   */
  public static MainItineraryPaint_Factory create(Provider<Context> contextProvider,
      Provider<TransportIconManager> transportIconManagerProvider,
      Provider<Bitmaps> bitmapsProvider,
      Provider<AccessMarkerViewBitmapBuilder> accessMarkerViewBitmapBuilderProvider,
      Provider<StopAreaDrawableProvider> stopAreaDrawableProvider,
      Provider<SegmentLineToAssetsConverter> segmentLineToAssetsConverterProvider) {
    return new MainItineraryPaint_Factory(contextProvider, transportIconManagerProvider, bitmapsProvider, accessMarkerViewBitmapBuilderProvider, stopAreaDrawableProvider, segmentLineToAssetsConverterProvider);
  }

  /**
   * Takes resolved dependencies and passes them unchanged and in the same order to the
   * MainItineraryPaint constructor.
   */
  public static MainItineraryPaint newInstance(Context context,
      TransportIconManager transportIconManager, Bitmaps bitmaps,
      AccessMarkerViewBitmapBuilder accessMarkerViewBitmapBuilder,
      StopAreaDrawableProvider stopAreaDrawableProvider,
      SegmentLineToAssetsConverter segmentLineToAssetsConverter) {
    return new MainItineraryPaint(context, transportIconManager, bitmaps, accessMarkerViewBitmapBuilder, stopAreaDrawableProvider, segmentLineToAssetsConverter);
  }
}
