/*
 * Builds LogTimeoutUseCaseImpl objects for Dagger around a StateLogger. create wraps the logger
 * provider, and get resolves a logger and hands it to newInstance, so each call yields a fresh,
 * unscoped use case.
 */
package fr.galrotec.library.maas.data.common.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.logger.repository.StateLogger;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LogTimeoutUseCaseImpl_Factory implements Factory<LogTimeoutUseCaseImpl> {
  private final Provider<StateLogger> loggerProvider;

  private LogTimeoutUseCaseImpl_Factory(Provider<StateLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LogTimeoutUseCaseImpl get() {
    // The provider is asked on every call, so whether the logger is shared depends on that
    // logger's own binding, not on this factory.
    return newInstance(loggerProvider.get());
  }

  public static LogTimeoutUseCaseImpl_Factory create(Provider<StateLogger> loggerProvider) {
    return new LogTimeoutUseCaseImpl_Factory(loggerProvider);
  }

  public static LogTimeoutUseCaseImpl newInstance(StateLogger logger) {
    return new LogTimeoutUseCaseImpl(logger);
  }
}
