/*
 * Builds ItineraryToFeedbackSpaceRoadmapItemConverter objects for Dagger from a Context provider
 * and a RouteFeedbackRepository provider. get() reads both providers and calls newInstance. No
 * scope is recorded, so each call yields a new converter.
 */
package fr.galrotec.feature.route.roadmap.converter;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.route.repository.RouteFeedbackRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ItineraryToFeedbackSpaceRoadmapItemConverter_Factory implements Factory<ItineraryToFeedbackSpaceRoadmapItemConverter> {
  private final Provider<Context> contextProvider;

  /**
   * The feedback repository provider supplies the second constructor argument and is not read
   * until get().
   */
  private final Provider<RouteFeedbackRepository> feedbackRepositoryProvider;

  public ItineraryToFeedbackSpaceRoadmapItemConverter_Factory(
      Provider<Context> contextProvider,
      Provider<RouteFeedbackRepository> feedbackRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
  }

  @Override
  public ItineraryToFeedbackSpaceRoadmapItemConverter get() {
    // The Context comes before the repository, the order the converter constructor expects. A
    // failure in either provider stops the build.
    return newInstance(contextProvider.get(), feedbackRepositoryProvider.get());
  }

  public static ItineraryToFeedbackSpaceRoadmapItemConverter_Factory create(
      Provider<Context> contextProvider,
      Provider<RouteFeedbackRepository> feedbackRepositoryProvider) {
    return new ItineraryToFeedbackSpaceRoadmapItemConverter_Factory(contextProvider, feedbackRepositoryProvider);
  }

  /**
   * Direct construction for callers that already hold both dependencies.
   */
  public static ItineraryToFeedbackSpaceRoadmapItemConverter newInstance(Context context,
      RouteFeedbackRepository feedbackRepository) {
    return new ItineraryToFeedbackSpaceRoadmapItemConverter(context, feedbackRepository);
  }
}
