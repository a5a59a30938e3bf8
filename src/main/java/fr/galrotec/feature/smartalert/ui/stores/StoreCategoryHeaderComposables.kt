/*
 * Holds one stored composable lambda that draws the category header with a fixed French title for
 * the nearest-store section.
 */
package fr.galrotec.feature.smartalert.ui.stores

import androidx.compose.runtime.Composable

/**
 * Lambdas composables du fichier `StoreCategoryHeader`.
 */
internal object StoreCategoryHeaderComposables {
    val headerLambda: @Composable () -> Unit = { NearestStoreHeaderContent() }

    @Composable
    private fun NearestStoreHeaderContent() {
        StoreCategoryHeader("Points de vente le plus proche")
    }
}
