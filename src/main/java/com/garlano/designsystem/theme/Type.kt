/*
 * Defines a Fira Sans font family from three bundled weights, and the Typography that the
 * navigation theme installs.
 */
package com.garlano.designsystem.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.garlano.designsystem.R

/**
 * Only Normal, Medium and Bold are bundled. Any other weight a TextStyle asks for is matched to
 * the nearest of these three.
 */
val firaSans = FontFamily(
    Font(R.font.fira_sans_regular, FontWeight.Normal),
    Font(R.font.fira_sans_medium, FontWeight.Medium),
    Font(R.font.fira_sans_bold, FontWeight.Bold),
)

/**
 * Styles not set here, such as titleLarge, bodySmall and labelSmall, keep Material's defaults and
 * so do not use Fira Sans. displayMedium and displaySmall are identical at 24 sp. headlineSmall
 * matches bodyLarge in size and line height but uses Medium weight.
 */
val typography = Typography(
    displayLarge = TextStyle(fontFamily = firaSans, fontWeight = FontWeight.Bold, fontSize = 32.sp, lineHeight = 40.sp),
    displayMedium = TextStyle(fontFamily = firaSans, fontWeight = FontWeight.Bold, fontSize = 24.sp, lineHeight = 32.sp),
    displaySmall = TextStyle(fontFamily = firaSans, fontWeight = FontWeight.Bold, fontSize = 24.sp, lineHeight = 32.sp),
    headlineLarge = TextStyle(fontFamily = firaSans, fontWeight = FontWeight.Bold, fontSize = 20.sp, lineHeight = 28.sp),
    headlineMedium = TextStyle(fontFamily = firaSans, fontWeight = FontWeight.Medium, fontSize = 18.sp, lineHeight = 24.sp),
    headlineSmall = TextStyle(fontFamily = firaSans, fontWeight = FontWeight.Medium, fontSize = 16.sp, lineHeight = 22.sp),
    bodyLarge = TextStyle(fontFamily = firaSans, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp),
    bodyMedium = TextStyle(fontFamily = firaSans, fontWeight = FontWeight.Normal, fontSize = 14.sp, lineHeight = 20.sp),
    labelMedium = TextStyle(fontFamily = firaSans, fontWeight = FontWeight.Medium, fontSize = 12.sp, lineHeight = 16.sp),
)
