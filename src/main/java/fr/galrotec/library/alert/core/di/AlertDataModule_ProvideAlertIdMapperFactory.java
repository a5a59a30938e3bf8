/*
 * Supplies AlertIdMapper from AlertDataModule.INSTANCE.provideAlertIdMapper, which takes no
 * inputs, so the factory has no state and one shared instance serves every caller.
 */
package fr.galrotec.library.alert.core.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.alert.data.repository.AlertIdMapper;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AlertDataModule_ProvideAlertIdMapperFactory implements Factory<AlertIdMapper> {
  @Override
  public AlertIdMapper get() {
    return provideAlertIdMapper();
  }

  public static AlertDataModule_ProvideAlertIdMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AlertIdMapper provideAlertIdMapper() {
    return Preconditions.checkNotNullFromProvides(AlertDataModule.INSTANCE.provideAlertIdMapper());
  }

  /**
   * The holder class is loaded only when create() first reads INSTANCE, and the JVM runs its
   * static initializer once, under class-initialization locking.
   */
  private static final class InstanceHolder {
    private static final AlertDataModule_ProvideAlertIdMapperFactory INSTANCE = new AlertDataModule_ProvideAlertIdMapperFactory();
  }
}
