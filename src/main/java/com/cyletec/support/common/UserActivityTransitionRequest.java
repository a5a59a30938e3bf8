/*
 * Declares an empty request type with no fields or methods.
 */
package com.cyletec.support.common;

public class UserActivityTransitionRequest {
}
