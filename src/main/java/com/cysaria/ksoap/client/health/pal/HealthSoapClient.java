package com.cysaria.ksoap.client.health.pal;

import com.cysaria.ksoap.client.health.AbstractAuthSoapCall;
import com.cysaria.ksoap.client.health.config.SoapConfig;
import com.cysaria.ksoap.client.health.entity.ConditionComment;
import com.cysaria.ksoap.client.health.entity.ConsultationRecord;
import com.cysaria.ksoap.client.health.entity.ConsultationRequest;
import com.cysaria.ksoap.client.health.entity.ConsultationRequestComment;
import com.cysaria.ksoap.client.health.entity.ConsultationRequestData;
import com.cysaria.ksoap.client.health.entity.ConsultationRequestSnapshot;
import com.cysaria.ksoap.client.health.entity.ConsultationVo;
import com.cysaria.ksoap.client.health.entity.HealthUser;
import com.cysaria.ksoap.client.health.entity.HumanEmrData;
import com.cysaria.ksoap.client.health.entity.HumanInfo;
import com.cysaria.ksoap.client.health.entity.PageConsultation;
import com.cysaria.ksoap.client.health.entity.PageConsultationComment;
import com.cysaria.ksoap.client.health.entity.PageSnapshotInfo2;
import com.cysaria.ksoap.client.health.entity.SnapshotInfo;
import com.cysaria.ksoap.client.health.exception.LoginException;
import com.cysaria.ksoap.client.health.exception.TokenException;
import com.cysaria.ksoap.client.health.exception.VersionException;
import com.cysaria.ksoap.client.health.util.RequestHelper;
import com.cysaria.ksoap.client.health.util.TokenValidator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.xmlpull.v1.XmlPullParserException;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * SOAP client for the consultation operations. Each operation follows the same steps. It builds a
 * parameter list qualified with the operation's namespace and calls invoke with the operation's
 * QName from ConsultationSerializers. It then casts the result to the expected type. Three exact
 * fault strings become TokenException, LoginException or VersionException. Any other fault, and
 * every I/O or parse error, is printed, and the method returns null.
 */
public class HealthSoapClient extends AbstractAuthSoapCall implements PalService {

    private String endpoint;
    private QName serviceName;
    private SoapConfig config;

    /**
     * The arguments are stored as given, with no null checks. getSoapUrl returns endpoint
     * unchanged, and getSoapHeaders reads config on each call.
     */
    public HealthSoapClient(String endpoint, QName serviceName, SoapConfig config){
        this.endpoint = endpoint;
        this.serviceName = serviceName;
        this.config = config;
    }

    @Override
    public PageConsultation loadRecord(Integer page, ConsultationRecord condition){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try {
            // Every parameter of an operation uses the namespace URI of that operation's QName. A
            // parameter added later should take the same URI from the same QName.
            params.add(createProperty("page", page, ConsultationSerializers.findConsultationsName.getNamespaceURI(), PropertyInfo.INTEGER_CLASS));
            // condition.getClass() is evaluated while the parameter list is being built, so a null
            // condition throws NullPointerException before invoke is reached, and no catch block
            // here handles it. The same applies to every entity argument passed through getClass()
            // in this class.
            params.add(createProperty("condition", condition, ConsultationSerializers.findConsultationsName.getNamespaceURI(), condition.getClass()));

            Object ret = invoke(ConsultationSerializers.findConsultationsName, params, true);
            if (ret != null) {
                // A result of any other type throws ClassCastException, outside the handled
                // exceptions.
                return (PageConsultation) ret;
            }
        } catch (SoapFault sf){
            // The fault string must equal one of the inherited messages exactly to become a typed
            // exception. These exceptions leave the method even though it declares no throws
            // clause, so they are unchecked. Any other fault is printed and the method falls
            // through to return null, as for IOException and XmlPullParserException.
            if(tokenErrorMessage.equals(sf.faultstring)) {
                throw new TokenException(sf.faultstring, sf);
            } else if (userErrorMessage.equals(sf.faultstring)) {
                throw new LoginException(sf.faultstring, sf);
            }else if (versionErrorMessage.equals(sf.faultstring)){
                throw new VersionException(sf.faultstring, sf);
            }
            sf.printStackTrace();
        } catch (IOException ioe){
            ioe.printStackTrace();
        } catch (XmlPullParserException xe){
            xe.printStackTrace();
        }
        // Null here stands for several outcomes: an unmapped fault, an I/O error, a parse error,
        // or a null result from invoke. Callers can't tell these apart from the return value. The
        // same holds for every operation in this class.
        return null;
    }

