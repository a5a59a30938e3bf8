package com.calvevel.calvevel_navigation_log

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Dump result of an Http Request. (url, response status, response)
 */
class RequestDump : Parcelable, Serializable, Cloneable {
    val url: String?
    val timestamp: Long
    val httpMethod: String?

    var responseStatus = 0f
    var response: String? = null
    var responseTimestamp: Long = 0

    /**
     * Must read in the same order writeToParcel writes: url, timestamp, httpMethod, then the
     * response status, response and response timestamp.
     */
    private constructor(`in`: Parcel) {
        url = `in`.readString()
        timestamp = `in`.readLong()
        httpMethod = `in`.readString()
        responseStatus = `in`.readFloat()
        response = `in`.readString()
        responseTimestamp = `in`.readLong()
    }

    /**
     * Copies the request fields and the response fields.
     */
    constructor(other: RequestDump) {
        url = other.url
        timestamp = other.timestamp
        httpMethod = other.httpMethod
        responseStatus = other.responseStatus
        response = other.response
        responseTimestamp = other.responseTimestamp
    }

    constructor(url: String?, timestamp: Long, httpMethod: String?) {
        this.url = url
        this.timestamp = timestamp
        this.httpMethod = httpMethod
    }

    /**
     * The copy keeps the response fields.
     */
    public override fun clone(): RequestDump {
        return RequestDump(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The response fields are parcelled after the request fields.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(url)
        dest.writeLong(timestamp)
        dest.writeString(httpMethod)
        dest.writeFloat(responseStatus)
        dest.writeString(response)
        dest.writeLong(responseTimestamp)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestDump> =
            object : Parcelable.Creator<RequestDump> {
                override fun createFromParcel(source: Parcel): RequestDump {
                    return RequestDump(source)
                }

                override fun newArray(size: Int): Array<RequestDump?> {
                    return arrayOfNulls<RequestDump>(size)
                }
            }
    }
}
