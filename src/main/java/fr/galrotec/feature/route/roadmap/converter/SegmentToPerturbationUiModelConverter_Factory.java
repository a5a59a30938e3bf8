/*
 * Creates SegmentToPerturbationUiModelConverter instances for Dagger. It uses three providers: a
 * Context, an ImpactPerturbationViewDataFactory from the traffic-info feature, and a segment-line
 * assets converter. The constructor and create only store them. get() resolves all three in that
 * order and passes them to newInstance, which builds a new converter per call.
 */
package fr.galrotec.feature.route.roadmap.converter;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.traffic.info.model.ImpactPerturbationViewDataFactory;
import fr.galrotec.library.itinerary.data.converter.SegmentLineToAssetsConverter;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SegmentToPerturbationUiModelConverter_Factory implements Factory<SegmentToPerturbationUiModelConverter> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the perturbation view-data factory from the traffic-info feature module, making this
   * converter depend on that module's model package.
   */
  private final Provider<ImpactPerturbationViewDataFactory> impactPerturbationViewDataFactoryProvider;

  private final Provider<SegmentLineToAssetsConverter> assetsConverterProvider;

  public SegmentToPerturbationUiModelConverter_Factory(Provider<Context> contextProvider,
      Provider<ImpactPerturbationViewDataFactory> impactPerturbationViewDataFactoryProvider,
      Provider<SegmentLineToAssetsConverter> assetsConverterProvider) {
    this.contextProvider = contextProvider;
    this.impactPerturbationViewDataFactoryProvider = impactPerturbationViewDataFactoryProvider;
    this.assetsConverterProvider = assetsConverterProvider;
  }

  @Override
  public SegmentToPerturbationUiModelConverter get() {
    // Providers are called left to right: context, view-data factory, assets converter. A failure
    // in an earlier one prevents the later calls.
    return newInstance(contextProvider.get(), impactPerturbationViewDataFactoryProvider.get(), assetsConverterProvider.get());
  }

  public static SegmentToPerturbationUiModelConverter_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ImpactPerturbationViewDataFactory> impactPerturbationViewDataFactoryProvider,
      javax.inject.Provider<SegmentLineToAssetsConverter> assetsConverterProvider) {
    return new SegmentToPerturbationUiModelConverter_Factory(contextProvider, impactPerturbationViewDataFactoryProvider, assetsConverterProvider);
  }

  public static SegmentToPerturbationUiModelConverter newInstance(Context context,
      ImpactPerturbationViewDataFactory impactPerturbationViewDataFactory,
      SegmentLineToAssetsConverter assetsConverter) {
    // The three dependencies are forwarded unchecked, in the converter constructor's own order.
    return new SegmentToPerturbationUiModelConverter(context, impactPerturbationViewDataFactory, assetsConverter);
  }
}
