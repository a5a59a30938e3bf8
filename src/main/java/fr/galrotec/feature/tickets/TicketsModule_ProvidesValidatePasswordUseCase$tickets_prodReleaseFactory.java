/*
 * Exposes ValidatePasswordUseCaseImpl as ValidatePasswordUseCase. Each get() obtains the
 * implementation from its provider, passes it to TicketsModule's shared INSTANCE, and returns the
 * module's result after a non-null check. The scope and qualifier metadata are empty, so the
 * binding is unscoped and unqualified, and any plain ValidatePasswordUseCase injection point
 * receives it.
 */
package fr.galrotec.feature.tickets;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.tickets.account.usecase.ValidatePasswordUseCase;
import fr.galrotec.feature.tickets.account.usecase.ValidatePasswordUseCaseImpl;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsModule_ProvidesValidatePasswordUseCase$tickets_prodReleaseFactory implements Factory<ValidatePasswordUseCase> {
  private final Provider<ValidatePasswordUseCaseImpl> validatePasswordUseCaseImplProvider;

  public TicketsModule_ProvidesValidatePasswordUseCase$tickets_prodReleaseFactory(
      Provider<ValidatePasswordUseCaseImpl> validatePasswordUseCaseImplProvider) {
    this.validatePasswordUseCaseImplProvider = validatePasswordUseCaseImplProvider;
  }

  /**
   * Nothing is cached here: two calls can yield different objects if the implementation's own
   * binding is unscoped.
   */
  @Override
  public ValidatePasswordUseCase get() {
    return providesValidatePasswordUseCase$tickets_prodRelease(validatePasswordUseCaseImplProvider.get());
  }

  public static TicketsModule_ProvidesValidatePasswordUseCase$tickets_prodReleaseFactory create(
      Provider<ValidatePasswordUseCaseImpl> validatePasswordUseCaseImplProvider) {
    return new TicketsModule_ProvidesValidatePasswordUseCase$tickets_prodReleaseFactory(validatePasswordUseCaseImplProvider);
  }

  /**
   * Throws NullPointerException when the module returns null.
   */
  public static ValidatePasswordUseCase providesValidatePasswordUseCase$tickets_prodRelease(
      ValidatePasswordUseCaseImpl validatePasswordUseCaseImpl) {
    return Preconditions.checkNotNullFromProvides(TicketsModule.INSTANCE.providesValidatePasswordUseCase$tickets_prodRelease(validatePasswordUseCaseImpl));
  }
}
