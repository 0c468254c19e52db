/*
 * Holds a patient recipe order's five fields behind plain accessors, but declares no ksoap2
 * properties and adds no envelope mapping. With a count of 0, a serializer that walks the indexes
 * reads and writes none of these fields. The index methods return null or do nothing.
 */
package com.cysaria.ksoap.client.health.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class PatientRecipeOrder extends SoapEntity implements Serializable {
	
	private String id;
	private String orderId;
	private String recipeId;
	private String instanceId;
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
	@Override
	public void register(SoapSerializationEnvelope envelop) {
	}
	@Override
	public int getPropertyCount() {
		// With zero the index range 0 to count-1 is empty, so no field is written or read by
		// index.
		return 0;
	}

	@Override
	public Object getProperty(int location) {
		return null;
	}
	@Override
	public void setProperty(int location, Object val) {
	}
	@Override
	public void getPropertyInfo(int location, Hashtable properties, PropertyInfo info) {
	}
}
