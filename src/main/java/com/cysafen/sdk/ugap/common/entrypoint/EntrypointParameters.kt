/*
 * Base for the parameter holders a service checks when opened: each subclass implements
 * verifyEntryPoints and can combine the protected checks below, which return false on bad input
 * rather than throwing. The timeout is read from the given EntrypointsTimeouts once, at
 * construction.
 */
package com.cysafen.sdk.ugap.common.entrypoint

import android.nfc.Tag

/**
 * Classes inheriting wrap the parameters a service might accept when opened
 */
abstract class EntrypointParameters(
    entrypointsTimeouts: EntrypointsTimeouts
) {
    abstract fun verifyEntryPoints(): Boolean
    var timeOut = entrypointsTimeouts.timeOut()

    protected fun verifyTimeOut(): Boolean {
        // Zero passes; only negative values fail.
        return if (timeOut < 0) false else true
    }

    protected fun verifySAVCode(savCode: String?): Boolean {
        if (savCode.isNullOrEmpty()) return true
        // An empty or null code passes; otherwise it must be at most two characters that parse as
        // an Int, so "42" passes while "123" and "4a" fail.
        if (savCode.length > 2) return false
        return try {
            savCode.toInt()
            true
        } catch (nfe: NumberFormatException) {
            false
        }
    }

    protected fun verifyOperationId(operationId: String?): Boolean {
        return if (operationId.isNullOrEmpty()) true
        else if (operationId.length > 32) return false
        else true
    }

    protected fun verifyOperationType(operationType: OperationType): Boolean {
        return operationType in OperationType.values()
    }

    protected fun verifySourceType(sourceType: SourceType): Boolean {
        return sourceType in SourceType.values()
    }

    protected fun verifyNFCTag(nfcTag: Tag?): Boolean {
        return true
    }
}
