/*
 * Supplies TicketsPaymentHelper, which takes no dependencies. The singleton scope named in the
 * metadata is not enforced here: get() always builds a new helper, so any caching must be done by
 * the caller.
 */
package fr.galrotec.feature.tickets.payment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TicketsPaymentHelper_Factory implements Factory<TicketsPaymentHelper> {
  @Override
  public TicketsPaymentHelper get() {
    return newInstance();
  }

  public static TicketsPaymentHelper_Factory create() {
    // Returns one shared factory held in a lazily loaded holder class; a factory with no
    // dependencies needs no state of its own.
    return InstanceHolder.INSTANCE;
  }

  public static TicketsPaymentHelper newInstance() {
    return new TicketsPaymentHelper();
  }

  private static final class InstanceHolder {
    static final TicketsPaymentHelper_Factory INSTANCE = new TicketsPaymentHelper_Factory();
  }
}
