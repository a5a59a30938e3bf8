/*
 * Supplies DeviceConfig from TicketsCommonModule, which needs no inputs, so one shared factory
 * object serves every request.
 */
package fr.galrotec.feature.tickets.common;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.common.core.model.DeviceConfig;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class TicketsCommonModule_ProvideDeviceConfigFactory implements Factory<DeviceConfig> {
  @Override
  public DeviceConfig get() {
    return provideDeviceConfig();
  }

  public static TicketsCommonModule_ProvideDeviceConfigFactory create() {
    // The holder class loads only on first access, so the shared factory is created once without
    // explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static DeviceConfig provideDeviceConfig() {
    // No scope is declared, so each call asks the module again; a null result throws.
    return Preconditions.checkNotNullFromProvides(TicketsCommonModule.INSTANCE.provideDeviceConfig());
  }

  private static final class InstanceHolder {
    static final TicketsCommonModule_ProvideDeviceConfigFactory INSTANCE = new TicketsCommonModule_ProvideDeviceConfigFactory();
  }
}
