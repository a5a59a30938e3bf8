/*
 * Declares a private constant DEFAULT_CRISIS_LEVEL set to zero.
 */
package fr.galrotec.app.android.homelegacy.crisis.model;

public final class RemoteCrisisToCrisisConverterKt {
  private static final int DEFAULT_CRISIS_LEVEL = 0;
}
