/*
 * Creates SegmentToPositionInTrainUiModelConverter instances for Dagger from a Context provider
 * and a segment-line assets converter provider. get() resolves both, Context first, and constructs
 * a new converter each call; nothing is cached.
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
public final class SegmentToPositionInTrainUiModelConverter_Factory implements Factory<SegmentToPositionInTrainUiModelConverter> {
  private final Provider<Context> contextProvider;

  private final Provider<SegmentLineToAssetsConverter> assetsConverterProvider;

  public SegmentToPositionInTrainUiModelConverter_Factory(Provider<Context> contextProvider,
      Provider<SegmentLineToAssetsConverter> assetsConverterProvider) {
    this.contextProvider = contextProvider;
    this.assetsConverterProvider = assetsConverterProvider;
  }

  @Override
  public SegmentToPositionInTrainUiModelConverter get() {
    // The Context is resolved before the assets converter; if its provider throws, the second
    // provider is not called.
    return newInstance(contextProvider.get(), assetsConverterProvider.get());
  }

  public static SegmentToPositionInTrainUiModelConverter_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<SegmentLineToAssetsConverter> assetsConverterProvider) {
    return new SegmentToPositionInTrainUiModelConverter_Factory(contextProvider, assetsConverterProvider);
  }

  public static SegmentToPositionInTrainUiModelConverter newInstance(Context context,
      SegmentLineToAssetsConverter assetsConverter) {
    // Arguments are forwarded unchecked in constructor order, context then assets converter.
    return new SegmentToPositionInTrainUiModelConverter(context, assetsConverter);
  }
}
