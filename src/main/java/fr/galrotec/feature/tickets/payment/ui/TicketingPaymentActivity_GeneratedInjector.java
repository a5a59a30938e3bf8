/*
 * Hilt entry point that the activity component implements. Calling its method fills a
 * TicketingPaymentActivity's base permission manager first, then its navigation, invalid-token
 * helper and authentication fields.
 */
package fr.galrotec.feature.tickets.payment.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = TicketingPaymentActivity.class
)
public interface TicketingPaymentActivity_GeneratedInjector {
  void injectTicketingPaymentActivity(TicketingPaymentActivity ticketingPaymentActivity);
}
