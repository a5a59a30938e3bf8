/*
 * Supplies PricePromotionFactory objects built from the Application, following the same create,
 * get and newInstance path as the sibling factories in this package.
 */
package fr.galrotec.library.maas.ui.factory;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only recorded as metadata; get() below still constructs a new object per
 * call, so one shared instance depends on how the component wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PricePromotionFactory_Factory implements Factory<PricePromotionFactory> {
  private final Provider<Application> applicationProvider;

  private PricePromotionFactory_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PricePromotionFactory get() {
    return newInstance(applicationProvider.get());
  }

  public static PricePromotionFactory_Factory create(
      Provider<Application> applicationProvider) {
    return new PricePromotionFactory_Factory(applicationProvider);
  }

  public static PricePromotionFactory newInstance(Application application) {
    return new PricePromotionFactory(application);
  }
}
