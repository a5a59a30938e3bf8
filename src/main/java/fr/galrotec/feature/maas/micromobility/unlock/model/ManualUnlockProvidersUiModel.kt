/*
 * Three states that carry no data; since the class is sealed, a when over them can cover every
 * case without an else branch.
 */
package fr.galrotec.feature.maas.micromobility.unlock.model

sealed class ManualUnlockProvidersUiModel {
    object Error : ManualUnlockProvidersUiModel()

    object Loader : ManualUnlockProvidersUiModel()

    object Success : ManualUnlockProvidersUiModel()
}
