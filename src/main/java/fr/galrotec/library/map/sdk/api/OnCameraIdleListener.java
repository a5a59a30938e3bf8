/*
 * Callback for an idle camera; it receives a non-null MapController.
 */
package fr.galrotec.library.map.sdk.api;

import org.jetbrains.annotations.NotNull;

public interface OnCameraIdleListener {
	void onCameraIdle(@NotNull MapController mapController);
}
