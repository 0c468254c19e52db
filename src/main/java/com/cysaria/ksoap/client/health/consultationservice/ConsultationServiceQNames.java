/*
 * Gives the consultation client its own names for the reply wrappers by pointing each one at the
 * matching ConsultationSerializers constant. Each field holds that same QName instance, so
 * comparisons and registrations agree under either name, and a change on the serializer side
 * carries over here.
 */
package com.cysaria.ksoap.client.health.consultationservice;

import com.cysaria.ksoap.client.health.pal.ConsultationSerializers;

import javax.xml.namespace.QName;

/**
 * Reply wrapper names of the consultation operations, as ConsultationSerializers names them.
 */
public class ConsultationServiceQNames {
	public static final QName humanInfoListName = ConsultationSerializers.getUserHumanResponseName;
	public static final QName consultationListName = ConsultationSerializers.getConsultationDataResponseName;
	public static final QName humanEmrListName = ConsultationSerializers.getHumanEmrDataResponseName;
	public static final QName pageConsultationResponseName = ConsultationSerializers.findConsultationsResponseName;
	public static final QName pageConsultationCommentResponseName = ConsultationSerializers.getCommentsResponseName;
	public static final QName getHumanSnapshotInfoResponseName = ConsultationSerializers.getHumanSnapshotInfoResponseName;
	public static final QName getSnapshotInfoByCodeBarResponseName = ConsultationSerializers.getSnapshotInfoByCodeBarResponseName;
	public static final QName consultationVoResponseName = ConsultationSerializers.getConsultationResponseName;
	/**
	 * Paired by the code rather than by field name: the request snapshot name points at the
	 * diagnosis reply name.
	 */
	public static final QName consultationRequestSnapshotResponseName = ConsultationSerializers.getConsultationDiagnosisResponseName;
}
