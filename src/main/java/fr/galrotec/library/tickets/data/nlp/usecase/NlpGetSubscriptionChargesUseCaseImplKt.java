/*
 * Holds a single private int constant, 3, reachable only within this class.
 */
package fr.galrotec.library.tickets.data.nlp.usecase;

public final class NlpGetSubscriptionChargesUseCaseImplKt {
  private static final int defaultCount = 3;
}
