package fr.galrotec.feature.referential.model

import java.io.File
import java.io.InputStream

/**
 * Représente un flux de données à installer en base de données.
 */
sealed class ReferentialToInstall(
    val inputStream: InputStream,
    val version: Int
) {
    /**
     * Représente les données incluses dans les assets.
     */
    data class FromAsset(
        val assetStream: InputStream,
        val assetVersion: Int
    ) : ReferentialToInstall(assetStream, assetVersion)

    /**
     * Représente les données téléchargées et mise en cache.
     */
    data class FromCache(
        val cacheStream: InputStream,
        val cacheFile: File,
        val cacheVersion: Int
    ) : ReferentialToInstall(cacheStream, cacheVersion)
}
