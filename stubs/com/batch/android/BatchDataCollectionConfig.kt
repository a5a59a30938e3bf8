// Stand-in for the Batch SDK (not served by the registry): profile, user, messaging and push calls do nothing.

package com.batch.android

class BatchDataCollectionConfig {
    private var deviceBrandEnabled: Boolean? = null
    private var deviceModelEnabled: Boolean? = null

    fun setDeviceBrandEnabled(enabled: Boolean?) = apply { deviceBrandEnabled = enabled }

    fun setDeviceModelEnabled(enabled: Boolean?) = apply { deviceModelEnabled = enabled }

    fun interface Editor {
        fun update(config: BatchDataCollectionConfig)
    }
}
