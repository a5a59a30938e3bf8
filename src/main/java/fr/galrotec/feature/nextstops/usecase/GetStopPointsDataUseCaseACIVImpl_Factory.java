/*
 * Dagger factory that builds an unscoped GetStopPointsDataUseCaseACIVImpl from an Android Context
 * and an IconRepository. get resolves both providers and forwards them to newInstance, so each
 * call returns a new use case instance.
 */
package fr.galrotec.feature.nextstops.usecase;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.design.repository.IconRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetStopPointsDataUseCaseACIVImpl_Factory implements Factory<GetStopPointsDataUseCaseACIVImpl> {
  // Supplies the Context handed to the use case; which Context arrives depends on the binding, not
  // on this factory.
  private final Provider<Context> contextProvider;

  private final Provider<IconRepository> iconRepositoryProvider;

  public GetStopPointsDataUseCaseACIVImpl_Factory(Provider<Context> contextProvider,
      Provider<IconRepository> iconRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.iconRepositoryProvider = iconRepositoryProvider;
  }

  @Override
  public GetStopPointsDataUseCaseACIVImpl get() {
    // Both providers are queried on every get, in constructor order: the context first, then the
    // icon repository.
    return newInstance(contextProvider.get(), iconRepositoryProvider.get());
  }

  public static GetStopPointsDataUseCaseACIVImpl_Factory create(Provider<Context> contextProvider,
      Provider<IconRepository> iconRepositoryProvider) {
    return new GetStopPointsDataUseCaseACIVImpl_Factory(contextProvider, iconRepositoryProvider);
  }

  public static GetStopPointsDataUseCaseACIVImpl newInstance(Context context,
      IconRepository iconRepository) {
    return new GetStopPointsDataUseCaseACIVImpl(context, iconRepository);
  }
}
