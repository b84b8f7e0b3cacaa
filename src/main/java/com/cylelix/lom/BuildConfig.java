package com.cylelix.lom;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.learningapp";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "ExampleCustomerApp";
    public static final int VERSION_CODE = 32;
    public static final String VERSION_NAME = "1.15.15";
}
