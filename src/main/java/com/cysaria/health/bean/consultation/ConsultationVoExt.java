/*
 * Pairs a ConsultationVo, fixed at construction, with a doctor chat ID that callers set later
 * through the setter.
 */
package com.cysaria.health.bean.consultation;

import com.cysaria.ksoap.client.health.entity.ConsultationVo;

public class ConsultationVoExt {
	
	private ConsultationVo consultationVo;
	
	/**
	 * Stays null until setDoctorChatID is called.
	 */
	private String doctorChatID;
	
	public ConsultationVoExt(ConsultationVo consultationVo) {
		this.consultationVo = consultationVo;
	}

	public ConsultationVo getConsultationVo() {
		return consultationVo;
	}

	public String getDoctorChatID() {
		return doctorChatID;
	}

	public void setDoctorChatID(String doctorChatID) {
		this.doctorChatID = doctorChatID;
	}

	

}
