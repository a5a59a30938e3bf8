/*
 * Builds SaveBackupContractsUseCaseMockImpl instances whose only dependency is a
 * CoroutineContextProvider, resolved from a stored provider whenever get is called. create wraps a
 * provider in a new factory, and newInstance builds from a ready value.
 */
package fr.galrotec.library.tickets.data.backup.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SaveBackupContractsUseCaseMockImpl_Factory implements Factory<SaveBackupContractsUseCaseMockImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public SaveBackupContractsUseCaseMockImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public SaveBackupContractsUseCaseMockImpl get() {
    // No instance is cached, so each call asks the provider again and builds a separate use case
    // around the coroutine context it returns.
    return newInstance(coroutineContextProvider.get());
  }

  public static SaveBackupContractsUseCaseMockImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new SaveBackupContractsUseCaseMockImpl_Factory(coroutineContextProvider);
  }

  public static SaveBackupContractsUseCaseMockImpl newInstance(
      CoroutineContextProvider coroutineContextProvider) {
    return new SaveBackupContractsUseCaseMockImpl(coroutineContextProvider);
  }
}
