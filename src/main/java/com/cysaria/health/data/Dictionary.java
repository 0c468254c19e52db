/*
 * Fixed display labels and keys used across the app, kept as arrays that pair up by index.
 * examTypes lines up with examKeys, and departments lines up with departmentIcons.
 */
package com.cysaria.health.data;

import com.cysaria.health.R;

public class Dictionary {
    public static final String[] consultTypes = new String[]{"图文咨询", "视频咨询"};
    public static final String[] orderStatuses = new String[]{"待付款", "待接受", "进行中", "已完成", "医生已拒绝"};

    public static final String[] recordOptions = new String[] {"上传病历", "系统病历", "咨询记录", "保存", "删除"};

    public static final String[] examTypes = new String[] {"首诊", "动态血压", "胎儿监护", "彩超", "心电", "影像"};
    /**
     * Matches examTypes position for position, six entries each; reordering one array without the
     * other mismatches label and key.
     */
    public static final String[] examKeys = new String[] {"diagnosis", "dynamicblood" , "fetalmonitor", "ultrasound", "electronical", "radiology"};


    //医生的分科信息
    public static final String[] departments = new String[]{"外科", "内科", "骨伤科", "妇科", "产科", "儿科", "男科", "皮肤性病科", "眼科", "耳鼻咽喉科", "口腔颌面科", "更多"};
    /**
     * Twelve entries, matched to departments by position; adding a department needs an icon at the
     * same index.
     */
    public static final int[] departmentIcons = new int[]{R.drawable.consult_internal_medicine, R.drawable.consult_surgical, R.drawable.consultation_bond, R.drawable.consult_woman, R.drawable.consult_obstetrics, R.drawable.consult_child, R.drawable.consult_human, R.drawable.consult_skin, R.drawable.consult_eye, R.drawable.consult_ear, R.drawable.consult_tooth, R.drawable.consult_more};
}
