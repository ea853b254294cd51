/*
 * Holds status codes as numeric-looking strings, which compare as text, not numbers.
 */
package com.seltarel.land.business;

public class StateCode {

    public static final String SUCCESS = "10000";
    public static final String FAIL = "10001";
    public static final String ANTI_BZ_VERIFY_FAIL = "10010";
}
