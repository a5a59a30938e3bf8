/*
 * Dagger factory for ItineraryToSummaryActionButtonConverter, whose only dependency is a
 * RouteRemoteConfigRepository. create wraps the repository provider, get resolves it on each call
 * and hands it to newInstance, and newInstance is the single place that calls the converter's
 * constructor, so it also serves callers that already hold a repository.
 */
package fr.galrotec.feature.route.common.converter;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class ItineraryToSummaryActionButtonConverter_Factory implements Factory<ItineraryToSummaryActionButtonConverter> {
  private final Provider<RouteRemoteConfigRepository> repositoryProvider;

  public ItineraryToSummaryActionButtonConverter_Factory(
      Provider<RouteRemoteConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ItineraryToSummaryActionButtonConverter get() {
    // A fresh lookup on every get call; whether the same repository comes back each time depends
    // on the provider passed to create.
    return newInstance(repositoryProvider.get());
  }

  public static ItineraryToSummaryActionButtonConverter_Factory create(
      Provider<RouteRemoteConfigRepository> repositoryProvider) {
    return new ItineraryToSummaryActionButtonConverter_Factory(repositoryProvider);
  }

  public static ItineraryToSummaryActionButtonConverter newInstance(
      RouteRemoteConfigRepository repository) {
    return new ItineraryToSummaryActionButtonConverter(repository);
  }
}
