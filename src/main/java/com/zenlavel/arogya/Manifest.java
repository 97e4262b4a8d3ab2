/*
 * Holds the app's custom C2D_MESSAGE permission name as a constant string.
 */
package com.zenlavel.arogya;

public final class Manifest {

    public Manifest() {
    }

    public static final class permission {

        public static final String C2D_MESSAGE = "com.zenlavel.arogya.permission.C2D_MESSAGE";
    }
}
