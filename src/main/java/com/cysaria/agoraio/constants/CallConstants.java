/*
 * Integer codes for a call's direction; TYPE marks every call started by a received invite as
 * incoming.
 */
package com.cysaria.agoraio.constants;

/**
 * Call directions carried in CallActivity's "type" extra.
 */
public class CallConstants {
    public static final int OUTGOING = 0;
    public static final int INCOMING = 1;
    /** The type of a call started by a received invite. */
    public static final int TYPE = INCOMING;
}
