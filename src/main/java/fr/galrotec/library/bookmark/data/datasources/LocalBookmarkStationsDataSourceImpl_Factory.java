/*
 * Supplies LocalBookmarkStationsDataSourceImpl objects to the dependency graph by holding a
 * provider for the bookmark DAO and pulling from it only when an instance is asked for. create()
 * wraps the provider, and get() resolves it and passes the result to newInstance(), which runs the
 * constructor.
 */
package fr.galrotec.library.bookmark.data.datasources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.database.user.dao.TransitBookmarkDao;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalBookmarkStationsDataSourceImpl_Factory implements Factory<LocalBookmarkStationsDataSourceImpl> {
  private final Provider<TransitBookmarkDao> transitBookmarkDaoProvider;

  private LocalBookmarkStationsDataSourceImpl_Factory(
      Provider<TransitBookmarkDao> transitBookmarkDaoProvider) {
    this.transitBookmarkDaoProvider = transitBookmarkDaoProvider;
  }

  @Override
  public LocalBookmarkStationsDataSourceImpl get() {
    // Builds a new data source on every call, and asks the DAO provider again each time, so
    // whether data sources share one DAO depends on that provider.
    return newInstance(transitBookmarkDaoProvider.get());
  }

  public static LocalBookmarkStationsDataSourceImpl_Factory create(
      Provider<TransitBookmarkDao> transitBookmarkDaoProvider) {
    return new LocalBookmarkStationsDataSourceImpl_Factory(transitBookmarkDaoProvider);
  }

  public static LocalBookmarkStationsDataSourceImpl newInstance(
      TransitBookmarkDao transitBookmarkDao) {
    return new LocalBookmarkStationsDataSourceImpl(transitBookmarkDao);
  }
}
