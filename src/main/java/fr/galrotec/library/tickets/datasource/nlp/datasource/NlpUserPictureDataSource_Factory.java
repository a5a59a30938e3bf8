/*
 * Produces NlpUserPictureDataSource objects for Dagger. The factory holds the user-picture API
 * provider given to create. get asks that provider for an API and passes it to newInstance, which
 * constructs a new data source. No instance is retained between calls.
 */
package fr.galrotec.library.tickets.datasource.nlp.datasource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.nlp.api.TicketsNlpGetUserPictureApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NlpUserPictureDataSource_Factory implements Factory<NlpUserPictureDataSource> {
  private final Provider<TicketsNlpGetUserPictureApi> apiProvider;

  /**
   * Instances come only from create.
   */
  private NlpUserPictureDataSource_Factory(Provider<TicketsNlpGetUserPictureApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public NlpUserPictureDataSource get() {
    return newInstance(apiProvider.get());
  }

  public static NlpUserPictureDataSource_Factory create(
      Provider<TicketsNlpGetUserPictureApi> apiProvider) {
    return new NlpUserPictureDataSource_Factory(apiProvider);
  }

  /**
   * Static builder for callers that already hold the API object.
   */
  public static NlpUserPictureDataSource newInstance(TicketsNlpGetUserPictureApi api) {
    return new NlpUserPictureDataSource(api);
  }
}
