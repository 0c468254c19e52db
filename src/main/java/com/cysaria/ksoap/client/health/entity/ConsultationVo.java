/*
 * Bundles a consultation request, its process record, the health user, human info and a
 * UserAllInfo into one ksoap2 object. Each of the five properties is itself a SoapEntity type. So
 * register maps this class to consultationVO and then registers each nested type on the same
 * envelope, letting the parser build the inner objects it meets. The index order (0 request, 1
 * process, 2 health user, 3 human info, 4 UserAllInfo) must be the same in getProperty,
 * getPropertyInfo and setProperty.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class ConsultationVo extends SoapEntity {
	/**
	 * Holds the ConsultationRequestProcess: it is written by setConsultationRequestProcess, read
	 * by getConsultationRequestProcess, and sent under the wire name consultationRequestProcess.
	 */
	protected ConsultationRequestProcess userAllInfo;
	protected ConsultationRequest consultationRequest;
	protected HealthUser healthUser;
	protected HumanInfo humanInfo;
	/**
	 * Holds the UserAllInfo object, wire name userAllInfoVO, and is separate from the userAllInfo
	 * field above.
	 */
	protected UserAllInfo userAllInfoVO;

	public UserAllInfo getUserAllInfoVO() {
		return userAllInfoVO;
	}

	public void setHumanInfo(HumanInfo humanInfo) {
		this.humanInfo = humanInfo;
	}

	public void setUserAllInfoVO(UserAllInfo userAllInfoVO) {
		this.userAllInfoVO = userAllInfoVO;
	}

	public void setConsultationRequest(
			ConsultationRequest consultationRequest) {
		this.consultationRequest = consultationRequest;
	}

	public void setConsultationRequestProcess(
			ConsultationRequestProcess consultationRequestProcess) {
		this.userAllInfo = consultationRequestProcess;
	}

	public void setHealthUser(HealthUser healthUser) {
		this.healthUser = healthUser;
	}

	public ConsultationRequestProcess getConsultationRequestProcess() {
		return userAllInfo;
	}

	public ConsultationRequest getConsultationRequest() {
		return consultationRequest;
	}

	public HealthUser getHealthUser() {
		return healthUser;
	}

	public HumanInfo getHumanInfo() {
		return humanInfo;
	}

	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return getConsultationRequest();
		case 1:
			return getConsultationRequestProcess();
		case 2:
			return getHealthUser();
		case 3:
			return getHumanInfo();
		case 4:
			return getUserAllInfoVO();
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 5;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties,
			PropertyInfo info) {
		// No default type is set, so an index outside 0 to 4 leaves info as passed in; new
		// X().getClass() gives the same class as X.class.
		switch (index) {
		case 0:
			info.type = new ConsultationRequest().getClass();
			info.name = "consultationRequest";
			break;
		case 1:
			info.type = new ConsultationRequestProcess().getClass();
			info.name = "consultationRequestProcess";
			break;
		case 2:
			info.type = new HealthUser().getClass();
			info.name = "healthUser";
			break;
		case 3:
			info.type = new HumanInfo().getClass();
			info.name = "humanInfo";
			break;
		case 4:
			info.type = new UserAllInfo().getClass();
			info.name = "userAllInfoVO";
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://ws.service.cysaria.com", "consultationVO",
				getClass());
		// Without these nested mappings ksoap2 would build a generic SoapObject for an inner
		// element, and the cast in setProperty would throw ClassCastException.
		new ConsultationRequestProcess().register(envelope);
		new ConsultationRequest().register(envelope);
		new HealthUser().register(envelope);
		new HumanInfo().register(envelope);
		new UserAllInfo().register(envelope);
	}

	@Override
	public void setProperty(int index, Object value) {
		// Each value is cast straight to its nested type; null is stored as null because no method
		// is called on it.
		switch (index) {
		case 0:
			this.setConsultationRequest((ConsultationRequest) value);
			break;
		case 1:
			this.setConsultationRequestProcess((ConsultationRequestProcess) value);
			break;
		case 2:
			this.setHealthUser((HealthUser) value);
			break;
		case 3:
			this.setHumanInfo((HumanInfo) value);
			break;
		case 4:
			this.setUserAllInfoVO((UserAllInfo) value);
			break;
		}
	}

	// Callers read these fields under other names.
	public ConsultationRequest getRequest() { return getConsultationRequest(); }
	/**
	 * Like getRequest, returns the consultationRequest field itself.
	 */
	public ConsultationRequest getConsultation() { return getConsultationRequest(); }
	/**
	 * Returns the object held in the userAllInfo field.
	 */
	public ConsultationRequestProcess getConsultationProcess() { return getConsultationRequestProcess(); }
	/**
	 * Returns userAllInfoVO, not the userAllInfo field.
	 */
	public UserAllInfo getDoctorInfo() { return getUserAllInfoVO(); }
}
