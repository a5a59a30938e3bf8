/*
 * Groups one event's date, time and nested Event under a Record annotation with id 69, with
 * positions 0 to 2. Date and time are PrimitiveFields and the Event is an ObjectField; all three
 * start null and change only through their setters.
 */
package com.cysafen.sdk.ugap.reading.card.apdu.calypso.event;

import android.os.IBinder;

import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.ObjectField;
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.PrimitiveField;
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.Record;
import com.cysafen.sdk.ugap.reading.card.callback.IRecord;

import org.jetbrains.annotations.Nullable;

@Record(
    id = 69
)
public final class Record2010 implements IRecord {
   /**
    * Declared first but tagged position 2, after eventDate at 0 and eventTime at 1, so declaration
    * order differs from position order here.
    */
   @ObjectField(
      position = 2
   )
   @Nullable
   private Event event;
   @PrimitiveField(
      length = 14,
      position = 0,
      type = 1
   )
   @Nullable
   private String eventDate;
   @PrimitiveField(
      length = 11,
      position = 1,
      type = 2
   )
   @Nullable
   private String eventTime;

   @Nullable
   public final String getEventDate() {
      return this.eventDate;
   }

   public final void setEventDate$sdk_ugap_release(@Nullable String eventDate) {
      this.eventDate = eventDate;
   }

   @Nullable
   public final String getEventTime() {
      return this.eventTime;
   }

   public final void setEventTime$sdk_ugap_release(@Nullable String eventTime) {
      this.eventTime = eventTime;
   }

   @Nullable
   public final Event getEvent() {
      return this.event;
   }

   public final void setEvent$sdk_ugap_release(@Nullable Event event) {
      this.event = event;
   }

   /**
    * No Binder backs this record, so asBinder from IRecord always returns null.
    */
   @Override
   @Nullable
   public IBinder asBinder() {
      return null;
   }
}
