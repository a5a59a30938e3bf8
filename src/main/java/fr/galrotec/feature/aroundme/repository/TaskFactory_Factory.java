/*
 * Builds TaskFactory objects for Dagger from nine dependency providers, one for each TaskFactory
 * constructor argument. The constructor and create() store the providers. get() asks each provider
 * for a value, in constructor parameter order, and passes the nine values to newInstance, which
 * calls the TaskFactory constructor. The factory itself never caches, so any single-instance
 * behaviour for the Singleton scope recorded in ScopeMetadata must come from whatever holds this
 * factory.
 */
package fr.galrotec.feature.aroundme.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.booking.micromobility.unlock.repositories.MicromobilityProvidersRepository;
import fr.galrotec.domain.bookmark.repositories.BookmarkRepository;
import fr.galrotec.domain.poi.repositories.StopAreaAccessPoisRepository;
import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestQueryMicromobilityPoisApi;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.domain.GroupOfLinesDrawableProvider;
import fr.galrotec.library.database.referential.dao.ReferentialDao;
import fr.galrotec.library.design.manager.TransportIconManager;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * ScopeMetadata records the Singleton scope, and QualifierMetadata records the names of the two
 * qualifier annotations found on the injected dependencies; neither changes what get() does.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "fr.galrotec.library.design.manager.DistinctGolDrawableProvider",
    "fr.galrotec.domain.poi.TransitPoisLegacy"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TaskFactory_Factory implements Factory<TaskFactory> {
  // All nine provider fields are final and assigned only in the constructor, and get() reads each
  // of them exactly once per TaskFactory it builds.
  private final Provider<Executor> executorProvider;

  private final Provider<ReferentialDao> referentialDaoProvider;

  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<GroupOfLinesDrawableProvider> groupOfLinesDrawableProvider;

  private final Provider<PointsOfInterestQueryMicromobilityPoisApi> pointsOfInterestApiProvider;

  private final Provider<StopAreaAccessPoisRepository> stopAreaAccessPoisRepositoryProvider;

  private final Provider<TransportIconManager> transportIconManagerProvider;

  private final Provider<MicromobilityProvidersRepository> micromobilityProvidersRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public TaskFactory_Factory(Provider<Executor> executorProvider,
      Provider<ReferentialDao> referentialDaoProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<GroupOfLinesDrawableProvider> groupOfLinesDrawableProvider,
      Provider<PointsOfInterestQueryMicromobilityPoisApi> pointsOfInterestApiProvider,
      Provider<StopAreaAccessPoisRepository> stopAreaAccessPoisRepositoryProvider,
      Provider<TransportIconManager> transportIconManagerProvider,
      Provider<MicromobilityProvidersRepository> micromobilityProvidersRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.executorProvider = executorProvider;
    this.referentialDaoProvider = referentialDaoProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.groupOfLinesDrawableProvider = groupOfLinesDrawableProvider;
    this.pointsOfInterestApiProvider = pointsOfInterestApiProvider;
    this.stopAreaAccessPoisRepositoryProvider = stopAreaAccessPoisRepositoryProvider;
    this.transportIconManagerProvider = transportIconManagerProvider;
    this.micromobilityProvidersRepositoryProvider = micromobilityProvidersRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public TaskFactory get() {
    // The providers are called left to right before any construction happens, so if one throws, no
    // TaskFactory is created and the providers after it are not called.
    return newInstance(executorProvider.get(), referentialDaoProvider.get(), bookmarkRepositoryProvider.get(), groupOfLinesDrawableProvider.get(), pointsOfInterestApiProvider.get(), stopAreaAccessPoisRepositoryProvider.get(), transportIconManagerProvider.get(), micromobilityProvidersRepositoryProvider.get(), coroutineContextProvider.get());
  }

  // This matches the constructor and adds no null checks, so a null provider only fails later,
  // with a NullPointerException when get() calls it.
  public static TaskFactory_Factory create(Provider<Executor> executorProvider,
      Provider<ReferentialDao> referentialDaoProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<GroupOfLinesDrawableProvider> groupOfLinesDrawableProvider,
      Provider<PointsOfInterestQueryMicromobilityPoisApi> pointsOfInterestApiProvider,
      Provider<StopAreaAccessPoisRepository> stopAreaAccessPoisRepositoryProvider,
      Provider<TransportIconManager> transportIconManagerProvider,
      Provider<MicromobilityProvidersRepository> micromobilityProvidersRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new TaskFactory_Factory(executorProvider, referentialDaoProvider, bookmarkRepositoryProvider, groupOfLinesDrawableProvider, pointsOfInterestApiProvider, stopAreaAccessPoisRepositoryProvider, transportIconManagerProvider, micromobilityProvidersRepositoryProvider, coroutineContextProvider);
  }

  // This lets a caller that already holds the nine dependencies build a TaskFactory without
  // providers; the argument order here must stay the same as in the TaskFactory constructor and in
  // get().
  public static TaskFactory newInstance(Executor executor, ReferentialDao referentialDao,
      BookmarkRepository bookmarkRepository,
      GroupOfLinesDrawableProvider groupOfLinesDrawableProvider,
      PointsOfInterestQueryMicromobilityPoisApi pointsOfInterestApi,
      StopAreaAccessPoisRepository stopAreaAccessPoisRepository,
      TransportIconManager transportIconManager,
      MicromobilityProvidersRepository micromobilityProvidersRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new TaskFactory(executor, referentialDao, bookmarkRepository, groupOfLinesDrawableProvider, pointsOfInterestApi, stopAreaAccessPoisRepository, transportIconManager, micromobilityProvidersRepository, coroutineContextProvider);
  }
}
