/*
 * Keeps one shared record of whether a call is in progress. Callers set the calling flag, and
 * hangUp clears it. Connection status is not stored here; it is read each time from the Agora
 * login state.
 */
package com.cysaria.health.call;

import com.cysaria.agoraio.call.AgoraManager;

public class CallManager {

    private static CallManager instance;

    private static io.reactivex.disposables.CompositeDisposable disposables;

    private boolean calling;

    private CallManager() {
        calling = false;
    }

    /**
     * Double-checked locking creates the instance and the shared disposable container together, so
     * both exist after the first call.
     */
    public static CallManager getInstance() {
        if (null == instance) {
            synchronized (CallManager.class) {
                if (null == instance) {
                    instance = new CallManager();
                    disposables = new io.reactivex.disposables.CompositeDisposable();
                }
            }
        }
        return instance;
    }

    public void setCalling(boolean calling) {
        this.calling = calling;
    }

    public void hangUp() {
        this.calling = false;
        AgoraManager.getInstance().logout();
    }

    public boolean isCalling() {
        return calling;
    }

    public boolean isConnected() {
        return AgoraManager.getInstance().isLoggedIn();
    }
}
