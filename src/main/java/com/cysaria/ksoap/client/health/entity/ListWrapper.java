/*
 * Presents one list to ksoap2 as a single property named list and typed as a vector.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * <br>用于包裹范型列表参数
 */
public class ListWrapper<T> implements  KvmSerializable{
	private List<T> list ;
	
	public ListWrapper() {
	}
	
	/**
	 * 覆盖掉原先的列表
	 */
	public void setList(List<T> list) {
		this.list = list;
	}
	
	@Override
	public Object getProperty(int location) {
		// The index is ignored, so every location returns the same list, which stays null until
		// setList or setProperty runs.
		return list;
	}

	@Override
	public int getPropertyCount() {
		return 1;
	}

	@Override
	public void getPropertyInfo(int location, Hashtable properties, PropertyInfo info) {
		info.name = "list";
		info.type = PropertyInfo.VECTOR_CLASS;
	}

	@Override
	public void setProperty(int location, Object val) {
		// This is an unchecked cast, so element type T is not checked when the list is stored.
		list = (List<T>) val;
	}
}
