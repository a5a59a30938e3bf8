/*
 * Final public class with an empty body that declares no members.
 */
package com.cyletec.internal;

public final class ReservedMarkerOne {}
