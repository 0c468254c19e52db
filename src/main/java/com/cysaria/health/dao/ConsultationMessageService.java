/*
 * Consultation message cache with get, save, update and delete by id. Each method fetches the
 * LocalDatabaseManager singleton on every call and forwards its arguments unchanged, keeping no
 * state of its own.
 */
package com.cysaria.health.dao;

import android.content.ContentValues;

import com.cysaria.health.common.entity.message.ConsultationMessage;

import java.util.List;

/**
 * Consultation Messages Record operation, mainly for caching
 */
public class ConsultationMessageService {
    /**
     * get all the consultation message caches.
     */
    public List<ConsultationMessage> getConsultationMessages() {
        return LocalDatabaseManager.getInstance().getConsultationMessages();
    }

    public void saveConsultationMessage(ConsultationMessage message) {
        LocalDatabaseManager.getInstance().saveConsultationMessage(message);
    }

    public void deleteConsultationMessages(String id) {
        // Despite the plural name, this removes the single message matching the given id.
        LocalDatabaseManager.getInstance().deleteConsultationMessage(id);
    }

    public void updateConsultationMessage(String id, ContentValues values) {
        // values holds column-to-value pairs in the form Android's SQLite update calls take,
        // applied to the message with this id.
        LocalDatabaseManager.getInstance().updateConsultationMessage(id, values);
    }

    public ConsultationMessage getConsultationMessage(String id) {
        return LocalDatabaseManager.getInstance().getConsultationMessage(id);
    }
}
