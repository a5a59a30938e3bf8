// Stand-in for Firebase Firestore (not served by the registry): a point in time as seconds and nanoseconds since the epoch.
package com.google.firebase

class Timestamp(val seconds: Long, val nanoseconds: Int)
