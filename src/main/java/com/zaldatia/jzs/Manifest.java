/*
 * Holds the app's custom permission name as a compile-time string constant.
 */
package com.zaldatia.jzs;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE="com.zaldatia.jzs.permission.JPUSH_MESSAGE";
    }
}
