/*
 * Final class with no fields, methods or other members; it holds nothing.
 */
package fr.galrotec.library.core.android.ui;

public final class Abstract3ButtonsDialogFragmentKt {
}
