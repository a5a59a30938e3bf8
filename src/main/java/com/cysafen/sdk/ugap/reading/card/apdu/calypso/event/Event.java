/*
 * Holds one event record as 28 nullable values, each tagged by a PrimitiveField with a length, a
 * position and a type, while the ObjectHeader on the class gives a bitmap size of 28. Positions
 * run from 0 to 27 in declaration order, one field per slot, with no gaps or repeats. Every field
 * starts as null and changes only through its setter, and each getter reads it back unchanged. The
 * setters are independent of one another, so no call order is required. Record2010 carries one
 * Event in its object field at position 2.
 */
package com.cysafen.sdk.ugap.reading.card.apdu.calypso.event;

import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.ObjectHeader;
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.PrimitiveField;

import org.jetbrains.annotations.Nullable;

/**
 * The bitmap size equals the number of fields, and every position below is distinct and under 28.
 * A field added at position 28 would fall outside the slots declared here unless this value grows
 * with it.
 */
@ObjectHeader(
    bitmapSize = 28
)
public final class Event {
   /**
    * Position 0 opens the slot sequence. Because fields are listed in position order, declaration
    * order and position order stay the same down to position 27.
    */
   @PrimitiveField(
      length = 8,
      position = 0,
      type = 13
   )
   @Nullable
   private Integer eventDisplayData;
   /**
    * Length 24 is the widest given to any Integer field except eventEmployee, which has 240;
    * eventSerialNumber at position 6 shares this width.
    */
   @PrimitiveField(
      length = 24,
      position = 1,
      type = 13
   )
   @Nullable
   private Integer eventNetworkId;
   /**
    * The only field with type 3, since every other field carries type 13. It is also one of two
    * String fields, the other being eventPriceAmount.
    */
   @PrimitiveField(
      length = 8,
      position = 2,
      type = 3
   )
   @Nullable
   private String eventCode;
   @PrimitiveField(
      length = 8,
      position = 3,
      type = 13
   )
   @Nullable
   private Integer eventResult;
   @PrimitiveField(
      length = 8,
      position = 4,
      type = 13
   )
   @Nullable
   private Integer eventServiceProvider;
   @PrimitiveField(
      length = 8,
      position = 5,
      type = 13
   )
   @Nullable
   private Integer eventNotOkCounter;
   @PrimitiveField(
      length = 24,
      position = 6,
      type = 13
   )
   @Nullable
   private Integer eventSerialNumber;
   /**
    * Length 16 is the most common width, used by 13 of the 28 fields against 9 with length 8.
    */
   @PrimitiveField(
      length = 16,
      position = 7,
      type = 13
   )
   @Nullable
   private Integer eventDestination;
   @PrimitiveField(
      length = 16,
      position = 8,
      type = 13
   )
   @Nullable
   private Integer eventLocationId;
   @PrimitiveField(
      length = 8,
      position = 9,
      type = 13
   )
   @Nullable
   private Integer eventLocationGate;
   @PrimitiveField(
      length = 16,
      position = 10,
      type = 13
   )
   @Nullable
   private Integer eventDevice;
   @PrimitiveField(
      length = 16,
      position = 11,
      type = 13
   )
   @Nullable
   private Integer eventRouteNumber;
   @PrimitiveField(
      length = 8,
      position = 12,
      type = 13
   )
   @Nullable
   private Integer eventRouteVariant;
   @PrimitiveField(
      length = 16,
      position = 13,
      type = 13
   )
   @Nullable
   private Integer eventJourneyRun;
   @PrimitiveField(
      length = 16,
      position = 14,
      type = 13
   )
   @Nullable
   private Integer eventVehiculeId;
   @PrimitiveField(
      length = 8,
      position = 15,
      type = 13
   )
   @Nullable
   private Integer eventVehiculeClass;
   /**
    * Length 5 is the smallest width in the class, shared only with eventContractPointer and
    * eventBitmapExtra at positions 25 and 27.
    */
   @PrimitiveField(
      length = 5,
      position = 16,
      type = 13
   )
   @Nullable
   private Integer eventLocationType;
   @PrimitiveField(
      length = 240,
      position = 17,
      type = 13
   )
   @Nullable
   private Integer eventEmployee;
   @PrimitiveField(
      length = 16,
      position = 18,
      type = 13
   )
   @Nullable
   private Integer eventLocationReference;
   @PrimitiveField(
      length = 8,
      position = 19,
      type = 13
   )
   @Nullable
   private Integer eventJourneyInterchanges;
   @PrimitiveField(
      length = 16,
      position = 20,
      type = 13
   )
   @Nullable
   private Integer eventPeriodJourneys;
   /**
    * Position 21 follows eventPeriodJourneys at 20. Both use length 16, and nothing in this class
    * links their values.
    */
   @PrimitiveField(
      length = 16,
      position = 21,
      type = 13
   )
   @Nullable
   private Integer eventTotalJourneys;
   @PrimitiveField(
      length = 16,
      position = 22,
      type = 13
   )
   @Nullable
   private Integer eventJourneyDistance;
   @PrimitiveField(
      length = 16,
      position = 23,
      type = 13
   )
   @Nullable
   private String eventPriceAmount;
   @PrimitiveField(
      length = 16,
      position = 24,
      type = 13
   )
   @Nullable
   private Integer eventPriceUnit;
   @PrimitiveField(
      length = 5,
      position = 25,
      type = 13
   )
   @Nullable
   private Integer eventContractPointer;
   @PrimitiveField(
      length = 16,
      position = 26,
      type = 13
   )
   @Nullable
   private Integer eventAuthenticator;
   /**
    * Position 27 is the last slot, the highest index that bitmapSize 28 leaves room for.
    */
   @PrimitiveField(
      length = 5,
      position = 27,
      type = 13
   )
   @Nullable
   private Integer eventBitmapExtra;

