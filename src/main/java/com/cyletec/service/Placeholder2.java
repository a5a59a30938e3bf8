package com.cyletec.service;

/**
 * Empty placeholder class.
 */
public final class Placeholder2 {}
