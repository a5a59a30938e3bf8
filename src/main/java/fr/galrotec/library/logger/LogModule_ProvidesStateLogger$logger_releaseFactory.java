/*
 * Exposes the StateLogger binding from LogModule. get obtains a CrashlyticsStateLogger and hands
 * it to the module's providesStateLogger$logger_release, returning whatever StateLogger that
 * method yields. The Singleton scope metadata tells the component to keep one result, but this
 * factory by itself recomputes the value on every get.
 */
package fr.galrotec.library.logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.logger.repository.StateLogger;
import fr.galrotec.library.logger.repository.CrashlyticsStateLogger;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LogModule_ProvidesStateLogger$logger_releaseFactory implements Factory<StateLogger> {
  private final Provider<CrashlyticsStateLogger> loggerProvider;

  private LogModule_ProvidesStateLogger$logger_releaseFactory(
      Provider<CrashlyticsStateLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public StateLogger get() {
    return providesStateLogger$logger_release(loggerProvider.get());
  }

  public static LogModule_ProvidesStateLogger$logger_releaseFactory create(
      Provider<CrashlyticsStateLogger> loggerProvider) {
    return new LogModule_ProvidesStateLogger$logger_releaseFactory(loggerProvider);
  }

  public static StateLogger providesStateLogger$logger_release(CrashlyticsStateLogger logger) {
    // LogModule is reached through its INSTANCE field. checkNotNullFromProvides throws a
    // NullPointerException if the module method returns null, so callers never receive a null
    // StateLogger.
    return Preconditions.checkNotNullFromProvides(LogModule.INSTANCE.providesStateLogger$logger_release(logger));
  }
}
