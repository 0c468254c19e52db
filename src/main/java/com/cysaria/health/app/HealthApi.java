/*
 * Facade the screens call for server operations, grouping account, patient, consultation, doctor
 * and reservation calls under their own names. Each method forwards its arguments unchanged to one
 * of four SOAP clients and returns that client's answer as is, with no caching, retry or
 * translation of errors. Several pairs of methods are aliases for the same remote call.
 * ChatManager, for one, calls getMessage on a worker thread and posts the result back to the main
 * looper.
 */
package com.cysaria.health.app;

import com.cysaria.ksoap.client.diagnosis.entity.ReservationInfo;
import com.cysaria.ksoap.client.diagnosis.entity.ReservationInfoResult;
import com.cysaria.ksoap.client.health.entity.ConditionComment;
import com.cysaria.ksoap.client.health.entity.ConsultationRecord;
import com.cysaria.ksoap.client.health.entity.ConsultationRequest;
import com.cysaria.ksoap.client.health.entity.ConsultationRequestComment;
import com.cysaria.ksoap.client.health.entity.ConsultationRequestData;
import com.cysaria.ksoap.client.health.entity.ConsultationRequestSnapshot;
import com.cysaria.ksoap.client.health.entity.ConsultationVo;
import com.cysaria.ksoap.client.health.entity.HealthUser;
import com.cysaria.ksoap.client.health.entity.HospitalInfo;
import com.cysaria.ksoap.client.health.entity.HumanEmrData;
import com.cysaria.ksoap.client.health.entity.HumanInfo;
import com.cysaria.ksoap.client.health.entity.MessageContent;
import com.cysaria.ksoap.client.health.entity.PageConsultation;
import com.cysaria.ksoap.client.health.entity.PageConsultationComment;
import com.cysaria.ksoap.client.health.entity.PageSnapshotInfo2;
import com.cysaria.ksoap.client.health.entity.PageUserDoctorInfo;
import com.cysaria.ksoap.client.health.entity.PageUserEvaluation;
import com.cysaria.ksoap.client.health.entity.Reward;
import com.cysaria.ksoap.client.health.entity.SnapshotInfo;
import com.cysaria.ksoap.client.health.entity.SnapshotType;
import com.cysaria.ksoap.client.health.entity.UserAllInfo;
import com.cysaria.ksoap.client.health.entity.UserEvaluation;
import com.cysaria.ksoap.client.health.entity.WsFile;
import com.cysaria.ksoap.client.health.pal.PalService;
import com.cysaria.ksoap.client.health.service.HealthCommonWebService;

import java.util.List;

/**
 * The calls the screens make through App's service getters, each passed to its SOAP client.
 */
public class HealthApi {

    /**
     * Shared service for verification codes, files, chat accounts, doctors and payments; App
     * builds it from Constants.commonServiceWsdl.
     */
    private final HealthCommonWebService common;
    /**
     * Account, patient and consultation service, built from Constants.palServiceWsdl.
     */
    private final PalService pal;
    /**
     * Hospital lookup only; App builds it from Constants.diagnosisServiceWsdl.
     */
    private final com.cysaria.ksoap.client.health.diagnosis.DiagnosisService hospitals;
    /**
     * Reservation listing and creation; App builds it from ServiceUrls.wsdlUrl, and the two
     * DiagnosisService types live in different packages, so both are fully qualified here.
     */
    private final com.cysaria.ksoap.client.diagnosis.service.DiagnosisService reservations;

    /**
     * Argument order matters: App.initClient passes common, pal, the hospital client, then the
     * reservation client, and the last two parameters differ only by package.
     */
    public HealthApi(HealthCommonWebService common, PalService pal,
                     com.cysaria.ksoap.client.health.diagnosis.DiagnosisService hospitals,
                     com.cysaria.ksoap.client.diagnosis.service.DiagnosisService reservations) {
        this.common = common;
        this.pal = pal;
        this.hospitals = hospitals;
        this.reservations = reservations;
    }

    // account (pal)

    public HealthUser login(HealthUser user) {
        return pal.login(user);
    }

    public String findUserByName(String userName) {
        return pal.checkName(userName);
    }

