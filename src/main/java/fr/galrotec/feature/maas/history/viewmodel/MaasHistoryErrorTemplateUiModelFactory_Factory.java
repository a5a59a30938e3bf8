/*
 * Dagger factory for MaasHistoryErrorTemplateUiModelFactory, which wraps one shared
 * ErrorTemplateUiModelFactory. Both history view model factories depend on its output.
 */
package fr.galrotec.feature.maas.history.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.design.factory.ErrorTemplateUiModelFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MaasHistoryErrorTemplateUiModelFactory_Factory implements Factory<MaasHistoryErrorTemplateUiModelFactory> {
  /**
   * The only dependency; it is resolved lazily inside get.
   */
  private final Provider<ErrorTemplateUiModelFactory> errorTemplateUiModelFactoryProvider;

  private MaasHistoryErrorTemplateUiModelFactory_Factory(
      Provider<ErrorTemplateUiModelFactory> errorTemplateUiModelFactoryProvider) {
    this.errorTemplateUiModelFactoryProvider = errorTemplateUiModelFactoryProvider;
  }

  @Override
  public MaasHistoryErrorTemplateUiModelFactory get() {
    // Each call builds a new wrapper around whatever the provider returns at that moment.
    return newInstance(errorTemplateUiModelFactoryProvider.get());
  }

  /**
   * The constructor is private, so this is the sole way to create the factory; the provider is
   * stored as given.
   */
  public static MaasHistoryErrorTemplateUiModelFactory_Factory create(
      Provider<ErrorTemplateUiModelFactory> errorTemplateUiModelFactoryProvider) {
    return new MaasHistoryErrorTemplateUiModelFactory_Factory(errorTemplateUiModelFactoryProvider);
  }

  /**
   * Direct construction path for callers that already have an ErrorTemplateUiModelFactory.
   */
  public static MaasHistoryErrorTemplateUiModelFactory newInstance(
      ErrorTemplateUiModelFactory errorTemplateUiModelFactory) {
    return new MaasHistoryErrorTemplateUiModelFactory(errorTemplateUiModelFactory);
  }
}