   /**
    * Returns the stored reference unchanged, so null means the field was never set or was set to
    * null. Unboxing the result straight to int throws NullPointerException in that case, and this
    * holds for every Integer getter here.
    */
   @Nullable
   public final Integer getEventDisplayData() {
      return this.eventDisplayData;
   }

   /**
    * Stores the argument as given, null included, and a later call replaces it. No check ties the
    * value to the field's length of 8, and no other field changes.
    */
   public final void setEventDisplayData$sdk_ugap_release(@Nullable Integer eventDisplayData) {
      this.eventDisplayData = eventDisplayData;
   }

   @Nullable
   public final Integer getEventNetworkId() {
      return this.eventNetworkId;
   }

   public final void setEventNetworkId$sdk_ugap_release(@Nullable Integer eventNetworkId) {
      this.eventNetworkId = eventNetworkId;
   }

   /**
    * Returns a String rather than an Integer, so callers read this value without unboxing and
    * never hit the int-conversion failure of the numeric getters.
    */
   @Nullable
   public final String getEventCode() {
      return this.eventCode;
   }

   public final void setEventCode$sdk_ugap_release(@Nullable String eventCode) {
      this.eventCode = eventCode;
   }

   @Nullable
   public final Integer getEventResult() {
      return this.eventResult;
   }

   public final void setEventResult$sdk_ugap_release(@Nullable Integer eventResult) {
      this.eventResult = eventResult;
   }

   @Nullable
   public final Integer getEventServiceProvider() {
      return this.eventServiceProvider;
   }

   public final void setEventServiceProvider$sdk_ugap_release(@Nullable Integer eventServiceProvider) {
      this.eventServiceProvider = eventServiceProvider;
   }

   @Nullable
   public final Integer getEventNotOkCounter() {
      return this.eventNotOkCounter;
   }

   public final void setEventNotOkCounter$sdk_ugap_release(@Nullable Integer eventNotOkCounter) {
      this.eventNotOkCounter = eventNotOkCounter;
   }

   /**
    * Returns the length-24 serial number. With the Integer holder, a missing value is null rather
    * than 0, so 0 remains a real value.
    */
   @Nullable
   public final Integer getEventSerialNumber() {
      return this.eventSerialNumber;
   }

   public final void setEventSerialNumber$sdk_ugap_release(@Nullable Integer eventSerialNumber) {
      this.eventSerialNumber = eventSerialNumber;
   }

   @Nullable
   public final Integer getEventDestination() {
      return this.eventDestination;
   }

   public final void setEventDestination$sdk_ugap_release(@Nullable Integer eventDestination) {
      this.eventDestination = eventDestination;
   }

   @Nullable
   public final Integer getEventLocationId() {
      return this.eventLocationId;
   }

   public final void setEventLocationId$sdk_ugap_release(@Nullable Integer eventLocationId) {
      this.eventLocationId = eventLocationId;
   }

   @Nullable
   public final Integer getEventLocationGate() {
      return this.eventLocationGate;
   }

   public final void setEventLocationGate$sdk_ugap_release(@Nullable Integer eventLocationGate) {
      this.eventLocationGate = eventLocationGate;
   }

   @Nullable
   public final Integer getEventDevice() {
      return this.eventDevice;
   }

   public final void setEventDevice$sdk_ugap_release(@Nullable Integer eventDevice) {
      this.eventDevice = eventDevice;
   }

   @Nullable
   public final Integer getEventRouteNumber() {
      return this.eventRouteNumber;
   }

   public final void setEventRouteNumber$sdk_ugap_release(@Nullable Integer eventRouteNumber) {
      this.eventRouteNumber = eventRouteNumber;
   }

   @Nullable
   public final Integer getEventRouteVariant() {
      return this.eventRouteVariant;
   }

