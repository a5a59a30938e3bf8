/*
 * Supplies AlertPeriodUiModelToAlertPeriodConverter instances with no dependencies: create()
 * returns one lazily built shared factory, and get() builds a new converter through newInstance().
 */
package fr.galrotec.library.alert.domain.converter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope is recorded, unlike the other factories here, so the binding is unscoped and each
 * request yields a fresh converter.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AlertPeriodUiModelToAlertPeriodConverter_Factory implements Factory<AlertPeriodUiModelToAlertPeriodConverter> {
  @Override
  public AlertPeriodUiModelToAlertPeriodConverter get() {
    return newInstance();
  }

  public static AlertPeriodUiModelToAlertPeriodConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AlertPeriodUiModelToAlertPeriodConverter newInstance() {
    return new AlertPeriodUiModelToAlertPeriodConverter();
  }

  private static final class InstanceHolder {
    private static final AlertPeriodUiModelToAlertPeriodConverter_Factory INSTANCE = new AlertPeriodUiModelToAlertPeriodConverter_Factory();
  }
}
