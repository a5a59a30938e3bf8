/*
 * Converts the category screen's single boolean argument between a Bundle or SavedStateHandle and
 * one typed value. The writers store it under the key "isDemat" and the readers look it up under
 * the same key. Because the argument has no default, the readers throw IllegalArgumentException
 * when the key is absent, and the handle reader also throws when the value is null.
 */
package fr.galrotec.feature.tickets.catalog.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TicketsCatalogCategoriesFragmentArgs(
    val isDemat: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isDemat", this.isDemat)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["isDemat"] = this.isDemat
        return result
    }

    companion object {
        @JvmStatic
                fun fromBundle(bundle: Bundle): TicketsCatalogCategoriesFragmentArgs {
                        bundle.classLoader = TicketsCatalogCategoriesFragmentArgs::class.java.classLoader
                        val __isDemat : Boolean
                                // Without this check an absent key would read as false from
                                // getBoolean and hide a missing argument; for example, an empty
                                // Bundle throws here instead of yielding isDemat = false.
                                if (bundle.containsKey("isDemat")) {
                                        __isDemat = bundle.getBoolean("isDemat")
                                    } else {
                                            throw IllegalArgumentException("Required argument \"isDemat\" is missing and does not have an android:defaultValue")
                                }
                            return TicketsCatalogCategoriesFragmentArgs(__isDemat
                                    )
                                    }
        
        @JvmStatic
                fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                        TicketsCatalogCategoriesFragmentArgs {
                                // Declared nullable because the handle's get can return null; the
                                // check below narrows it so the constructor receives a Boolean.
                                val __isDemat : Boolean?
                                                if (savedStateHandle.contains("isDemat")) {
                                                        __isDemat = savedStateHandle["isDemat"]
                                                        if (__isDemat == null) {
                                                                throw IllegalArgumentException("Argument \"isDemat\" of type boolean does not support null values")
                                                                }
                                                            } else {
                                                                    throw IllegalArgumentException("Required argument \"isDemat\" is missing and does not have an android:defaultValue")
                                                }
                                            // Reached only when the key existed and held a
                                            // non-null value.
                                            return TicketsCatalogCategoriesFragmentArgs(__isDemat)
                                            }
                                    }
}
