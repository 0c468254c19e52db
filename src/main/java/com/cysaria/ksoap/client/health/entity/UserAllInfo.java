/*
 * Extends User with ten more SOAP properties: two nested entities, six lists, a string and a float
 * score. Each indexed accessor subtracts the parent's property count from the index and handles
 * offsets 0 to 9 itself. It hands every other index, including all parent slots, to User. During
 * parsing ksoap2 calls setProperty once per element, so each list slot grows by one entry per
 * repeated element through the lazy add methods. register must run on the envelope before parsing
 * so that the nested entity types resolve to these classes.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class UserAllInfo extends User
{

	private HospitalInfo hospitalInfo;

	private HospitalUserAttr hospitalUserAttr;

	/**
	 * Null until the first addLaboratoryBO call; the same lazy rule holds for every list field
	 * below.
	 */
	private List<LaboratoryBO> laboratoryBOList;

	private List<AbilityType> abilityTypeList;

	private List<RoleUserDetail> roleUserVOList;

    private List<UserManageArea> userManageAreaList;

	private List<String> abilityTypeNameList;

	private List<ConsultationCatalog> consultationCatalogList;

	private String appendData;
	
	private Float avgScore;


	public UserAllInfo()
	{
		super();

	}

	@Override
	public void register(SoapSerializationEnvelope envelope)
	{
		// 注册当前对象
		envelope.addMapping("http://ws.service.cysaria.com", "userAllInfoVO", this.getClass());
		// These throwaway instances exist only to call register, which adds each nested type's
		// mapping to the same envelope.
		new HospitalInfo().register(envelope);
		new HospitalUserAttr().register(envelope);
		new LaboratoryBO().register(envelope);
		new RoleUserDetail().register(envelope);
		new UserManageArea().register(envelope);
		new AbilityType().register(envelope);
		new ConsultationCatalog().register(envelope);
	}

	/**
	 * With a parent count of 20, index 22 appends a LaboratoryBO and index 28 sets appendData.
	 * value must be non-null, because several cases call toString on it.
	 */
	@Override
	public void setProperty(int index, Object value)
	{
		// The switch works on offsets, not raw indices: with a parent count of 12, index 12 sets
		// hospitalInfo and index 21 sets avgScore, while index 5 gives offset -7 and falls to
		// super.
		switch (index - super.getPropertyCount())
		{
		case 0:
			setHospitalInfo((HospitalInfo) value);
			break;
		case 1:
			setHospitalUserAttr((HospitalUserAttr) value);
			break;
		// The case labels, not their order in the source, fix the slots: appendData and avgScore
		// sit at offsets 8 and 9, after the six lists.
		case 8:
			setAppendData(value.toString());
			break;
		case 9:
			// Text that does not parse as a float throws NumberFormatException here.
			setAvgScore(Float.parseFloat(value.toString()));
			break;
		// List slots append one element per call rather than replacing the list.
		case 2:
			addLaboratoryBO((LaboratoryBO) value);
			break;
		case 3:
			addAbilityType((AbilityType) value);
			break;
		case 4:
			addRoleUserVO((RoleUserDetail) value);
			break;
		case 5:
			addUserManageArea((UserManageArea) value);
			break;
		case 6:
			addAbilityTypeName(value.toString());
			break;
		case 7:
			addConsultationCatalog((ConsultationCatalog) value);
			break;
		default:
			super.setProperty(index, value);
			break;
		}
	}

	@Override
	public Object getProperty(int index)
	{
		switch (index - super.getPropertyCount())
		{
		case 0:
			return getHospitalInfo();
		case 1:
			return getHospitalUserAttr();
		case 8:
			return getAppendData();
		case 9:
			return getAvgScore();
		case 2:
			// Returns the whole list, or null when no element has been added.
			return getLaboratoryBOList();
		case 3:
			return getAbilityTypeList();
		case 4:
			return getRoleUserVOList();
		case 5:
			return getUserManageAreaList();
		case 6:
			return getAbilityTypeNameList();
		case 7:
			return getConsultationCatalogList();
		default:
			return super.getProperty(index);
		}
	}

	@Override
	public int getPropertyCount()
	{
		// Must agree with offsets 0 to 9 in the three switch methods; adding a property means
		// raising this number and extending all three of them.
		return super.getPropertyCount() + 10;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info)
	{
		switch (index - super.getPropertyCount())
		{
		case 0:
			info.name = "hospitalInfo";
			// new X().getClass() yields the same Class as X.class, but it builds an instance on
			// every call.
			info.type = new HospitalInfo().getClass();
			break;
		case 1:
			info.name = "hospitalUserAttr";
			info.type = new HospitalUserAttr().getClass();
			break;
		case 8:
			info.name = "appendData";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 9:
			info.name = "avgScore";
			info.type = Float.class;
			break;
		case 2:
			info.name = "laboratoryBOList";
			// For list slots the type is the element class, which matches setProperty receiving
			// one element at a time.
			info.type = new LaboratoryBO().getClass();
			break;
		case 3:
			info.name = "abilityTypeList";
			info.type = new AbilityType().getClass();
			break;
		case 4:
			info.name = "roleUserVOList";
			info.type = new RoleUserDetail().getClass();
			break;
		case 5:
			info.name = "userManageAreaList";
			info.type = new UserManageArea().getClass();
			break;
		case 6:
			info.name = "abilityTypeNameList";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 7:
			info.name = "consultationCatalogList";
			info.type = new ConsultationCatalog().getClass();
			break;
		default:
			super.getPropertyInfo(index, properties, info);
			break;
		}
	}

	/**
	 * @return the hospitalInfo
	 */
	public HospitalInfo getHospitalInfo()
	{
		return hospitalInfo;
	}

	/**
	 * @param hospitalInfo
	 *            the hospitalInfo to set
	 */
	public void setHospitalInfo(HospitalInfo hospitalInfo)
	{
		this.hospitalInfo = hospitalInfo;
	}

	/**
	 * @return the hospitalUserAttr
	 */
	public HospitalUserAttr getHospitalUserAttr()
	{
		return hospitalUserAttr;
	}

	/**
	 * @param hospitalUserAttr
	 *            the hospitalUserAttr to set
	 */
	public void setHospitalUserAttr(HospitalUserAttr hospitalUserAttr)
	{
		this.hospitalUserAttr = hospitalUserAttr;
	}

	/**
	 * @return the laboratoryBOList
	 */
	public List<LaboratoryBO> getLaboratoryBOList()
	{
		return laboratoryBOList;
	}


	/**
	 * @return the abilityTypeList
	 */
	public List<AbilityType> getAbilityTypeList()
	{
		return abilityTypeList;
	}
	
	
	public String getAppendData()
	{
		return appendData;
	}

	
	
	public Float getAvgScore()
	{
		return avgScore;
	}

	public void addLaboratoryBO(LaboratoryBO laboratoryBO)
	{
		// Creates the list on first use, so a response with no such elements leaves the field
		// null.
		if (laboratoryBOList == null)
		{
			laboratoryBOList = new ArrayList<LaboratoryBO>();
		}
		laboratoryBOList.add(laboratoryBO);
	}

	public void addAbilityType(AbilityType abilityType)
	{
		if (abilityTypeList == null)
		{
			abilityTypeList = new ArrayList<AbilityType>();
		}
		abilityTypeList.add(abilityType);
	}

	public void addRoleUserVO(RoleUserDetail role)
	{
		if (roleUserVOList == null)
		{
			roleUserVOList = new ArrayList<RoleUserDetail>();
		}
		roleUserVOList.add(role);
	}
	
	public void addUserManageArea(UserManageArea manageArea)
	{
		if (userManageAreaList == null)
		{
			userManageAreaList = new ArrayList<UserManageArea>();
		}
		userManageAreaList.add(manageArea);
	}

	public void addAbilityTypeName(String abilityName)
	{
		// setProperty never passes null here because it calls toString on the value first.
		if (abilityTypeNameList == null)
		{
			abilityTypeNameList = new ArrayList<String>();
		}
		abilityTypeNameList.add(abilityName);

	}

	public void addConsultationCatalog(ConsultationCatalog catalog)
	{
		if (consultationCatalogList == null)
		{
			consultationCatalogList = new ArrayList<ConsultationCatalog>();
		}
		consultationCatalogList.add(catalog);
	}
	
	
	public List<ConsultationCatalog> getConsultationCatalogList()
	{
		return consultationCatalogList;
	}

	public void setAppendData(String appendData)
	{
		this.appendData = appendData;
	}

	public void setAvgScore(Float avgScore)
	{
		this.avgScore = avgScore;
	}

	public List<RoleUserDetail> getRoleUserVOList()
	{
		return roleUserVOList;
	}

	public List<UserManageArea> getUserManageAreaList() {
		return userManageAreaList;
	}

	public List<String> getAbilityTypeNameList()
	{
		return abilityTypeNameList;
	}
	
}
