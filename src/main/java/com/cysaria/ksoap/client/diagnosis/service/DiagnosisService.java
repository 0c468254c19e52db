package com.cysaria.ksoap.client.diagnosis.service;

import com.cysaria.ksoap.client.diagnosis.entity.ReservationInfo;
import com.cysaria.ksoap.client.diagnosis.entity.ReservationInfoResult;

/**
 * Diagnosis ksoap Service API
 */
public interface DiagnosisService {

    /**
     * 查询预约就诊列表
     */
    ReservationInfoResult queryReservationInfoList(ReservationInfo reservationInfo, Integer page, Integer pageSize);

    /**
     * 添加到预约就诊列表
     */
    Integer addReservationInfo(ReservationInfo reservationInfo);
}
