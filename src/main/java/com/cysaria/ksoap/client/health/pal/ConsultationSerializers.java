/*
 * Picks, for each request operation of the consultation web service, the ksoap2 type mappings and
 * marshals that its SoapSerializationEnvelope needs before a call. The constants give each
 * operation's request name and, for most, its response element name, all in one namespace;
 * registerMapping keys only on request names. A caller builds an envelope and passes it with the
 * operation's QName. registerMapping then runs the first branch whose name matches, adds that
 * branch's holders and marshals to the envelope in place, and returns. The class keeps no state
 * besides the immutable QName constants.
 */
package com.cysaria.ksoap.client.health.pal;

import com.cysaria.ksoap.client.health.entity.consultation.PageConsultationCommentResponse;
import com.cysaria.ksoap.client.health.entity.consultation.ConsultationListSerializer;
import com.cysaria.ksoap.client.health.entity.consultation.ConsultationVoResponse;
import com.cysaria.ksoap.client.health.entity.consultation.PageConsultationResponse;
import com.cysaria.ksoap.client.health.entity.consultation.ConsultationRequestSnapshotResponse;
import com.cysaria.ksoap.client.health.entity.consultation.ElementSerializer;
import com.cysaria.ksoap.client.health.entity.consultation.PageUserDoctorInfoReturnWrapper;
import com.cysaria.ksoap.client.health.entity.consultation.HumanEmrListSerializer;
import com.cysaria.ksoap.client.health.entity.consultation.HumanInfoListSerializer;
import com.cysaria.ksoap.client.health.entity.consultation.HumanSnapshotInfoResponse;
import com.cysaria.ksoap.client.health.entity.consultation.HealthUserReturnWrapper;
import com.cysaria.ksoap.client.health.entity.consultation.LoginReturnWrapper;
import com.cysaria.ksoap.client.health.entity.consultation.SnapshotInfoByCodeBarResponse;

import javax.xml.namespace.QName;

import org.ksoap2.serialization.MarshalDate;
import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Only static members, so no instance is ever needed to use it.
 */
