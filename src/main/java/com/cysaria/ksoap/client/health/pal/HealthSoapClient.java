/*
 * Implements the PalService operations as SOAP calls over ksoap2. Each call builds a list of named
 * PropertyInfo arguments in the namespace of its operation's QName from ConsultationSerializers,
 * passes the list to the inherited invoke, and either casts the reply to an entity or turns a
 * SoapPrimitive into a String. Fault strings equal to the inherited token, user or version
 * messages are rethrown as TokenException, LoginException or VersionException. Every other
 * SoapFault, IOException and XmlPullParserException is printed and the method returns null, so
 * null means both "empty reply" and "failed call". Session data lives in static fields of
 * RequestHelper: login stores the session, saveSetCookie and getSessionCookie write and read the
 * token, and getSoapHeaders builds headers from the SoapConfig.
 */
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
 * Apart from the three constructor fields, the methods share no instance state. The session token
 * and session data sit in RequestHelper's static fields, so two clients built with different
 * endpoints still read and write one common session.
 */
public class HealthSoapClient extends AbstractAuthSoapCall implements PalService {

    /**
     * Only read by getSoapUrl, which hands it back unchanged; nothing here checks it for null or
     * for URL format.
     */
    private String endpoint;
    private QName serviceName;
    /**
     * Read on every getSoapHeaders call, so a change made inside this config object shows up in
     * the next headers built from it.
     */
    private SoapConfig config;

    /**
     * Keeps the three references as given, with no checks. A null argument is stored and only
     * passed on later, when the field is read.
     */
    public HealthSoapClient(String endpoint, QName serviceName, SoapConfig config){
        this.endpoint = endpoint;
        this.serviceName = serviceName;
        this.config = config;
    }

    /**
     * Sends two arguments, page then condition, both tagged with the namespace of
     * findConsultationsName. For page 2 the list holds page=2 typed as Integer, plus condition
     * typed by its own runtime class. condition must not be null: its getClass() throws
     * NullPointerException, which none of the three catch blocks handles. A non-null reply is cast
     * to PageConsultation, and a reply of another type throws an uncaught ClassCastException.
     */
    @Override
    public PageConsultation findConsultations(Integer page, ConsultationRecord condition){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try {
            params.add(createProperty("page", page, ConsultationSerializers.findConsultationsName.getNamespaceURI(), PropertyInfo.INTEGER_CLASS));
            params.add(createProperty("condition", condition, ConsultationSerializers.findConsultationsName.getNamespaceURI(), condition.getClass()));

            // The same operation QName supplies both the namespace of every argument above and the
            // operation that invoke calls, so the two cannot drift apart.
            Object ret = invoke(ConsultationSerializers.findConsultationsName, params, true);
            if (ret != null) {
                return (PageConsultation) ret;
            }
        } catch (SoapFault sf){
            // Fault strings are compared with equals, in a fixed order: token, then user, then
            // version. The first match is rethrown with the original fault kept as the cause. For
            // example, a fault whose string equals versionErrorMessage becomes a VersionException,
            // while any other string falls through to printStackTrace.
            if(tokenErrorMessage.equals(sf.faultstring)) {
                throw new TokenException(sf.faultstring, sf);
            } else if (userErrorMessage.equals(sf.faultstring)) {
                throw new LoginException(sf.faultstring, sf);
            }else if (versionErrorMessage.equals(sf.faultstring)){
                throw new VersionException(sf.faultstring, sf);
            }
            // An unmapped fault is only printed. Control then leaves the catch block and reaches
            // the final return null.
            sf.printStackTrace();
        } catch (IOException ioe){
            // Transport and XML parse errors are swallowed the same way, so the caller gets the
            // same null as for a reply that came back empty.
            ioe.printStackTrace();
        } catch (XmlPullParserException xe){
            xe.printStackTrace();
        }
        return null;
    }

