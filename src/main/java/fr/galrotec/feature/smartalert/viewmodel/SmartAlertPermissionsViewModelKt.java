/*
 * Holds private label constants for step one and step two of two.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import org.jetbrains.annotations.NotNull;

public final class SmartAlertPermissionsViewModelKt {
	@NotNull
	private static final String stepOneLabel = "1/2";
	@NotNull
	private static final String stepTwoLabel = "2/2";
}