    public String register(HealthUser user, String checkId, String checkCode) {
        return pal.register(user, checkId, checkCode);
    }

    public String resetPassword(String userName, String checkId, String checkCode, String newPassword) {
        return pal.resetPassword(userName, checkId, checkCode, newPassword);
    }

    public String modifyPassword(String userName, String oldPassword, String newPassword) {
        return pal.changePassword(userName, oldPassword, newPassword);
    }

    public String updateUser(HealthUser user) {
        return pal.updateInfo(user);
    }

    // people one books for (pal)

    public List<HumanInfo> getHumanInfoList() {
        return pal.getUserHuman();
    }

    /**
     * Same remote call as getHumanInfoList; either name returns the same list.
     */
    public List<HumanInfo> getHumans() {
        return pal.getUserHuman();
    }

    public String addHuman(HumanInfo humanInfo) {
        return pal.addHuman(humanInfo);
    }

    public String updateHuman(HumanInfo humanInfo) {
        return pal.updateHuman(humanInfo);
    }

    /**
     * The whole HumanInfo is sent for deletion, not just its id.
     */
    public String deleteHuman(HumanInfo humanInfo) {
        return pal.deleteHuman(humanInfo);
    }

    public List<HumanEmrData> getHumanEmrDataList(String humanId) {
        return pal.getHumanEmrData(humanId);
    }

    public String submitEmrData(HumanEmrData data, List<String> attachmentIds) {
        return pal.addHumanEmrData(data, attachmentIds);
    }

    public PageSnapshotInfo2 getPatientSnapshots(HumanInfo humanInfo, String snapshotType, int page) {
        return pal.getHumanSnapshotInfo(humanInfo, snapshotType, page);
    }

    /**
     * Looks up a single snapshot by its bar code string rather than by id.
     */
    public SnapshotInfo getSnapshotInfo(String snapshotCodeBar) {
        return pal.getSnapshotInfoByCodeBar(snapshotCodeBar);
    }

    // consultations (pal)

    public PageConsultation getConsultationPage(int page, ConsultationRecord condition) {
        return pal.findConsultations(page, condition);
    }

    /**
     * The request and its data list travel together in a single pal.createConsultation call.
     */
    public String submitConsultationRequest(ConsultationRequest request, List<ConsultationRequestData> datas) {
        return pal.createConsultation(request, datas);
    }

    public ConsultationVo getConsultation(String id) {
        return pal.getConsultation(id);
    }

    public List<ConsultationRequestData> getConsultationRequestData(String requestId) {
        return pal.getConsultationData(requestId);
    }

    public PageConsultationComment getComments(int page, ConditionComment condition) {
        return pal.getComments(page, condition);
    }

    public String sendComment(ConsultationRequestComment comment) {
        return pal.addComment(comment);
    }

    public ConsultationRequestSnapshot getConsultationSnapshot(String processId) {
        return pal.getConsultationDiagnosis(processId);
    }

    public String checkPayment(String id) {
        return pal.payConsultation(id);
    }

    public String getPayOrder(String id) {
        return pal.getConsultationPreOrder(id);
    }

    // health common

    public String sendVerifyCode(String mobile) {
        // Forwards the mobile number to common.removeItem and returns that call's answer string.
        return common.removeItem(mobile);
    }

    public String uploadFile(WsFile file, String pid) {
        return common.updateRecord(file, pid);
    }

    public WsFile getSnapshotFile(String typeCode, String snapshotId) {
        return common.getRecordInfo(typeCode, snapshotId);
    }

    /**
     * Takes no arguments; the answer is the whole list of snapshot types.
     */
    public List<SnapshotType> getSnapshotTypes() {
        return common.listAllTypes();
    }

    public String recordShare(String id, String shareType) {
        return common.bindDevice(id, shareType);
    }

    public MessageContent getMessage(String userType, int imType) {
        return common.queryByCode(userType, imType);
    }

    /**
     * Same remote call as getMessage; only the imType parameter differs, Integer here instead of
     * int.
     */
    public MessageContent queryChatAccount(String userType, Integer imType) {
        return common.queryByCode(userType, imType);
    }

