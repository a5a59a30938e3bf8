/*
 * Supplies the check-account-completion use case to Dagger by resolving the implementation from
 * its provider and passing it through the TicketsModule provides method, which decides what is
 * actually returned. No scope is declared, so this factory caches nothing and each get() asks the
 * module again.
 */
package fr.galrotec.feature.tickets;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.CheckAccountCompletionToBuyUseCase;
import fr.galrotec.feature.tickets.catalog.usecase.CheckAccountCompletionToBuyUseCaseImpl;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class TicketsModule_ProvideCheckAccountCompletionToBuyUseCase$tickets_prodReleaseFactory implements Factory<CheckAccountCompletionToBuyUseCase> {
  private final Provider<CheckAccountCompletionToBuyUseCaseImpl> implProvider;

  private TicketsModule_ProvideCheckAccountCompletionToBuyUseCase$tickets_prodReleaseFactory(
      Provider<CheckAccountCompletionToBuyUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public CheckAccountCompletionToBuyUseCase get() {
    // The implementation is resolved at call time rather than at construction, so building the
    // factory does not create it.
    return provideCheckAccountCompletionToBuyUseCase$tickets_prodRelease(implProvider.get());
  }

  public static TicketsModule_ProvideCheckAccountCompletionToBuyUseCase$tickets_prodReleaseFactory create(
      Provider<CheckAccountCompletionToBuyUseCaseImpl> implProvider) {
    return new TicketsModule_ProvideCheckAccountCompletionToBuyUseCase$tickets_prodReleaseFactory(implProvider);
  }

  public static CheckAccountCompletionToBuyUseCase provideCheckAccountCompletionToBuyUseCase$tickets_prodRelease(
      CheckAccountCompletionToBuyUseCaseImpl impl) {
    // Throws if the module method returns null, turning a null binding into an immediate error.
    return Preconditions.checkNotNullFromProvides(TicketsModule.INSTANCE.provideCheckAccountCompletionToBuyUseCase$tickets_prodRelease(impl));
  }
}
