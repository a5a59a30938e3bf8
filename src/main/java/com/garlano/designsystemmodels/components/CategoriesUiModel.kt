/*
 * Wraps a list of category buttons, which may be empty.
 */
package com.garlano.designsystemmodels.components

data class CategoriesUiModel(
    val categories: List<CategoryButtonUiModel>
)