   public final void setEventRouteVariant$sdk_ugap_release(@Nullable Integer eventRouteVariant) {
      this.eventRouteVariant = eventRouteVariant;
   }

   @Nullable
   public final Integer getEventJourneyRun() {
      return this.eventJourneyRun;
   }

   /**
    * Writes the field at position 13. Nothing else in the class reads it, so calling this before
    * or after any other setter gives the same object.
    */
   public final void setEventJourneyRun$sdk_ugap_release(@Nullable Integer eventJourneyRun) {
      this.eventJourneyRun = eventJourneyRun;
   }

   @Nullable
   public final Integer getEventVehiculeId() {
      return this.eventVehiculeId;
   }

   public final void setEventVehiculeId$sdk_ugap_release(@Nullable Integer eventVehiculeId) {
      this.eventVehiculeId = eventVehiculeId;
   }

   @Nullable
   public final Integer getEventVehiculeClass() {
      return this.eventVehiculeClass;
   }

   public final void setEventVehiculeClass$sdk_ugap_release(@Nullable Integer eventVehiculeClass) {
      this.eventVehiculeClass = eventVehiculeClass;
   }

   @Nullable
   public final Integer getEventLocationType() {
      return this.eventLocationType;
   }

   public final void setEventLocationType$sdk_ugap_release(@Nullable Integer eventLocationType) {
      this.eventLocationType = eventLocationType;
   }

   @Nullable
   public final Integer getEventEmployee() {
      return this.eventEmployee;
   }

   public final void setEventEmployee$sdk_ugap_release(@Nullable Integer eventEmployee) {
      this.eventEmployee = eventEmployee;
   }

   @Nullable
   public final Integer getEventLocationReference() {
      return this.eventLocationReference;
   }

   public final void setEventLocationReference$sdk_ugap_release(@Nullable Integer eventLocationReference) {
      this.eventLocationReference = eventLocationReference;
   }

   @Nullable
   public final Integer getEventJourneyInterchanges() {
      return this.eventJourneyInterchanges;
   }

   public final void setEventJourneyInterchanges$sdk_ugap_release(@Nullable Integer eventJourneyInterchanges) {
      this.eventJourneyInterchanges = eventJourneyInterchanges;
   }

   @Nullable
   public final Integer getEventPeriodJourneys() {
      return this.eventPeriodJourneys;
   }

   public final void setEventPeriodJourneys$sdk_ugap_release(@Nullable Integer eventPeriodJourneys) {
      this.eventPeriodJourneys = eventPeriodJourneys;
   }

   @Nullable
   public final Integer getEventTotalJourneys() {
      return this.eventTotalJourneys;
   }

   public final void setEventTotalJourneys$sdk_ugap_release(@Nullable Integer eventTotalJourneys) {
      this.eventTotalJourneys = eventTotalJourneys;
   }

   @Nullable
   public final Integer getEventJourneyDistance() {
      return this.eventJourneyDistance;
   }

   public final void setEventJourneyDistance$sdk_ugap_release(@Nullable Integer eventJourneyDistance) {
      this.eventJourneyDistance = eventJourneyDistance;
   }

   /**
    * Returns a String, while getEventPriceUnit right after it returns an Integer, so the amount
    * and its unit come back as different Java types.
    */
   @Nullable
   public final String getEventPriceAmount() {
      return this.eventPriceAmount;
   }

   public final void setEventPriceAmount$sdk_ugap_release(@Nullable String eventPriceAmount) {
      this.eventPriceAmount = eventPriceAmount;
   }

   @Nullable
   public final Integer getEventPriceUnit() {
      return this.eventPriceUnit;
   }

   public final void setEventPriceUnit$sdk_ugap_release(@Nullable Integer eventPriceUnit) {
      this.eventPriceUnit = eventPriceUnit;
   }

   @Nullable
   public final Integer getEventContractPointer() {
      return this.eventContractPointer;
   }

   /**
    * Writes the position 25 field. Like every setter here, it leaves the other 27 fields
    * untouched, so a partly filled Event is a normal state.
    */
   public final void setEventContractPointer$sdk_ugap_release(@Nullable Integer eventContractPointer) {
      this.eventContractPointer = eventContractPointer;
   }

   @Nullable
   public final Integer getEventAuthenticator() {
      return this.eventAuthenticator;
   }

   public final void setEventAuthenticator$sdk_ugap_release(@Nullable Integer eventAuthenticator) {
      this.eventAuthenticator = eventAuthenticator;
   }

   @Nullable
   public final Integer getEventBitmapExtra() {
      return this.eventBitmapExtra;
   }

   /**
    * Writes the position 27 field, the last of the 28 slots; passing null clears it, as with any
    * other setter.
    */
   public final void setEventBitmapExtra$sdk_ugap_release(@Nullable Integer eventBitmapExtra) {
      this.eventBitmapExtra = eventBitmapExtra;
   }
}
