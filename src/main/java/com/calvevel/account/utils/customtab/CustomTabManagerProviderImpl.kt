/*
 * Supplies AppAuth tab managers, creating a new CustomTabManager bound to the stored context on
 * every call.
 */
package com.calvevel.account.utils.customtab

import android.content.Context

import net.openid.appauth.browser.CustomTabManager

class CustomTabManagerProviderImpl(
    val context: Context
) : CustomTabManagerProvider {

    override fun getCustomTabManager(): CustomTabManager = CustomTabManager(context)

}
