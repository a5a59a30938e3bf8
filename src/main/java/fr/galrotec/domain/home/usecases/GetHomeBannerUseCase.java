/*
 * Contract for a parameterless use case typed, through FlowUseCaseNoParams, to produce a list of
 * RemoteHomeBanner subtypes.
 */
package fr.galrotec.domain.home.usecases;

import fr.galrotec.domain.homebanner.model.RemoteHomeBanner;
import fr.galrotec.library.core.domain.usecase.FlowUseCaseNoParams;

import java.util.List;

@SuppressWarnings("SpellCheckingInspection")
public interface GetHomeBannerUseCase extends FlowUseCaseNoParams<List<? extends RemoteHomeBanner>> {
}
