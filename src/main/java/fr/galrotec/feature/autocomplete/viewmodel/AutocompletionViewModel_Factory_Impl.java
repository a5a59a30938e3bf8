/*
 * Adapts AutocompletionViewModel_Factory to the AutocompletionViewModel.Factory interface. Callers
 * pass the two use cases at the call site, and the delegate builds the view model from them. The
 * static create and createFactoryProvider each wrap a new adapter in an InstanceFactory, which
 * hands back that same adapter on every get.
 */
package fr.galrotec.feature.autocomplete.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import fr.galrotec.domain.autocomplete.usecases.AutocompletionHistoryUseCase;
import fr.galrotec.domain.autocomplete.usecases.AutocompletionUseCase;

import javax.inject.Provider;

@DaggerGenerated
public final class AutocompletionViewModel_Factory_Impl implements AutocompletionViewModel.Factory {
  private final AutocompletionViewModel_Factory delegateFactory;

  AutocompletionViewModel_Factory_Impl(AutocompletionViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AutocompletionViewModel create(AutocompletionUseCase autocompletionUseCase,
      AutocompletionHistoryUseCase autocompletionHistoryUseCase) {
    // Both arguments pass straight through, in the same order, to the delegate's get, which
    // produces the view model.
    return delegateFactory.get(autocompletionUseCase, autocompletionHistoryUseCase);
  }

  public static Provider<AutocompletionViewModel.Factory> create(
      AutocompletionViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new AutocompletionViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Gives the same result as create, but typed as Dagger's own Provider instead of
   * javax.inject.Provider.
   */
  public static dagger.internal.Provider<AutocompletionViewModel.Factory> createFactoryProvider(
      AutocompletionViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new AutocompletionViewModel_Factory_Impl(delegateFactory));
  }
}
