/*
 * Returns the application package name, throwing NullPointerException when ContextProvider has no
 * context.
 */
package com.cysafen.sdk.ugap.common.util

import com.cysafen.sdk.ugap.common.application.ContextProvider

object PackageNameUtils {

    fun getPackageName(): String {
        return ContextProvider.getApplicationContext()!!.packageName
    }
}
