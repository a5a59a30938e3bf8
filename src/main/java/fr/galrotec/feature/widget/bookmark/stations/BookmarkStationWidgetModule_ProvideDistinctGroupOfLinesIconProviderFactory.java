/*
 * Supplies the GroupOfLinesDrawableProvider binding by taking a Context, a ReferentialDao and a
 * TransportIconManager from their providers and passing them to
 * provideDistinctGroupOfLinesIconProvider on BookmarkStationWidgetModule.INSTANCE. The instance
 * path (create, then get) and the static path both end in the same static method, so the null
 * check applies to both.
 */
package fr.galrotec.feature.widget.bookmark.stations;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.domain.GroupOfLinesDrawableProvider;
import fr.galrotec.library.database.referential.dao.ReferentialDao;
import fr.galrotec.library.design.manager.TransportIconManager;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded as metadata. get() keeps no cached value and calls the
 * module on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BookmarkStationWidgetModule_ProvideDistinctGroupOfLinesIconProviderFactory implements Factory<GroupOfLinesDrawableProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<ReferentialDao> referentialDaoProvider;

  private final Provider<TransportIconManager> transportIconManagerProvider;

  public BookmarkStationWidgetModule_ProvideDistinctGroupOfLinesIconProviderFactory(
      Provider<Context> contextProvider, Provider<ReferentialDao> referentialDaoProvider,
      Provider<TransportIconManager> transportIconManagerProvider) {
    this.contextProvider = contextProvider;
    this.referentialDaoProvider = referentialDaoProvider;
    this.transportIconManagerProvider = transportIconManagerProvider;
  }

  @Override
  public GroupOfLinesDrawableProvider get() {
    // Each dependency is resolved again at call time, in argument order: context, then DAO, then
    // icon manager.
    return provideDistinctGroupOfLinesIconProvider(contextProvider.get(), referentialDaoProvider.get(), transportIconManagerProvider.get());
  }

  public static BookmarkStationWidgetModule_ProvideDistinctGroupOfLinesIconProviderFactory create(
      Provider<Context> contextProvider, Provider<ReferentialDao> referentialDaoProvider,
      Provider<TransportIconManager> transportIconManagerProvider) {
    return new BookmarkStationWidgetModule_ProvideDistinctGroupOfLinesIconProviderFactory(contextProvider, referentialDaoProvider, transportIconManagerProvider);
  }

  public static GroupOfLinesDrawableProvider provideDistinctGroupOfLinesIconProvider(
      Context context, ReferentialDao referentialDao,
      TransportIconManager transportIconManager) {
    // A null from the module method becomes a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(BookmarkStationWidgetModule.INSTANCE.provideDistinctGroupOfLinesIconProvider(context, referentialDao, transportIconManager));
  }
}
