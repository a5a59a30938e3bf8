/*
 * Creates SegmentToCrowdednessUiModelConverter instances for Dagger from a Context provider and a
 * segment-line assets converter provider. get() resolves both in that order and constructs a new
 * converter each call; create and the constructor only store the providers.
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
public final class SegmentToCrowdednessUiModelConverter_Factory implements Factory<SegmentToCrowdednessUiModelConverter> {
  private final Provider<Context> contextProvider;

  private final Provider<SegmentLineToAssetsConverter> assetsConverterProvider;

  public SegmentToCrowdednessUiModelConverter_Factory(Provider<Context> contextProvider,
      Provider<SegmentLineToAssetsConverter> assetsConverterProvider) {
    this.contextProvider = contextProvider;
    this.assetsConverterProvider = assetsConverterProvider;
  }

  @Override
  public SegmentToCrowdednessUiModelConverter get() {
    // The Context is resolved first; if its provider throws, the assets provider is never called.
    return newInstance(contextProvider.get(), assetsConverterProvider.get());
  }

  public static SegmentToCrowdednessUiModelConverter_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<SegmentLineToAssetsConverter> assetsConverterProvider) {
    return new SegmentToCrowdednessUiModelConverter_Factory(contextProvider, assetsConverterProvider);
  }

  public static SegmentToCrowdednessUiModelConverter newInstance(Context context,
      SegmentLineToAssetsConverter assetsConverter) {
    // Arguments go to the converter constructor unchecked and in the same order: context, then
    // assets converter.
    return new SegmentToCrowdednessUiModelConverter(context, assetsConverter);
  }
}
