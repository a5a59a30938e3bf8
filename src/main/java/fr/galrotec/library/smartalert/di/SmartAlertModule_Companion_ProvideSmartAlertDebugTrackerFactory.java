/*
 * Produces the SmartAlertDebugTracker by handing AppConfig and two concrete tracker types to
 * SmartAlertModule.Companion, which decides the returned tracker. The scope and qualifier metadata
 * are both empty, so this binding is unscoped and unqualified. Each get() resolves all three
 * inputs again and calls the module once more.
 */
package fr.galrotec.library.smartalert.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.smartalert.analytics.SmartAlertDebugTracker;
import fr.galrotec.library.core.android.AppConfig;
import fr.galrotec.library.smartalert.analytics.SmartAlertDebugTrackerDogfoodingImpl;
import fr.galrotec.library.smartalert.analytics.SmartAlertDebugTrackerProdImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SmartAlertModule_Companion_ProvideSmartAlertDebugTrackerFactory implements Factory<SmartAlertDebugTracker> {
  private final Provider<AppConfig> appConfigProvider;

  private final Provider<SmartAlertDebugTrackerProdImpl> prodImplProvider;

  private final Provider<SmartAlertDebugTrackerDogfoodingImpl> dogfoodingImplProvider;

  private SmartAlertModule_Companion_ProvideSmartAlertDebugTrackerFactory(
      Provider<AppConfig> appConfigProvider,
      Provider<SmartAlertDebugTrackerProdImpl> prodImplProvider,
      Provider<SmartAlertDebugTrackerDogfoodingImpl> dogfoodingImplProvider) {
    this.appConfigProvider = appConfigProvider;
    this.prodImplProvider = prodImplProvider;
    this.dogfoodingImplProvider = dogfoodingImplProvider;
  }

  @Override
  public SmartAlertDebugTracker get() {
    // All three providers are resolved before the module is called. Both a prod and a dogfooding
    // implementation are therefore obtained on every get(), regardless of what the module method
    // returns.
    return provideSmartAlertDebugTracker(appConfigProvider.get(), prodImplProvider.get(), dogfoodingImplProvider.get());
  }

  public static SmartAlertModule_Companion_ProvideSmartAlertDebugTrackerFactory create(
      Provider<AppConfig> appConfigProvider,
      Provider<SmartAlertDebugTrackerProdImpl> prodImplProvider,
      Provider<SmartAlertDebugTrackerDogfoodingImpl> dogfoodingImplProvider) {
    return new SmartAlertModule_Companion_ProvideSmartAlertDebugTrackerFactory(appConfigProvider, prodImplProvider, dogfoodingImplProvider);
  }

  public static SmartAlertDebugTracker provideSmartAlertDebugTracker(AppConfig appConfig,
      SmartAlertDebugTrackerProdImpl prodImpl, SmartAlertDebugTrackerDogfoodingImpl dogfoodingImpl) {
    // A null tracker from the module causes an exception here, so consumers such as
    // SmartAlertRepositoryImpl_Factory never receive null from this path.
    return Preconditions.checkNotNullFromProvides(SmartAlertModule.Companion.provideSmartAlertDebugTracker(appConfig, prodImpl, dogfoodingImpl));
  }
}
