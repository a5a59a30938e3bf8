// Stand-in for Piano Consents (not served by the registry): keeps the modes set, sends nothing.

package io.piano.android.consents.models

enum class Purpose { AUDIENCE_MEASUREMENT }
