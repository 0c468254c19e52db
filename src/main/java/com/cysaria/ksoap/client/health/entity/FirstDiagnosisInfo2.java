/*
 * Gathers a hospital name, lab results, doctor signatures and a user into one ksoap2 object mapped
 * to firstDiagnosisInfo. The two lists grow by one element per setProperty call on index 1 or 2.
 * So a response with several lab or sign elements fills them in arrival order, while hospitalName
 * and user are replaced on each call.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class FirstDiagnosisInfo2 extends SoapEntity{

	private String hospitalName;
	private List<Laboratory2> labList;
	private List<DoctorSign> signs;
	private User user;
	
	
	public String getHospitalName() {
		return hospitalName;
	}
	/**
	 * Creates the list on first use, so getSigns returns null until a sign is added.
	 */
	public void addSign(DoctorSign sign){
		if(signs==null){
			signs = new ArrayList<DoctorSign>();
		}
		signs.add(sign);
	}
	public void setUser(User user) {
		this.user = user;
	}
	/**
	 * Same lazy creation as addSign: getLabList returns null until the first lab arrives.
	 */
	public void addLab(Laboratory2 lab){
		if(labList==null){
			labList = new ArrayList<Laboratory2>();
		}
		labList.add(lab);
	}
	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}
	
	public List<Laboratory2> getLabList() {
		return labList;
	}
	public List<DoctorSign> getSigns() {
		return signs;
	}
	public User getUser() {
		return user;
	}
	@Override
	public Object getProperty(int index) {
		switch(index){
		case 0:return getHospitalName();
		case 1:return getLabList();
		case 2:return getSigns();
		case 3:return getUser();
		}
		return null;
	}
	@Override
	public int getPropertyCount() {
		return 4;
	}
	@Override
	public void getPropertyInfo(int index, Hashtable properties,
			PropertyInfo info) {
		// Overwritten in every case 0 to 3; it only takes effect for an index outside that range.
		info.type = PropertyInfo.STRING_CLASS;
		switch(index){
		case 0:info.type = PropertyInfo.STRING_CLASS;info.name="hospitalName";break;
		// For a list property the type given is the element class, matching setProperty, which
		// receives one Laboratory2 at a time.
		case 1:info.type = new Laboratory2().getClass();info.name="labList";break;
		case 2:info.type = new DoctorSign().getClass();info.name="signs";break;
		case 3:info.type = new User().getClass();info.name="user";break;
		}
	}
	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://ws.service.cysaria.com", "firstDiagnosisInfo", getClass());
		// Nested types are registered on the same envelope so their elements parse into these
		// classes and the casts in setProperty succeed.
		new Laboratory2().register(envelope);
		new DoctorSign().register(envelope);
		new User().register(envelope);
	}
	@Override
	public void setProperty(int index, Object value) {
		switch(index){
		case 0:this.setHospitalName(value.toString());break;
		// Appends rather than replaces: two index-1 values, lab A then lab B, give labList [A, B].
		case 1:this.addLab((Laboratory2) value);break;
		case 2:this.addSign((DoctorSign) value);break;
		case 3:this.setUser((User) value);break;
		}
	}
	
	
}
