package com.kymjs.themvp.beans;

/**
 * A banner of the home page payload (HomePageVO.bannerList).
 */
public class HomeTodayBannerShowVO {
}
