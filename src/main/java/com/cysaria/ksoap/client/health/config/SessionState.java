/*
 * Holds a session id, a session token and a set of selected objects. Changing either the id or the
 * token empties the selection, so selections never carry over to a new session.
 */
package com.cysaria.ksoap.client.health.config;

import java.util.HashSet;
import java.util.Set;

public class SessionState {
    private String sessionId = "";
    private String sessionToken = "";
    private Set<Object> selectedItems = new HashSet<Object>();
    public String getSessionId() {
        return sessionId;
    }
    public void setSessionId(String sessionId) {
        selectedItems.clear();
        this.sessionId = sessionId;
    }
    /**
     * Passing true adds the object and false removes it. Membership relies on the object's equals
     * and hashCode, so adding an equal object twice keeps one entry.
     */
    public void setSelected(boolean selected, Object o) {
        if(selected){
            selectedItems.add(o);
        }else {
            selectedItems.remove(o);
        }
    }
    public boolean isSelected(Object o) {
        return selectedItems.contains(o);
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        selectedItems.clear();
        this.sessionToken = sessionToken;
    }
}