public class ConsultationSerializers {
	/**
	 * QName.equals compares the namespace URI and the local part, so a QName built elsewhere with
	 * the same two strings selects the same branch as these constants.
	 */
	public static final QName loginResponseName = new QName("http://ws.service.cysaria.com","loginResponse");
	public static final QName getConsultationName = new QName("http://ws.service.cysaria.com","getConsultation");
	/**
	 * Names ending in Response are response element names. registerMapping has no branch for any
	 * of them, so passing one registers nothing.
	 */
	public static final QName loginByMobileResponseName = new QName("http://ws.service.cysaria.com","loginByMobileResponse");
	public static final QName findConsultationsName = new QName("http://ws.service.cysaria.com","findConsultations");
	public static final QName getHumanSnapshotInfoResponseName = new QName("http://ws.service.cysaria.com","getHumanSnapshotInfoResponse");
	public static final QName getSnapshotInfoByCodeBarResponseName = new QName("http://ws.service.cysaria.com","getSnapshotInfoByCodeBarResponse");
	public static final QName getHumanSnapshotInfoName = new QName("http://ws.service.cysaria.com","getHumanSnapshotInfo");
	public static final QName getConsultationDataResponseName = new QName("http://ws.service.cysaria.com","getConsultationDataResponse");
	public static final QName registerName = new QName("http://ws.service.cysaria.com","register");
	public static final QName getUserHumanName = new QName("http://ws.service.cysaria.com","getUserHuman");
	public static final QName payConsultationName = new QName("http://ws.service.cysaria.com","payConsultation");
	public static final QName cancelConsultationName = new QName("http://ws.service.cysaria.com","cancelConsultation");
	public static final QName resetPasswordName = new QName("http://ws.service.cysaria.com","resetPassword");
	public static final QName addHumanResponseName = new QName("http://ws.service.cysaria.com","addHumanResponse");
	public static final QName addHumanName = new QName("http://ws.service.cysaria.com","addHuman");
	public static final QName getConsultationResponseName = new QName("http://ws.service.cysaria.com","getConsultationResponse");
	public static final QName createConsultationResponseName = new QName("http://ws.service.cysaria.com","createConsultationResponse");
	public static final QName updateHumanName = new QName("http://ws.service.cysaria.com","updateHuman");
	public static final QName getConsultationDataName = new QName("http://ws.service.cysaria.com","getConsultationData");
	public static final QName getHumanEmrDataName = new QName("http://ws.service.cysaria.com","getHumanEmrData");
	public static final QName addHumanEmrDataResponseName = new QName("http://ws.service.cysaria.com","addHumanEmrDataResponse");
	public static final QName getHumanEmrDataResponseName = new QName("http://ws.service.cysaria.com","getHumanEmrDataResponse");
	public static final QName addHumanEmrDataName = new QName("http://ws.service.cysaria.com","addHumanEmrData");
	public static final QName addCommentResponseName = new QName("http://ws.service.cysaria.com","addCommentResponse");
	public static final QName changePasswordResponseName = new QName("http://ws.service.cysaria.com","changePasswordResponse");
	public static final QName cancelConsultationResponseName = new QName("http://ws.service.cysaria.com","cancelConsultationResponse");
	public static final QName changePasswordName = new QName("http://ws.service.cysaria.com","changePassword");
	public static final QName checkNameResponseName = new QName("http://ws.service.cysaria.com","checkNameResponse");
	public static final QName updateInfoName = new QName("http://ws.service.cysaria.com","updateInfo");
	public static final QName getUserHumanResponseName = new QName("http://ws.service.cysaria.com","getUserHumanResponse");
	public static final QName checkNameName = new QName("http://ws.service.cysaria.com","checkName");
	public static final QName updateHumanResponseName = new QName("http://ws.service.cysaria.com","updateHumanResponse");
	public static final QName deleteHumanName = new QName("http://ws.service.cysaria.com","deleteHuman");
	public static final QName findConsultationsResponseName = new QName("http://ws.service.cysaria.com","findConsultationsResponse");
	public static final QName deleteHumanResponseName = new QName("http://ws.service.cysaria.com","deleteHumanResponse");
	public static final QName createConsultationName = new QName("http://ws.service.cysaria.com","createConsultation");
	public static final QName getSnapshotInfoByCodeBarName = new QName("http://ws.service.cysaria.com","getSnapshotInfoByCodeBar");
	public static final QName updateInfoResponseName = new QName("http://ws.service.cysaria.com","updateInfoResponse");
	public static final QName payConsultationResponseName = new QName("http://ws.service.cysaria.com","payConsultationResponse");
	public static final QName addCommentName = new QName("http://ws.service.cysaria.com","addComment");
	public static final QName loginByMobileName = new QName("http://ws.service.cysaria.com","loginByMobile");
	public static final QName resetPasswordResponseName = new QName("http://ws.service.cysaria.com","resetPasswordResponse");
	public static final QName loginName = new QName("http://ws.service.cysaria.com","login");
	public static final QName registerResponseName = new QName("http://ws.service.cysaria.com","registerResponse");
	public static final QName getCommentsName = new QName("http://ws.service.cysaria.com","getComments");
	public static final QName getCommentsResponseName = new QName("http://ws.service.cysaria.com","getCommentsResponse");
	public static final QName getConsultationDiagnosisName = new QName("http://ws.service.cysaria.com","getConsultationDiagnosis");
	public static final QName getConsultationDiagnosisResponseName = new QName("http://ws.service.cysaria.com","getConsultationDiagnosisResponse");
	public static final QName getConsultationPreOrderName = new QName("http://ws.service.cysaria.com","getConsultationPreOrder");
	public static final QName getConsultationPreOrderResponseName = new QName("http://ws.service.cysaria.com","getConsultationPreOrderResponse");
	public static final QName pageFreeCatalogDoctorName = new QName("http://ws.service.cysaria.com","pageFreeCatalogDoctor");
	public static final QName pageFreeCatalogDoctorResponseName = new QName("http://ws.service.cysaria.com","pageFreeCatalogDoctorResponse");
	public static final QName addKnowledgeQuestionName = new QName("http://ws.service.cysaria.com","addKnowledgeQuestion");
	public static final QName addKnowledgeQuestionResponseName = new QName("http://ws.service.cysaria.com","addKnowledgeQuestionResponse");

