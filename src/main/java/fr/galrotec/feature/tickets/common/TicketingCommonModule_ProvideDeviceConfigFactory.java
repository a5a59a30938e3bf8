/*
 * Supplies DeviceConfig from TicketingCommonModule.INSTANCE. The binding has no dependencies, no
 * qualifier and no scope, so every get() calls the module method again. The factory holds no
 * state, so create() returns one shared instance from the holder class.
 */
package fr.galrotec.feature.tickets.common;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.common.core.model.DeviceConfig;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketingCommonModule_ProvideDeviceConfigFactory implements Factory<DeviceConfig> {
  @Override
  public DeviceConfig get() {
    return provideDeviceConfig();
  }

  public static TicketingCommonModule_ProvideDeviceConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceConfig provideDeviceConfig() {
    // If the module returns null, the failure is raised here as a NullPointerException instead of
    // surfacing later at an injection site.
    return Preconditions.checkNotNullFromProvides(TicketingCommonModule.INSTANCE.provideDeviceConfig());
  }

  private static final class InstanceHolder {
    private static final TicketingCommonModule_ProvideDeviceConfigFactory INSTANCE = new TicketingCommonModule_ProvideDeviceConfigFactory();
  }
}
