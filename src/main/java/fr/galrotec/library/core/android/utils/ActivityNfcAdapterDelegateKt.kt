/*
 * Adds a delegate factory for `by` properties in AppCompatActivity.
 */
@file:JvmName("ActivityNfcAdapterDelegateKt")

package fr.galrotec.library.core.android.utils

import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.isNfcAdapterActiveLiveData() = ActivityNfcAdapterDelegate(this)
