package fr.galrotec.domain.poi.usecases

import fr.galrotec.domain.poi.models.VelibInfo
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

/**
 * Use case to get detailed information about the mechanical and electric velibs at a given station
 */
interface GetVelibInfoUseCase : UseCaseWithParams<String, VelibInfo>
