/*
 * Supplies RemoteCardDisplayPeriodToCardDisplayPeriodConverter instances that need no
 * dependencies. The factory itself is one shared object held by a lazy holder.
 */
package fr.galrotec.app.android.home.card.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemoteCardDisplayPeriodToCardDisplayPeriodConverter_Factory implements Factory<RemoteCardDisplayPeriodToCardDisplayPeriodConverter> {
  @Override
  public RemoteCardDisplayPeriodToCardDisplayPeriodConverter get() {
    // Each call builds a new converter. The empty scope metadata means this binding is unscoped.
    return newInstance();
  }

  public static RemoteCardDisplayPeriodToCardDisplayPeriodConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RemoteCardDisplayPeriodToCardDisplayPeriodConverter newInstance() {
    return new RemoteCardDisplayPeriodToCardDisplayPeriodConverter();
  }

  /**
   * The JVM creates INSTANCE only when create first touches this holder, and class initialization
   * makes that creation happen once.
   */
  private static final class InstanceHolder {
    private static final RemoteCardDisplayPeriodToCardDisplayPeriodConverter_Factory INSTANCE = new RemoteCardDisplayPeriodToCardDisplayPeriodConverter_Factory();
  }
}
