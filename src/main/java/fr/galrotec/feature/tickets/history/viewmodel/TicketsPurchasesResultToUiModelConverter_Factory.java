/*
 * Dagger factory that creates TicketsPurchasesResultToUiModelConverter instances, each wrapping an
 * Android Context taken from the stored provider. get() asks the provider for a Context and passes
 * it to newInstance, which only calls the constructor.
 */
package fr.galrotec.feature.tickets.history.viewmodel;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TicketsPurchasesResultToUiModelConverter_Factory implements Factory<TicketsPurchasesResultToUiModelConverter> {
  private final Provider<Context> contextProvider;

  public TicketsPurchasesResultToUiModelConverter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TicketsPurchasesResultToUiModelConverter get() {
    // Builds a new converter on each call. Which Context arrives, application or activity, is set
    // by the provider's binding, not here.
    return newInstance(contextProvider.get());
  }

  public static TicketsPurchasesResultToUiModelConverter_Factory create(
      Provider<Context> contextProvider) {
    return new TicketsPurchasesResultToUiModelConverter_Factory(contextProvider);
  }

  public static TicketsPurchasesResultToUiModelConverter newInstance(Context context) {
    return new TicketsPurchasesResultToUiModelConverter(context);
  }
}
