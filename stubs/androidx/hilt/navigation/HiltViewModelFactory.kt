// Stand-in for androidx.hilt:hilt-navigation (not served): the factory that makes a
// @HiltViewModel view model in the scope of a navigation back-stack entry.
@file:JvmName("HiltViewModelFactory")
package androidx.hilt.navigation

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import androidx.hilt.lifecycle.viewmodel.HiltViewModelFactory as hiltFactory

fun HiltViewModelFactory(context: Context, navBackStackEntry: NavBackStackEntry): ViewModelProvider.Factory =
    hiltFactory(context, navBackStackEntry.defaultViewModelProviderFactory)
