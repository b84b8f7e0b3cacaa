/*
 * Declares an empty public class that holds no state and does nothing.
 */
package com.cylelix.lom.data;

public class TrackingData_$$ExternalSynthetic0 {}