    @Override
    public PageConsultationComment loadRecordDetail(Integer page, ConditionComment conditionComment){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try {
            params.add(createProperty("page", page, ConsultationSerializers.loadRecordDetailName.getNamespaceURI(), PropertyInfo.INTEGER_CLASS));
            // A null conditionComment throws NullPointerException at getClass(). The catch blocks
            // below don't handle it.
            params.add(createProperty("conditionComment", conditionComment, ConsultationSerializers.loadRecordDetailName.getNamespaceURI(), conditionComment.getClass()));

            Object ret = invoke(ConsultationSerializers.loadRecordDetailName, params, true);
            if (ret != null) {
                return (PageConsultationComment) ret;
            }
        } catch (SoapFault sf){
            if(tokenErrorMessage.equals(sf.faultstring)) {
                throw new TokenException(sf.faultstring, sf);
            } else if (userErrorMessage.equals(sf.faultstring)) {
                throw new LoginException(sf.faultstring, sf);
            }else if (versionErrorMessage.equals(sf.faultstring)){
                throw new VersionException(sf.faultstring, sf);
            }
            sf.printStackTrace();
        } catch (IOException ioe){
            ioe.printStackTrace();
        } catch (XmlPullParserException xe){
            xe.printStackTrace();
        }
        return null;
    }
    @Override
    public PageSnapshotInfo2 searchEntries(HumanInfo humanInfo, String snapshotType, Integer page){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            // A null humanInfo throws NullPointerException at getClass() before snapshotType or
            // page are added. That exception isn't caught here.
            params.add(createProperty("humanInfo", humanInfo, ConsultationSerializers.searchEntriesName.getNamespaceURI(), humanInfo.getClass()));
            params.add(createProperty("snapshotType", snapshotType, ConsultationSerializers.searchEntriesName.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            params.add(createProperty("page", page, ConsultationSerializers.searchEntriesName.getNamespaceURI(), PropertyInfo.INTEGER_CLASS));

            Object ret = invoke(ConsultationSerializers.searchEntriesName, params, true);
            if (ret != null) {
                return (PageSnapshotInfo2) ret;
            }
        } catch (SoapFault sf){
            if(tokenErrorMessage.equals(sf.faultstring)) {
                throw new TokenException(sf.faultstring, sf);
            } else if (userErrorMessage.equals(sf.faultstring)) {
                throw new LoginException(sf.faultstring, sf);
            }else if (versionErrorMessage.equals(sf.faultstring)){
                throw new VersionException(sf.faultstring, sf);
            }
            sf.printStackTrace();
        } catch (IOException ioe){
            ioe.printStackTrace();
        } catch (XmlPullParserException xe){
            xe.printStackTrace();
        }
        return null;
    }

    @Override
    public HealthUser saveEntity(HealthUser user){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            // user.getClass() throws NullPointerException for a null user before invoke is called.
            // The catch blocks below don't handle it.
            params.add(createProperty("user", user, ConsultationSerializers.saveEntityName.getNamespaceURI(), user.getClass()));

            Object ret = invoke(ConsultationSerializers.saveEntityName, params, true);
            if (ret != null) {
                HealthUser ret2 = (HealthUser) ret;
                // Only a reply whose id passes TokenValidator.isValid updates the session. The id
                // and password from that reply go to the static RequestHelper.setSession, so the
                // change isn't tied to this instance. A reply with an id that fails the check is
                // still returned to the caller, but setSession is never called for it.
                if(TokenValidator.isValid(ret2.getId())){
                    RequestHelper.setSession(ret2.getId(), ret2.getPassword());
                }
                return ret2;
            }
        } catch (SoapFault sf){
            if(tokenErrorMessage.equals(sf.faultstring)) {
                throw new TokenException(sf.faultstring, sf);
            }
            sf.printStackTrace();
        } catch (IOException ioe){
            ioe.printStackTrace();
        } catch (XmlPullParserException xe){
            xe.printStackTrace();
        }
        return null;
    }

