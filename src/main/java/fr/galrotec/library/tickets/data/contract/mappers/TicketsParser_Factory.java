/*
 * Builds TicketsParser objects for Dagger from a coroutine context provider and a Gson instance.
 * create() stores the two providers, and get() pulls one value from each and passes them to
 * newInstance(). In this class, newInstance() is the only place the TicketsParser constructor is
 * called. A change to that constructor therefore needs matching edits to newInstance, get and
 * create.
 */
package fr.galrotec.library.tickets.data.contract.mappers;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TicketsParser_Factory implements Factory<TicketsParser> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<Gson> gsonProvider;

  private TicketsParser_Factory(Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<Gson> gsonProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TicketsParser get() {
    // Both providers are read on every call, in argument order, and this class keeps no instance
    // of its own, so any single-instance behaviour has to come from the provider that wraps it.
    return newInstance(coroutineContextProvider.get(), gsonProvider.get());
  }

  public static TicketsParser_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider, Provider<Gson> gsonProvider) {
    return new TicketsParser_Factory(coroutineContextProvider, gsonProvider);
  }

  public static TicketsParser newInstance(CoroutineContextProvider coroutineContextProvider,
      Gson gson) {
    return new TicketsParser(coroutineContextProvider, gson);
  }
}
