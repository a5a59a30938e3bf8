/*
 * Use case contract with no parameters whose result is a LatLng coordinate.
 */
package fr.galrotec.domain.aroundme.usecase;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;
import fr.galrotec.library.core.geo.LatLng;

public interface GetDevicePositionUseCase extends UseCaseNoParams<LatLng> {
}
