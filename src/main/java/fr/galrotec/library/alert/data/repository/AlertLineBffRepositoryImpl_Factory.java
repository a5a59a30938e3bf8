/*
 * Builds AlertLineBffRepositoryImpl objects for Dagger from a single LinesRepository provider:
 * get() resolves the provider and hands the value to newInstance(), which calls the repository
 * constructor.
 */
package fr.galrotec.library.alert.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domains.lines.repositories.LinesRepository;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AlertLineBffRepositoryImpl_Factory implements Factory<AlertLineBffRepositoryImpl> {
  private final Provider<LinesRepository> linesRepositoryProvider;

  @Override
  public AlertLineBffRepositoryImpl get() {
    // The provider is queried on every call and no repository is kept, so a singleton lifetime
    // relies on the component caching this result.
    return newInstance(linesRepositoryProvider.get());
  }

  public AlertLineBffRepositoryImpl_Factory(
      Provider<LinesRepository> linesRepositoryProvider) {
    this.linesRepositoryProvider = linesRepositoryProvider;
  }

  public static AlertLineBffRepositoryImpl_Factory create(
      Provider<LinesRepository> linesRepositoryProvider) {
    return new AlertLineBffRepositoryImpl_Factory(linesRepositoryProvider);
  }

  public static AlertLineBffRepositoryImpl newInstance(LinesRepository linesRepository) {
    return new AlertLineBffRepositoryImpl(linesRepository);
  }
}
