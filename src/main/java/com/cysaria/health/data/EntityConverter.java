/*
 * Maps between the SOAP client entities, the app's own beans and the cached advertise response. It
 * also converts consultation level flags to and from a single 0–4 level. Every mapper builds a
 * fresh target object and copies a field only when the source value is non-null or, for strings,
 * non-empty, so absent fields keep the target's defaults instead of being overwritten with blanks.
 * The list mappers keep input order and produce one output element per input element. None of the
 * methods keep state; each works only on its arguments, which must be non-null.
 */
package com.cysaria.health.data;

import android.text.TextUtils;

import com.cysaria.health.bean.CaseHistory;
import com.cysaria.health.bean.Snapshot;
import com.cysaria.health.common.entity.advertise.Advertise;
import com.cysaria.health.common.entity.advertise.AdvertisePage;
import com.cysaria.health.common.entity.user.Patient;
import com.cysaria.health.retrofit.response.AdvertiseResponse;
import com.cysaria.ksoap.client.health.entity.ConsultationRecord;
import com.cysaria.ksoap.client.health.entity.ConsultationRequestProcess;
import com.cysaria.ksoap.client.health.entity.HealthUser;
import com.cysaria.ksoap.client.health.entity.HumanEmrData;
import com.cysaria.ksoap.client.health.entity.SnapshotInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 实体转换
 *
 */
public class EntityConverter {

    /**
     * Collapses the four per-level flags into one number by testing the highest level first, so
     * the highest flag equal to 1 wins. With the level one and two flags at 1 and the rest at 0,
     * the level-four and level-three tests fail and 2 is returned. Any flag value other than 1
     * counts as unset, and 0 is returned when none is 1.
     */
    public static int getLevelCode(ConsultationRequestProcess item) {
        if (item.getLevelFourFlag() == 1) {
            return 4;
        } else if (item.getLevelThreeFlag() == 1) {
            return 3;
        } else if (item.getLevelTwoFlag() == 1) {
            return 2;
        } else if (item.getLevelOneFlag() == 1) {
            return 1;
        } else {
            return 0;
        }

    }

    /**
     * Copies the snapshot fields one by one; empty strings and a null beComplete are skipped,
     * leaving the Snapshot's own default for that field. The path argument is not part of
     * SnapshotInfo and becomes the file path only when it is non-empty.
     */
    public static Snapshot toSnapshot(SnapshotInfo info, String path) {
        Snapshot snapshot = new Snapshot();
        if (!TextUtils.isEmpty(info.getSnapshotID())) {
            snapshot.setSnapshotID(info.getSnapshotID());
        }
        if (info.getBeComplete()!=null) {
            snapshot.setBeComplete(info.getBeComplete());
        }
        if (!TextUtils.isEmpty(info.getName())) {
            snapshot.setName(info.getName());
        }
        if (!TextUtils.isEmpty(info.getTypeCode())) {
            snapshot.setTypeCode(info.getTypeCode());
        }
        if (!TextUtils.isEmpty(info.getDateStr())) {
            snapshot.setDateStr(info.getDateStr());
        }
        if (!TextUtils.isEmpty(info.getDiagnosisResult())) {
            snapshot.setDiagnosisResult(info.getDiagnosisResult());
        }
        if (!TextUtils.isEmpty(info.getHumanAddress())) {
            snapshot.setHumanAddress(info.getHumanAddress());
        }
        if (!TextUtils.isEmpty(info.getHumanBirthday())) {
            snapshot.setHumanBirthday(info.getHumanBirthday());
        }
        if (!TextUtils.isEmpty(info.getHumanAge())) {
            snapshot.setHumanAge(info.getHumanAge());
        }
        if (!TextUtils.isEmpty(info.getHumanEmail())) {
            snapshot.setHumanEmail(info.getHumanEmail());
        }
        if (!TextUtils.isEmpty(info.getHumanSex())) {
            snapshot.setHumanSex(info.getHumanSex());
        }
        if (!TextUtils.isEmpty(info.getHumanIdentityCard())) {
            snapshot.setHumanIdentityCard(info.getHumanIdentityCard());
        }
        if (!TextUtils.isEmpty(info.getLocalHospitalName())) {
            snapshot.setLocalHospitalName(info.getLocalHospitalName());
        }
        if (!TextUtils.isEmpty(info.getRemoteHospitalName())) {
            snapshot.setRemoteHospitalName(info.getRemoteHospitalName());
        }
        if (!TextUtils.isEmpty(info.getUpdateTimeStr())) {
            snapshot.setUpdateTimeStr(info.getUpdateTimeStr());
        }
        if (!TextUtils.isEmpty(info.getHumanMobile())) {
            snapshot.setHumanMobile(info.getHumanMobile());
        }
        if (!TextUtils.isEmpty(path)) {
            snapshot.setFilePath(path);
        }
        return snapshot;
    }

