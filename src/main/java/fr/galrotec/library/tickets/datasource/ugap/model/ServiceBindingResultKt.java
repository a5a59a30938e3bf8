/*
 * Empty holder class with no fields or methods.
 */
package fr.galrotec.library.tickets.datasource.ugap.model;

public final class ServiceBindingResultKt {
}
