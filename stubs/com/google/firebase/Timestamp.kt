// Stand-in for Firebase Firestore (not served by the registry): a point in time as seconds and nanoseconds since the epoch.
package com.google.firebase

import java.util.Date

class Timestamp(val seconds: Long, val nanoseconds: Int) {
    fun toDate(): Date = Date(seconds * 1000 + nanoseconds / 1_000_000)
}
