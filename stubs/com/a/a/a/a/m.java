/*
 * Stand-in, not the licence library: the licence library's callback, under the obfuscated name
 * that LicenseCheckListener implements. No registry serves that library.
 */
package com.a.a.a.a;

public interface m {
    /** The licence is valid. */
    void a();

    /** The licence is not valid; the reason code (561: not licensed). */
    void a(int reason);

    /** The check itself failed; the error code. */
    void b(int errorCode);
}
