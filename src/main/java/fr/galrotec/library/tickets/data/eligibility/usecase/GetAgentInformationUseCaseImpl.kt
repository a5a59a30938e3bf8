/*
 * Finds the companion app that installs tickets on a given support and reports its installed
 * version code. invoke sends SIM and ESE to one builder and HCE to the other, and any other type
 * fails. Both builders read the version through getAppVersionCode, so a missing app still gives a
 * successful result with version 0.
 */
package fr.galrotec.library.tickets.data.eligibility.usecase

import android.content.pm.PackageManager
import android.os.Build

import fr.galrotec.domain.tickets.models.DematAgentInformationDomain
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.usecases.eligibility.GetAgentInformationUseCase

import javax.inject.Inject

import timber.log.Timber

/**
 * Get the info about the agent that is going to install tickets.
 */
internal class GetAgentInformationUseCaseImpl @Inject constructor(
   private val packageManager: PackageManager
) : GetAgentInformationUseCase {

    /**
     * Picks the PackageManager call that matches the running SDK level. On API 33 and up it uses
     * PackageInfoFlags, from API 28 it uses longVersionCode, and below that it widens the
     * deprecated int versionCode to Long.
     */
    private fun getAppVersionCode(packageName: String) : Long {
        try {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
                    .longVersionCode
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageManager.getPackageInfo(packageName,0)
                    .longVersionCode
            } else {
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo(packageName,0)
                    .versionCode.toLong()
            }

        } catch (e: PackageManager.NameNotFoundException) {
            // An absent package is only logged at debug level, not reported as an error.
            Timber.tag("[Tickets]").d(e, "Complementary App agent not installed on device")
            // A 0 here is how callers can tell that the app is not installed, because the result
            // is still wrapped in success.
            return 0L
        }
    }

    /**
     * SIM and ESE share the same agent package. The requested type is passed through as given, so
     * the result tells the caller which of the two asked.
     */
    private fun buildMelrodexAgentInfo(type: SourceTypeDomain): Result<DematAgentInformationDomain> {
        val appName = "Ticket Sans Contact"
        val packageName = "com.melrodex.nfcagent"
        val appVersion = getAppVersionCode(packageName)
        val info = DematAgentInformationDomain(
            type,
            appName,
            packageName,
            appVersion,
        )
        // This never fails, even when the package is missing.
        return Result.success(info)
    }
    private fun buildNavigoAgentInfo(): Result<DematAgentInformationDomain> {
        // The type is fixed to HCE because this builder only serves that support.
        val type = SourceTypeDomain.HCE
        val appName = "Mes Tickets Navigo"
        val packageName = "com.worldline.wallet"
        val appVersion = getAppVersionCode(packageName)
        val info = DematAgentInformationDomain(
            type,
            appName,
            packageName,
            appVersion,
        )
        return Result.success(info)
    }

    override suspend fun invoke(type: SourceTypeDomain): Result<DematAgentInformationDomain> {
        return when(type){
            SourceTypeDomain.SIM, SourceTypeDomain.ESE -> { buildMelrodexAgentInfo(type) }
            // SIM and ESE both go to the same builder. Every type other than SIM, ESE and HCE
            // falls to the else branch and fails with NonDematTypeForAgentException.
            SourceTypeDomain.HCE -> { buildNavigoAgentInfo() }
            else -> Result.failure(NonDematTypeForAgentException())
        }
    }
}
