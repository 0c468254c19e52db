/*
 * Wraps each operation of a SOAP web service in a typed Java method that builds a list of
 * PropertyInfo parameters with createProperty, passes it to the inherited invoke together with
 * that operation's ServiceElements entry, and casts the reply to an entity class or to
 * SoapPrimitive. Every parameter of a call takes its namespace from that same ServiceElements
 * entry. The overrides that are not operations supply request pieces: getSoapHeaders builds
 * headers from the SoapConfig, prepareEnvelope hands off to ServiceElements, and saveSetCookie and
 * getSessionCookie write and read the static RequestHelper.token. That static field is the only
 * state shared across calls and across instances; each operation method otherwise keeps nothing
 * between calls.
 */
package com.cysaria.ksoap.client.health.service;

import com.cysaria.ksoap.client.health.AbstractAuthSoapCall;
import com.cysaria.ksoap.client.health.config.SoapConfig;
import com.cysaria.ksoap.client.health.entity.MessageContent;
import com.cysaria.ksoap.client.health.entity.PageUserDoctorInfo;
import com.cysaria.ksoap.client.health.entity.PageUserEvaluation;
import com.cysaria.ksoap.client.health.entity.Reward;
import com.cysaria.ksoap.client.health.entity.SnapshotType;
import com.cysaria.ksoap.client.health.entity.UserAllInfo;
import com.cysaria.ksoap.client.health.entity.UserEvaluation;
import com.cysaria.ksoap.client.health.entity.WsFile;
import com.cysaria.ksoap.client.health.exception.LoginException;
import com.cysaria.ksoap.client.health.exception.TokenException;
import com.cysaria.ksoap.client.health.exception.VersionException;
import com.cysaria.ksoap.client.health.util.RequestHelper;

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
 * SOAP client for the health web service. Known fault strings are rethrown
 * as token, login or version exceptions; other failures are logged and yield null.
 */
public class HealthSoapClient extends AbstractAuthSoapCall implements HealthCommonWebService {

    /**
     * Returned unchanged by getSoapUrl; assigned only in the constructor, since no other shown
     * code writes it.
     */
    private String token;
    private QName serviceName;
	/**
	 * Passed to RequestHelper.buildParams each time getSoapHeaders is called, so header content
	 * follows whatever this config holds at that moment.
	 */
	private SoapConfig securityConfig;
	
