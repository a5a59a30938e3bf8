/*
 * Intents sent through MainNavigator: finish, or create a document from a file.
 */
package com.garlano.present.common.navigation

import com.elrotor.domain.debug.model.FileDomain

sealed interface RssNavigationIntent {
    object Finish : RssNavigationIntent
    data class CreateDocument(val file: FileDomain) : RssNavigationIntent
}