    /**
     * userId is written to both the patient id and the account id, so the two always match when a
     * user id is present; birthday and sex are copied when non-null, and the strings only when
     * non-empty.
     */
    public static Patient toPatient(HealthUser info) {
        Patient patient = new Patient();
        if (!TextUtils.isEmpty(info.getNickName())) {
            patient.setNickName(info.getNickName());
        }
        if (info.getBirthday()!=null) {
            patient.setBirthday(info.getBirthday());
        }
        if (info.getSex()!=null) {
            patient.setSex(info.getSex());
        }
        if (!TextUtils.isEmpty(info.getUserId())) {
            patient.setId(info.getUserId());
        }
        if (!TextUtils.isEmpty(info.getUserId())) {
            patient.setAccountID(info.getUserId());
        }
        if (!TextUtils.isEmpty(info.getPhone())) {
            patient.setPhone(info.getPhone());
        }
        if (!TextUtils.isEmpty(info.getIdentityCard())) {
            patient.setIdentityCard(info.getIdentityCard());
        }
        if (!TextUtils.isEmpty(info.getRealName())) {
            patient.setRealName(info.getRealName());
        }
        return patient;
    }

    /**
     * Rebuilds the four advertise sections with new lists and new Advertise objects, so later
     * changes to the returned lists do not touch the input's lists; field values are assigned as
     * the getters return them. A section that is null, has a null list or has an empty list is not
     * set at all on the result, rather than being set to an empty page.
     */
    public static AdvertiseResponse copyAdvertiseResponse(AdvertiseResponse input) {
        AdvertiseResponse response = new AdvertiseResponse();
        if (input.getActivity() != null && input.getActivity().getUnderly() != null && input.getActivity().getUnderly().size() > 0) {
            List<Advertise> advertises = new ArrayList<>();
            for (Advertise it : input.getActivity().getUnderly()) {
                Advertise advertise = new Advertise();
                advertise.setTitle(it.getTitle());
                advertise.setContentURL(it.getContentURL());
                advertise.setImgURL(it.getImgURL());
                advertise.setCreateTime(it.getCreateTime());
                advertises.add(advertise);
            }
            AdvertisePage page = new AdvertisePage();
            page.setUnderly(advertises);
            response.setActivity(page);
        }
        if (input.getCarousel() != null && input.getCarousel().getUnderly() != null && input.getCarousel().getUnderly().size() > 0) {
            List<Advertise> advertises = new ArrayList<>();
            for (Advertise it : input.getCarousel().getUnderly()) {
                Advertise advertise = new Advertise();
                advertise.setTitle(it.getTitle());
                advertise.setContentURL(it.getContentURL());
                advertise.setImgURL(it.getImgURL());
                advertise.setCreateTime(it.getCreateTime());
                advertises.add(advertise);
            }
            AdvertisePage page = new AdvertisePage();
            page.setUnderly(advertises);
            response.setCarousel(page);
        }
        if (input.getQuestion() != null && input.getQuestion().getUnderly() != null && input.getQuestion().getUnderly().size() > 0) {
            List<Advertise> advertises = new ArrayList<>();
            for (Advertise it : input.getQuestion().getUnderly()) {
                Advertise advertise = new Advertise();
                advertise.setTitle(it.getTitle());
                advertise.setContentURL(it.getContentURL());
                advertise.setImgURL(it.getImgURL());
                advertise.setCreateTime(it.getCreateTime());
                // Only question items carry the description; the other three sections copy title,
                // content URL, image URL and create time.
                advertise.setDescription(it.getDescription());
                advertises.add(advertise);
            }
            AdvertisePage page = new AdvertisePage();
            page.setUnderly(advertises);
            response.setQuestion(page);
        }
        if (input.getHotNews() != null && input.getHotNews().getUnderly() != null && input.getHotNews().getUnderly().size() > 0) {
            List<Advertise> advertises = new ArrayList<>();
            for (Advertise it : input.getHotNews().getUnderly()) {
                Advertise advertise = new Advertise();
                advertise.setTitle(it.getTitle());
                advertise.setContentURL(it.getContentURL());
                advertise.setImgURL(it.getImgURL());
                advertise.setCreateTime(it.getCreateTime());
                advertises.add(advertise);
            }
            AdvertisePage page = new AdvertisePage();
            page.setUnderly(advertises);
            // The hot news section is read with getHotNews but stored through setHot_news.
            response.setHot_news(page);
        }
        return response;
    }

