/*
 * Empty final class with no fields or methods, only Java's implicit public constructor.
 */
package fr.galrotec.library.api.bff.generated.models;

public final class TypealiasesKt {}
