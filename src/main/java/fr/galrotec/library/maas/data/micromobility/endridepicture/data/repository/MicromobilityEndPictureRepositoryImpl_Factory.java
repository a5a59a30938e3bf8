/*
 * Builds MicromobilityEndPictureRepositoryImpl objects for Dagger from three inputs: an Android
 * Context and the two end-ride picture data sources. create stores one provider per input. get
 * resolves all three in a fixed order (context first, then the picture data source, then the
 * reason data source) before passing them to newInstance. Nothing is cached; the empty scope
 * metadata marks the binding as unscoped, so each get builds a new repository.
 */
package fr.galrotec.library.maas.data.micromobility.endridepicture.data.repository;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.maas.data.micromobility.endridepicture.data.datasource.MicromobilityEndPictureDataSource;
import fr.galrotec.library.maas.data.micromobility.endridepicture.data.datasource.MicromobilityEndReasonPictureDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityEndPictureRepositoryImpl_Factory implements Factory<MicromobilityEndPictureRepositoryImpl> {
  /**
   * Supplies the Android Context; which context the graph binds is decided outside this factory.
   */
  private final Provider<Context> contextProvider;

  private final Provider<MicromobilityEndPictureDataSource> dataSourceProvider;

  private final Provider<MicromobilityEndReasonPictureDataSource> reasonDataSourceProvider;

  private MicromobilityEndPictureRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<MicromobilityEndPictureDataSource> dataSourceProvider,
      Provider<MicromobilityEndReasonPictureDataSource> reasonDataSourceProvider) {
    this.contextProvider = contextProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.reasonDataSourceProvider = reasonDataSourceProvider;
  }

  @Override
  public MicromobilityEndPictureRepositoryImpl get() {
    // The three argument types differ, so a swapped argument would not compile; the provider calls
    // run left to right.
    return newInstance(contextProvider.get(), dataSourceProvider.get(), reasonDataSourceProvider.get());
  }

  public static MicromobilityEndPictureRepositoryImpl_Factory create(
      Provider<Context> contextProvider, Provider<MicromobilityEndPictureDataSource> dataSourceProvider,
      Provider<MicromobilityEndReasonPictureDataSource> reasonDataSourceProvider) {
    return new MicromobilityEndPictureRepositoryImpl_Factory(contextProvider, dataSourceProvider, reasonDataSourceProvider);
  }

  /**
   * Lets a caller build the repository directly from a context and both data sources, bypassing
   * the providers.
   */
  public static MicromobilityEndPictureRepositoryImpl newInstance(Context context,
      MicromobilityEndPictureDataSource dataSource,
      MicromobilityEndReasonPictureDataSource reasonDataSource) {
    return new MicromobilityEndPictureRepositoryImpl(context, dataSource, reasonDataSource);
  }
}