	/**
	 * Stores the three arguments without checks; a null securityConfig is handed unchanged to
	 * RequestHelper.buildParams later.
	 */
	public HealthSoapClient(String token, QName serviceName, SoapConfig securityConfig) {
		this.token = token;
		this.serviceName = serviceName;
		this.securityConfig = securityConfig;
	}
	
	
	/**
	 * Sends six parameters appended in argument order, the strings typed as STRING_CLASS and the
	 * two Integers as INTEGER_CLASS, and expects the reply to be a MessageContent.
	 */
	@Override
	public MessageContent queryRecords(String paramOne, String paramTwo, String paramThree, Integer tokenType, Integer imType, String otherParams) {
        List<PropertyInfo> list = new ArrayList<PropertyInfo>();
        try {
            list.add(createProperty("paramOne", paramOne, ServiceElements.queryRecords.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            list.add(createProperty("paramTwo", paramTwo, ServiceElements.queryRecords.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            list.add(createProperty("paramThree", paramThree, ServiceElements.queryRecords.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            list.add(createProperty("tokenType", tokenType, ServiceElements.queryRecords.getNamespaceURI(), PropertyInfo.INTEGER_CLASS));
            list.add(createProperty("imType", imType, ServiceElements.queryRecords.getNamespaceURI(), PropertyInfo.INTEGER_CLASS));
            list.add(createProperty("otherParams", otherParams, ServiceElements.queryRecords.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            // If invoke returns some other type, the cast throws ClassCastException, which none of
            // the catch blocks below handle, so it reaches the caller.
            MessageContent response = (MessageContent) invoke(ServiceElements.queryRecords, list, true);
            // A null reply skips this return and falls through to the final return null, the same
            // result a logged failure gives, so a caller cannot tell the two apart.
            if (response != null) {
                return response;
            }
        } catch (SoapFault e) {
            // equals is called on the constant, so a fault whose faultstring is null matches no
            // branch and is only logged. The three exceptions are thrown from a method with no
            // throws clause, so they must be unchecked; each keeps the SoapFault as its cause.
            // Only the first matching branch throws.
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            // Reached by any fault whose string matches none of the three known messages; the
            // trace goes to standard error and the method then returns null.
            e.printStackTrace();
        } catch (IOException e) {
            // Transport failures reported as IOException are logged the same way and also end in
            // null.
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            // A reply that cannot be parsed as XML ends the same way: logged, then null.
            e.printStackTrace();
        }
        return null;
	}

	
	/**
	 * Sends a page number and a condition string exactly as given; neither is checked here, so a
	 * null page or malformed JSON is left for the service to reject, which surfaces as a fault.
	 */
	@Override
	public PageUserDoctorInfo findItem(Integer page, String conditionJson) {
        List<PropertyInfo> list = new ArrayList<PropertyInfo>();
        try {
            list.add(createProperty("page", page, ServiceElements.findItem.getNamespaceURI(), PropertyInfo.INTEGER_CLASS));
            list.add(createProperty("conditionJson", conditionJson, ServiceElements.findItem.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            // The reply must deserialize as PageUserDoctorInfo; a null reply becomes the null
            // returned at the end.
            PageUserDoctorInfo response = (PageUserDoctorInfo) invoke(ServiceElements.findItem, list, true);
            if (response != null) {
                return response;
            }
        } catch (SoapFault e) {
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
	}
	
	/**
	 * Same request pattern with a user id string and an Integer page; the reply is cast to
	 * PageUserEvaluation.
	 */
	@Override
	public PageUserEvaluation getSummary(String userId, Integer page) {
        List<PropertyInfo> list = new ArrayList<PropertyInfo>();
        try {
            list.add(createProperty("userId", userId, ServiceElements.getSummary.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            list.add(createProperty("page", page, ServiceElements.getSummary.getNamespaceURI(), PropertyInfo.INTEGER_CLASS));
            PageUserEvaluation response = (PageUserEvaluation) invoke(ServiceElements.getSummary, list, true);
            if (response != null) {
                return response;
            }
        } catch (SoapFault e) {
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
	}
	
	
	/**
	 * Sends two strings and expects a WsFile, the same entity type updateRecord sends back to the
	 * service.
	 */
	@Override
	public WsFile getRecordInfo(String typeCode, String snapshotId) {
        List<PropertyInfo> list = new ArrayList<PropertyInfo>();
        try {
            list.add(createProperty("typeCode", typeCode, ServiceElements.getRecordInfo.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            list.add(createProperty("snapshotId", snapshotId, ServiceElements.getRecordInfo.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            WsFile response = (WsFile) invoke(ServiceElements.getRecordInfo, list, true);
            if (response != null) {
                return response;
            }
        } catch (SoapFault e) {
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
	}

	
	
	/**
	 * Returns the constructor's first argument unchanged.
	 */
	@Override
	public String getSoapUrl() {
		return token;
	}

	
	/**
	 * Sends the Reward as one complex property typed by its runtime class. reward.getClass() is
	 * evaluated before invoke, so a null reward throws NullPointerException, which no catch block
	 * below handles.
	 */
	@Override
	public String submitReport(Reward reward) {
        List<PropertyInfo> list = new ArrayList<PropertyInfo>();
        try {
            list.add(createProperty("reward", reward, ServiceElements.submitReport.getNamespaceURI(), reward.getClass()));
            // A simple-typed reply arrives as SoapPrimitive; toString yields its text, so the
            // method returns the service's answer as a raw string.
            SoapPrimitive response = (SoapPrimitive) invoke(ServiceElements.submitReport, list, true);
            if (response != null) {
                return response.toString();
            }
        } catch (SoapFault e) {
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
	}
	
	
	/**
	 * Typed by the runtime class, so an instance of a UserEvaluation subclass is sent typed as
	 * that subclass; a null argument throws NullPointerException before any request is made.
	 */
	@Override
	public String uploadData(UserEvaluation userEvaluation) {
        List<PropertyInfo> list = new ArrayList<PropertyInfo>();
        try {
            list.add(createProperty("userEvaluation", userEvaluation, ServiceElements.uploadData.getNamespaceURI(), userEvaluation.getClass()));
            // Only a non-null SoapPrimitive gives a string result; everything else ends in the
            // null at the bottom.
            SoapPrimitive response = (SoapPrimitive) invoke(ServiceElements.uploadData, list, true);
            if (response != null) {
                return response.toString();
            }
        } catch (SoapFault e) {
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
	}
	
	
	/**
	 * wsFile.getClass() runs while the first property is built, so a null wsFile throws
	 * NullPointerException before pid is added or anything is sent.
	 */
	@Override
	public String updateRecord(WsFile wsFile, String pid) {
        List<PropertyInfo> list = new ArrayList<PropertyInfo>();
        try {
            list.add(createProperty("wsFile", wsFile, ServiceElements.updateRecord.getNamespaceURI(), wsFile.getClass()));
            list.add(createProperty("pid", pid, ServiceElements.updateRecord.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            SoapPrimitive response = (SoapPrimitive) invoke(ServiceElements.updateRecord, list, true);
            if (response != null) {
                return response.toString();
            }
        } catch (SoapFault e) {
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
	}

	
	/**
	 * Three parameters in argument order: two strings, then imType as INTEGER_CLASS; the reply's
	 * text is returned.
	 */
	@Override
	public String saveEntry(String userId, String userType, Integer imType) {
        List<PropertyInfo> list = new ArrayList<PropertyInfo>();
        try {
            list.add(createProperty("userId", userId, ServiceElements.saveEntry.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            list.add(createProperty("userType", userType, ServiceElements.saveEntry.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            list.add(createProperty("imType", imType, ServiceElements.saveEntry.getNamespaceURI(), PropertyInfo.INTEGER_CLASS));
            SoapPrimitive response = (SoapPrimitive) invoke(ServiceElements.saveEntry, list, true);
            if (response != null) {
                return response.toString();
            }
        } catch (SoapFault e) {
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
	}

	
	/**
	 * All three ids are sent as strings, each added even when null; the reply text is returned.
	 */
	@Override
	public String checkStatus(String friendId, String friendGroupId, String groupId) {
        List<PropertyInfo> list = new ArrayList<PropertyInfo>();
        try {
            list.add(createProperty("friendId", friendId, ServiceElements.checkStatus.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            list.add(createProperty("friendGroupId", friendGroupId, ServiceElements.checkStatus.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            list.add(createProperty("groupId", groupId, ServiceElements.checkStatus.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            SoapPrimitive response = (SoapPrimitive) invoke(ServiceElements.checkStatus, list, true);
            if (response != null) {
                return response.toString();
            }
        } catch (SoapFault e) {
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
	}

	
	/**
	 * Writes the static RequestHelper.token, so the value is shared with every other instance and
	 * with anything reading that field; when several clients save, the last write wins.
	 * getSessionCookie reads it back.
	 */
	@Override
	public void saveSetCookie(String sessionCookie) {
        RequestHelper.token = sessionCookie;
        return;
	}

	
	/**
	 * Hands off to ServiceElements.prepareEnvelope with the serviceName given to this call, not
	 * the serviceName field stored by the constructor.
	 */
	@Override
	public void prepareEnvelope(SoapSerializationEnvelope envelope, QName serviceName) {
        ServiceElements.prepareEnvelope(envelope, serviceName);
        return;
	}

	/**
	 * Two parameters, userType then imType, with a MessageContent reply, the same reply type as
	 * queryRecords.
	 */
	@Override
	public MessageContent queryByCode(String userType, Integer imType) {
        List<PropertyInfo> list = new ArrayList<PropertyInfo>();
        try {
            list.add(createProperty("userType", userType, ServiceElements.queryByCode.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            list.add(createProperty("imType", imType, ServiceElements.queryByCode.getNamespaceURI(), PropertyInfo.INTEGER_CLASS));
            MessageContent response = (MessageContent) invoke(ServiceElements.queryByCode, list, true);
            if (response != null) {
                return response;
            }
        } catch (SoapFault e) {
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;	
	}
	
	/**
	 * Sends one mobile string and returns the reply text.
	 */
	@Override
	public String removeItem(String mobile) {
        List<PropertyInfo> list = new ArrayList<PropertyInfo>();
        try {
            list.add(createProperty("mobile", mobile, ServiceElements.removeItem.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            SoapPrimitive response = (SoapPrimitive) invoke(ServiceElements.removeItem, list, true);
            if (response != null) {
                return response.toString();
            }
        } catch (SoapFault e) {
            // no login check here: this call is made without a logged-in user
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            // A fault carrying the login error string also lands here for this call, so it yields
            // null instead of a LoginException, while token and version faults are still rethrown.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
	}
	
	/**
	 * Two string parameters, id then shareType; the reply text is returned.
	 */
	@Override
	public String bindDevice(String id, String shareType) {
        List<PropertyInfo> list = new ArrayList<PropertyInfo>();
        try {
            list.add(createProperty("id", id, ServiceElements.bindDevice.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            list.add(createProperty("shareType", shareType, ServiceElements.bindDevice.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            SoapPrimitive response = (SoapPrimitive) invoke(ServiceElements.bindDevice, list, true);
            if (response != null) {
                return response.toString();
            }
        } catch (SoapFault e) {
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;		
	}
	
	
	/**
	 * Builds a new header array from securityConfig on every call; nothing is cached in this
	 * class.
	 */
	@Override
	public org.kxml2.kdom.Element[] getSoapHeaders() {
        return RequestHelper.buildParams(securityConfig);
    }

	
	/**
	 * Returns whatever the static RequestHelper.token holds, which is the last value any instance
	 * passed to saveSetCookie, or that field's prior value if none has.
	 */
	@Override
	public String getSessionCookie() {
        return RequestHelper.token;
	}

	/**
	 * One id string; the reply text is returned, and a fault with the version error string becomes
	 * a VersionException like in every other operation here.
	 */
	@Override
	public String getVersion(String id) {
        List<PropertyInfo> list = new ArrayList<PropertyInfo>();
        try {
            list.add(createProperty("id", id, ServiceElements.getVersion.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            SoapPrimitive response = (SoapPrimitive) invoke(ServiceElements.getVersion, list, true);
            if (response != null) {
                return response.toString();
            }
        } catch (SoapFault e) {
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;	
	}

	/**
	 * One id string; the reply text is returned, or null on a null reply or a logged failure.
	 */
	@Override
	public String deleteRecord(String id) {
        List<PropertyInfo> list = new ArrayList<PropertyInfo>();
        try {
            list.add(createProperty("id", id, ServiceElements.deleteRecord.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            SoapPrimitive response = (SoapPrimitive) invoke(ServiceElements.deleteRecord, list, true);
            if (response != null) {
                return response.toString();
            }
        } catch (SoapFault e) {
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;		
	}

	/**
	 * Sends no parameters: the list stays empty and is still passed to invoke.
	 */
	@Override
	public List<SnapshotType> listAllTypes() {
        List<PropertyInfo> list = new ArrayList<PropertyInfo>();
        try {
            // The cast checks only that the reply is a List; element types are not checked at
            // runtime, so a wrong element type shows up later as ClassCastException where the
            // caller reads an element.
            List<SnapshotType> response = (List<SnapshotType>) invoke(ServiceElements.listAllTypes, list, true);
            // An empty list is turned into null: a reply with zero SnapshotType entries fails
            // size() > 0, falls through, and returns null, the same as a failure. listCategories
            // keeps empty lists.
            if (response != null && response.size() > 0) {
                return response;
            }
        } catch (SoapFault e) {
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
	}

	/**
	 * One id string; the reply is cast to UserAllInfo.
	 */
	@Override
	public UserAllInfo getTypeByName(String id) {
        List<PropertyInfo> list = new ArrayList<PropertyInfo>();
        try {
            // The doctor's id, sent under the element name "id".
            list.add(createProperty("id", id, ServiceElements.getTypeByName.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            UserAllInfo response = (UserAllInfo) invoke(ServiceElements.getTypeByName, list, true);
            if (response != null) {
                return response;
            }
        } catch (SoapFault e) {
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
	}

	/**
	 * No parameters; the reply is cast to a list of UserAllInfo, with element types unchecked at
	 * the cast.
	 */
	@Override
	public List<UserAllInfo> listTypes() {
        List<PropertyInfo> list = new ArrayList<PropertyInfo>();
        try {
            List<UserAllInfo> response = (List<UserAllInfo>) invoke(ServiceElements.listTypes, list, true);
            // As in listAllTypes, zero entries give null rather than an empty list.
            if (response != null && response.size() > 0) {
                return response;
            }
        } catch (SoapFault e) {
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            }
            else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            }
            else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;	
	}

	/**
	 * One friendId string; the reply text is returned.
	 */
	@Override
	public String cancelTask(String friendId) {
        List<PropertyInfo> list = new ArrayList<PropertyInfo>();
        try {
            list.add(createProperty("friendId", friendId, ServiceElements.cancelTask.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            SoapPrimitive response = (SoapPrimitive) invoke(ServiceElements.cancelTask, list, true);
            if (response != null) {
                return response.toString();
            }
        } catch (SoapFault e) {
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;	
	}

	/**
	 * No parameters; the reply is cast to a list of UserAllInfo without checking element types.
	 */
	@Override
	public List<UserAllInfo> listCategories() {
        List<PropertyInfo> list = new ArrayList<PropertyInfo>();
        try {
            List<UserAllInfo> response = (List<UserAllInfo>) invoke(ServiceElements.listCategories, list, true);
            // Only null is rejected, so an empty list reaches the caller as an empty list, unlike
            // listTypes and listAllTypes, which both return null for it.
            if (response != null) {
                return response;
            }
        } catch (SoapFault e) {
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
	}
	
	/**
	 * One id string; the reply text is returned, and the fault handling below matches the other
	 * operations.
	 */
	@Override
	public String readStatus(String id) {
        List<PropertyInfo> list = new ArrayList<PropertyInfo>();
        try {
            list.add(createProperty("id", id, ServiceElements.readStatus.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            SoapPrimitive response = (SoapPrimitive) invoke(ServiceElements.readStatus, list, true);
            if (response != null) {
                return response.toString();
            }
        } catch (SoapFault e) {
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;	
	}

	/**
	 * One id string; the reply text is returned, or null after a null reply or any logged failure.
	 */
	@Override
	public String queryHealth(String id) {
        List<PropertyInfo> list = new ArrayList<PropertyInfo>();
        try {
            list.add(createProperty("id", id, ServiceElements.queryHealth.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            SoapPrimitive response = (SoapPrimitive) invoke(ServiceElements.queryHealth, list, true);
            if (response != null) {
                return response.toString();
            }
        } catch (SoapFault e) {
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;	
	}

}
