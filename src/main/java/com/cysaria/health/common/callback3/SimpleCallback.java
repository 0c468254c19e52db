package com.cysaria.health.common.callback3;

/**
 * The call host that AgoraManager.setCallHost registers.
 */
public interface SimpleCallback {
    /**
     * Agora logged the account out because it logged in elsewhere (code 103).
     */
    void onKickedOut();
}
