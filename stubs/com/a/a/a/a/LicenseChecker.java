/*
 * Stand-in for the licence server's checker: no licence server can be reached from here, so
 * every check is refused as not licensed. Nothing can make it allow.
 */
package com.a.a.a.a;

public final class LicenseChecker {
    /** Reason code of a refused check: not licensed. */
    public static final int NOT_LICENSED = 561;

    public void checkAccess(m callback) {
        callback.a(NOT_LICENSED);
    }
}
