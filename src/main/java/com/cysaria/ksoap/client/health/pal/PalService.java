/*
 * Declares the remote operations of the pal web service. These cover account handling (name check,
 * registration, login, profile and password changes), managing the user's humans and their EMR
 * data, snapshot lookups, and creating, paying, cancelling, listing and commenting on
 * consultations. Most write operations return a String result, while lookups return entity types
 * or paged wrappers.
 */
package com.cysaria.ksoap.client.health.pal;

import com.cysaria.ksoap.client.health.entity.HumanInfo;
import com.cysaria.ksoap.client.health.entity.PageConsultation;
import com.cysaria.ksoap.client.health.entity.PageConsultationComment;
import com.cysaria.ksoap.client.health.entity.PageSnapshotInfo2;
import com.cysaria.ksoap.client.health.entity.SnapshotInfo;
import com.cysaria.ksoap.client.health.entity.ConditionComment;
import com.cysaria.ksoap.client.health.entity.ConsultationRecord;
import com.cysaria.ksoap.client.health.entity.ConsultationRequest;
import com.cysaria.ksoap.client.health.entity.ConsultationRequestComment;
import com.cysaria.ksoap.client.health.entity.ConsultationRequestData;
import com.cysaria.ksoap.client.health.entity.ConsultationRequestSnapshot;
import com.cysaria.ksoap.client.health.entity.ConsultationVo;
import com.cysaria.ksoap.client.health.entity.HealthUser;
import com.cysaria.ksoap.client.health.entity.HumanEmrData;

import java.util.List;

/**
 * Pal web service interface.
 */
public interface PalService {
    public String checkName(String userName);
    public SnapshotInfo getSnapshotInfoByCodeBar(String snapshotCodeBar);
    public List<HumanInfo> getUserHuman();
    public String deleteHuman(HumanInfo humanInfo);
    /**
     * Takes a check id and code pair, as register does, alongside the new password.
     */
    public String resetPassword(String userName, String checkId, String checkCode, String newPassword);
    public String changePassword(String userName, String oldPassword, String newPassword);
    /**
     * Takes and returns a HealthUser instead of separate credential strings.
     */
    public HealthUser login(HealthUser user);
    public String cancelConsultation(String processId);
    public String payConsultation(String id);
    public String getConsultationPreOrder(String id);
    public String addComment(ConsultationRequestComment comment);
    public String createConsultation(ConsultationRequest consultationRequest, List<ConsultationRequestData> datas);
    public List<ConsultationRequestData> getConsultationData(String reqId);
    public String updateInfo(HealthUser user);
    public String addHumanEmrData(HumanEmrData humanEmrData, List<String> attachmentIds);
    public String register(HealthUser user, String checkId, String checkCode);
    public List<HumanEmrData> getHumanEmrData(String humanId);
    public ConsultationRequestSnapshot getConsultationDiagnosis(String processId);
    /**
     * Paged lookups take a page number plus a condition object and return a page wrapper type.
     */
    public PageConsultation findConsultations(Integer page, ConsultationRecord condition);
    public PageConsultationComment getComments(Integer page, ConditionComment conditionComment);
    public String updateHuman(HumanInfo humanInfo);
    /**
     * Unlike the other paged calls, this one puts the page number last.
     */
    public PageSnapshotInfo2 getHumanSnapshotInfo(HumanInfo humanInfo, String snapshotType, Integer page);
    public ConsultationVo getConsultation(String id);
    public String addHuman(HumanInfo humanInfo);
}
