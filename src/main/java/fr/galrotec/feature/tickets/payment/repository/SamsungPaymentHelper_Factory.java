package fr.galrotec.feature.tickets.payment.repository;

import android.content.pm.PackageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SamsungPaymentHelper_Factory implements Factory<SamsungPaymentHelper> {
  private final Provider<PackageManager> packageManagerProvider;

  public SamsungPaymentHelper_Factory(Provider<PackageManager> packageManagerProvider) {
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

  public static SamsungPaymentHelper newInstance(PackageManager packageManager) {
    return new SamsungPaymentHelper(packageManager);
  }
}
