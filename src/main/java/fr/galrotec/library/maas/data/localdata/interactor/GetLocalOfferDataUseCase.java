/*
 * Parameterless use case whose result type is the local offer data model; it declares no members.
 */
package fr.galrotec.library.maas.data.localdata.interactor;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;
import fr.galrotec.library.maas.data.common.model.LocalDataModel;

public interface GetLocalOfferDataUseCase extends UseCaseNoParams<LocalDataModel.LocalOfferDataModel> {
}