	// Registers the mappings and marshals the given operation needs on the envelope.
	public static void registerMapping(SoapSerializationEnvelope m, QName name) {

		// Each branch tests a distinct name and ends in return, so at most one runs per call. A
		// null name makes every equals call false. So does a name with no branch, such as a
		// response name, cancelConsultation, checkName or addKnowledgeQuestion. In those cases the
		// method returns without touching the envelope.
		if (loginName.equals(name)) {
			// Example: loginName adds the LoginReturnWrapper mapping, then MarshalDate, and
			// returns before any later name is compared.
			new LoginReturnWrapper().register(m);
			// In every branch that uses MarshalDate, it is applied last, after the operation-specific types.
			// Each call builds a fresh MarshalDate instance.
			new MarshalDate().register(m);
			// Because every branch tests a different name, the later tests would all fail for
			// loginName anyway. The return only saves those comparisons and does not change what
			// gets registered.
			return;
		}
		
		if (loginByMobileName.equals(name)) {
			// loginByMobile registers a different wrapper from login, so the result mapping of
			// each login path is changed in its own branch.
			new HealthUserReturnWrapper().register(m);
			// MarshalDate is the ksoap2 marshal for xsd:dateTime values, read as java.util.Date.
			// Branches that omit it get no date mapping from this class.
			new MarshalDate().register(m);
			return;
		}

		if (getUserHumanName.equals(name)) {
			// getUserHuman registers a list serializer rather than a single-object wrapper, then
			// dates.
			new HumanInfoListSerializer().register(m);
			new MarshalDate().register(m);

			return;
		}

		if (getHumanSnapshotInfoName.equals(name)) {
			// HumanSnapshotInfoResponse here and SnapshotInfoByCodeBarResponse below are separate
			// holders, so editing one snapshot branch leaves the other unchanged.
			new HumanSnapshotInfoResponse().register(m);
			new MarshalDate().register(m);

			return;
		}
		// Unlike getHumanSnapshotInfo, this branch registers only its holder and no MarshalDate.
		if (getSnapshotInfoByCodeBarName.equals(name)){
			new SnapshotInfoByCodeBarResponse().register(m);
			return;
		}

		if (getCommentsName.equals(name)) {
			// Comments come back through a paged response holder, registered before MarshalDate as
			// in the other holder branches.
			new PageConsultationCommentResponse().register(m);
			new MarshalDate().register(m);

			return;
		}

		
		// getConsultationData and getHumanEmrData register only their list serializer, without MarshalDate.
		if (getConsultationDataName.equals(name)) {
			new ConsultationListSerializer().register(m);

			return;
		}
		
		if (getHumanEmrDataName.equals(name)) {
			new HumanEmrListSerializer().register(m);
			return;
		}
		
		// Order here is holder, then MarshalFloat, then MarshalDate. getConsultation below uses the same sequence.
		if (findConsultationsName.equals(name)) {
			// MarshalFloat is the ksoap2 marshal for xsd float, double and decimal values.
			// findConsultations, createConsultation and getConsultation are the only three
			// branches here that register it.
			new PageConsultationResponse().register(m);
			new MarshalFloat().register(m);
			new MarshalDate().register(m);
			return;
		}

		// createConsultation registers MarshalFloat and MarshalDate but no operation-specific holder.
		if (createConsultationName.equals(name)) {			
			// No holder is registered, so any complex value in this exchange is left to the
			// envelope's handling of unmapped types.
			new MarshalFloat().register(m);
			new MarshalDate().register(m);
			return;
		}

		if (getConsultationName.equals(name)) {
			// Example: a getConsultation envelope receives three registrations,
			// ConsultationVoResponse, MarshalFloat and MarshalDate, the same count as
			// findConsultations.
			new ConsultationVoResponse().register(m);
			new MarshalFloat().register(m);
			new MarshalDate().register(m);
			return;
		}
		
		// The following write operations (addComment, register, addHuman, deleteHuman,
		// updateHuman, updateInfo) each register MarshalDate alone.
		if (addCommentName.equals(name)) {
			new MarshalDate().register(m);
			return;
		}
		// Here register is the web operation of that name, not the register(m) method called on
		// each marshal.
		if (registerName.equals(name)) {
			new MarshalDate().register(m);

			return;
		}
		
		if (addHumanName.equals(name)) {
			new MarshalDate().register(m);
			return;
		}
		
		if (deleteHumanName.equals(name)) {
			new MarshalDate().register(m);
			return;
		}
		
		if (updateHumanName.equals(name)) {
			new MarshalDate().register(m);
			return;
		}
		
		// updateInfo here is the consultation operation. GoodsSerializers has its own UPDATE_INFO
		// alias for updateReceivingInfo, a different QName with no branch there.
		if (updateInfoName.equals(name)) {
			new MarshalDate().register(m);
			return;
		}
		
		if (getConsultationDiagnosisName.equals(name)){
			// getConsultationDiagnosis gets its snapshot response holder followed by MarshalDate.
			new ConsultationRequestSnapshotResponse().register(m);
			new MarshalDate().register(m);
			return;
		}
		
		if(pageFreeCatalogDoctorName.equals(name)){
			// ElementSerializer goes in before PageUserDoctorInfoReturnWrapper. That makes this
			// the only branch here with two operation-specific registrations ahead of MarshalDate.
			new ElementSerializer().register(m);
			new PageUserDoctorInfoReturnWrapper().register(m);
			new MarshalDate().register(m);
			return;
		}

	}

}
