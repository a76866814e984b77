package com.torsavio.nrbjobs.utility;

/**
 * Values every request sends: the X-API-KEY header and the Accept-Language header.
 */
public class Constant {
    public static String definedIdentifier = "nrbjobs-android-2019";
    public static String appLanguage = "en";
}
