/*
 * Assembles NextStopsRepositoryImpl from two remote APIs, one for next-stop views and one for
 * previews, plus a response converter for each. create stores the four providers, get resolves
 * them together, and newInstance calls the constructor with the view API, preview API, view
 * converter and preview converter, in that order.
 */
package fr.galrotec.library.nextstops.data.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.NextStopsPreviewNextStopsApi;
import fr.galrotec.library.api.bff.generated.apis.NextStopsViewNextStopsApi;
import fr.galrotec.library.nextstops.data.converter.RemotePreviewResponseToModelConverter;
import fr.galrotec.library.nextstops.data.converter.RemoteViewResponseToModelConverter;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded here. get still builds a new repository on every call, so
 * keeping one shared instance is up to whoever owns this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NextStopsRepositoryImpl_Factory implements Factory<NextStopsRepositoryImpl> {
  /**
   * The view API provider is named plainly apiProvider, while the other three carry their role in
   * their names.
   */
  private final Provider<NextStopsViewNextStopsApi> apiProvider;

  private final Provider<NextStopsPreviewNextStopsApi> previewApiProvider;

  private final Provider<RemoteViewResponseToModelConverter> viewConverterProvider;

  private final Provider<RemotePreviewResponseToModelConverter> previewConverterProvider;

  public NextStopsRepositoryImpl_Factory(Provider<NextStopsViewNextStopsApi> apiProvider,
      Provider<NextStopsPreviewNextStopsApi> previewApiProvider,
      Provider<RemoteViewResponseToModelConverter> viewConverterProvider,
      Provider<RemotePreviewResponseToModelConverter> previewConverterProvider) {
    this.apiProvider = apiProvider;
    this.previewApiProvider = previewApiProvider;
    this.viewConverterProvider = viewConverterProvider;
    this.previewConverterProvider = previewConverterProvider;
  }

  @Override
  public NextStopsRepositoryImpl get() {
    // Providers are queried left to right, so if one throws, the ones after it are never queried
    // and no repository is built.
    return newInstance(apiProvider.get(), previewApiProvider.get(), viewConverterProvider.get(), previewConverterProvider.get());
  }

  public static NextStopsRepositoryImpl_Factory create(
      Provider<NextStopsViewNextStopsApi> apiProvider,
      Provider<NextStopsPreviewNextStopsApi> previewApiProvider,
      Provider<RemoteViewResponseToModelConverter> viewConverterProvider,
      Provider<RemotePreviewResponseToModelConverter> previewConverterProvider) {
    return new NextStopsRepositoryImpl_Factory(apiProvider, previewApiProvider, viewConverterProvider, previewConverterProvider);
  }

  /**
   * The view and preview parameters have distinct types, so passing the view and preview arguments
   * in swapped positions fails to compile instead of wiring the wrong API or converter.
   */
  public static NextStopsRepositoryImpl newInstance(NextStopsViewNextStopsApi api,
      NextStopsPreviewNextStopsApi previewApi, RemoteViewResponseToModelConverter viewConverter,
      RemotePreviewResponseToModelConverter previewConverter) {
    return new NextStopsRepositoryImpl(api, previewApi, viewConverter, previewConverter);
  }
}