    public MessageContent requestChannelKey(String paramOne, String paramTwo, String paramThree, Integer tokenType, Integer imType, String otherParams) {
        return common.queryRecords(paramOne, paramTwo, paramThree, tokenType, imType, otherParams);
    }

    /**
     * getChatId, getChatAccount and getChatUserId are three names for one common.saveEntry call
     * with identical arguments.
     */
    public String getChatId(String userId, String userType, int imType) {
        return common.saveEntry(userId, userType, imType);
    }

    public String getChatAccount(String userId, String userType, int imType) {
        return common.saveEntry(userId, userType, imType);
    }

    public String getChatUserId(String userId, String userType, int imType) {
        return common.saveEntry(userId, userType, imType);
    }

    /** Accepts a doctor's invitation. */
    public String addDoctor(String friendId, String friendGroupId, String groupId) {
        return common.checkStatus(friendId, friendGroupId, groupId);
    }

    // doctors (health common)

    public PageUserDoctorInfo getDoctorPage(int page, String conditionJson) {
        // The doctor filter travels as a JSON string rather than an entity, so callers build the
        // JSON themselves.
        return common.findItem(page, conditionJson);
    }

    public UserAllInfo getUserAllInfo(String doctorId) {
        return common.getTypeByName(doctorId);
    }

    public PageUserEvaluation getEvaluationPage(String userId, int page) {
        return common.getSummary(userId, page);
    }

    /**
     * Same call as getEvaluationPage.
     */
    public PageUserEvaluation getUserEvaluations(String userId, int page) {
        return common.getSummary(userId, page);
    }

    public String submitEvaluation(UserEvaluation evaluation) {
        // Sends a new evaluation and returns the server's answer string.
        return common.uploadData(evaluation);
    }

    /** Family doctors (bound through an accepted invitation). */
    public List<UserAllInfo> getBoundDoctors() {
        return common.listTypes();
    }

    /**
     * Same remote call as getBoundDoctors.
     */
    public List<UserAllInfo> getDoctorList() {
        return common.listTypes();
    }

    /** Doctors the user follows (contacts). */
    public List<UserAllInfo> getConcernedDoctors() {
        return common.listCategories();
    }

    /**
     * Same remote call as getConcernedDoctors.
     */
    public List<UserAllInfo> getContactDoctorList() {
        return common.listCategories();
    }

    /** success:{"userEvaluationCount":..,"consultationCount":..,"rewardCount":..} */
    public String getDoctorCounts(String doctorId) {
        return common.getVersion(doctorId);
    }

    public String addDoctorContact(String doctorId) {
        return common.readStatus(doctorId);
    }

    /**
     * Same remote call as addDoctorContact.
     */
    public String addConcernedDoctor(String doctorId) {
        return common.readStatus(doctorId);
    }

    public String removeDoctorContact(String doctorId) {
        return common.deleteRecord(doctorId);
    }

    /**
     * Same common.deleteRecord call as removeDoctorContact, given a process id instead of a doctor
     * id.
     */
    public String deleteConsultation(String processId) {
        return common.deleteRecord(processId);
    }

    /** Ends the family-doctor relation. */
    public String unbindDoctor(String doctorId) {
        return common.cancelTask(doctorId);
    }

    /** Refuses a doctor's invitation. */
    public String processInvite(String doctorId) {
        // Same common.cancelTask call as unbindDoctor, with the same doctor id argument.
        return common.cancelTask(doctorId);
    }

    /**
     * Returns the order data as a string; queryPayResult later checks an order by its id.
     */
    public String getPayOrderData(Reward reward) {
        return common.submitReport(reward);
    }

    public String queryPayResult(String orderId) {
        return common.queryHealth(orderId);
    }

    // reservations

    public HospitalInfo getHospitalInfo(String hospitalId) {
        // The only call made on the hospitals client.
        return hospitals.fetchDiagnosis(hospitalId);
    }

    /**
     * The fields set in info act as the query; page and pageSize pass through unchanged.
     */
    public ReservationInfoResult findReservations(ReservationInfo info, int page, int pageSize) {
        return reservations.queryReservationInfoList(info, page, pageSize);
    }

    public Integer addReservation(ReservationInfo info) {
        return reservations.addReservationInfo(info);
    }
}