    /**
     * Writes the four flags on the given record and returns that same object, not a copy. For
     * levels 1 to 3 the flags are cumulative, so level 2 sets one and two to 1 and three and four
     * to 0. A level outside 0 to 4 matches no branch and leaves every flag as it was.
     */
    public static ConsultationRecord applyLevelFlags(int level, ConsultationRecord record) {
        if (level == 0) {
            record.setLevelOneFlag(0);
            record.setLevelTwoFlag(0);
            record.setLevelThreeFlag(0);
            record.setLevelFourFlag(0);
        } else if (level == 1) {
            record.setLevelOneFlag(1);
            record.setLevelTwoFlag(0);
            record.setLevelThreeFlag(0);
            record.setLevelFourFlag(0);
        } else if (level == 2) {
            record.setLevelOneFlag(1);
            record.setLevelTwoFlag(1);
            record.setLevelThreeFlag(0);
            record.setLevelFourFlag(0);
        } else if (level == 3) {
            record.setLevelOneFlag(1);
            record.setLevelTwoFlag(1);
            record.setLevelThreeFlag(1);
            record.setLevelFourFlag(0);
        } else if (level == 4) {
            record.setLevelOneFlag(1);
            record.setLevelTwoFlag(0);
            record.setLevelThreeFlag(0);
            record.setLevelFourFlag(1);
        }
        return record;
    }

    /**
     * Maps each CaseHistory to a new HumanEmrData in the same order; a null list or a null element
     * throws NullPointerException in the loop. Empty strings are skipped, so those fields keep
     * HumanEmrData's defaults.
     */
    public static List<HumanEmrData> toCaseEntities(List<CaseHistory> caseHistories) {
        List<HumanEmrData> humanEmrDatas = new ArrayList<>();
        for (CaseHistory it : caseHistories) {
            HumanEmrData humanEmrData = new HumanEmrData();
            // 设置创建时间
            if (!TextUtils.isEmpty(it.getCreatetime())) {
                humanEmrData.setCreateTime(it.getCreatetime());
            }
            // 设置记录类型
            if (!TextUtils.isEmpty(it.getType())) {
                humanEmrData.setType(it.getType());
            }
            // 设置记录名称
            if (!TextUtils.isEmpty(it.getTitle())) {
                humanEmrData.setTitle(it.getTitle());
            }
            // 设置记录描述
            if (!TextUtils.isEmpty(it.getDescribe())) {
                humanEmrData.setDescribe(it.getDescribe());
            }
            // 设置实名ID
            if (!TextUtils.isEmpty(it.getRealNameId())) {
                humanEmrData.setRealNameId(it.getRealNameId());
            }
            // 设置记录ID
            if (!TextUtils.isEmpty(it.getId())) {
                humanEmrData.setId(it.getId());
            }
            // 设置附件ID
            if (!TextUtils.isEmpty(it.getAttchmentid())) {
                // The attachment id is spelled attchmentid on the CaseHistory side and
                // attachmentId on HumanEmrData.
                humanEmrData.setAttachmentId(it.getAttchmentid());
            }
            humanEmrDatas.add(humanEmrData);
        }
        return humanEmrDatas;
    }

    /**
     * Inverse of toCaseEntities over the same seven fields, with the same skipping of empty
     * values. A round trip therefore keeps every non-empty field, and an empty field comes back as
     * the target's default.
     */
    public static List<CaseHistory> toCaseHistories(List<HumanEmrData> emrDataList) {
        List<CaseHistory> caseHistories = new ArrayList<>();
        for (HumanEmrData it : emrDataList) {
            CaseHistory caseHistory = new CaseHistory();
            // 设置创建时间
            if (!TextUtils.isEmpty(it.getCreateTime())) {
                caseHistory.setCreatetime(it.getCreateTime());
            }
            // 设置记录描述
            if (!TextUtils.isEmpty(it.getDescribe())) {
                caseHistory.setDescribe(it.getDescribe());
            }
            // 设置记录名称
            if (!TextUtils.isEmpty(it.getTitle())) {
                caseHistory.setTitle(it.getTitle());
            }
            // 设置记录ID
            if (!TextUtils.isEmpty(it.getId())) {
                caseHistory.setId(it.getId());
            }
            // 设置实名ID
            if (!TextUtils.isEmpty(it.getRealNameId())) {
                caseHistory.setRealNameId(it.getRealNameId());
            }
            // 设置记录类型
            if (!TextUtils.isEmpty(it.getType())) {
                caseHistory.setType(it.getType());
            }
            // 设置附件ID
            if (!TextUtils.isEmpty(it.getAttachmentId())) {
                caseHistory.setAttchmentid(it.getAttachmentId());
            }
            caseHistories.add(caseHistory);
        }
        return caseHistories;
    }

}