    @Override
    public String getSoapUrl(){
        return endpoint;
    }

    @Override
    public String encodeRecord(HumanInfo humanInfo){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("humanInfo", humanInfo, ConsultationSerializers.encodeRecordName.getNamespaceURI(), humanInfo.getClass()));

            Object ret = invoke(ConsultationSerializers.encodeRecordName, params, true);
            if (ret != null) {
                // The result is cast to SoapPrimitive and its toString() is returned. A result of any other
                // type throws ClassCastException, which none of the catch blocks handle. Every
                // String operation in this class follows the same pattern.
                return ((SoapPrimitive) ret).toString();
            }
        } catch (SoapFault sf){
            if(tokenErrorMessage.equals(sf.faultstring)) {
                throw new TokenException(sf.faultstring, sf);
            } else if (userErrorMessage.equals(sf.faultstring)) {
                throw new LoginException(sf.faultstring, sf);
            }else if (versionErrorMessage.equals(sf.faultstring)){
                throw new VersionException(sf.faultstring, sf);
            }
            sf.printStackTrace();
        } catch (IOException ioe){
            ioe.printStackTrace();
        } catch (XmlPullParserException xe){
            xe.printStackTrace();
        }
        return null;
    }

    @Override
    public String submitItems(ConsultationRequest consultationRequest, List<ConsultationRequestData> datas){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("consultationRequest", consultationRequest, ConsultationSerializers.submitItemsName.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            // Each element becomes its own "datas" property under the same name, in list order. A
            // null or empty list sends no "datas" property at all. A null element throws
            // NullPointerException at data.getClass(), and none of the catch blocks below handle
            // it.
            if(datas != null && datas.size() > 0){
                for(ConsultationRequestData data : datas){
                    params.add(createProperty("datas", data, ConsultationSerializers.submitItemsName.getNamespaceURI(), data.getClass()));
                }
            }

            Object ret = invoke(ConsultationSerializers.submitItemsName, params, true);
            if (ret != null) {
                return ((SoapPrimitive) ret).toString();
            }
        } catch (SoapFault sf){
            if(tokenErrorMessage.equals(sf.faultstring)) {
                throw new TokenException(sf.faultstring, sf);
            } else if (userErrorMessage.equals(sf.faultstring)) {
                throw new LoginException(sf.faultstring, sf);
            }else if (versionErrorMessage.equals(sf.faultstring)){
                throw new VersionException(sf.faultstring, sf);
            }
            sf.printStackTrace();
        } catch (IOException ioe){
            ioe.printStackTrace();
        } catch (XmlPullParserException xe){
            xe.printStackTrace();
        }
        return null;
    }

    @Override
    public String submitRequest(ConsultationRequestComment comment){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            // A null comment throws NullPointerException at getClass(), outside the handled
            // exceptions.
            params.add(createProperty("comment", comment, ConsultationSerializers.submitRequestName.getNamespaceURI(), comment.getClass()));

            Object ret = invoke(ConsultationSerializers.submitRequestName, params, true);
            if (ret != null) {
                return ((SoapPrimitive) ret).toString();
            }
        } catch (SoapFault sf){
            if(tokenErrorMessage.equals(sf.faultstring)) {
                throw new TokenException(sf.faultstring, sf);
            } else if (userErrorMessage.equals(sf.faultstring)) {
                throw new LoginException(sf.faultstring, sf);
            }else if (versionErrorMessage.equals(sf.faultstring)){
                throw new VersionException(sf.faultstring, sf);
            }
            sf.printStackTrace();
        } catch (IOException ioe){
            ioe.printStackTrace();
        } catch (XmlPullParserException xe){
            xe.printStackTrace();
        }
        return null;
    }

    @Override
    public String updateEntityStatus(HealthUser user, String checkId, String checkCode){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            // A null user throws NullPointerException at getClass() before checkId and checkCode
            // are added.
            params.add(createProperty("user", user, ConsultationSerializers.updateEntityStatusName.getNamespaceURI(), user.getClass()));
            params.add(createProperty("checkId", checkId, ConsultationSerializers.updateEntityStatusName.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            params.add(createProperty("checkCode", checkCode, ConsultationSerializers.updateEntityStatusName.getNamespaceURI(), PropertyInfo.STRING_CLASS));

            Object ret = invoke(ConsultationSerializers.updateEntityStatusName, params, true);
            if (ret != null) {
                return ((SoapPrimitive) ret).toString();
            }
        } catch (SoapFault sf){
            if(tokenErrorMessage.equals(sf.faultstring)) {
                throw new TokenException(sf.faultstring, sf);
            }
            sf.printStackTrace();
        } catch (IOException ioe){
            ioe.printStackTrace();
        } catch (XmlPullParserException xe){
            xe.printStackTrace();
        }
        return null;
    }
    @Override
    public String submitAttachments(HumanEmrData humanEmrData, List<String> attachmentIds){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            // A null humanEmrData throws NullPointerException at getClass() before any attachment
            // id is added.
            params.add(createProperty("humanEmrData", humanEmrData, ConsultationSerializers.submitAttachmentsName.getNamespaceURI(), humanEmrData.getClass()));
            // Each id becomes a separate "attachmentIds" property under the same name, in list
            // order. A null or empty list sends only humanEmrData.
            if(attachmentIds != null && attachmentIds.size() > 0){
                for(String id : attachmentIds){
                    params.add(createProperty("attachmentIds", id, ConsultationSerializers.submitAttachmentsName.getNamespaceURI(), PropertyInfo.STRING_CLASS));
                }
            }

            Object ret = invoke(ConsultationSerializers.submitAttachmentsName, params, true);
            if (ret != null) {
                return ((SoapPrimitive) ret).toString();
            }
        } catch (SoapFault sf){
            if(tokenErrorMessage.equals(sf.faultstring)) {
                throw new TokenException(sf.faultstring, sf);
            } else if (userErrorMessage.equals(sf.faultstring)) {
                throw new LoginException(sf.faultstring, sf);
            }else if (versionErrorMessage.equals(sf.faultstring)){
                throw new VersionException(sf.faultstring, sf);
            }
            sf.printStackTrace();
        } catch (IOException ioe){
            ioe.printStackTrace();
        } catch (XmlPullParserException xe){
            xe.printStackTrace();
        }
        return null;
    }
    @Override
    public String submitCredentials(String userName, String oldPassword, String newPassword){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("userName", userName, ConsultationSerializers.submitCredentialsName.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            params.add(createProperty("oldPassword", oldPassword, ConsultationSerializers.submitCredentialsName.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            params.add(createProperty("newPassword", newPassword, ConsultationSerializers.submitCredentialsName.getNamespaceURI(), PropertyInfo.STRING_CLASS));

            Object ret = invoke(ConsultationSerializers.submitCredentialsName, params, true);
            if (ret != null) {
                return ((SoapPrimitive) ret).toString();
            }
        } catch (SoapFault sf){
            if(tokenErrorMessage.equals(sf.faultstring)) {
                throw new TokenException(sf.faultstring, sf);
            } else if (userErrorMessage.equals(sf.faultstring)) {
                throw new LoginException(sf.faultstring, sf);
            }else if (versionErrorMessage.equals(sf.faultstring)){
                throw new VersionException(sf.faultstring, sf);
            }
            sf.printStackTrace();
        } catch (IOException ioe){
            ioe.printStackTrace();
        } catch (XmlPullParserException xe){
            xe.printStackTrace();
        }
        return null;
    }

    @Override
    public String submitCredentialsWithCode(String userName, String checkId, String checkCode, String newPassword){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("userName", userName, ConsultationSerializers.submitCredentialsWithCodeName.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            params.add(createProperty("checkId", checkId, ConsultationSerializers.submitCredentialsWithCodeName.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            params.add(createProperty("checkCode", checkCode, ConsultationSerializers.submitCredentialsWithCodeName.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            params.add(createProperty("newPassword", newPassword, ConsultationSerializers.submitCredentialsWithCodeName.getNamespaceURI(), PropertyInfo.STRING_CLASS));

            Object ret = invoke(ConsultationSerializers.submitCredentialsWithCodeName, params, true);
            if (ret != null) {
                return ((SoapPrimitive) ret).toString();
            }
        } catch (SoapFault sf){
            if(tokenErrorMessage.equals(sf.faultstring)) {
                throw new TokenException(sf.faultstring, sf);
            }
            sf.printStackTrace();
        } catch (IOException ioe){
            ioe.printStackTrace();
        } catch (XmlPullParserException xe){
            xe.printStackTrace();
        }
        return null;
    }

    @Override
    public void saveSetCookie(String token){
        // RequestHelper.token is a static field. Setting it here changes it for every instance of
        // this class, and getSessionCookie reads the same field back.
        RequestHelper.token = token;
    }

    @Override
    public void prepareEnvelope(SoapSerializationEnvelope envelope, QName serviceName){
        // serviceName here is the parameter, which hides the field of the same name. The field is
        // not used by this method.
        ConsultationSerializers.registerMapping(envelope, serviceName);
    }

    @Override
    public String cancelRecord(HumanInfo humanInfo){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("humanInfo", humanInfo, ConsultationSerializers.cancelRecordName.getNamespaceURI(), humanInfo.getClass()));

            Object ret = invoke(ConsultationSerializers.cancelRecordName, params, true);
            if (ret != null) {
                return ((SoapPrimitive) ret).toString();
            }
        } catch (SoapFault sf){
            if(tokenErrorMessage.equals(sf.faultstring)) {
                throw new TokenException(sf.faultstring, sf);
            } else if (userErrorMessage.equals(sf.faultstring)) {
                throw new LoginException(sf.faultstring, sf);
            }else if (versionErrorMessage.equals(sf.faultstring)){
                throw new VersionException(sf.faultstring, sf);
            }
            sf.printStackTrace();
        } catch (IOException ioe){
            ioe.printStackTrace();
        } catch (XmlPullParserException xe){
            xe.printStackTrace();
        }
        return null;
    }

    @Override
    public String cancelEntity(HealthUser user){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("user", user, ConsultationSerializers.cancelEntityName.getNamespaceURI(), user.getClass()));

            Object ret = invoke(ConsultationSerializers.cancelEntityName, params, true);
            if (ret != null) {
                return ((SoapPrimitive) ret).toString();
            }
        } catch (SoapFault sf){
            if(tokenErrorMessage.equals(sf.faultstring)) {
                throw new TokenException(sf.faultstring, sf);
            } else if (userErrorMessage.equals(sf.faultstring)) {
                throw new LoginException(sf.faultstring, sf);
            }else if (versionErrorMessage.equals(sf.faultstring)){
                throw new VersionException(sf.faultstring, sf);
            }
            sf.printStackTrace();
        } catch (IOException ioe){
            ioe.printStackTrace();
        } catch (XmlPullParserException xe){
            xe.printStackTrace();
        }
        return null;
    }

    @Override
    public String fetchStatusText(String userName){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("userName", userName, ConsultationSerializers.fetchStatusTextName.getNamespaceURI(), PropertyInfo.STRING_CLASS));

            Object ret = invoke(ConsultationSerializers.fetchStatusTextName, params, true);
            if (ret != null) {
                return ((SoapPrimitive) ret).toString();
            }
        } catch (SoapFault sf){
            if(tokenErrorMessage.equals(sf.faultstring)) {
                throw new TokenException(sf.faultstring, sf);
            } else if (versionErrorMessage.equals(sf.faultstring)){
                throw new VersionException(sf.faultstring, sf);
            }
            sf.printStackTrace();
        } catch (IOException ioe){
            ioe.printStackTrace();
        } catch (XmlPullParserException xe){
            xe.printStackTrace();
        }
        return null;
    }

    @Override
    public org.kxml2.kdom.Element[] getSoapHeaders() {
        // The headers are built from config on every call rather than kept in this instance.
        return RequestHelper.buildParams(config);
    }

    @Override
    public SnapshotInfo loadSummaryByCode(String snapshotCodeBar){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("snapshotCodeBar", snapshotCodeBar, ConsultationSerializers.loadSummaryByCodeName.getNamespaceURI(), PropertyInfo.STRING_CLASS));

            Object ret = invoke(ConsultationSerializers.loadSummaryByCodeName, params, true);
            if (ret != null) {
                // The result must be a SnapshotInfo. Any other type throws ClassCastException,
                // which isn't caught here.
                return (SnapshotInfo) ret;
            }
        } catch (SoapFault sf){
            if(tokenErrorMessage.equals(sf.faultstring)) {
                throw new TokenException(sf.faultstring, sf);
            } else if (userErrorMessage.equals(sf.faultstring)) {
                throw new LoginException(sf.faultstring, sf);
            }else if (versionErrorMessage.equals(sf.faultstring)){
                throw new VersionException(sf.faultstring, sf);
            }
            sf.printStackTrace();
        } catch (IOException ioe){
            ioe.printStackTrace();
        } catch (XmlPullParserException xe){
            xe.printStackTrace();
        }
        return null;
    }

    @Override
    public String getSessionCookie(){
        // Reads the same static field that saveSetCookie writes, so the value is shared across
        // instances.
        return RequestHelper.token;
    }

    @Override
    public String printRecord(HumanInfo humanInfo){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("humanInfo", humanInfo, ConsultationSerializers.printRecordName.getNamespaceURI(), humanInfo.getClass()));

            Object ret = invoke(ConsultationSerializers.printRecordName, params, true);
            if (ret != null) {
                return ((SoapPrimitive) ret).toString();
            }
        } catch (SoapFault sf){
            if(tokenErrorMessage.equals(sf.faultstring)) {
                throw new TokenException(sf.faultstring, sf);
            } else if (userErrorMessage.equals(sf.faultstring)) {
                throw new LoginException(sf.faultstring, sf);
            }else if (versionErrorMessage.equals(sf.faultstring)){
                throw new VersionException(sf.faultstring, sf);
            }
            sf.printStackTrace();
        } catch (IOException ioe){
            ioe.printStackTrace();
        } catch (XmlPullParserException xe){
            xe.printStackTrace();
        }
        return null;
    }
    @Override
    public ConsultationVo loadProfile(String id){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("id", id, ConsultationSerializers.loadProfileName.getNamespaceURI(), PropertyInfo.STRING_CLASS));

            Object ret = invoke(ConsultationSerializers.loadProfileName, params, true);
            if (ret != null) {
                // The result must be a ConsultationVo. Any other type throws ClassCastException
                // out of the method.
                return (ConsultationVo) ret;
            }
        } catch (SoapFault sf){
            if(tokenErrorMessage.equals(sf.faultstring)) {
                throw new TokenException(sf.faultstring, sf);
            } else if (userErrorMessage.equals(sf.faultstring)) {
                throw new LoginException(sf.faultstring, sf);
            }else if (versionErrorMessage.equals(sf.faultstring)){
                throw new VersionException(sf.faultstring, sf);
            }
            sf.printStackTrace();
        } catch (IOException ioe){
            ioe.printStackTrace();
        } catch (XmlPullParserException xe){
            xe.printStackTrace();
        }
        return null;
    }

    @Override
    public List<HumanInfo> listRecords(){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            // This operation takes no parameters, but the empty list is still passed to invoke.
            Object ret = invoke(ConsultationSerializers.listRecordsName, params, true);
            if (ret != null) {
                // The cast is unchecked, so the element types are not verified here. An element of
                // the wrong type only fails with ClassCastException when the caller reads it as
                // HumanInfo.
                List<HumanInfo> ret2 = (List<HumanInfo>) ret;
                // An empty list is turned into null, so a caller gets the same null for no records
                // as for a failed call. listItemsByKey and listAttachments, by contrast, pass an
                // empty list through unchanged.
                if(ret2 != null && ret2.size() > 0){
                    return ret2;
                }
            }
        } catch (SoapFault sf){
            if(tokenErrorMessage.equals(sf.faultstring)) {
                throw new TokenException(sf.faultstring, sf);
            } else if (userErrorMessage.equals(sf.faultstring)) {
                throw new LoginException(sf.faultstring, sf);
            }else if (versionErrorMessage.equals(sf.faultstring)){
                throw new VersionException(sf.faultstring, sf);
            }
            sf.printStackTrace();
        } catch (IOException ioe){
            ioe.printStackTrace();
        } catch (XmlPullParserException xe){
            xe.printStackTrace();
        }
        return null;
    }

    @Override
    public String fetchLabel(String processId){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("processId", processId, ConsultationSerializers.fetchLabelName.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            Object ret = invoke(ConsultationSerializers.fetchLabelName, params, true);
            if (ret != null) {
                return ((SoapPrimitive) ret).toString();
            }
        } catch (SoapFault sf){
            if(tokenErrorMessage.equals(sf.faultstring)) {
                throw new TokenException(sf.faultstring, sf);
            } else if (userErrorMessage.equals(sf.faultstring)) {
                throw new LoginException(sf.faultstring, sf);
            }else if (versionErrorMessage.equals(sf.faultstring)){
                throw new VersionException(sf.faultstring, sf);
            }
            sf.printStackTrace();
        } catch (IOException ioe){
            ioe.printStackTrace();
        } catch (XmlPullParserException xe){
            xe.printStackTrace();
        }
        return null;
    }

    @Override
    public String fetchDescription(String id){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("id", id, ConsultationSerializers.fetchDescriptionName.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            Object ret = invoke(ConsultationSerializers.fetchDescriptionName, params, true);
            if (ret != null) {
                return ((SoapPrimitive) ret).toString();
            }
        } catch (SoapFault sf){
            if(tokenErrorMessage.equals(sf.faultstring)) {
                throw new TokenException(sf.faultstring, sf);
            } else if (userErrorMessage.equals(sf.faultstring)) {
                throw new LoginException(sf.faultstring, sf);
            }else if (versionErrorMessage.equals(sf.faultstring)){
                throw new VersionException(sf.faultstring, sf);
            }
            sf.printStackTrace();
        } catch (IOException ioe){
            ioe.printStackTrace();
        } catch (XmlPullParserException xe){
            xe.printStackTrace();
        }
        return null;
    }

    @Override
    public String fetchNote(String id){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("id", id, ConsultationSerializers.fetchNoteName.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            Object ret = invoke(ConsultationSerializers.fetchNoteName, params, true);
            if (ret != null) {
                return ((SoapPrimitive) ret).toString();
            }
        } catch (SoapFault sf){
            if(tokenErrorMessage.equals(sf.faultstring)) {
                throw new TokenException(sf.faultstring, sf);
            } else if (userErrorMessage.equals(sf.faultstring)) {
                throw new LoginException(sf.faultstring, sf);
            }else if (versionErrorMessage.equals(sf.faultstring)){
                throw new VersionException(sf.faultstring, sf);
            }
            sf.printStackTrace();
        } catch (IOException ioe){
            ioe.printStackTrace();
        } catch (XmlPullParserException xe){
            xe.printStackTrace();
        }
        return null;
    }

    @Override
    public List<ConsultationRequestData> listItemsByKey(String reqId){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("reqId", reqId, ConsultationSerializers.listItemsByKeyName.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            Object ret = invoke(ConsultationSerializers.listItemsByKeyName, params, true);
            if (ret != null) {
                // The list is returned as is, so an empty list stays empty here. The cast is
                // unchecked: the element types are only verified when the caller reads them.
                return (List<ConsultationRequestData>) ret;
            }
        } catch (SoapFault sf){
            if(tokenErrorMessage.equals(sf.faultstring)) {
                throw new TokenException(sf.faultstring, sf);
            } else if (userErrorMessage.equals(sf.faultstring)) {
                throw new LoginException(sf.faultstring, sf);
            }else if (versionErrorMessage.equals(sf.faultstring)){
                throw new VersionException(sf.faultstring, sf);
            }
            sf.printStackTrace();
        } catch (IOException ioe){
            ioe.printStackTrace();
        } catch (XmlPullParserException xe){
            xe.printStackTrace();
        }
        return null;
    }

    @Override
    public List<HumanEmrData> listAttachments(String humanId){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("humanId", humanId, ConsultationSerializers.listAttachmentsName.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            Object ret = invoke(ConsultationSerializers.listAttachmentsName, params, true);
            if (ret != null) {
                // The list is returned as is, with an unchecked cast. An empty list is not turned
                // into null, unlike in listRecords.
                return (List<HumanEmrData>) ret;
            }
        } catch (SoapFault sf){
            if(tokenErrorMessage.equals(sf.faultstring)) {
                throw new TokenException(sf.faultstring, sf);
            } else if (userErrorMessage.equals(sf.faultstring)) {
                throw new LoginException(sf.faultstring, sf);
            }else if (versionErrorMessage.equals(sf.faultstring)){
                throw new VersionException(sf.faultstring, sf);
            }
            sf.printStackTrace();
        } catch (IOException ioe){
            ioe.printStackTrace();
        } catch (XmlPullParserException xe){
            xe.printStackTrace();
        }
        return null;
    }

    @Override
    public ConsultationRequestSnapshot loadDetailByKey(String processId){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            // The result must be a ConsultationRequestSnapshot. Any other type throws
            // ClassCastException out of the method.
            params.add(createProperty("processId", processId, ConsultationSerializers.loadDetailByKeyName.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            Object ret = invoke(ConsultationSerializers.loadDetailByKeyName, params, true);
            if (ret != null) {
                return (ConsultationRequestSnapshot) ret;
            }
        } catch (SoapFault sf){
            if(tokenErrorMessage.equals(sf.faultstring)) {
                throw new TokenException(sf.faultstring, sf);
            } else if (userErrorMessage.equals(sf.faultstring)) {
                throw new LoginException(sf.faultstring, sf);
            }else if (versionErrorMessage.equals(sf.faultstring)){
                throw new VersionException(sf.faultstring, sf);
            }
            sf.printStackTrace();
        } catch (IOException ioe){
            ioe.printStackTrace();
        } catch (XmlPullParserException xe){
            xe.printStackTrace();
        }
        return null;
    }
}
