/*
 * Empty final class with no members, so it offers callers nothing to use.
 */
package fr.galrotec.library.map.sdk.api;

public final class MapFragmentKt {
}
