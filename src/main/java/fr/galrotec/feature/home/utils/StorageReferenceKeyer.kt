/*
 * Gives Coil the reference path as cache key, so equal paths share cached images.
 */
package fr.galrotec.feature.home.utils

import coil.key.Keyer
import coil.request.Options

import com.google.firebase.storage.StorageReference

internal class StorageReferenceKeyer: Keyer<StorageReference> {
    override fun key(data: StorageReference, options: Options): String {
        return data.path
    }
}
