/*
 * Supplies NextStopsRepositoryImpl, which is built from two API clients: one for the next-stops
 * view and one for the batched next-stops preview. create keeps both providers. get resolves the
 * view client first and the preview client second, and passes them in that order to newInstance.
 * The recorded singleton scope makes the component keep one repository, which every
 * NextStopsRepository injection shares.
 */
package fr.galrotec.data.transit.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.NextStopsPreviewNextStopsBatchApi;
import fr.galrotec.library.api.bff.generated.apis.NextStopsViewNextStopsApi;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class NextStopsRepositoryImpl_Factory implements Factory<NextStopsRepositoryImpl> {
  // Source of the view client, which becomes the first constructor argument.
  private final Provider<NextStopsViewNextStopsApi> viewApiProvider;

  // Source of the batch preview client, which becomes the second constructor argument.
  private final Provider<NextStopsPreviewNextStopsBatchApi> previewApiProvider;

  private NextStopsRepositoryImpl_Factory(Provider<NextStopsViewNextStopsApi> viewApiProvider,
      Provider<NextStopsPreviewNextStopsBatchApi> previewApiProvider) {
    this.viewApiProvider = viewApiProvider;
    this.previewApiProvider = previewApiProvider;
  }

  @Override
  public NextStopsRepositoryImpl get() {
    return newInstance(viewApiProvider.get(), previewApiProvider.get());
  }

  public static NextStopsRepositoryImpl_Factory create(
      Provider<NextStopsViewNextStopsApi> viewApiProvider,
      Provider<NextStopsPreviewNextStopsBatchApi> previewApiProvider) {
    return new NextStopsRepositoryImpl_Factory(viewApiProvider, previewApiProvider);
  }

  // The two parameters have different types, so swapping them is a compile error, not a silent
  // mix-up.
  public static NextStopsRepositoryImpl newInstance(NextStopsViewNextStopsApi viewApi,
      NextStopsPreviewNextStopsBatchApi previewApi) {
    return new NextStopsRepositoryImpl(viewApi, previewApi);
  }
}
