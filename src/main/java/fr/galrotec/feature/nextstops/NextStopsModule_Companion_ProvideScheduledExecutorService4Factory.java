/*
 * Supplies the ScheduledExecutorService bound under the ScheduledExecutorService4 qualifier by
 * delegating every get() to NextStopsModule.Companion. The binding has no scope and the factory
 * holds no state, so one shared factory instance serves all callers.
 */
package fr.galrotec.feature.nextstops;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.ScheduledExecutorService;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.feature.nextstops.NextStopsModule.ScheduledExecutorService4")
@DaggerGenerated
public final class NextStopsModule_Companion_ProvideScheduledExecutorService4Factory implements Factory<ScheduledExecutorService> {
  @Override
  public ScheduledExecutorService get() {
    return provideScheduledExecutorService4();
  }

  public static NextStopsModule_Companion_ProvideScheduledExecutorService4Factory create() {
    // The JVM initializes InstanceHolder on first use, so the single factory is built lazily and
    // only once, even across threads.
    return InstanceHolder.INSTANCE;
  }

  public static ScheduledExecutorService provideScheduledExecutorService4() {
    return Preconditions.checkNotNullFromProvides(NextStopsModule.Companion.provideScheduledExecutorService4());
  }

  private static final class InstanceHolder {
    private static final NextStopsModule_Companion_ProvideScheduledExecutorService4Factory INSTANCE = new NextStopsModule_Companion_ProvideScheduledExecutorService4Factory();
  }
}
