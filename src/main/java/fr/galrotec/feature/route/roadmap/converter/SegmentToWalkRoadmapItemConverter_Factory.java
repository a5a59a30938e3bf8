/*
 * Produces SegmentToWalkRoadmapItemConverter objects from three providers: a Context, a
 * WalkIconProvider and a SegmentLineToAssetsConverter. get() resolves all three in that order and
 * forwards them to newInstance, which calls the converter constructor with the same order.
 */
package fr.galrotec.feature.route.roadmap.converter;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.route.WalkIconProvider;
import fr.galrotec.library.itinerary.data.converter.SegmentLineToAssetsConverter;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SegmentToWalkRoadmapItemConverter_Factory implements Factory<SegmentToWalkRoadmapItemConverter> {
  private final Provider<Context> contextProvider;

  // Despite its name, this field is the Provider wrapping a WalkIconProvider, not the icon
  // provider itself; get() must call get() on it before use.
  private final Provider<WalkIconProvider> walkIconProvider;

  private final Provider<SegmentLineToAssetsConverter> segmentLineToAssetsConverterProvider;

  public SegmentToWalkRoadmapItemConverter_Factory(Provider<Context> contextProvider,
      Provider<WalkIconProvider> walkIconProvider,
      Provider<SegmentLineToAssetsConverter> segmentLineToAssetsConverterProvider) {
    this.contextProvider = contextProvider;
    this.walkIconProvider = walkIconProvider;
    this.segmentLineToAssetsConverterProvider = segmentLineToAssetsConverterProvider;
  }

  @Override
  public SegmentToWalkRoadmapItemConverter get() {
    // Each call resolves all three dependencies afresh and constructs a new converter, so two
    // calls never share one converter object, though they may share dependencies if the providers
    // are scoped.
    return newInstance(contextProvider.get(), walkIconProvider.get(), segmentLineToAssetsConverterProvider.get());
  }

  public static SegmentToWalkRoadmapItemConverter_Factory create(
      Provider<Context> contextProvider, Provider<WalkIconProvider> walkIconProvider,
      Provider<SegmentLineToAssetsConverter> segmentLineToAssetsConverterProvider) {
    return new SegmentToWalkRoadmapItemConverter_Factory(contextProvider, walkIconProvider, segmentLineToAssetsConverterProvider);
  }

  // Usable directly when the three dependencies are already at hand, skipping providers entirely.
  public static SegmentToWalkRoadmapItemConverter newInstance(Context context,
      WalkIconProvider walkIconProvider,
      SegmentLineToAssetsConverter segmentLineToAssetsConverter) {
    return new SegmentToWalkRoadmapItemConverter(context, walkIconProvider, segmentLineToAssetsConverter);
  }
}
