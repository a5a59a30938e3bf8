/*
 * Unchecked exception whose fixed message says EventLogger needs EventConfig applied before use.
 */
package com.cysafen.sdk.ugap.events.sdk.exceptions;

public class UnconfiguredEventLoggerException extends RuntimeException{
    public UnconfiguredEventLoggerException(){
        super("You must configure the EventLogger at least once with EventConfig before using EventLogger. Don't forget to use the apply method of EventConfig");
    }
}
