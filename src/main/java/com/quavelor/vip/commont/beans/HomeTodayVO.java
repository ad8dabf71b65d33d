/*
 * Groups the data for one home-screen block: a banner list plus four sections, topic, custom,
 * daliyNew and ranking, that all share the TopicTodayShowBean type. It only stores and returns
 * them, so any part may be null when the source did not set it.
 */
package com.quavelor.vip.commont.beans;

import com.quavelor.vip.commont.beans.index.TopicTodayShowBean;
import com.kymjs.themvp.beans.BannerBean;

import java.util.List;

/**
 * 首页轮播图到今日
 *
 */

public class HomeTodayVO {

    private TopicTodayShowBean topic;
    private TopicTodayShowBean custom;
    private TopicTodayShowBean daliyNew;
    private TopicTodayShowBean ranking;
    private List<BannerBean> bannerList;

    public List<BannerBean> getBannerList() {
        return bannerList;
    }

    public TopicTodayShowBean getCustom() {
        return custom;
    }

    public TopicTodayShowBean getDaliyNew() {
        return daliyNew;
    }

    public TopicTodayShowBean getRanking() {
        return ranking;
    }

    public TopicTodayShowBean getTopic() {
        return topic;
    }

    public void setBannerList(List<BannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    public void setCustom(TopicTodayShowBean custom) {
        this.custom = custom;
    }

    public void setDaliyNew(TopicTodayShowBean daliyNew) {
        this.daliyNew = daliyNew;
    }

    public void setRanking(TopicTodayShowBean ranking) {
        this.ranking = ranking;
    }

    public void setTopic(TopicTodayShowBean topic) {
        this.topic = topic;
    }

    @Override
    public String toString() {
        // The sections are printed in a different order from the fields, topic, ranking, daliyNew
        // and then custom, after the banner list.
        return "HomeTodayVO{" +
                "bannerList=" + bannerList +
                ", topic=" + topic +
                ", ranking=" + ranking +
                ", daliyNew=" + daliyNew +
                ", custom=" + custom +
                '}';
    }
}
