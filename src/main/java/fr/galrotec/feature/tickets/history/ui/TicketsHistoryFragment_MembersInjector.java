/*
 * Dagger members injector that gives a TicketsHistoryFragment its TicketsInvalidAuthTokenHelper.
 * The provider passed to the constructor or to create is kept. Each injectMembers call fetches one
 * helper from it and writes it into the fragment's field through the static setter.
 */
package fr.galrotec.feature.tickets.history.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.account.manager.TicketsInvalidAuthTokenHelper;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TicketsHistoryFragment_MembersInjector implements MembersInjector<TicketsHistoryFragment> {
  private final Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider;

  public TicketsHistoryFragment_MembersInjector(
      Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider) {
    this.ticketsInvalidAuthTokenHelperProvider = ticketsInvalidAuthTokenHelperProvider;
  }

  public static MembersInjector<TicketsHistoryFragment> create(
      Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider) {
    return new TicketsHistoryFragment_MembersInjector(ticketsInvalidAuthTokenHelperProvider);
  }

  @Override
  public void injectMembers(TicketsHistoryFragment instance) {
    // A fresh get() runs for each fragment injected, so reuse of one helper across fragments
    // depends only on how the provider is scoped.
    injectTicketsInvalidAuthTokenHelper(instance, ticketsInvalidAuthTokenHelperProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.history.ui.TicketsHistoryFragment.ticketsInvalidAuthTokenHelper")
  public static void injectTicketsInvalidAuthTokenHelper(TicketsHistoryFragment instance,
      TicketsInvalidAuthTokenHelper ticketsInvalidAuthTokenHelper) {
    // Plain assignment with no null check: a null passed to this static method lands in the field
    // as is, and a second call overwrites the first value.
    instance.ticketsInvalidAuthTokenHelper = ticketsInvalidAuthTokenHelper;
  }
}
