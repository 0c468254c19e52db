/*
 * Invite message cache that delegates every call to LocalDatabaseManager and keeps no state of its
 * own.
 */
package com.cysaria.health.dao;

import com.cysaria.health.common.entity.message.InviteMessage;

import java.util.List;

/**
 * Invite Messages Record operation, mainly for caching
 *
 * */
public class InviteMessageService {

    /**
     * The userId argument is looked up as a doctor id, and the matching message is returned.
     */
    public InviteMessage getInviteMessage(String userId) {
        return LocalDatabaseManager.getInstance().getInviteMessageByDoctorId(userId);
    }

    public List<InviteMessage> getInviteMessages() {
        return LocalDatabaseManager.getInstance().getInviteMessages();
    }

    public void saveInviteMessage(InviteMessage msg) {
        LocalDatabaseManager.getInstance().saveInviteMessage(msg);
    }

    /**
     * The userId is passed on unchanged as the key of the message to delete.
     */
    public void deleteInviteMessage(String userId) {
        LocalDatabaseManager.getInstance().deleteInviteMessage(userId);
    }
}
