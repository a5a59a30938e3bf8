/*
 * Supplies SegmentToVelibRoadmapItemConverter instances. A Context provider and a
 * RouteRemoteConfigRepository provider are held, and get() resolves both and hands them to
 * newInstance, which invokes the converter constructor.
 */
package fr.galrotec.feature.route.roadmap.converter;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.route.repository.RouteRemoteConfigRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SegmentToVelibRoadmapItemConverter_Factory implements Factory<SegmentToVelibRoadmapItemConverter> {
  private final Provider<Context> contextProvider;

  // The repository is resolved once per get() and passed to the constructor, so each converter
  // keeps the instance it was given.
  private final Provider<RouteRemoteConfigRepository> repositoryProvider;

  public SegmentToVelibRoadmapItemConverter_Factory(Provider<Context> contextProvider,
      Provider<RouteRemoteConfigRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SegmentToVelibRoadmapItemConverter get() {
    // The argument order here must match the constructor of SegmentToVelibRoadmapItemConverter:
    // context first, repository second.
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static SegmentToVelibRoadmapItemConverter_Factory create(
      Provider<Context> contextProvider,
      Provider<RouteRemoteConfigRepository> repositoryProvider) {
    return new SegmentToVelibRoadmapItemConverter_Factory(contextProvider, repositoryProvider);
  }

  public static SegmentToVelibRoadmapItemConverter newInstance(Context context,
      RouteRemoteConfigRepository repository) {
    return new SegmentToVelibRoadmapItemConverter(context, repository);
  }
}
