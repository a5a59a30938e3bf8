/*
 * Builds SegmentDetailsViewModel objects from two providers, one for a segment-line-to-assets
 * converter and one for a group-of-lines drawable provider. Both providers are stored at
 * construction and resolved on every get call. get forwards both results to newInstance, the only
 * place the constructor is called, so each get returns a new view model and no state is shared
 * between calls.
 */
package fr.galrotec.feature.route.roadmap.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.domain.GroupOfLinesDrawableProvider;
import fr.galrotec.library.itinerary.data.converter.SegmentLineToAssetsConverter;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SegmentDetailsViewModel_Factory implements Factory<SegmentDetailsViewModel> {
  private final Provider<SegmentLineToAssetsConverter> segmentLineToAssetsConverterProvider;

  private final Provider<GroupOfLinesDrawableProvider> groupOfLinesDrawableProvider;

  public SegmentDetailsViewModel_Factory(
      Provider<SegmentLineToAssetsConverter> segmentLineToAssetsConverterProvider,
      Provider<GroupOfLinesDrawableProvider> groupOfLinesDrawableProvider) {
    this.segmentLineToAssetsConverterProvider = segmentLineToAssetsConverterProvider;
    this.groupOfLinesDrawableProvider = groupOfLinesDrawableProvider;
  }

  @Override
  public SegmentDetailsViewModel get() {
    // The converter provider is resolved before the drawable provider; if it throws, the drawable
    // provider is never queried.
    return newInstance(segmentLineToAssetsConverterProvider.get(), groupOfLinesDrawableProvider.get());
  }

  public static SegmentDetailsViewModel_Factory create(
      Provider<SegmentLineToAssetsConverter> segmentLineToAssetsConverterProvider,
      Provider<GroupOfLinesDrawableProvider> groupOfLinesDrawableProvider) {
    return new SegmentDetailsViewModel_Factory(segmentLineToAssetsConverterProvider, groupOfLinesDrawableProvider);
  }

  /**
   * Can be used without providers when both dependencies are already at hand, and passes them to
   * the constructor in the same order.
   */
  public static SegmentDetailsViewModel newInstance(SegmentLineToAssetsConverter segmentLineToAssetsConverter,
      GroupOfLinesDrawableProvider groupOfLinesDrawableProvider) {
    return new SegmentDetailsViewModel(segmentLineToAssetsConverter, groupOfLinesDrawableProvider);
  }
}
