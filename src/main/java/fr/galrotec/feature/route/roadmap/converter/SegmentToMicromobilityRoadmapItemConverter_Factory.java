/*
 * Creates SegmentToMicromobilityRoadmapItemConverter instances for Dagger from a single Context
 * provider. create and the constructor store it, and get() resolves it and builds a new converter
 * on every call.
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
public final class SegmentToMicromobilityRoadmapItemConverter_Factory implements Factory<SegmentToMicromobilityRoadmapItemConverter> {
  private final Provider<Context> contextProvider;

  public SegmentToMicromobilityRoadmapItemConverter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SegmentToMicromobilityRoadmapItemConverter get() {
    // The provider is called once per get(), so each converter receives whatever Context the
    // binding supplies at that moment; no instance is cached.
    return newInstance(contextProvider.get());
  }

  public static SegmentToMicromobilityRoadmapItemConverter_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    return new SegmentToMicromobilityRoadmapItemConverter_Factory(contextProvider);
  }

  public static SegmentToMicromobilityRoadmapItemConverter newInstance(Context context) {
    return new SegmentToMicromobilityRoadmapItemConverter(context);
  }
}
