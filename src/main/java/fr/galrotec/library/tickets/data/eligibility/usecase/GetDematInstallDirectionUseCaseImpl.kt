/*
 * Chooses the support used to install tickets and the next step for it, from each support's
 * eligibility status and the partner's technology priority. Statuses are fetched first and partner
 * info second, and a failure of either ends the call with its own Error. A chain of checks then
 * runs in a fixed order, and the first branch that matches decides the result.
 */
package fr.galrotec.library.tickets.data.eligibility.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right

import fr.galrotec.domain.tickets.models.DematInstallPriorityDomain
import fr.galrotec.domain.tickets.models.EligibilityStatusDomain
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.TechnologyPriorityDomain
import fr.galrotec.domain.tickets.usecases.eligibility.GetDematInstallDirectionUseCase
import fr.galrotec.domain.tickets.usecases.eligibility.GetDematInstallDirectionUseCase.Error
import fr.galrotec.domain.tickets.usecases.eligibility.GetStatusAllDematUseCase
import fr.galrotec.domain.tickets.usecases.info.GetTicketsPartnersInfoUseCase

import javax.inject.Inject

class GetDematInstallDirectionUseCaseImpl @Inject constructor(
   private val statusAllDematUseCase: GetStatusAllDematUseCase,
   private val ticketsPartnersInfoUseCase: GetTicketsPartnersInfoUseCase
) : GetDematInstallDirectionUseCase {

    override suspend fun invoke(): Either<Error, DematInstallPriorityDomain> {
        //Use the collector use case to retrieve the status of every support.
        val getStatusAllDemat = statusAllDematUseCase().getOrElse {
            // getOrElse is inline, so this return leaves invoke at once and partner info is never
            // requested.
            return Error.GetStatusAllError.INSTANCE.left()
        }
        val supportsEligibility = getStatusAllDemat.supportStatus

        val info = ticketsPartnersInfoUseCase().getOrElse {
            return Error.GetInfoError.INSTANCE.left()
        }
        val technologyPriority = info.technologyPriority

        // If the priority is neither FORCE_SE nor FORCE_HCE, both flags are false and no force
        // branch can match.
        val forceSE = technologyPriority == TechnologyPriorityDomain.FORCE_SE
        val forceHCE = technologyPriority == TechnologyPriorityDomain.FORCE_HCE

        // A support missing from the map gives null, which counts as neither Incompatible nor
        // Ready.
        val simEligibility = supportsEligibility[SourceTypeDomain.SIM]
        val eseEligibility = supportsEligibility[SourceTypeDomain.ESE]
        val hceEligibility = supportsEligibility[SourceTypeDomain.HCE]

        val simIncompatible = simEligibility is EligibilityStatusDomain.Incompatible
        val eseIncompatible = eseEligibility is EligibilityStatusDomain.Incompatible
        val hceIncompatible = hceEligibility is EligibilityStatusDomain.Incompatible

        // Ready supports win before any force rule, in the order SIM, ESE, then HCE. For example,
        // with SIM Incompatible, ESE InstallService, HCE Ready and FORCE_SE, the result is
        // Ready(HCE). The later check on ESE and HCE being incompatible ignores SIM, so a SIM in
        // InstallComplementaryApp without FORCE_SE still ends in that error.
        return if (simIncompatible && eseIncompatible && hceIncompatible) {
            Error.AllSupportsIncompatibleError.INSTANCE.left()
        } else if (simEligibility is EligibilityStatusDomain.Ready) {
            // Force we use Sim if it is possible whatever the forces rules.
            DematInstallPriorityDomain.Ready(SourceTypeDomain.SIM).right()
        } else if (eseEligibility is EligibilityStatusDomain.Ready) {
            // We can still always use SE if it is possible
            DematInstallPriorityDomain.Ready(SourceTypeDomain.ESE).right()
        } else if (hceEligibility is EligibilityStatusDomain.Ready) {
            // HCE last if we can used it.
            DematInstallPriorityDomain.Ready(SourceTypeDomain.HCE).right()
        } else if (simEligibility is EligibilityStatusDomain.InstallComplementaryApp && forceSE) {
            // Sim will install SE agent
            DematInstallPriorityDomain.InstallSe(simEligibility).right()
        } else if (eseIncompatible && hceIncompatible) {
            // Neither SE nor HCE can be used.
            Error.AllSupportsIncompatibleError.INSTANCE.left()
        } else if ((forceSE && eseIncompatible) ||
            (forceHCE && hceIncompatible)){
            // The forced technology is incompatible.
            Error.AllSupportsIncompatibleError.INSTANCE.left()
        } else if (forceSE && eseEligibility != null){
            // SE is forced
            DematInstallPriorityDomain.InstallSe(eseEligibility).right()
        } else if (forceHCE && hceEligibility != null){
            // HCE is forced
            DematInstallPriorityDomain.InstallHce(hceEligibility).right()
        } else if (eseEligibility is EligibilityStatusDomain.ComplementaryAppNotReady) {
            // Install agent before continue
            DematInstallPriorityDomain.ComplementaryAppNotReady(SourceTypeDomain.ESE).right()
        } else if (hceEligibility is EligibilityStatusDomain.ComplementaryAppNotReady) {
            // ComplementaryAppNotReady is checked before InstallService, and ESE comes before HCE
            // at each level.
            DematInstallPriorityDomain.ComplementaryAppNotReady(SourceTypeDomain.HCE).right()
        } else if (eseEligibility is EligibilityStatusDomain.InstallService) {
            // This is reached only when no force rule matched and neither support needs its
            // complementary app first.
            DematInstallPriorityDomain.InitService(SourceTypeDomain.ESE).right()
        } else if (hceEligibility is EligibilityStatusDomain.InstallService) {
            DematInstallPriorityDomain.InitService(SourceTypeDomain.HCE).right()
        } else if (!eseIncompatible && eseEligibility != null){
            // This is the fallback for any remaining status that is not Incompatible, with ESE
            // preferred over HCE.
            DematInstallPriorityDomain.InstallSe(eseEligibility).right()
        } else if (!hceIncompatible && hceEligibility != null) {
            DematInstallPriorityDomain.InstallHce(hceEligibility).right()
        }else{
            // Reached when each of ESE and HCE is either null or Incompatible, and at least one is
            // null. For example, ESE absent and HCE Incompatible ends here.
            Error.SupportMissing.INSTANCE.left()
        }
    }
}
