/*
 * Derives the account menu content from the credentials stream. Each credentials emission rebuilds
 * a whole AccountMenuContent. The source is observed only while this mediator has active
 * observers, so the preference listener behind it follows this object's lifecycle.
 */
package fr.galrotec.feature.account.menu.viewmodel

import androidx.lifecycle.MediatorLiveData
import fr.galrotec.feature.account.menu.di.AccountMenuEnvConfig
import fr.galrotec.feature.account.menu.model.AccountMenuContent
import fr.galrotec.library.auth.data.model.AuthCredentials
import fr.galrotec.library.auth.data.model.givenName
import fr.galrotec.library.auth.data.model.isUserIdentified
import javax.inject.Inject

internal class MenuContentLiveData @Inject constructor(
    authCredentialsLiveData: AuthCredentialsLiveData,
    private val accountMenuEnvConfig: AccountMenuEnvConfig,
) : MediatorLiveData<AccountMenuContent>() {

    init {
        addSource(authCredentialsLiveData) { updateMenuContent(it) }
    }

    /**
     * Production builds show the bare version name, and other builds append the flavor: version
     * "2.1" with flavor "staging" gives "2.1-staging".
     */
    private fun buildVersionLabel(): String = if (accountMenuEnvConfig.isProd) {
        accountMenuEnvConfig.versionName
    } else {
        "${accountMenuEnvConfig.versionName}-${accountMenuEnvConfig.flavorName}"
    }

    private fun updateMenuContent(authCredentials: AuthCredentials?) {
        // Null credentials give isUserIdentified false and a null first name, and the version
        // label is recomputed on every update.
        value = AccountMenuContent(
            isUserIdentified = authCredentials?.isUserIdentified ?: false,
            userFirstName = authCredentials?.givenName,
            appVersionName = buildVersionLabel(),
        )
    }
}
