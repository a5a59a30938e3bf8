/*
 * Reports the device manufacturer and model straight from the android.os.Build constants, keeping
 * no state or cache of its own.
 */
package fr.galrotec.library.privacy.data.repository

import android.os.Build

import fr.galrotec.domain.privacy.repository.DeviceInfoRepository

import javax.inject.Inject

class DeviceInfoRepositoryImpl @Inject constructor(): DeviceInfoRepository {
	override fun getDeviceBrand(): String = Build.MANUFACTURER
	
	override fun getDeviceModel(): String = Build.MODEL
}
