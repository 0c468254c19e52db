/*
 * Holds one step of a consultation request as exchanged over SOAP with ksoap2: the diagnosis,
 * prescription, signing doctor, state and creator. ksoap2 reads and fills it by index. It takes
 * the range from getPropertyCount, each wire name and type from getPropertyInfo, and the value
 * from getProperty or setProperty, so one index must mean the same field in all three switches.
 * register maps the class to the consultationRequestSnapshot element so a response of that element
 * is built into this class.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class ConsultationRequestSnapshot extends SoapEntity{
	// 过程ID
	private String processId;
	// 申请ID
	private String requestId;
	// 诊断医生ID
	private String diagnosisUserId;
	// 医生签名ID
	private String diagnosisSignId;
	// 医生签名姓名
	private String diagnosisSignName;
	// 诊断
	private String diagnosis;
	// 处方
	private String prescription;
	// 状态
	private Integer state;
	// 创建人
	private String createUser;
	// 创建时间
	private Date createTime;
	
	public String getProcessId() {
		return processId;
	}
	public String getDiagnosis() {
		return diagnosis;
	}
	public String getPrescription() {
		return prescription;
	}
	
	public Date getCreateTime() {
		return createTime;
	}
	
	@Override
	public Object getProperty(int index) {
		// Any index outside 0 to 9 falls through to the null below.
		switch(index){
		case 0:return createTime;
		case 1:return createUser;
		case 2:return diagnosis;
		case 3:return diagnosisSignId;
		case 4:return diagnosisSignName;
		case 5:return diagnosisUserId;
		case 6:return processId;
		case 7:return requestId;
		case 8:return state;
		case 9:return prescription;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of cases in each switch; indexes 0 to 9 are served, with
		// prescription added last at 9.
		return 10;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties,
			PropertyInfo info) {
		// Text is the default type; only createTime (Date) and state (Integer) override it, and an
		// index outside 0 to 9 leaves the name unset.
		info.type = PropertyInfo.STRING_CLASS;
		switch(index){
		case 0:info.type = new Date().getClass();info.name="createTime";break;
		case 1:info.name="createUser";break;
		case 2:info.name="diagnosis";break;
		case 3:info.name="diagnosisSignId";break;
		case 4:info.name="diagnosisSignName";break;
		case 5:info.name="diagnosisUserId";break;
		case 6:info.name="processId";break;
		case 7:info.name="requestId";break;
		case 8:info.type=PropertyInfo.INTEGER_CLASS;info.name="state";break;
		case 9:info.name="prescription";break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://ws.service.cysaria.com", "consultationRequestSnapshot", getClass());
	}
	@Override
	public void setProperty(int index, Object value) {
		// Every case except 0 calls toString first, so a null value throws NullPointerException;
		// index 0 needs a Date or the cast fails.
		switch(index){
		case 0:this.createTime = (Date) value;break;
		case 1:this.createUser = value.toString();break;
		case 2:this.diagnosis = value.toString();break;
		case 3:this.diagnosisSignId = value.toString();break;
		case 4:this.diagnosisSignName = value.toString();break;
		case 5:this.diagnosisUserId = value.toString();break;
		case 6:this.processId = value.toString();break;
		case 7:this.requestId = value.toString();break;
		// Needs decimal text: "2" gives state 2, while "abc" throws NumberFormatException and the
		// old state stays.
		case 8:this.state = Integer.parseInt(value.toString());break;
		case 9:this.prescription = value.toString();break;
		}
	}
}
