/*
 * Three gender values, with UNKNOWN first at ordinal 0.
 */
package app.ads3;

public enum Gender {
    UNKNOWN,
    MALE,
    FEMALE
}
