/*
 * Extension shortcuts let an Activity or FragmentActivity apply StatusBar to its own window; the
 * JvmName makes Java callers reach them through the class StatusBarKt.
 */
@file:JvmName("StatusBarKt")

package com.calvevel.calvevel_common_ui

import android.app.Activity
import androidx.annotation.ColorRes
import androidx.fragment.app.FragmentActivity

/**
 * FragmentActivity is an Activity, so these overloads overlap the Activity ones below, and Kotlin
 * picks these as the more specific receiver.
 */
fun FragmentActivity.colorStatusBar(@ColorRes colorRes: Int) {
    // Colour resources are resolved with the application context, not the activity.
    StatusBar.colorStatusBar(this.window, applicationContext, colorRes)
}

fun FragmentActivity.hideStatusBar() {
    StatusBar.hideStatusBar(window)

    // After hiding, the bar is tinted with cui_black_10_percent.
    opaqueStatusBar()
}

fun FragmentActivity.opaqueStatusBar() {
    colorStatusBar(R.color.cui_black_10_percent)
}

/**
 * The receiver is returned, typed as Activity, so calls can be chained.
 */
fun FragmentActivity.showStatusBar(visible: Boolean): Activity = apply {
    StatusBar.showStatusBar(window, visible)
}

fun FragmentActivity.transparentStatusBar() {
    colorStatusBar(android.R.color.transparent)
}

fun Activity.colorStatusBar(@ColorRes colorRes: Int) {
    StatusBar.colorStatusBar(this.window, applicationContext, colorRes)
}

fun Activity.opaqueStatusBar() {
    colorStatusBar(R.color.cui_black_10_percent)
}

fun Activity.showStatusBar(visible: Boolean): Activity = apply {
    StatusBar.showStatusBar(window, visible)
}

fun Activity.transparentStatusBar() {
    colorStatusBar(android.R.color.transparent)
}

fun Activity.hideStatusBar() {
    StatusBar.hideStatusBar(window)

    opaqueStatusBar()
}
