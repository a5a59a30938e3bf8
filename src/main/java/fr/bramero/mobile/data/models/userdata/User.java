/*
 * Represents a mutable user profile with identity, contact, address, transport and alert settings,
 * plus creation and update dates and dirty and anonymous flags. DATEFORMAT provides a shared
 * year-month-day, 24-hour-time pattern for turning dates into text and back.
 */
package fr.bramero.mobile.data.models.userdata;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressWarnings({"unused", "WeakerAccess"})
public class User {
    // A single instance is shared by all callers, and it uses the default locale and time zone.
    public static final SimpleDateFormat DATEFORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public int id;
    public int civility;
    public String firstname;
    public String lastname;
    public String email;
    public String login;
    public String password;
    public String address1;
    public String address2;
    public String address3;
    public String addressCity;
    public String addressPostalCode;
    public String cellphoneNumber;
    public String landphoneNumber;
    public String alertingEmail;
    public Date createdAt;
    public Date updatedAt;
    public int transportType;
    public int usageFrequency;
    public String navigoNumber;
    public int transportCard;
    public boolean muteAlerts;
    public boolean isDirty;
    public boolean isAnonymous;
}
