/*
 * Carries the query conditions for a paged lookup and exposes them to ksoap2 serialization as
 * eleven indexed properties. getPropertyCount, getPropertyInfo, getProperty and setProperty must
 * agree on one index order, from page at 0 to emrInstanceId at 10. The envelope pairs each index's
 * name and type with its value when writing, and feeds values back by index when reading. register
 * maps the class to its element name so the envelope can create instances from a response. Page
 * and page size start at 1 and 10, so a query built without setting them asks for the first ten
 * results.
 */
package com.cysaria.ksoap.client.diagnosis.entity;

import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class DiaCondtionInfo extends SoapEntity implements Serializable {

	private String conditionEndTime;

	private String conditionStartTime;

	private String doctorHospitalId;

	private String doctorId;

	private String emrInstanceId;

	private String humanRealName;

	private String labCode;

	private Integer page = 1;

	private Integer pageSize = 10;

    /**
     * Sent as the integer property at index 2, between pageSize and processStatus, although it is
     * declared after them.
     */
    private Integer time;

	private String processStatus;

	/**
	 * @return the conditionEndTime
	 */
	public String getConditionEndTime() {
		return conditionEndTime;
	}

	/**
	 * @return the conditionStartTime
	 */
	public String getConditionStartTime() {
		return conditionStartTime;
	}

	/**
	 * @return the doctorHospitalId
	 */
	public String getDoctorHospitalId() {
		return doctorHospitalId;
	}

	/**
	 * @return the doctorId
	 */
	public String getDoctorId() {
		return doctorId;
	}

	/**
	 * @return the emrInstanceId
	 */
	public String getEmrInstanceId() {
		return emrInstanceId;
	}

	/**
	 * @return the humanRealName
	 */
	public String getHumanRealName() {
		return humanRealName;
	}

	/**
	 * @return the labCode
	 */
	public String getLabCode() {
		return labCode;
	}

	/**
	 * @return the page
	 */
	public Integer getPage() {
		return page;
	}

	/**
	 * @return the pageSize
	 */
	public Integer getPageSize() {
		return pageSize;
	}

	/**
	 * @return the processStatus
	 */
	public String getProcessStatus() {
		return processStatus;
	}

	@Override
	public Object getProperty(int index) {
		// An index outside 0 to 10 matches no case and returns null.
		Object _return = null;
		// The case numbers fix the wire order: page, pageSize, time, processStatus, doctorId,
		// doctorHospitalId, humanRealName, labCode, the condition start and end times, then
		// emrInstanceId.
		switch (index) {
			case 0:
				_return = this.getPage();
				break;
			case 1:
				_return = this.getPageSize();
				break;
			case 2:
				_return = this.getTime();
				break;
			case 3:
				_return = this.getProcessStatus();
				break;
			case 4:
				_return = this.getDoctorId();
				break;
			case 5:
				_return = this.getDoctorHospitalId();
				break;
			case 6:
				_return = this.getHumanRealName();
				break;
			case 7:
				_return = this.getLabCode();
				break;
			case 8:
				_return = this.getConditionStartTime();
				break;
			case 9:
				_return = this.getConditionEndTime();
				break;
			case 10:
				_return = this.getEmrInstanceId();
				break;
		}

		return _return;
	}

	@Override
	public int getPropertyCount() {
		// Equals the highest index handled in the switches, 10, plus one.
		return 11;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		// String is the default type, so only the three integer properties at indices 0 to 2
		// override it. An index outside 0 to 10 leaves the name unset.
		info.type = PropertyInfo.STRING_CLASS;
		switch (index) {
			case 0:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "page";
				break;
			case 1:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "pageSize";
                break;
            case 2:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "time";
                break;
			case 3:
                info.name = "processStatus";
                break;
            case 4:
                info.name = "doctorId";
                break;
            case 5:
                info.name = "doctorHospitalId";
                break;
            case 6:
                info.name = "humanRealName";
                break;
            case 7:
                info.name = "labCode";
                break;
            case 8:
                info.name = "conditionStartTime";
                break;
            case 9:
                info.name = "conditionEndTime";
                break;
            case 10:
                info.name = "emrInstanceId";
                break;
		}

	}

    /**
     * @return the time
     */
    public Integer getTime() {
        return time;
    }

    @Override
	public void register(SoapSerializationEnvelope smd) {
		// Ties the diaCondtionInfo element in the service namespace to this class, so the envelope
		// can build an instance when that element appears in a response.
		smd.addMapping("http://ws.service.example", "diaCondtionInfo",
				this.getClass());
	}

	/**
	 * @param conditionEndTime the conditionEndTime to set
	 */
	public void setConditionEndTime(String conditionEndTime) {
		this.conditionEndTime = conditionEndTime;
	}

	/**
	 * @param conditionStartTime the conditionStartTime to set
	 */
	public void setConditionStartTime(String conditionStartTime) {
		this.conditionStartTime = conditionStartTime;
	}

	/**
	 * @param doctorHospitalId the doctorHospitalId to set
	 */
	public void setDoctorHospitalId(String doctorHospitalId) {
		this.doctorHospitalId = doctorHospitalId;
	}

	/**
	 * @param doctorId the doctorId to set
	 */
	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	/**
	 * @param emrInstanceId the emrInstanceId to set
	 */
	public void setEmrInstanceId(String emrInstanceId) {
		this.emrInstanceId = emrInstanceId;
	}

	/**
	 * @param humanRealName the humanRealName to set
	 */
	public void setHumanRealName(String humanRealName) {
		this.humanRealName = humanRealName;
	}

	/**
	 * @param labCode the labCode to set
	 */
	public void setLabCode(String labCode) {
		this.labCode = labCode;
	}

	/**
	 * @param page the page to set
	 */
	public void setPage(Integer page) {
		this.page = page;
	}

	/**
	 * @param pageSize the pageSize to set
	 */
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * @param processStatus the processStatus to set
	 */
	public void setProcessStatus(String processStatus) {
		this.processStatus = processStatus;
	}

	@Override
	public void setProperty(int index, Object value) {
		// Each value is converted from its text form, so a value of '3' at index 1 sets pageSize
		// to 3. Text that is not a whole number makes Integer.parseInt throw
		// NumberFormatException, and an index outside 0 to 10 is ignored.
		switch (index) {
			case 0:
				this.setPage(Integer.parseInt(value.toString()));
				break;
			case 1:
				this.setPageSize(Integer.parseInt(value.toString()));
				break;
            case 2:
                this.setTime(Integer.parseInt(value.toString()));
                break;
			case 3:
                // String properties keep value.toString(), so a non-String value from the envelope
                // is stored as its text.
                this.setProcessStatus(value.toString());
                break;
            case 4:
                this.setDoctorId(value.toString());
                break;
            case 5:
                this.setDoctorHospitalId(value.toString());
                break;
            case 6:
                this.setHumanRealName(value.toString());
                break;
            case 7:
                this.setLabCode(value.toString());
                break;
            case 8:
                this.setConditionStartTime(value.toString());
                break;
            case 9:
                this.setConditionEndTime(value.toString());
                break;
            case 10:
                this.setEmrInstanceId(value.toString());
                break;
		}
	}

    /**
     * @param time the time to set
     */
    public void setTime(Integer time) {
        this.time = time;
    }

}
