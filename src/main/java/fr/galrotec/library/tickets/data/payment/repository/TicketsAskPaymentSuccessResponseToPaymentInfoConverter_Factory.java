/*
 * Dagger Factory that hands out TicketsAskPaymentSuccessResponseToPaymentInfoConverter objects,
 * which need no dependencies. One shared factory is reached through create(), and each get()
 * builds a fresh converter through newInstance(). The empty scope metadata marks the binding as
 * unscoped.
 */
package fr.galrotec.library.tickets.data.payment.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsAskPaymentSuccessResponseToPaymentInfoConverter_Factory implements Factory<TicketsAskPaymentSuccessResponseToPaymentInfoConverter> {
  @Override
  public TicketsAskPaymentSuccessResponseToPaymentInfoConverter get() {
    return newInstance();
  }

  public static TicketsAskPaymentSuccessResponseToPaymentInfoConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TicketsAskPaymentSuccessResponseToPaymentInfoConverter newInstance() {
    return new TicketsAskPaymentSuccessResponseToPaymentInfoConverter();
  }

  /**
   * The holder class delays creating the factory until create() first touches it, and JVM class
   * initialisation makes that one-time creation thread-safe without locks.
   */
  private static final class InstanceHolder {
    private static final TicketsAskPaymentSuccessResponseToPaymentInfoConverter_Factory INSTANCE = new TicketsAskPaymentSuccessResponseToPaymentInfoConverter_Factory();
  }
}
