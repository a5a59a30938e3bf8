/*
 * Supplies GetCsDematCategoryUseCaseImpl objects whose only dependency is a coroutine context
 * provider. The provider given to create() is kept unresolved, and get() resolves it and passes
 * the value to newInstance, which calls the constructor.
 */
package fr.galrotec.library.tickets.data.customerservice.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetCsDematCategoryUseCaseImpl_Factory implements Factory<GetCsDematCategoryUseCaseImpl> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private GetCsDematCategoryUseCaseImpl_Factory(Provider<CoroutineContextProvider> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GetCsDematCategoryUseCaseImpl get() {
    // The provider is consulted again on every call, and a distinct use case object is built each
    // time, so two get() calls never return the same instance from this factory.
    return newInstance(contextProvider.get());
  }

  public static GetCsDematCategoryUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> contextProvider) {
    return new GetCsDematCategoryUseCaseImpl_Factory(contextProvider);
  }

  public static GetCsDematCategoryUseCaseImpl newInstance(CoroutineContextProvider context) {
    return new GetCsDematCategoryUseCaseImpl(context);
  }
}
