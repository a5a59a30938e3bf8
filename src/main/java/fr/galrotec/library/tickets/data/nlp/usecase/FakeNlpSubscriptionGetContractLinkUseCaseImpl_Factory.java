/*
 * Builds FakeNlpSubscriptionGetContractLinkUseCaseImpl objects for dependency injection from one
 * CoroutineContextProvider supplier. A caller gets the factory through create. Each get then pulls
 * a CoroutineContextProvider from the stored provider and hands it to newInstance, which runs the
 * constructor, so every get returns a new object.
 */
package fr.galrotec.library.tickets.data.nlp.usecase;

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
public final class FakeNlpSubscriptionGetContractLinkUseCaseImpl_Factory implements Factory<FakeNlpSubscriptionGetContractLinkUseCaseImpl> {
  // Kept as a provider rather than a resolved value, so the dependency is looked up again on each
  // get.
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private FakeNlpSubscriptionGetContractLinkUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public FakeNlpSubscriptionGetContractLinkUseCaseImpl get() {
    return newInstance(coroutineContextProvider.get());
  }

  public static FakeNlpSubscriptionGetContractLinkUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new FakeNlpSubscriptionGetContractLinkUseCaseImpl_Factory(coroutineContextProvider);
  }

  // Lets callers that already hold the dependency skip the provider.
  public static FakeNlpSubscriptionGetContractLinkUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider) {
    return new FakeNlpSubscriptionGetContractLinkUseCaseImpl(coroutineContextProvider);
  }
}
