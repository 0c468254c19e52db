/*
 * Holds the qualified names of the diagnosis service's SOAP operations and chooses the type
 * mappings each reply needs. All names share one namespace, and each of the 28 operations has a
 * request name and a response name. A client passes the request name to BaseSoapClient.invoke,
 * which builds the body element and SOAPAction from it and then calls registerTypes with that same
 * name, so the reply can be parsed into entity classes.
 */
package com.cysaria.ksoap.client.diagnosis.service;

import com.cysaria.ksoap.client.diagnosis.entity.response.GetHumanSnapshotInfoResponse;
import com.cysaria.ksoap.client.diagnosis.entity.response.GetInfoByInstanceIdResponse;
import com.cysaria.ksoap.client.diagnosis.entity.response.GetReservationInfoListResponse;
import com.cysaria.ksoap.client.diagnosis.entity.response.GetSnapshotFileResponse;
import com.cysaria.ksoap.client.diagnosis.entity.response.LoginResponse;
import com.cysaria.ksoap.client.diagnosis.entity.response.PageListPatientInfoForRemoteResponse2;

import javax.xml.namespace.QName;

import org.ksoap2.serialization.MarshalDate;
import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Message Factory of Diagonsis service
 */
public class DiagnosisMessages {

    /**
     * Request names become the body element of a call, and their local part also ends the
     * SOAPAction; for example, uploadDiagnosisInfo goes out as the namespace, a slash, then
     * uploadDiagnosisInfo.
     */
    public final static QName uploadDiagnosisInfoQName = new QName("http://diagnosis.freelance.com", "uploadDiagnosisInfo");
    /**
     * Passing a response name to registerTypes registers nothing, because only request names are
     * matched there.
     */
    public final static QName uploadDiagnosisInfoResponseQName = new QName("http://diagnosis.freelance.com", "uploadDiagnosisInfoResponse");
    /**
     * Most operations, this one included, have no branch in registerTypes, so their replies are
     * parsed with no extra mappings.
     */
    public final static QName queryEmrProcessListQName = new QName("http://diagnosis.freelance.com", "queryEmrProcessList");
    public final static QName queryEmrProcessListResponseQName = new QName("http://diagnosis.freelance.com", "queryEmrProcessListResponse");
    public final static QName pageListPatientInfoForLocalResponseQName = new QName("http://diagnosis.freelance.com", "pageListPatientInfoForLocalResponse");
    public final static QName pageListPatientInfoForLocalQName = new QName("http://diagnosis.freelance.com", "pageListPatientInfoForLocal");
    public final static QName getInfoByInstanceIdResponseQName = new QName("http://diagnosis.freelance.com", "getInfoByInstanceIdResponse");
    /**
     * getInfoByInstanceId, getSnapshotFile and getHumanSnapshotInfo are mapped the same way as
     * login: one response entity plus MarshalDate.
     */
    public final static QName getInfoByInstanceIdQName = new QName("http://diagnosis.freelance.com", "getInfoByInstanceId");
    public final static QName cancelConnectionResponseQName = new QName("http://diagnosis.freelance.com", "cancelConnectionResponse");
    public final static QName cancelConnectionQName = new QName("http://diagnosis.freelance.com", "cancelConnection");
    public final static QName getSnapshotFileQName = new QName("http://diagnosis.freelance.com", "getSnapshotFile");
    public final static QName getSnapshotFileResponseQName = new QName("http://diagnosis.freelance.com", "getSnapshotFileResponse");
    public final static QName queryRecipeListQName = new QName("http://diagnosis.freelance.com", "queryRecipeList");
    public final static QName queryRecipeListResponseQName = new QName("http://diagnosis.freelance.com", "queryRecipeListResponse");
    public final static QName createBatchPayOrderResponseQName = new QName("http://diagnosis.freelance.com", "createBatchPayOrderResponse");
    public final static QName createBatchPayOrderQName = new QName("http://diagnosis.freelance.com", "createBatchPayOrder");
    public final static QName getHumanSnapshotInfoQName = new QName("http://diagnosis.freelance.com", "getHumanSnapshotInfo");
    public final static QName getHumanSnapshotInfoResponseQName = new QName("http://diagnosis.freelance.com", "getHumanSnapshotInfoResponse");
    /**
     * login is one of the six request names that registerTypes maps; its reply uses LoginResponse
     * together with date handling.
     */
    public final static QName loginQName = new QName("http://diagnosis.freelance.com", "login");
    public final static QName loginResponseQName = new QName("http://diagnosis.freelance.com", "loginResponse");
    public final static QName createWXOrderQName = new QName("http://diagnosis.freelance.com", "createWXOrder");
    public final static QName createWXOrderResponseQName = new QName("http://diagnosis.freelance.com", "createWXOrderResponse");
    public final static QName pageListExpertInfoQName = new QName("http://diagnosis.freelance.com", "pageListExpertInfo");
    public final static QName pageListExpertInfoResponseQName = new QName("http://diagnosis.freelance.com", "pageListExpertInfoResponse");
    public final static QName waitingNumberResponseQName = new QName("http://diagnosis.freelance.com", "waitingNumberResponse");
    public final static QName waitingNumberQName = new QName("http://diagnosis.freelance.com", "waitingNumber");
    public final static QName queryExpertInfoQName = new QName("http://diagnosis.freelance.com", "queryExpertInfo");
    public final static QName queryExpertInfoResponseQName = new QName("http://diagnosis.freelance.com", "queryExpertInfoResponse");
    public final static QName updateVideoCountQName = new QName("http://diagnosis.freelance.com", "updateVideoCount");
    public final static QName updateVideoCountResponseQName = new QName("http://diagnosis.freelance.com", "updateVideoCountResponse");
    public final static QName savePatientRecipeResponseQName = new QName("http://diagnosis.freelance.com", "savePatientRecipeResponse");
    public final static QName savePatientRecipeQName = new QName("http://diagnosis.freelance.com", "savePatientRecipe");
    public final static QName setErrorRecipeQName = new QName("http://diagnosis.freelance.com", "setErrorRecipe");
    public final static QName setErrorRecipeResponseQName = new QName("http://diagnosis.freelance.com", "setErrorRecipeResponse");
    public final static QName queryWXOrderQName = new QName("http://diagnosis.freelance.com", "queryWXOrder");
    public final static QName queryWXOrderResponseQName = new QName("http://diagnosis.freelance.com", "queryWXOrderResponse");
    public final static QName pageListPatientInfoForRemoteQName = new QName("http://diagnosis.freelance.com", "pageListPatientInfoForRemote");
    public final static QName pageListPatientInfoForRemoteResponseQName = new QName("http://diagnosis.freelance.com", "pageListPatientInfoForRemoteResponse");
    /**
     * A separate operation from pageListPatientInfoForRemote above; only this 2 variant has a
     * branch in registerTypes, and that branch uses PageListPatientInfoForRemoteResponse2.
     */
    public final static QName pageListPatientInfoForRemote2QName = new QName("http://diagnosis.freelance.com", "pageListPatientInfoForRemote2");
    public final static QName pageListPatientInfoForRemote2ResponseQName = new QName("http://diagnosis.freelance.com", "pageListPatientInfoForRemote2Response");
    public final static QName querySnapshotListQName = new QName("http://diagnosis.freelance.com", "querySnapshotList");
    public final static QName querySnapshotListResponseQName = new QName("http://diagnosis.freelance.com", "querySnapshotListResponse");
    public final static QName finishProcessQName = new QName("http://diagnosis.freelance.com", "finishProcess");
    public final static QName finishProcessResponseQName = new QName("http://diagnosis.freelance.com", "finishProcessResponse");
    public final static QName setUserOnlineQName = new QName("http://diagnosis.freelance.com", "setUserOnline");
    public final static QName setUserOnlineResponseQName = new QName("http://diagnosis.freelance.com", "setUserOnlineResponse");
    /**
     * This response name puts the 2 after Response, unlike every other pair, so it cannot be built
     * by adding Response to the request name.
     */
    public final static QName receiveConnectionResponse2QName = new QName("http://diagnosis.freelance.com", "receiveConnectionResponse2");
    public final static QName receiveConnection2QName = new QName("http://diagnosis.freelance.com", "receiveConnection2");
    public final static QName queryLocalLaboratoryQName = new QName("http://diagnosis.freelance.com", "queryLocalLaboratory");
    public final static QName queryLocalLaboratoryResponseQName = new QName("http://diagnosis.freelance.com", "queryLocalLaboratoryResponse");
    public final static QName setProcessBeErrorQName = new QName("http://diagnosis.freelance.com", "setProcessBeError");
    public final static QName setProcessBeErrorResponseQName = new QName("http://diagnosis.freelance.com", "setProcessBeErrorResponse");
    /**
     * Used by DiagnosisServiceImpl.addReservationInfo; registerTypes has no branch for it, and
     * that method reads the reply as a SoapPrimitive.
     */
    public final static QName addReservationInfoQName = new QName("http://diagnosis.freelance.com", "addReservationInfo");
    public final static QName addReservationInfoResponseQName = new QName("http://diagnosis.freelance.com", "addReservationInfoResponse");
    /**
     * Sent by DiagnosisServiceImpl.queryReservationInfoList, and matched by the last branch in
     * registerTypes.
     */
    public final static QName getReservationInfoListQName = new QName("http://diagnosis.freelance.com", "getReservationInfoList");
    public final static QName getReservationInfoListResponseQName = new QName("http://diagnosis.freelance.com", "getReservationInfoListResponse");

