/*
 * Checks during construction that one of the app's signing certificate digests matches the hex
 * value configured as CERTIFICATE_SIGNATURE_SHA. getApplicationSignature reads the signers from
 * the package manager: it uses signing info on API 28 and later and the older signatures field
 * before that, and hashes each signer with SHA. The init block compares the hex forms of these
 * digests to the configured value. On a mismatch it calls error and logs an event, otherwise it
 * calls success, and a missing configuration field becomes CONFIGURATION_ERROR.
 */
package com.cysafen.sdk.ugap.common.flow.step

import android.content.pm.PackageManager
import android.os.Build
import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.events.EventType
import com.cysafen.sdk.ugap.common.extension.toHex
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.configure.exception.MissingConfigurationFieldException
import com.cysafen.sdk.ugap.configure.model.Config
import java.security.MessageDigest

class CheckApplicationCertificateValid(success: () -> Unit, error: (Failure) -> Unit) {

    init {
        val signatures = getApplicationSignature()
        // When no digests are obtained, neither callback is called.
        if (signatures.isNotEmpty()) {

            try {
                val r = Config.get(Config.ConfigName.CERTIFICATE_SIGNATURE_SHA)
                // An empty configured value turns the check off; otherwise one matching digest is
                // enough, so a match on either of two signers passes.
                if (r != "" && r.isNotEmpty() && signatures.none { signature -> signature.toHex() == r }) {
                    error(Failure.INVALIDATE_CERTIFICATE_DETECTED)
                    // The event is logged after the error callback has run.
                    UGAPLogger.eventLog(
                        EventType.CHECK_APP_CERTIF_VALID, isError = true
                    )
                } else
                    success()
            } catch (e : MissingConfigurationFieldException) {
                error(Failure.CONFIGURATION_ERROR)
            }
        }
    }

    // Retrieve the SHA digests of the package's signing certificates
    fun getApplicationSignature(packageName: String = ContextProvider.getApplicationContext()!!.packageName): List<ByteArray> {
        // Any failure, such as an unknown package or null signing info hitting the !! operator, is
        // printed and yields an empty list.
        try {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val signingInfo = ContextProvider.getApplicationContext()!!.packageManager.getPackageInfo(
                    packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo!!

                // With several signers, all current signers are hashed; with one signer, every
                // certificate in its rotation history is hashed, so an older certificate in that
                // history also matches.
                if (signingInfo.hasMultipleSigners()) {
                    signingInfo.apkContentsSigners.map { signature ->
                        MessageDigest.getInstance("SHA")
                            .apply { update(signature.toByteArray()) }
                            .digest()
                    }
                } else {
                    signingInfo.signingCertificateHistory.map { signature ->
                        MessageDigest.getInstance("SHA")
                            .apply { update(signature.toByteArray()) }
                            .digest()
                    }
                }
            } else {
                // Before API 28, the GET_SIGNATURES flag is the source of the signatures.
                ContextProvider.getApplicationContext()!!.packageManager.getPackageInfo(
                    packageName, PackageManager.GET_SIGNATURES).signatures!!.map { signature ->
                    MessageDigest.getInstance("SHA")
                        .apply { update(signature.toByteArray()) }
                        .digest()
                }
            }
        }
        catch (e: Exception) {
            println(e.localizedMessage)
            return emptyList()

        }
    }
}
