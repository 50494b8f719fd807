/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package com.renvirio.android.sniperar;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.renvirio.android.sniperar.permission.C2D_MESSAGE";
    }
}
