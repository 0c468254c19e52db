/*
 * Holds a patient recipe order's id, instance, order and recipe ids and a state as plain fields,
 * read and written only through its getters and setters. Its property methods expose none of these
 * fields, and register adds no mapping for this class.
 */
package com.cysaria.ksoap.client.diagnosis.entity;

import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * 病人处方处理表
 */
public class PatientRecipeOrder extends SoapEntity implements Serializable {

	/**
	 * id
	 */
	private String id;

	/**
	 * 病例实例id
	 */
	private String instanceId;

	/**
	 * 医嘱id
	 */
	private String orderId;

	/**
	 * 处方id
	 */
	private String recipeId;

	/**
	 * 处方处理状态
	 */
	private Integer state;

	public String getId() {
		return id;
	}

	public String getInstanceId() {
		return instanceId;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getRecipeId() {
		return recipeId;
	}

	public Integer getState() {
		return state;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setRecipeId(String recipeId) {
		this.recipeId = recipeId;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	// Not serialized over SOAP: no properties are exposed.
	@Override
	public Object getProperty(int index) {
		return null;
	}

	/**
	 * With a count of zero there is no valid index, so the other index methods have nothing to
	 * handle.
	 */
	@Override
	public int getPropertyCount() {
		return 0;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable ht, PropertyInfo info) {
		
	}

	/**
	 * No mapping is added here, so this call gives a response element no way to be matched to this
	 * class.
	 */
	@Override
	public void register(SoapSerializationEnvelope envelope) {
		
	}

	@Override
	public void setProperty(int index, Object value) {
		
	}

}
