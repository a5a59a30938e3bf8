/*
 * Creates SegmentToPersonalRoadmapItemConverter instances for Dagger from one Context provider.
 * The provider is stored at construction, and get() resolves it and builds a fresh converter each
 * time.
 */
package fr.galrotec.feature.route.roadmap.converter;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SegmentToPersonalRoadmapItemConverter_Factory implements Factory<SegmentToPersonalRoadmapItemConverter> {
  private final Provider<Context> contextProvider;

  public SegmentToPersonalRoadmapItemConverter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SegmentToPersonalRoadmapItemConverter get() {
    // Calls the Context provider on every get() and keeps no converter, so repeated calls return
    // distinct instances.
    return newInstance(contextProvider.get());
  }

  public static SegmentToPersonalRoadmapItemConverter_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    return new SegmentToPersonalRoadmapItemConverter_Factory(contextProvider);
  }

  public static SegmentToPersonalRoadmapItemConverter newInstance(Context context) {
    return new SegmentToPersonalRoadmapItemConverter(context);
  }
}
