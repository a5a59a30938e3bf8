/*
 * Declares the public class DAO_Direction, which has no fields or methods.
 */
package com.bramero.mobile.sqlite.dao;

public class DAO_Direction {
}