    /**
     * 注册对象类型和映射
     */
    public static void registerTypes(SoapSerializationEnvelope envolope, QName qname) {
        // Matching uses QName.equals, which compares the namespace and the local part, so a QName
        // built elsewhere from the same two strings also matches; a name with no branch, or null,
        // leaves the envelope unchanged.
        if(loginQName.equals(qname)){
            // Each branch hands the envelope to the register method of a new response entity, then
            // adds the ksoap marshals for that reply.
            new LoginResponse().register(envolope);
            // MarshalDate lets dateTime values in the reply be read as Date objects; every branch
            // registers it.
            new MarshalDate().register(envolope);
        } else if(pageListPatientInfoForRemote2QName.equals(qname)){
            new PageListPatientInfoForRemoteResponse2().register(envolope);
            // This is the only branch that also registers MarshalFloat, which handles float,
            // double and decimal values.
            new MarshalFloat().register(envolope);
            new MarshalDate().register(envolope);
        } else if(getInfoByInstanceIdQName.equals(qname)){
            new GetInfoByInstanceIdResponse().register(envolope);
            new MarshalDate().register(envolope);
        } else if(getSnapshotFileQName.equals(qname)){
            new GetSnapshotFileResponse().register(envolope);
            new MarshalDate().register(envolope);
        } else if(getHumanSnapshotInfoQName.equals(qname)){
            new GetHumanSnapshotInfoResponse().register(envolope);
            new MarshalDate().register(envolope);
        } else if (getReservationInfoListQName.equals(qname)) {
            new GetReservationInfoListResponse().register(envolope);
            new MarshalDate().register(envolope);
        }
    }
}
