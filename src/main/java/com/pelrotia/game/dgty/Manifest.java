/*
 * Holds the permission name string for this app's JPush messages.
 */
package com.pelrotia.game.dgty;

public final class Manifest { 
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.pelrotia.game.dgty.permission.JPUSH_MESSAGE"; 
    }
}
