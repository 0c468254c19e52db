/*
 * Aliases three ConsultationSerializers reply names for the login and doctor clients and builds
 * one new type name in SoapEntity.NAMESPACE.
 */
package com.cysaria.ksoap.client.health.doctor;

import com.cysaria.ksoap.client.health.entity.SoapEntity;
import com.cysaria.ksoap.client.health.pal.ConsultationSerializers;

import javax.xml.namespace.QName;

/**
 * Reply wrapper names of the login and doctor operations, as ConsultationSerializers names them, and
 * the type name ElementSerializer writes consultation catalogs under.
 */
public class DoctorQNames {
	public static final QName loginResponseName = ConsultationSerializers.loginResponseName;
	/**
	 * The health user wrapper name is the same QName as the mobile login reply name.
	 */
	public static final QName healthUserWrapperName = ConsultationSerializers.loginByMobileResponseName;
	public static final QName pageUserDoctorInfoWrapperName = ConsultationSerializers.pageFreeCatalogDoctorResponseName;
	public static final QName consultationCatalogName = new QName(SoapEntity.NAMESPACE, "consultationCatalog");
}
