/*
 * Abstract base for ksoap2 KvmSerializable entities; each subclass maps its SOAP type name under
 * NAMESPACE in register and exposes indexed properties.
 */
package com.cysaria.ksoap.client.health.entity;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * SOAP 实体基类
 * 
 */
public abstract class SoapEntity implements KvmSerializable
{

	public static final String NAMESPACE = "http://ws.service.cysaria.com";

	protected SoapEntity()
	{
	}

	public abstract void register(SoapSerializationEnvelope envelope);
}
