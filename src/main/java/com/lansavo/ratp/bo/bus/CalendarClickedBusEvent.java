/*
 * An empty class with no fields, so only its type carries meaning.
 */
package com.lansavo.ratp.bo.bus;

public class CalendarClickedBusEvent {

    public CalendarClickedBusEvent(){
    }
}
