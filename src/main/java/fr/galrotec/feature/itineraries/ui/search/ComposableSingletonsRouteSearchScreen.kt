/*
 * Holds a reusable composable lambda that draws the feedback icon.
 */
package fr.galrotec.feature.itineraries.ui.search

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import fr.galrotec.feature.itineraries.R

/**
 * The icon's accessibility description is a localized string resource.
 */
val `feedbackIconLambda`: @Composable () -> Unit = @Composable {  Icon(painterResource(R.drawable.ic_feedback), stringResource(R.string.route_result_feedback_btn_accessibility)) }
