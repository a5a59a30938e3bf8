/*
 * Creates SegmentToStopsItemConverter instances for Dagger from a segment-line assets converter
 * provider and a Context provider. Unlike the other factories in this package, the assets
 * converter comes first and Context second, matching this converter's constructor. get() resolves
 * both and builds a new converter per call.
 */
package fr.galrotec.feature.route.roadmap.converter;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.itinerary.data.converter.SegmentLineToAssetsConverter;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SegmentToStopsItemConverter_Factory implements Factory<SegmentToStopsItemConverter> {
  private final Provider<SegmentLineToAssetsConverter> assetsConverterProvider;

  private final Provider<Context> contextProvider;

  public SegmentToStopsItemConverter_Factory(
      Provider<SegmentLineToAssetsConverter> assetsConverterProvider,
      Provider<Context> contextProvider) {
    this.assetsConverterProvider = assetsConverterProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SegmentToStopsItemConverter get() {
    // The assets converter provider is called before the Context provider, following the reversed
    // parameter order.
    return newInstance(assetsConverterProvider.get(), contextProvider.get());
  }

  public static SegmentToStopsItemConverter_Factory create(
      javax.inject.Provider<SegmentLineToAssetsConverter> assetsConverterProvider,
      javax.inject.Provider<Context> contextProvider) {
    return new SegmentToStopsItemConverter_Factory(assetsConverterProvider, contextProvider);
  }

  public static SegmentToStopsItemConverter newInstance(SegmentLineToAssetsConverter assetsConverter,
      Context context) {
    // Arguments are passed unchecked with the assets converter first, so swapping the order here
    // would break the constructor call.
    return new SegmentToStopsItemConverter(assetsConverter, context);
  }
}
