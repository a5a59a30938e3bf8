/*
 * Builds SamsungPaymentHelper instances from a PackageManager provider. No scope is recorded, so
 * each get() constructs a new helper. The static newInstance path lets callers that already hold a
 * PackageManager skip the provider.
 */
package fr.galrotec.feature.tickets.payment;

import android.content.pm.PackageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SamsungPaymentHelper_Factory implements Factory<SamsungPaymentHelper> {
  /**
   * Held as a provider rather than a value, so the PackageManager is resolved at each get() and
   * not when the factory is created.
   */
  private final Provider<PackageManager> packageManagerProvider;

  private SamsungPaymentHelper_Factory(Provider<PackageManager> packageManagerProvider) {
    this.packageManagerProvider = packageManagerProvider;
  }

  @Override
  public SamsungPaymentHelper get() {
    return newInstance(packageManagerProvider.get());
  }

  public static SamsungPaymentHelper_Factory create(
      Provider<PackageManager> packageManagerProvider) {
    return new SamsungPaymentHelper_Factory(packageManagerProvider);
  }

  /**
   * Builds a helper straight from an existing PackageManager, with no provider lookup.
   */
  public static SamsungPaymentHelper newInstance(PackageManager packageManager) {
    return new SamsungPaymentHelper(packageManager);
  }
}
