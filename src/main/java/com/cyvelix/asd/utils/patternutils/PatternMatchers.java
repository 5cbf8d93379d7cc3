package com.cyvelix.asd.utils.patternutils;

import java.util.regex.Pattern;

/**
 * Patterns the login screens match the typed email, password and mobile number against. Each call
 * compiles a new Pattern.
 */
public class PatternMatchers {

    /**
     * An email address: a local part of letters, digits and _ - + . (no leading or doubled dot), an
     * "@", a domain and a top-level domain of two or more letters, e.g. "ff.user@example.com".
     */
    public static Pattern checkEmailPattern() {
        return Pattern.compile("^[_A-Za-z0-9+-]+(\\.[_A-Za-z0-9+-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$");
    }

    /**
     * A password of at least 4 characters of any kind.
     */
    public static Pattern checkPasswordPattern() {
        return Pattern.compile("^.{4,}$");
    }

    /**
     * A mobile number of exactly 10 digits without country code, e.g. "9876543210", as the
     * profile screens check it.
     */
    public static Pattern checkMobileNumberPattern() {
        return Pattern.compile("^[0-9]\\d{9}$");
    }
}
