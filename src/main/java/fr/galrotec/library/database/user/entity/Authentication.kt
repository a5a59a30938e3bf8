/*
 * Defines the Room table that stores an authentication row, holding a token, an anonymity flag, a
 * user id, a unique login and optional profile and consent fields. The companion constants supply
 * the column names, so the annotations and the unique index refer to the same strings. Two
 * extension functions read the anonymity flag and also accept a null row.
 */
package fr.galrotec.library.database.user.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import java.util.Calendar

/**
 * The unique index on login allows only one row per login value. Inserting a second row with the
 * same login breaks that rule, and the insert call decides how the conflict is resolved.
 */
@Entity(
    tableName = Authentication.TABLE_NAME, indices = [Index(
        value = [Authentication.COLUMN_LOGIN],
        unique = true
    )]
)
data class Authentication(
    @ColumnInfo(name = COLUMN_OWNER_TOKEN) val ownerToken: String,
    @ColumnInfo(name = COLUMN_ANONYMOUS) val anonymous: Boolean,
    @ColumnInfo(name = COLUMN_USER_ID) val userId: String,
    @ColumnInfo(name = COLUMN_LOGIN) val login: String,
    @ColumnInfo(name = COLUMN_TITLE) val title: String? = null,
    @ColumnInfo(name = COLUMN_LAST_NAME) val lastName: String? = null,
    @ColumnInfo(name = COLUMN_FIRST_NAME) val firstName: String? = null,
    @ColumnInfo(name = COLUMN_BIRTH_DATE) val birthDate: Calendar? = null,
    @ColumnInfo(name = COLUMN_POSTCODE) val postCode: String? = null,
    @ColumnInfo(name = COLUMN_CITY) val city: String? = null,
    @ColumnInfo(name = COLUMN_PHONE) val phone: String? = null,
    @ColumnInfo(name = COLUMN_COMMUNICATION_RATP) val acceptCommunicationFromRATP: Boolean? = null,
    @ColumnInfo(name = COLUMN_COMMUNICATION_PARTNERS) val acceptCommunicationFromPartners: Boolean? = null,
    @ColumnInfo(name = COLUMN_CGU) val cgu: Boolean? = null,
    @ColumnInfo(name = COLUMN_PUSH_ID) val pushId: String? = null,
    @ColumnInfo(name = COLUMN_OPTIN_ALERT) val optinAlert: Boolean? = null
) : AbstractEntity() {
    companion object {
        const val TABLE_NAME = "authentication"
        const val COLUMN_OWNER_TOKEN = "owner_token"
        const val COLUMN_LOGIN = "login"
        const val COLUMN_TITLE = "title"
        const val COLUMN_USER_ID = "user_id"
        const val COLUMN_LAST_NAME = "last_name"
        const val COLUMN_FIRST_NAME = "first_name"
        const val COLUMN_BIRTH_DATE = "birth_date"
        const val COLUMN_POSTCODE = "postcode"
        const val COLUMN_COMMUNICATION_RATP = "accept_communication_ratp"
        const val COLUMN_COMMUNICATION_PARTNERS = "accept_communication_partners"
        const val COLUMN_CITY = "city"
        const val COLUMN_PHONE = "phone"
        const val COLUMN_CGU = "cgu"
        const val COLUMN_ANONYMOUS = "anonymous"
        const val COLUMN_OPTIN_ALERT = "optin_alert"
        const val COLUMN_PUSH_ID = "push_id"
    }

    /**
     * This alias for ownerToken has no backing field, so it stores nothing of its own.
     */
    val token: String
        get() = ownerToken
}

/**
 * A null receiver returns true, so a missing row counts as anonymous. For example, null gives true
 * and anonymous=false gives false.
 */
fun Authentication?.isUserAnonymous(): Boolean {
    return this == null || this.anonymous == true
}

/**
 * For a non-null row this is always the opposite of isUserAnonymous. Only null differs: it is
 * false in both functions.
 */
fun Authentication?.isUserIdentified(): Boolean {
    return this != null && this.anonymous == false
}
