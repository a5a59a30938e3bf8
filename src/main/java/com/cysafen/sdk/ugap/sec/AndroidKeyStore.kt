package com.cysafen.sdk.ugap.sec

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64

import androidx.annotation.RequiresApi

import java.security.KeyStore
import java.security.SecureRandom

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Classe pour enregistrer un secret
 */
object AndroidKeyStore {

    /**
     * Alias raccourci pour l'accès a la clé, afin de pouvoir la récupérer facilement
     * */
    private const val SECRET_ALIAS = "UGAP"

    /**
     * Le keyStore est utilisé pour récupérer les clé AES via une alisat
     * vous pouvez aussi y stocker des clé RSA
     */
    private const val ANDROID_KEY_STORE = "AndroidKeyStore"

    /**
     * Mode d'encryption
     */
    private const val AES_MODE = KeyProperties.KEY_ALGORITHM_AES +
            "/" + KeyProperties.BLOCK_MODE_GCM +
            "/" + KeyProperties.ENCRYPTION_PADDING_NONE

    /**
     * Mode d'encryption
     */
    private const val AES_MODE_PADDING = KeyProperties.KEY_ALGORITHM_AES +
            "/" + KeyProperties.BLOCK_MODE_CBC +
            "/" + "PKCS5Padding"

    /**
     * Taille du vecteur d'initialisation GCM, placé en tête des données chiffrées
     */
    private const val GCM_IV_LENGTH = 12

    /**
     * Créer une clé pour encrypter
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun generateSecretKey(alias: String): SecretKey {
        // dépendence sur l'alis ANDROID_KEY_STORE
        val keyGenerator = KeyGenerator
            .getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)

        val keyGenParameterSpec = KeyGenParameterSpec.Builder(alias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setRandomizedEncryptionRequired(false)
            .build()
        keyGenerator.init(keyGenParameterSpec)

        return keyGenerator.generateKey()
    }

    /**
     * Obtient l'existe ou non une clé de l'alias SECRET_ALIAS ou en créer unde nouvelle si nessesaire
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun getSecretKey(alias: String): SecretKey {

        val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
        keyStore.load(null)

        val secretKey = if(keyStore.getEntry(alias, null) != null) {
                (keyStore.getEntry(alias, null) as KeyStore.SecretKeyEntry).secretKey
            } else {
                generateSecretKey(alias)
            }


        return  secretKey ?: generateSecretKey(alias)
    }


    private var iv: ByteArray = byteArrayOf(55, 54, 53, 52, 51, 50, 49, 48, 47, 46, 45, 44)
    private val hardCoded_iv : ByteArray = "1234567890123456".toByteArray()


    /**
     * Chiffre les donnée ave l"algorithme AES/GCM/NoPadding
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun encrypt(data: String): String {
        val cipher = Cipher.getInstance(AES_MODE)
        val generateIV = ByteArray(GCM_IV_LENGTH)
        SecureRandom().nextBytes(generateIV)
        cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(SECRET_ALIAS), GCMParameterSpec(128, generateIV))

        val encrypted_value = cipher.doFinal(data.toByteArray())
        return Base64.encodeToString(generateIV + encrypted_value, Base64.NO_WRAP)

    }

    /**
     * dechiffre les donnée ave l"algorithme AES/GCM/NoPadding
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun decrypt(encrypted: String): String {
        return try {
            val key = getSecretKey(SECRET_ALIAS)
            val payload = Base64.decode(encrypted, Base64.DEFAULT)
            val decrypted_value: ByteArray = try {
                val cipher = Cipher.getInstance(AES_MODE)
                cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, payload, 0, GCM_IV_LENGTH))
                cipher.doFinal(payload, GCM_IV_LENGTH, payload.size - GCM_IV_LENGTH)
            } catch (e: Exception) {
                val cipher = Cipher.getInstance(AES_MODE)
                cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, iv))
                cipher.doFinal(payload)
            }
            String(decrypted_value)
        } catch (e: Exception) {
            ""
        }
    }

}
