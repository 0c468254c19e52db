package com.cysaria.ksoap.client.health.entity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import wporg.ksoap2.serialization.PropertyInfo;
import wporg.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Adds ten SOAP properties after those of User: local slot k is index super.getPropertyCount() +
 * k, and lower indices are handled by User.
 */
public class UserAllInfo extends User
{

	private HospitalInfo hospitalInfo;

	private HospitalUserAttr hospitalUserAttr;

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

	/**
	 * Also registers each nested type, so their elements can be mapped to classes when a
	 * userAllInfoVO is read. The namespace literal is the same string as SoapEntity.NAMESPACE.
	 */
	@Override
	public void register(SoapSerializationEnvelope envelope)
	{
		// 注册当前对象
		envelope.addMapping("http://ws.service.cysaria.com", "userAllInfoVO", this.getClass());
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
	 * arg1 must be non-null, because several cases call toString on it.
	 */
	@Override
	public void setProperty(int arg0, Object arg1)
	{
		// Case labels are listed out of numeric order. Only their values count, and these must
		// match getProperty and getPropertyInfo.
		switch (arg0 - super.getPropertyCount())
		{
		case 0:
			setHospitalInfo((HospitalInfo) arg1);
			break;
		case 1:
			setHospitalUserAttr((HospitalUserAttr) arg1);
			break;
		case 8:
			setAppendData(arg1.toString());
			break;
		case 9:
			// Parses the text form, so either a Float or a numeric string works; other text throws
			// NumberFormatException.
			setAvgScore(Float.parseFloat(arg1.toString()));
			break;
		// List slots append one element per call instead of replacing, so each repeated element in
		// the response adds one entry.
		case 2:
			addLaboratoryBO((LaboratoryBO) arg1);
			break;
		case 3:
			addAbilityType((AbilityType) arg1);
			break;
		case 4:
			addRoleUserVO((RoleUserDetail) arg1);
			break;
		case 5:
			addUserManageArea((UserManageArea) arg1);
			break;
		case 6:
			addAbilityTypeName(arg1.toString());
			break;
		case 7:
			addConsultationCatalog((ConsultationCatalog) arg1);
			break;
		default:
			super.setProperty(arg0, arg1);
			break;
		}
	}

	/**
	 * Slots 2-7 return the whole list, or null if nothing was ever added.
	 */
	@Override
	public Object getProperty(int arg0)
	{
		switch (arg0 - super.getPropertyCount())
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
			return super.getProperty(arg0);
		}
	}

	@Override
	public int getPropertyCount()
	{
		// Must equal the number of slots, 0-9, handled in all three switches.
		return super.getPropertyCount() + 10;
	}

	/**
	 * For list slots the type is the element class, not List.
	 */
	@Override
	public void getPropertyInfo(int arg0, Hashtable arg1, PropertyInfo arg2)
	{
		switch (arg0 - super.getPropertyCount())
		{
		case 0:
			arg2.name = "hospitalInfo";
			arg2.type = new HospitalInfo().getClass();
			break;
		case 1:
			arg2.name = "hospitalUserAttr";
			arg2.type = new HospitalUserAttr().getClass();
			break;
		case 8:
			arg2.name = "appendData";
			arg2.type = PropertyInfo.STRING_CLASS;
			break;
		case 9:
			arg2.name = "avgScore";
			arg2.type = Float.class;
			break;
		case 2:
			arg2.name = "laboratoryBOList";
			arg2.type = new LaboratoryBO().getClass();
			break;
		case 3:
			arg2.name = "abilityTypeList";
			arg2.type = new AbilityType().getClass();
			break;
		case 4:
			arg2.name = "roleUserVOList";
			arg2.type = new RoleUserDetail().getClass();
			break;
		case 5:
			arg2.name = "userManageAreaList";
			arg2.type = new UserManageArea().getClass();
			break;
		case 6:
			arg2.name = "abilityTypeNameList";
			arg2.type = PropertyInfo.STRING_CLASS;
			break;
		case 7:
			arg2.name = "consultationCatalogList";
			arg2.type = new ConsultationCatalog().getClass();
			break;
		default:
			super.getPropertyInfo(arg0, arg1, arg2);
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

	/**
	 * The list is created on the first add, so the list getters return null until then.
	 */
	public void addLaboratoryBO(LaboratoryBO laboratoryBO)
	{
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
