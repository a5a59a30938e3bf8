/*
 * Builds a Custom Tabs intent for a URL string by getting a tab manager from the injected provider
 * on each call and building from its tab builder.
 */
package com.calvevel.account.utils.customtab

import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent

class CustomTabIntentProviderImpl(
    private val customTabManagerProvider: CustomTabManagerProvider
) : CustomTabIntentProvider {

    override fun buildCustomTabsIntent(uri: String): CustomTabsIntent =
        customTabManagerProvider.getCustomTabManager()
            .createTabBuilder(Uri.parse(uri))
            .build()
}
