package com.kymjs.themvp.beans;

/**
 * 热门搜索数据模型
 */
public class HotSearchVO {
}