    /**
     * Same two-argument shape as findConsultations: page as an Integer first, then
     * conditionComment typed by its runtime class. A null conditionComment fails at getClass()
     * before any request is sent. The reply is cast to PageConsultationComment.
     */
    @Override
    public PageConsultationComment getComments(Integer page, ConditionComment conditionComment){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try {
            params.add(createProperty("page", page, ConsultationSerializers.getCommentsName.getNamespaceURI(), PropertyInfo.INTEGER_CLASS));
            params.add(createProperty("conditionComment", conditionComment, ConsultationSerializers.getCommentsName.getNamespaceURI(), conditionComment.getClass()));

            Object ret = invoke(ConsultationSerializers.getCommentsName, params, true);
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
    /**
     * The argument order here is humanInfo, snapshotType, page, not the page-first order of the
     * two listing calls. humanInfo is typed by its runtime class and must be non-null;
     * snapshotType is typed as a string and page as an integer. The reply is cast to
     * PageSnapshotInfo2.
     */
    @Override
    public PageSnapshotInfo2 getHumanSnapshotInfo(HumanInfo humanInfo, String snapshotType, Integer page){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("humanInfo", humanInfo, ConsultationSerializers.getHumanSnapshotInfoName.getNamespaceURI(), humanInfo.getClass()));
            params.add(createProperty("snapshotType", snapshotType, ConsultationSerializers.getHumanSnapshotInfoName.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            params.add(createProperty("page", page, ConsultationSerializers.getHumanSnapshotInfoName.getNamespaceURI(), PropertyInfo.INTEGER_CLASS));

            Object ret = invoke(ConsultationSerializers.getHumanSnapshotInfoName, params, true);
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

    /**
     * Sends the user object and casts a non-null reply to HealthUser. The session in RequestHelper
     * is written from the reply's id and password only when TokenValidator accepts that id. The
     * reply is returned whether or not the session was written.
     */
    @Override
    public HealthUser login(HealthUser user){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("user", user, ConsultationSerializers.loginName.getNamespaceURI(), user.getClass()));

            Object ret = invoke(ConsultationSerializers.loginName, params, true);
            if (ret != null) {
                HealthUser ret2 = (HealthUser) ret;
                // If the returned id fails the check, setSession is not called, so whatever
                // session RequestHelper held before stays in place while the reply is still
                // returned.
                if(TokenValidator.isValid(ret2.getId())){
                    RequestHelper.setSession(ret2.getId(), ret2.getPassword());
                }
                return ret2;
            }
        } catch (SoapFault sf){
            // Only the token message is mapped here. A fault carrying the user or version message
            // is printed and becomes a null return, not a LoginException or VersionException as in
            // most other operations.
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

    /**
     * Returns the endpoint given to the constructor, unchanged.
     */
    @Override
    public String getSoapUrl(){
        return endpoint;
    }

    /**
     * Sends one argument, humanInfo, typed by its runtime class, so humanInfo must be non-null.
     * All three fault messages are mapped.
     */
    @Override
    public String addHuman(HumanInfo humanInfo){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("humanInfo", humanInfo, ConsultationSerializers.addHumanName.getNamespaceURI(), humanInfo.getClass()));

            Object ret = invoke(ConsultationSerializers.addHumanName, params, true);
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

    /**
     * consultationRequest goes first, tagged with PropertyInfo.STRING_CLASS. Each element of datas
     * is then added as its own property, all named datas. A request with three data items
     * therefore sends four properties, the last three sharing one name. A null or empty list adds
     * nothing after the request. A null element throws NullPointerException from getClass(), and
     * the catch blocks do not handle it.
     */
    @Override
    public String createConsultation(ConsultationRequest consultationRequest, List<ConsultationRequestData> datas){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("consultationRequest", consultationRequest, ConsultationSerializers.createConsultationName.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            if(datas != null && datas.size() > 0){
                for(ConsultationRequestData data : datas){
                    // The loop keeps list order, and each element's type comes from its own
                    // runtime class, so mixed subclasses are tagged individually.
                    params.add(createProperty("datas", data, ConsultationSerializers.createConsultationName.getNamespaceURI(), data.getClass()));
                }
            }

            Object ret = invoke(ConsultationSerializers.createConsultationName, params, true);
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

    /**
     * comment is typed by its runtime class and must not be null. The text of the SoapPrimitive
     * reply is returned.
     */
    @Override
    public String addComment(ConsultationRequestComment comment){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("comment", comment, ConsultationSerializers.addCommentName.getNamespaceURI(), comment.getClass()));

            Object ret = invoke(ConsultationSerializers.addCommentName, params, true);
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

    /**
     * Sends user (typed by its runtime class), checkId and checkCode, in that order. As in login,
     * only the token fault string is rethrown; a user or version fault string is printed and null
     * is returned.
     */
    @Override
    public String register(HealthUser user, String checkId, String checkCode){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("user", user, ConsultationSerializers.registerName.getNamespaceURI(), user.getClass()));
            params.add(createProperty("checkId", checkId, ConsultationSerializers.registerName.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            params.add(createProperty("checkCode", checkCode, ConsultationSerializers.registerName.getNamespaceURI(), PropertyInfo.STRING_CLASS));

            Object ret = invoke(ConsultationSerializers.registerName, params, true);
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
    /**
     * humanEmrData is added first, then one string property named attachmentIds for each id, in
     * list order. For example, ids "a" and "b" give three properties. A null or empty list sends
     * the record alone. getClass() is never called on an id, so a null id is handed to
     * createProperty as is.
     */
    @Override
    public String addHumanEmrData(HumanEmrData humanEmrData, List<String> attachmentIds){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("humanEmrData", humanEmrData, ConsultationSerializers.addHumanEmrDataName.getNamespaceURI(), humanEmrData.getClass()));
            if(attachmentIds != null && attachmentIds.size() > 0){
                for(String id : attachmentIds){
                    params.add(createProperty("attachmentIds", id, ConsultationSerializers.addHumanEmrDataName.getNamespaceURI(), PropertyInfo.STRING_CLASS));
                }
            }

            Object ret = invoke(ConsultationSerializers.addHumanEmrDataName, params, true);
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
    /**
     * Sends three string arguments in the order userName, oldPassword, newPassword. All three
     * fault messages are mapped to their exceptions.
     */
    @Override
    public String changePassword(String userName, String oldPassword, String newPassword){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("userName", userName, ConsultationSerializers.changePasswordName.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            params.add(createProperty("oldPassword", oldPassword, ConsultationSerializers.changePasswordName.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            params.add(createProperty("newPassword", newPassword, ConsultationSerializers.changePasswordName.getNamespaceURI(), PropertyInfo.STRING_CLASS));

            Object ret = invoke(ConsultationSerializers.changePasswordName, params, true);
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

    /**
     * Sends four string arguments: userName, checkId, checkCode, newPassword. As in login and
     * register, only the token fault is rethrown; the user and version messages end in a printed
     * trace and a null return.
     */
    @Override
    public String resetPassword(String userName, String checkId, String checkCode, String newPassword){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("userName", userName, ConsultationSerializers.resetPasswordName.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            params.add(createProperty("checkId", checkId, ConsultationSerializers.resetPasswordName.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            params.add(createProperty("checkCode", checkCode, ConsultationSerializers.resetPasswordName.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            params.add(createProperty("newPassword", newPassword, ConsultationSerializers.resetPasswordName.getNamespaceURI(), PropertyInfo.STRING_CLASS));

            Object ret = invoke(ConsultationSerializers.resetPasswordName, params, true);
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

    /**
     * Writes the static RequestHelper.token, which getSessionCookie reads back. Because the field
     * is static, every instance sees the same value, and a null is stored as given.
     */
    @Override
    public void saveSetCookie(String token){
        RequestHelper.token = token;
    }

    /**
     * Hands the envelope to ConsultationSerializers.registerMapping together with the serviceName
     * argument. That argument shadows the field of the same name, so the field is not what is
     * passed here.
     */
    @Override
    public void prepareEnvelope(SoapSerializationEnvelope envelope, QName serviceName){
        ConsultationSerializers.registerMapping(envelope, serviceName);
    }

    /**
     * Sends one argument, humanInfo, typed by its runtime class; a null humanInfo fails at
     * getClass(). The reply text is returned, or null after any unmapped failure.
     */
    @Override
    public String deleteHuman(HumanInfo humanInfo){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("humanInfo", humanInfo, ConsultationSerializers.deleteHumanName.getNamespaceURI(), humanInfo.getClass()));

            Object ret = invoke(ConsultationSerializers.deleteHumanName, params, true);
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

    /**
     * Sends user typed by its runtime class, so user must be non-null. All three fault messages
     * are mapped, and the reply text is returned.
     */
    @Override
    public String updateInfo(HealthUser user){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("user", user, ConsultationSerializers.updateInfoName.getNamespaceURI(), user.getClass()));

            Object ret = invoke(ConsultationSerializers.updateInfoName, params, true);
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

    /**
     * Sends userName as the only string argument. Only the token and version messages are mapped;
     * a fault carrying the user message is printed and gives null, not a LoginException.
     */
    @Override
    public String checkName(String userName){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("userName", userName, ConsultationSerializers.checkNameName.getNamespaceURI(), PropertyInfo.STRING_CLASS));

            Object ret = invoke(ConsultationSerializers.checkNameName, params, true);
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

    /**
     * Calls RequestHelper.buildParams with the stored config each time headers are requested;
     * nothing is cached in this class.
     */
    @Override
    public org.kxml2.kdom.Element[] getSoapHeaders() {
        return RequestHelper.buildParams(config);
    }

    /**
     * Sends snapshotCodeBar as a single string argument. A non-null reply is cast to SnapshotInfo,
     * and a reply of another type throws an uncaught ClassCastException.
     */
    @Override
    public SnapshotInfo getSnapshotInfoByCodeBar(String snapshotCodeBar){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("snapshotCodeBar", snapshotCodeBar, ConsultationSerializers.getSnapshotInfoByCodeBarName.getNamespaceURI(), PropertyInfo.STRING_CLASS));

            Object ret = invoke(ConsultationSerializers.getSnapshotInfoByCodeBarName, params, true);
            if (ret != null) {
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

    /**
     * Reads the static RequestHelper.token, the value last set through saveSetCookie or elsewhere
     * in RequestHelper, shared by all instances.
     */
    @Override
    public String getSessionCookie(){
        return RequestHelper.token;
    }

    /**
     * Same shape as addHuman and deleteHuman: humanInfo typed by its runtime class, so it must be
     * non-null. The reply's text form is returned.
     */
    @Override
    public String updateHuman(HumanInfo humanInfo){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("humanInfo", humanInfo, ConsultationSerializers.updateHumanName.getNamespaceURI(), humanInfo.getClass()));

            Object ret = invoke(ConsultationSerializers.updateHumanName, params, true);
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
    /**
     * Sends id as the only string argument and casts a non-null reply to ConsultationVo. A
     * mismatched reply type throws ClassCastException outside the handled exceptions.
     */
    @Override
    public ConsultationVo getConsultation(String id){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("id", id, ConsultationSerializers.getConsultationName.getNamespaceURI(), PropertyInfo.STRING_CLASS));

            Object ret = invoke(ConsultationSerializers.getConsultationName, params, true);
            if (ret != null) {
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

    /**
     * No arguments are added, so invoke receives an empty list. The reply is cast to
     * List<HumanInfo> without checking element types, so a wrong element type only surfaces when a
     * caller reads an element.
     */
    @Override
    public List<HumanInfo> getUserHuman(){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            Object ret = invoke(ConsultationSerializers.getUserHumanName, params, true);
            if (ret != null) {
                List<HumanInfo> ret2 = (List<HumanInfo>) ret;
                // An empty list is turned into null, so a caller gets the same null for no records
                // as for a failed call. getConsultationData and getHumanEmrData, by contrast, pass an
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

    /**
     * Sends processId as the only string argument and returns the reply's text. All three fault
     * messages are mapped.
     */
    @Override
    public String cancelConsultation(String processId){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("processId", processId, ConsultationSerializers.cancelConsultationName.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            Object ret = invoke(ConsultationSerializers.cancelConsultationName, params, true);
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

    /**
     * Sends id as the only string argument and returns the SoapPrimitive text, or null after any
     * unmapped failure.
     */
    @Override
    public String getConsultationPreOrder(String id){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("id", id, ConsultationSerializers.getConsultationPreOrderName.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            Object ret = invoke(ConsultationSerializers.getConsultationPreOrderName, params, true);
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

    /**
     * Same single-string shape as getConsultationPreOrder, sent under payConsultationName instead;
     * all three fault messages are mapped.
     */
    @Override
    public String payConsultation(String id){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("id", id, ConsultationSerializers.payConsultationName.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            Object ret = invoke(ConsultationSerializers.payConsultationName, params, true);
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

    /**
     * Sends reqId as a string and casts the reply to List<ConsultationRequestData>. The cast is
     * unchecked, so the element types are not verified here.
     */
    @Override
    public List<ConsultationRequestData> getConsultationData(String reqId){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("reqId", reqId, ConsultationSerializers.getConsultationDataName.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            Object ret = invoke(ConsultationSerializers.getConsultationDataName, params, true);
            if (ret != null) {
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

    /**
     * Sends humanId as the only string argument, in the namespace of getHumanEmrDataName.
     */
    @Override
    public List<HumanEmrData> getHumanEmrData(String humanId){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("humanId", humanId, ConsultationSerializers.getHumanEmrDataName.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            Object ret = invoke(ConsultationSerializers.getHumanEmrDataName, params, true);
            if (ret != null) {
                // The list is returned as is, with an unchecked cast. An empty list is not turned
                // into null, unlike in getUserHuman.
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

    /**
     * Sends processId as a string and casts a non-null reply to ConsultationRequestSnapshot.
     * Errors follow the same three-way fault mapping, and anything unmapped gives a null return.
     */
    @Override
    public ConsultationRequestSnapshot getConsultationDiagnosis(String processId){
        List<PropertyInfo> params = new ArrayList<PropertyInfo>();
        try{
            params.add(createProperty("processId", processId, ConsultationSerializers.getConsultationDiagnosisName.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            Object ret = invoke(ConsultationSerializers.getConsultationDiagnosisName, params, true);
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
