/*
 * Carries one file transfer record of five values (name, suffix, content string, starting offset
 * and byte count) exchanged over SOAP through ksoap2. Indices 0 to 4 map name, data, suffix,
 * offset and count in that order across getProperty, getPropertyInfo and setProperty. register
 * maps the element name "wSFile" to this class.
 */
package com.cysaria.ksoap.client.diagnosis.entity;

import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * The rawtypes suppression is needed because getPropertyInfo takes a raw Hashtable parameter that
 * has to match the overridden signature.
 */
@SuppressWarnings("rawtypes")
public class WSFile extends SoapEntity implements Serializable {

    /**
     * 一次传输字节的数量
     */
    private Integer count;

    /**
     * 文件内容
     */
    private String data;

    /**
     * 文件名
     */
    private String name;

    /**
     * 起始字节位置
     */
    private Long offset;

    /**
     * 文件后缀
     */
    private String suffix;

    public Integer getCount() {
        return count;
    }

    public String getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public Long getOffset() {
        return offset;
    }

    @Override
    public Object getProperty(int index) {
        // Starts as null, so an index outside 0 to 4 returns null.
        Object ret = null;
        switch (index) {
            case 0:
                ret = this.getName();
                break;
            case 1:
                ret = this.getData();
                break;
            case 2:
                ret = this.getSuffix();
                break;
            case 3:
                ret = this.getOffset();
                break;
            case 4:
                ret = this.getCount();
                break;
            default:

                break;
        }
        return ret;
    }

    @Override
    public int getPropertyCount() {
        // Must stay one more than the highest index 4 handled by the switches.
        return 5;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // Indices 0 to 2 keep the STRING_CLASS default. An unknown index leaves info.name
        // untouched.
        info.type = PropertyInfo.STRING_CLASS;
        switch (index) {
            case 0:
                info.name = "name";
                break;
            case 1:
                info.name = "data";
                break;
            case 2:
                info.name = "suffix";
                break;
            case 3:
                // offset is the only property reported as LONG_CLASS, and setProperty parses it
                // with Long.parseLong, so "2048" becomes 2048L.
                info.type = PropertyInfo.LONG_CLASS;
                info.name = "offset";
                break;
            case 4:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "count";
                break;
            default:
                break;
        }
    }

    public String getSuffix() {
        return suffix;
    }

    @Override
    public void register(SoapSerializationEnvelope envelope) {
        // The mapping has to be added to an envelope before that envelope reads an element of this
        // type.
        envelope.addMapping("http://ws.service.example", "wSFile", this.getClass());
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOffset(Long offset) {
        this.offset = offset;
    }

    @Override
    public void setProperty(int index, Object value) {
        // Every case calls value.toString(), so a null value throws NullPointerException. An index
        // outside 0 to 4 is ignored.
        switch (index) {
            case 0:
                this.setName(value.toString());
                break;
            case 1:
                this.setData(value.toString());
                break;
            case 2:
                this.setSuffix(value.toString());
                break;
            case 3:
                this.setOffset(Long.parseLong(value.toString()));
                break;
            case 4:
                // count is parsed as an int, so text beyond the int range such as "3000000000"
                // throws NumberFormatException here, while the same text is accepted for offset.
                this.setCount(Integer.parseInt(value.toString()));
                break;
            default:
                break;
        }
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
