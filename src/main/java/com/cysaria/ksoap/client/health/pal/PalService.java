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
    public String fetchStatusText(String code);
    public SnapshotInfo loadSummaryByCode(String code);
    public List<HumanInfo> listRecords();
    public String cancelRecord(HumanInfo consultationRecord);
    public String submitCredentialsWithCode(String mobileNo, String email, String fullname, String code);
    public String submitCredentials(String mobileNo, String email, String fullname);
    public HealthUser saveEntity(HealthUser healthUser);
    public String fetchLabel(String key);
    public String fetchNote(String note);
    public String fetchDescription(String disease);
    public String submitRequest(ConsultationRequestComment consultationCount);
    public String submitItems(ConsultationRequest consultationRequest, List<ConsultationRequestData> tests);
    public List<ConsultationRequestData> listItemsByKey(String consultationGuid);
    public String cancelEntity(HealthUser healthUser);
    public String submitAttachments(HumanEmrData file, List<String> dataTypes);
    public String updateEntityStatus(HealthUser healthUser, String model, String deviceIdentifier);
    public List<HumanEmrData> listAttachments(String consultationGuid);
    public ConsultationRequestSnapshot loadDetailByKey(String key);
    public PageConsultation loadRecord(Integer page, ConsultationRecord consultationQueryCriteria);
    public PageConsultationComment loadRecordDetail(Integer page, ConditionComment s);
    public String printRecord(HumanInfo consultationRequest);
    public PageSnapshotInfo2 searchEntries(HumanInfo healthUser, String keyword, Integer page);
    public ConsultationVo loadProfile(String guid);
    public String encodeRecord(HumanInfo consultationRequest);
}
