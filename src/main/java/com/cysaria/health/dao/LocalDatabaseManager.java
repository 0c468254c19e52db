/*
 * Keeps an app-local SQLite store of consultation records, invitations, patients, doctors, case
 * histories, medication guides, photo-ID lists and image snapshots. It maps each entity to
 * ContentValues for writing and back from Cursor rows for reading. One shared manager, reached
 * through getInstance, holds a DatabaseHelper built from the App object. Each data method is
 * synchronized on that manager and returns an empty or null result if destroy has dropped the
 * helper. Otherwise it opens a readable or writable database, checks isOpen, runs one query,
 * replace, update or delete, and usually ends by calling releaseHelper. Column names must stay
 * identical between the save methods and the loaders, including readSnapshots, getSnapshot,
 * readInviteMessages and getInviteMessageByDoctorId.
 */
package com.cysaria.health.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cysaria.health.app.App;
import com.cysaria.health.bean.CaseHistory;
import com.cysaria.health.bean.SerialiseHelper;
import com.cysaria.health.bean.Snapshot;
import com.cysaria.health.common.entity.message.ConsultationMessage;
import com.cysaria.health.common.entity.message.InviteMessage;
import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.entity.user.Patient;
import com.cysaria.health.common.utils.date.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalDatabaseManager {
    /**
     * Assigned in the constructor and set to null only by destroy. Every data method checks it
     * first, so after destroy they return null, an empty list or nothing instead of touching the
     * database.
     */
    private DatabaseHelper dbHelper;

    /**
     * Created eagerly when the class loads. Once destroy sets it to null, getInstance builds a
     * replacement on the next call.
     */
    private static LocalDatabaseManager instance = new LocalDatabaseManager();

    /**
     * Synchronized on the class, so two threads calling right after destroy cannot both see null
     * and each create a manager.
     */
    public static synchronized LocalDatabaseManager getInstance() {
        if (instance == null) {
            instance = new LocalDatabaseManager();
        }

        return instance;
    }

    public LocalDatabaseManager() {
        // The helper is requested with the application object from App.getInstance, so it is bound
        // to the application rather than to any screen.
        dbHelper = DatabaseHelper.getInstance(App.getInstance());
    }

    /**
     * Appends one InviteMessage per remaining cursor row to the given list and returns that same
     * list, leaving the cursor open for the caller to close. The time column holds the text of a
     * millisecond count, for example "1234", written by saveInviteMessage. Long.valueOf turns it
     * back into 1234 and throws NumberFormatException if a row's value is null or not numeric.
     */
    private List<InviteMessage> readInviteMessages(Cursor cursor, List<InviteMessage> messages) {
        // With no helper, the passed list is ignored and a new empty list comes back, matching the
        // other loaders' behaviour.
        if (dbHelper == null) {
            return new ArrayList<>();
        }

        while (cursor.moveToNext()) {
            String id = cursor.getString(cursor.getColumnIndex("_id"));
            String chatID = cursor.getString(cursor.getColumnIndex("chat_id"));
            String doctorID = cursor.getString(cursor.getColumnIndex("doctor_id"));
            String doctorName = cursor.getString(cursor.getColumnIndex("doctor_name"));
            String doctorAvatar = cursor.getString(cursor.getColumnIndex("doctor_avatar"));
            String doctorGroupID = cursor.getString(cursor.getColumnIndex("doctor_groupid"));
            String patientID = cursor.getString(cursor.getColumnIndex("patient_id"));
            String patientName = cursor.getString(cursor.getColumnIndex("patient_name"));
            String patientAvatar = cursor.getString(cursor.getColumnIndex("patient_avatar"));
            String patientGroupID = cursor.getString(cursor.getColumnIndex("patient_groupid"));
            String patientChatID = cursor.getString(cursor.getColumnIndex("patient_chat_id"));
            String reason = cursor.getString(cursor.getColumnIndex("reason"));
            long time = Long.valueOf(cursor.getString(cursor.getColumnIndex("time")));
            int status = cursor.getInt(cursor.getColumnIndex("status"));
            int type = cursor.getInt(cursor.getColumnIndex("type"));

            messages.add(new InviteMessage(id, chatID, doctorID, doctorName, doctorAvatar, doctorGroupID, patientID,
                    patientName, patientAvatar, patientGroupID, patientChatID, reason, time, status, type));
        }
        return messages;
    }

    /**
     * Turns every remaining cursor row into a Snapshot, appends them to snapShots and returns that
     * list. It closes the cursor itself when done, which is why its callers check isClosed before
     * closing. The date is read from the column dataStr, the same name saveSnapshot and
     * saveSnapshots write to.
     */
    private List<Snapshot> readSnapshots(List<Snapshot> snapShots, Cursor cursor) {
        if (dbHelper == null) {
            return new ArrayList<>();
        }
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String dateStr = cursor.getString(cursor.getColumnIndex("dataStr"));
            String status = cursor.getString(cursor.getColumnIndex("status"));
            String typeCode = cursor.getString(cursor.getColumnIndex("typeCode"));
            String filePath = cursor.getString(cursor.getColumnIndex("filePath"));
            int beComplete = cursor.getInt(cursor.getColumnIndex("beComplete"));
            String humanSex = cursor.getString(cursor.getColumnIndex("humanSex"));
            String humanBirthday = cursor.getString(cursor.getColumnIndex("humanBirthday"));
            String humanAge = cursor.getString(cursor.getColumnIndex("humanAge"));
            String humanIdentityCard = cursor.getString(cursor.getColumnIndex("humanIdentityCard"));
            String humanEmail = cursor.getString(cursor.getColumnIndex("humanEmail"));
            String humanMobile = cursor.getString(cursor.getColumnIndex("humanMobile"));
            String humanAddress = cursor.getString(cursor.getColumnIndex("humanAddress"));
            String localHospitalName = cursor.getString(cursor.getColumnIndex("localHospitalName"));
            String updateTimeStr = cursor.getString(cursor.getColumnIndex("updateTimeStr"));
            String remoteHospitalName = cursor.getString(cursor.getColumnIndex("remoteHospitalName"));
            String diagnosisResult = cursor.getString(cursor.getColumnIndex("diagnosisResult"));
            String snapshotID = cursor.getString(cursor.getColumnIndex("snapshotID"));
            String typeName = cursor.getString(cursor.getColumnIndex("typename"));

            Snapshot snapshot = new Snapshot();
            snapshot.setBeComplete(beComplete);
            snapshot.setSnapshotID(snapshotID);
            snapshot.setName(name);
            snapshot.setLocalHospitalName(localHospitalName);
            snapshot.setUpdateTimeStr(updateTimeStr);
            snapshot.setRemoteHospitalName(remoteHospitalName);
            snapshot.setDiagnosisResult(diagnosisResult);
            snapshot.setDateStr(dateStr);
            snapshot.setStatus(status);
            snapshot.setTypeCode(typeCode);
            snapshot.setHumanSex(humanSex);
            snapshot.setHumanBirthday(humanBirthday);
            snapshot.setHumanAge(humanAge);
            snapshot.setHumanIdentityCard(humanIdentityCard);
            snapshot.setHumanEmail(humanEmail);
            snapshot.setHumanMobile(humanMobile);
            snapshot.setHumanAddress(humanAddress);

            // A null typename leaves the type name a new Snapshot starts with, instead of
            // overwriting it with null.
            if (typeName != null) {
                snapshot.setTypeName(typeName);
            }

            // The stored path is kept only if that file still exists on disk. A row whose file has
            // been removed comes back as a snapshot with no file path set.
            if (filePath != null && new File(filePath).exists()) {
                snapshot.setFilePath(filePath);
            }
            snapShots.add(snapshot);
        }
        cursor.close();

        return snapShots;
    }

    /**
     * Null and empty strings are skipped, so those columns are left out of the row entirely. Under
     * replace, an omitted column takes the table's default in the new row rather than an empty
     * string.
     */
    private void putIfNotEmpty(ContentValues values, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            values.put(key, value);
        }
    }

    /**
     * 保存会诊记录
     */
    synchronized void saveConsultationMessage(ConsultationMessage consultationMessage) {
        // Writes every field of the message, null ones included, as one consultation_message row
        // via replace. Replace deletes any row that conflicts with it on a unique constraint of
        // the table and inserts this one. The time goes in as decimal text, and
        // getConsultationMessage and getConsultationMessages read it back with Long.parseLong.
        if (dbHelper == null)
            return;

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("consultation_id", consultationMessage.getConsultationID());

        values.put("process_id", consultationMessage.getConsultationProcessID());
        values.put("process_title", consultationMessage.getConsultationTitle());
        values.put("consultation_content", consultationMessage.getConsultationCommentContent());

        values.put("chat_id", consultationMessage.getDoctorChatID());
        values.put("doctor_id", consultationMessage.getDoctorID());
        values.put("doctor_name", consultationMessage.getDoctorName());
        values.put("doctor_avatar", consultationMessage.getDoctorAvatar());

        values.put("patient_chat_id", consultationMessage.getPatientChatID());
        values.put("patient_id", consultationMessage.getPatientID());
        values.put("patient_name", consultationMessage.getPatientName());
        values.put("patient_avatar", consultationMessage.getPatientAvatar());

        values.put("status", consultationMessage.getConsultationStatus());
        values.put("type", consultationMessage.getConsultationType());
        values.put("unreadcount", consultationMessage.getUnreadCount());
        values.put("create_time", String.valueOf(consultationMessage.getTime()));

        // When the handle is already closed the write is skipped without an error, and
        // releaseHelper still runs afterwards; the other methods use the same pattern.
        if (db.isOpen()) {
            db.replace("consultation_message", null, values);
        }

        releaseHelper();
    }

    /**
     * 保存邀请信息
     */
    synchronized void saveInviteMessage(InviteMessage message) {
        // Unlike saveConsultationMessage, the text fields go through putIfNotEmpty, so null or
        // empty values are omitted rather than stored. Status and type are always written.
        if (dbHelper == null)
            return;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        putIfNotEmpty(values, "chat_id", message.getDoctorChatID());
        putIfNotEmpty(values, "doctor_id", message.getDoctorID());
        putIfNotEmpty(values, "doctor_name", message.getDoctorName());
        putIfNotEmpty(values, "doctor_avatar", message.getDoctorAvatar());
        putIfNotEmpty(values, "doctor_groupid", message.getDoctorGroupID());

        putIfNotEmpty(values, "patient_id", message.getPatientID());
        putIfNotEmpty(values, "patient_name", message.getPatientName());
        putIfNotEmpty(values, "patient_avatar", message.getPatientAvatar());
        putIfNotEmpty(values, "patient_groupid", message.getPatientGroupID());
        putIfNotEmpty(values, "patient_chat_id", message.getPatientChatID());
        putIfNotEmpty(values, "reason", message.getReason());
        // The time is the moment of saving, whatever the message itself holds. getInviteMessages
        // sorts on it, and the readers parse it back with Long.valueOf.
        putIfNotEmpty(values, "time", String.valueOf(System.currentTimeMillis()));

        values.put("status", message.getStatus());
        values.put("type", message.getType());

        if (db.isOpen()) {
            db.replace("invite_message", null, values);
        }

        releaseHelper();
    }

    /**
     * 删除 账户
     */
    synchronized void deletePatient(Patient patient) {
        // Removes the person rows whose humanid equals the patient's id; a patient with no
        // matching row changes nothing.
        if (dbHelper == null)
            return;

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.delete("person", "humanid = ?", new String[]{patient.getId()});
        }

        releaseHelper();
    }

    /**
     * 删除 用药指导
     */
    synchronized void deleteMedicationGuide(String id) {
        // Deletes the medication_guide row with this id, which is the same id column that
        // saveMedicationGuide writes.
        if (dbHelper == null)
            return;

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.delete("medication_guide", "id = ?", new String[]{id});
        }
        releaseHelper();
    }

    /**
     * 更新会诊记录
     *
     * @param values 更新字段以及值
     */
    synchronized void updateConsultationMessage(String consultationID, ContentValues values) {
        // Applies only the columns present in values to rows with this consultation_id, so keys
        // must use the column names from saveConsultationMessage, such as status or unreadcount.
        // SQLiteDatabase.update rejects an empty ContentValues with IllegalArgumentException.
        if (dbHelper == null)
            return;

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.update("consultation_message", values, "consultation_id =?", new String[]{consultationID});
        }
        releaseHelper();
    }

    /**
     * 保存用药指导
     *
     * @param id          用药Id
     * @param contentJson 指导内容json
     */
    synchronized void saveMedicationGuide(String id, String contentJson) {
        // Stores the guide's JSON text under its id with replace, and getMedicationGuide returns
        // that text as-is.
        if (dbHelper == null)
            return;

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("id", id);
        values.put("content_json", contentJson);

        if (db.isOpen()) {
            db.replace("medication_guide", null, values);
        }
    }

    /**
     * 保存附件图片Id
     *
     * @param attachmentId 附件 Id
     */
    synchronized void savePhotoIds(String attachmentId, List<String> photoIds) {
        // The whole list of photo IDs is serialised into one JSON string by
        // SerialiseHelper.toJson. That string is stored beside the attachment ID, so a single row
        // carries the full list.
        if (dbHelper == null)
            return;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        String photoList = SerialiseHelper.toJson(photoIds);
        values.put("photolist", photoList);
        values.put("attchmentid", attachmentId);

        if (db.isOpen()) {
            db.replace("photoid", null, values);
        }

        releaseHelper();
    }

    /**
     * 保存病例记录列表
     *
     * @param caseHistories 病例记录列表
     */
    synchronized void saveCaseHistories(List<CaseHistory> caseHistories) {
        // Writes one casehistory row per entry through the same writable handle and releases the
        // helper once, after the loop rather than after each row. The humanname column receives
        // getRealNameId and photolist receives getAttchmentid, and getCaseHistories reads both
        // back through those same columns.
        if (dbHelper == null)
            return;
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        for (CaseHistory caseHistory : caseHistories) {
            ContentValues values = new ContentValues();
            values.put("humanname", caseHistory.getRealNameId());
            values.put("describe", caseHistory.getDescribe());
            values.put("title", caseHistory.getTitle());
            values.put("uid", caseHistory.getId());
            values.put("time", caseHistory.getCreatetime());
            values.put("photolist", caseHistory.getAttchmentid());
            values.put("type", caseHistory.getType());

            if (db.isOpen()) {
                db.replace("casehistory", null, values);
            }

            values.clear();
        }

        releaseHelper();
    }

    /**
     * 保存影像快照
     */
    synchronized void saveSnapshots(List<Snapshot> attachmentId, String imgType) {
        // Saves a batch of snapshots under one open handle, stamping each with the current time in
        // addtime. The snapshot list queries sort on addtime, newest first. An empty list writes
        // nothing but still calls releaseHelper.
        if (dbHelper == null) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        for (Snapshot snapshot : attachmentId) {
            values.put("snapshotID", snapshot.getSnapshotID());
            values.put("name", snapshot.getName());
            values.put("dataStr", snapshot.getDateStr());
            values.put("typename", snapshot.getTypeName());
            values.put("status", snapshot.getStatus());
            // A snapshot with a null or empty type code inherits imgType. For example, typeCode ""
            // with imgType "A" stores "A", while a typeCode of "B" is kept. This decides which
            // typeCode getSnapshotsByNameAndType later finds the row under.
            if (!TextUtils.isEmpty(snapshot.getTypeCode())) {
                values.put("typeCode", snapshot.getTypeCode());
            } else {
                values.put("typeCode", imgType);
            }
            values.put("filePath", snapshot.getFilePath());
            values.put("beComplete", snapshot.getBeComplete());

            values.put("humanSex", snapshot.getHumanSex());
            values.put("humanBirthday", snapshot.getHumanBirthday());
            values.put("humanAge", snapshot.getHumanAge());
            values.put("humanIdentityCard", snapshot.getHumanIdentityCard());
            values.put("humanEmail", snapshot.getHumanEmail());
            values.put("humanMobile", snapshot.getHumanMobile());
            values.put("humanAddress", snapshot.getHumanAddress());

            values.put("localHospitalName", snapshot.getLocalHospitalName());
            values.put("updateTimeStr", snapshot.getUpdateTimeStr());
            values.put("remoteHospitalName", snapshot.getRemoteHospitalName());
            values.put("diagnosisResult", snapshot.getDiagnosisResult());

            // Stamped with milliseconds at save time, so the most recently saved row sorts first
            // in the addtime desc queries.
            values.put("addtime", System.currentTimeMillis());

            if (db.isOpen()) {
                db.replace("snapshot", null, values);
            }

            // This one ContentValues object is reused for every snapshot, so it is emptied before
            // the next one is filled.
            values.clear();
        }

        releaseHelper();
    }

    /**
     * 保存单个影像快照
     */
    synchronized void saveSnapshot(Snapshot snapshot) {
        // Same column mapping as saveSnapshots for a single snapshot, except that there is no
        // fallback for an empty typeCode. The type code is stored exactly as the snapshot holds
        // it.
        if (dbHelper == null) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("snapshotID", snapshot.getSnapshotID());
        values.put("name", snapshot.getName());
        values.put("dataStr", snapshot.getDateStr());
        values.put("typename", snapshot.getTypeName());
        values.put("status", snapshot.getStatus());
        values.put("typeCode", snapshot.getTypeCode());
        values.put("filePath", snapshot.getFilePath());
        values.put("beComplete", snapshot.getBeComplete());

        values.put("humanSex", snapshot.getHumanSex());
        values.put("humanBirthday", snapshot.getHumanBirthday());
        values.put("humanAge", snapshot.getHumanAge());
        values.put("humanIdentityCard", snapshot.getHumanIdentityCard());
        values.put("humanEmail", snapshot.getHumanEmail());
        values.put("humanMobile", snapshot.getHumanMobile());
        values.put("humanAddress", snapshot.getHumanAddress());

        values.put("localHospitalName", snapshot.getLocalHospitalName());
        values.put("updateTimeStr", snapshot.getUpdateTimeStr());
        values.put("remoteHospitalName", snapshot.getRemoteHospitalName());
        values.put("diagnosisResult", snapshot.getDiagnosisResult());

        values.put("addtime", System.currentTimeMillis());

        if (db.isOpen()) {
            db.replace("snapshot", null, values);
        }
        releaseHelper();
    }

    /**
     * 获取 用药指导
     *
     * @param id 用药id
     * @return 指导内容json
     */
    synchronized String getMedicationGuide(String id) {
        // Returns the content_json of the row with this id. It gives an empty string when no row
        // matches or the handle is closed, and null only when the helper has been destroyed. If
        // several rows matched, the loop keeps the last one read.
        if (dbHelper == null)
            return null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String contentJson = "";
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from medication_guide where id =?", new String[]{id});
            while (cursor.moveToNext()) {
                contentJson = cursor.getString(cursor.getColumnIndex("content_json"));
            }
            cursor.close();
        }
        return contentJson;
    }

    /**
     * 按名称和类别加载影像快照
     *
     * @param name     名称
     * @param typeCODE 类别
     * @return 影像快照列表
     */
    synchronized List<Snapshot> getSnapshotsByNameAndType(String name, String typeCODE) {
        // Loads snapshots whose name and typeCode both equal the arguments, newest addtime first,
        // through readSnapshots. The list is empty when nothing matches and also when the helper
        // is gone.
        if (dbHelper == null) {
            return new ArrayList<>();
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<Snapshot> snapShots = new ArrayList<>();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from snapshot where name = ? and typeCode = ? order by addtime desc", new String[]{name, typeCODE});
            snapShots = readSnapshots(snapShots, cursor);
            // readSnapshots has normally closed the cursor already, so it is closed here only if
            // it is still open.
            if (!cursor.isClosed())
                cursor.close();
            releaseHelper();
        }
        return snapShots;
    }

    /**
     * 释放 Helper
     */
    public synchronized void releaseHelper() {
        // Delegates to DatabaseHelper.closeDatabase, whose effect is defined in that class; most
        // data methods call this after their work. With no helper it does nothing.
        if (dbHelper != null)
            dbHelper.closeDatabase();
    }

    /**
     * 更新 账户
     *
     * @param humanId 账户 id
     * @param values  更新字段以及值
     */
    synchronized void updatePatient(String humanId, ContentValues values) {
        // Updates the person rows keyed by humanid with the given columns. The keys must be column
        // names written by savePatients, such as realname or phone.
        if (dbHelper == null)
            return;

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.update("person", values, "humanid = ?", new String[]{humanId});
        }

        releaseHelper();
    }

    /**
     * 保存 账户
     */
    synchronized void savePatients(List<Patient> patients) {
        // Writes one person row per patient and stamps addtime with the current time, which
        // getPatients orders by, newest first.
        if (dbHelper == null)
            return;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        for (Patient patient : patients) {
            ContentValues values = new ContentValues();
            values.put("name", patient.getNickName());
            values.put("realname", patient.getRealName());
            values.put("identity_card", patient.getIdentityCard());
            // The birthday is written only when present, as the text of its toString. getPatients
            // turns that text back into a date with DateUtils.parseDate, so the two formats have
            // to agree.
            if (patient.getBirthday() != null) {
                values.put("birthday", patient.getBirthday().toString());
            }
            values.put("userid", patient.getAccountID());
            values.put("humanid", patient.getId());
            values.put("phone", patient.getPhone());
            values.put("sex", patient.getSex());

            values.put("addtime", System.currentTimeMillis());

            if (db.isOpen()) {
                db.replace("person", null, values);
            }

            values.clear();
        }

        releaseHelper();
    }

    /**
     * 销毁实例
     */
    public synchronized void destroy() {
        // Calls the helper's clearInstance and drops the reference, so every data method on this
        // manager now returns its empty result. Nulling instance makes the next getInstance build
        // a new manager, which asks DatabaseHelper.getInstance for a helper again.
        if (dbHelper != null) {
            dbHelper.clearInstance();
            dbHelper = null;
        }

        instance = null;
    }

    /**
     * 删除会诊记录
     */
    synchronized void deleteConsultationMessage(String consultationID) {
        // Removes every consultation_message row with this consultation_id; when nothing matches,
        // nothing changes.
        if (dbHelper == null)
            return;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.delete("consultation_message", "consultation_id = ?", new String[]{consultationID});
        }

        releaseHelper();
    }

    /**
     * 更新影像快照
     */
    synchronized void updateSnapshot(String snapshotID, ContentValues values) {
        // Updates columns of the snapshot rows with this snapshotID. The keys must be snapshot
        // column names, such as beComplete or filePath.
        if (dbHelper == null)
            return;

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.update("snapshot", values, "snapshotID = ?", new String[]{snapshotID});
        }

        releaseHelper();
    }

    /**
     * 保存医生
     */
    synchronized void saveDoctors(List<Doctor> doctors) {
        // Writes one doctor row per entry with replace and releases the helper once, after the
        // loop.
        if (dbHelper == null)
            return;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        for (Doctor doctor : doctors) {
            ContentValues values = new ContentValues();
            values.put("name", doctor.getRealName());
            values.put("uid", doctor.getId());
            values.put("career", doctor.getPost());
            values.put("hospital", doctor.getHospitalName());
            // Office holds the laboratory's name, or an empty string when the doctor has no
            // laboratory.
            values.put("office", doctor.getLaboratory() != null ? doctor.getLaboratory().getName() : "");
            values.put("photo", doctor.getAvatarId());
            // Skills are stored as Gson JSON text. A null skills value becomes the text "null",
            // while a null district is stored as an empty string instead of JSON.
            values.put("tech", new Gson().toJson(doctor.getSkills()));
            values.put("district", doctor.getDistrict() != null ? new Gson().toJson(doctor.getDistrict()) : "");
            values.put("describe", doctor.getDescription());
            values.put("chatid", doctor.getChatID());

            if (db.isOpen()) {
                db.replace("doctor", null, values);
            }

            values.clear();
        }
        releaseHelper();
    }

    /**
     * 获取会诊记录
     */
    synchronized ConsultationMessage getConsultationMessage(String consultationID) {
        // Builds the message with this consultation_id, or returns null when none exists; when
        // several rows match, the last one read wins. create_time is parsed with Long.parseLong,
        // so a null or non-numeric value throws NumberFormatException.
        if (dbHelper == null)
            return null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ConsultationMessage consultationMessage = null;
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from consultation_message where consultation_id = ?", new String[]{consultationID});
            while (cursor.moveToNext()) {
                String cID = cursor.getString(cursor.getColumnIndex("consultation_id"));
                String processId = cursor.getString(cursor.getColumnIndex("process_id"));
                String processTitle = cursor.getString(cursor.getColumnIndex("process_title"));
                String consultationContent = cursor.getString(cursor.getColumnIndex("consultation_content"));
                String doctorChatID = cursor.getString(cursor.getColumnIndex("chat_id"));
                String doctorID = cursor.getString(cursor.getColumnIndex("doctor_id"));
                String doctorName = cursor.getString(cursor.getColumnIndex("doctor_name"));
                String doctorAvatar = cursor.getString(cursor.getColumnIndex("doctor_avatar"));
                String patientChatID = cursor.getString(cursor.getColumnIndex("patient_chat_id"));
                String patientID = cursor.getString(cursor.getColumnIndex("patient_id"));
                String patientName = cursor.getString(cursor.getColumnIndex("patient_name"));
                String patientAvatar = cursor.getString(cursor.getColumnIndex("patient_avatar"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                int unreadCount = cursor.getInt(cursor.getColumnIndex("unreadcount"));

                String createTime = cursor.getString(cursor.getColumnIndex("create_time"));

                // The argument order differs from the column order: doctorID comes before
                // doctorChatID, and doctorAvatar before doctorName. Keep that order when changing
                // either this call or the constructor.
                consultationMessage = new ConsultationMessage(cID, processId, processTitle, consultationContent, doctorID, doctorChatID,
                        doctorAvatar, doctorName, patientID, patientChatID, patientName, patientAvatar, status, type, unreadCount, Long.parseLong(createTime));
            }
            cursor.close();
        }
        releaseHelper();

        return consultationMessage;
    }

    /**
     * 获取所有会诊记录
     */
    synchronized List<ConsultationMessage> getConsultationMessages() {
        // Reads every consultation_message row into a list, using the same column mapping and
        // create_time parsing as getConsultationMessage.
        if (dbHelper == null) {
            return new ArrayList<>();
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List<ConsultationMessage> consultationMessages = new ArrayList<>();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from consultation_message desc", null);
            while (cursor.moveToNext()) {
                String cID = cursor.getString(cursor.getColumnIndex("consultation_id"));
                String processId = cursor.getString(cursor.getColumnIndex("process_id"));
                String processTitle = cursor.getString(cursor.getColumnIndex("process_title"));
                String consultationContent = cursor.getString(cursor.getColumnIndex("consultation_content"));
                String doctorChatID = cursor.getString(cursor.getColumnIndex("chat_id"));
                String doctorID = cursor.getString(cursor.getColumnIndex("doctor_id"));
                String doctorName = cursor.getString(cursor.getColumnIndex("doctor_name"));
                String doctorAvatar = cursor.getString(cursor.getColumnIndex("doctor_avatar"));
                String patientChatID = cursor.getString(cursor.getColumnIndex("patient_chat_id"));
                String patientID = cursor.getString(cursor.getColumnIndex("patient_id"));
                String patientName = cursor.getString(cursor.getColumnIndex("patient_name"));
                String patientAvatar = cursor.getString(cursor.getColumnIndex("patient_avatar"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                int unreadCount = cursor.getInt(cursor.getColumnIndex("unreadcount"));
                String createTime = cursor.getString(cursor.getColumnIndex("create_time"));

                consultationMessages.add(new ConsultationMessage(cID, processId, processTitle, consultationContent, doctorID, doctorChatID,
                        doctorAvatar, doctorName, patientID, patientChatID, patientName, patientAvatar, status, type, unreadCount, Long.parseLong(createTime)));
            }
            cursor.close();
        }
        releaseHelper();

        return consultationMessages;
    }

    /**
     * 加载影像快照
     */
    synchronized List<Snapshot> getSnapshotsByIds(List<String> snapshotIDs) {
        // Looks up each ID in turn and appends its rows, so the results follow the order of
        // snapshotIDs. An ID with no row adds nothing, and a repeated ID adds its rows again.
        // Unlike the other list loaders, it returns null rather than an empty list once the helper
        // is gone.
        if (dbHelper == null) {
            return null;
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<Snapshot> snapShots = new ArrayList<>();
        if (db.isOpen()) {
            for (String snapshotID : snapshotIDs) {
                Cursor cursor = db.rawQuery("select * from snapshot where snapshotID = ? order by addtime desc", new String[]{snapshotID});
                snapShots = readSnapshots(snapShots, cursor);
                if (!cursor.isClosed())
                    cursor.close();
            }
            // The helper is released once, after all the per-ID queries have run.
            releaseHelper();
        }
        return snapShots;
    }

    /**
     * Returns an InviteMessage built from the invite_message row for this doctor_id, using the
     * same mapping as readInviteMessages, or null if there is none. When several rows share that
     * doctor_id, the last one read is returned.
     */
    synchronized InviteMessage getInviteMessageByDoctorId(String doctorId) {
        if (dbHelper == null) {
            return null;
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        InviteMessage result = null;
        if (db.isOpen()) {
            Cursor cursor = db.query("invite_message", new String[]{}, "doctor_id =?"
                    , new String[]{doctorId}, null, null, null);

            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex("_id"));
                String chatID = cursor.getString(cursor.getColumnIndex("chat_id"));
                String doctorID = cursor.getString(cursor.getColumnIndex("doctor_id"));
                String doctorName = cursor.getString(cursor.getColumnIndex("doctor_name"));
                String doctorAvatar = cursor.getString(cursor.getColumnIndex("doctor_avatar"));
                String doctorGroupID = cursor.getString(cursor.getColumnIndex("doctor_groupid"));
                String patientID = cursor.getString(cursor.getColumnIndex("patient_id"));
                String patientName = cursor.getString(cursor.getColumnIndex("patient_name"));
                String patientAvatar = cursor.getString(cursor.getColumnIndex("patient_avatar"));
                String patientGroupID = cursor.getString(cursor.getColumnIndex("patient_groupid"));
                String patientChatID = cursor.getString(cursor.getColumnIndex("patient_chat_id"));
                String reason = cursor.getString(cursor.getColumnIndex("reason"));
                long time = Long.valueOf(cursor.getString(cursor.getColumnIndex("time")));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                int type = cursor.getInt(cursor.getColumnIndex("type"));

                result = new InviteMessage(id, chatID, doctorID, doctorName, doctorAvatar, doctorGroupID, patientID,
                        patientName, patientAvatar, patientGroupID, patientChatID, reason, time, status, type);
            }
            cursor.close();
        }
        releaseHelper();
        return result;
    }

    /**
     * 获取通知信息
     */
    synchronized List<InviteMessage> getInviteMessages() {
        // Loads all invitations ordered by the stored time column, descending.
        if (dbHelper == null) {
            return new ArrayList<>();
        }

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<InviteMessage> invitationInfos = new ArrayList<>();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from invite_message order by time desc", null);
            // readInviteMessages fills invitationInfos but leaves the cursor open, so it is closed
            // here.
            invitationInfos = readInviteMessages(cursor, invitationInfos);
            cursor.close();
        }
        releaseHelper();
        return invitationInfos;
    }

    /**
     * 获取 账户
     */
    synchronized List<Patient> getPatients() {
        // Builds one Patient per person row, newest addtime first. The nickname is set only when
        // not null and the birthday only when not empty, so otherwise those fields keep what a new
        // Patient starts with.
        if (dbHelper == null) {
            return new ArrayList<>();
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<Patient> patients = new ArrayList<>();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from person order by addtime desc", null);
            while (cursor.moveToNext()) {
                String nickName = cursor.getString(cursor.getColumnIndex("name"));
                String realName = cursor.getString(cursor.getColumnIndex("realname"));
                String phone = cursor.getString(cursor.getColumnIndex("phone"));
                String identityCard = cursor.getString(cursor.getColumnIndex("identity_card"));
                String birthday = cursor.getString(cursor.getColumnIndex("birthday"));
                String accountID = cursor.getString(cursor.getColumnIndex("userid"));
                String id = cursor.getString(cursor.getColumnIndex("humanid"));
                // getInt returns the stored number for sex, which setSex then receives boxed as an
                // Integer.
                Integer sex = cursor.getInt(cursor.getColumnIndex("sex"));
                Patient patient = new Patient();
                if (nickName != null) {
                    patient.setNickName(nickName);
                }
                patient.setPhone(phone);
                patient.setIdentityCard(identityCard);
                if (!TextUtils.isEmpty(birthday)) {
                    patient.setBirthday(DateUtils.parseDate(birthday));
                }
                patient.setId(id);
                patient.setAccountID(accountID);
                patient.setRealName(realName);
                patient.setSex(sex);

                patients.add(patient);
            }
            cursor.close();
            releaseHelper();
        }
        return patients;
    }

    /**
     * 删除通知信息
     */
    synchronized void deleteInviteMessage(String doctorId) {
        if (dbHelper == null)
            return;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.delete("invite_message", "doctor_id = ?", new String[]{doctorId});
        }
        releaseHelper();
    }

    /**
     * 获取所有本地暂存的快照ID
     *
     * @return 本地所有的快照ID
     */
    synchronized List<String> getLocalSnapshotIds() {
        // Returns every ID held in localsnapshotid, which saveLocalSnapshotId adds to and
        // deleteLocalSnapshotId removes from. No ordering is requested.
        if (dbHelper == null) {
            return new ArrayList<>();
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<String> snapshotIds = new ArrayList<>();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from localsnapshotid", null);
            while (cursor.moveToNext()) {
                String snapshotId = cursor.getString(cursor.getColumnIndex("snapshotID"));
                snapshotIds.add(snapshotId);
            }
            cursor.close();
            releaseHelper();
        }
        return snapshotIds;
    }

    /**
     * 获取病例
     */
    synchronized List<CaseHistory> getCaseHistories(String humanName) {
        // Loads the case histories whose humanname equals the argument, ordered by the time column
        // descending. The photolist column is passed to CaseHistory as its attachment id.
        if (dbHelper == null) {
            return new ArrayList<>();
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<CaseHistory> caseHistories = new ArrayList<>();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from casehistory where humanname = ? order by time desc", new String[]{humanName});
            while (cursor.moveToNext()) {
                String type = cursor.getString(cursor.getColumnIndex("type"));
                String describe = cursor.getString(cursor.getColumnIndex("describe"));
                String realname = cursor.getString(cursor.getColumnIndex("humanname"));
                String uid = cursor.getString(cursor.getColumnIndex("uid"));
                String attchmentid = cursor.getString(cursor.getColumnIndex("photolist"));
                String createtime = cursor.getString(cursor.getColumnIndex("time"));
                String title = cursor.getString(cursor.getColumnIndex("title"));

                CaseHistory caseHistory = new CaseHistory(uid, title, type, realname, describe, createtime, attchmentid);
                caseHistories.add(caseHistory);
            }
            cursor.close();
            releaseHelper();
        }
        return caseHistories;
    }

    /**
     * 获取 影像
     */
    synchronized Snapshot getSnapshot(String snapshotID) {
        // Maps one snapshot row the same way readSnapshots does, including the file-exists check
        // on filePath. It returns null if no row has this ID, and when several rows match the last
        // one wins. Changes to the snapshot columns need to be made here as well as in
        // readSnapshots.
        if (dbHelper == null) {
            return null;
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Snapshot snapshot = null;
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from snapshot where snapshotID = ?", new String[]{snapshotID});
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String dateStr = cursor.getString(cursor.getColumnIndex("dataStr"));
                String status = cursor.getString(cursor.getColumnIndex("status"));
                String typeCode = cursor.getString(cursor.getColumnIndex("typeCode"));
                String filePath = cursor.getString(cursor.getColumnIndex("filePath"));
                int beComplete = cursor.getInt(cursor.getColumnIndex("beComplete"));
                String humanSex = cursor.getString(cursor.getColumnIndex("humanSex"));
                String humanBirthday = cursor.getString(cursor.getColumnIndex("humanBirthday"));
                String humanAge = cursor.getString(cursor.getColumnIndex("humanAge"));
                String humanIdentityCard = cursor.getString(cursor.getColumnIndex("humanIdentityCard"));
                String humanEmail = cursor.getString(cursor.getColumnIndex("humanEmail"));
                String humanMobile = cursor.getString(cursor.getColumnIndex("humanMobile"));
                String humanAddress = cursor.getString(cursor.getColumnIndex("humanAddress"));
                String localHospitalName = cursor.getString(cursor.getColumnIndex("localHospitalName"));
                String updateTimeStr = cursor.getString(cursor.getColumnIndex("updateTimeStr"));
                String remoteHospitalName = cursor.getString(cursor.getColumnIndex("remoteHospitalName"));
                String diagnosisResult = cursor.getString(cursor.getColumnIndex("diagnosisResult"));
                String _snapshotID = cursor.getString(cursor.getColumnIndex("snapshotID"));
                String typeName = cursor.getString(cursor.getColumnIndex("typename"));
                snapshot = new Snapshot();
                snapshot.setBeComplete(beComplete);
                snapshot.setSnapshotID(_snapshotID);
                snapshot.setName(name);
                snapshot.setLocalHospitalName(localHospitalName);
                snapshot.setUpdateTimeStr(updateTimeStr);
                snapshot.setRemoteHospitalName(remoteHospitalName);
                snapshot.setDiagnosisResult(diagnosisResult);
                snapshot.setDateStr(dateStr);
                snapshot.setStatus(status);
                snapshot.setTypeCode(typeCode);
                snapshot.setHumanSex(humanSex);
                snapshot.setHumanBirthday(humanBirthday);
                snapshot.setHumanAge(humanAge);
                snapshot.setHumanIdentityCard(humanIdentityCard);
                snapshot.setHumanEmail(humanEmail);
                snapshot.setHumanMobile(humanMobile);
                snapshot.setHumanAddress(humanAddress);

                if (typeName != null) {
                    snapshot.setTypeName(typeName);
                }

                if (filePath != null && new File(filePath).exists()) {
                    snapshot.setFilePath(filePath);
                }
            }
            cursor.close();
            releaseHelper();
        }
        return snapshot;
    }

    /**
     * 删除某个历史影像
     */
    synchronized void deleteSnapshot(String snapshotID) {
        // Removes the snapshot rows for this ID. It does not touch localsnapshotid, which
        // deleteLocalSnapshotId handles on its own.
        if (dbHelper == null)
            return;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.delete("snapshot", "snapshotID = ?", new String[]{snapshotID});
        }
        releaseHelper();
    }

    /**
     * 保存本地暂存的某个快照的ID
     *
     * @param snapshotID 快照的ID
     */
    synchronized void saveLocalSnapshotId(String snapshotID) {
        // Records one ID in localsnapshotid with replace, which replaces a conflicting row instead
        // of failing if the table declares that column unique.
        if (dbHelper == null) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("snapshotID", snapshotID);

        if (db.isOpen()) {
            db.replace("localsnapshotid", null, values);
        }
        releaseHelper();
    }

    /**
     * 删除本地暂存的快照ID
     *
     * @param snapshotID 快照ID
     */
    synchronized void deleteLocalSnapshotId(String snapshotID) {
        // Deletes every localsnapshotid row carrying this ID, so the ID no longer appears in
        // getLocalSnapshotIds.
        if (dbHelper == null) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.delete("localsnapshotid", "snapshotID = ?", new String[]{snapshotID});
        }
        releaseHelper();
    }
}
