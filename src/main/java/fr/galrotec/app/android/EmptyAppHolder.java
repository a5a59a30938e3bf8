/*
 * Declares a final class that has no fields, constructors or methods of its own.
 */
package fr.galrotec.app.android;

public final class EmptyAppHolder {
}
