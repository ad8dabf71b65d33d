/*
 * Aggregates the home screen payload by composition and has no logic of its own. It nests other
 * beans: HomeAppStyleVO for styling, GuaranteeVO and NavigationListVO lists, and beans from the
 * index package and from com.kymjs.themvp.beans for the other sections. Readers walk from this
 * root into the nested objects, so a null section has to be checked before its members are read.
 * The get/set pairs are independent, and none derives one field from another.
 */
package com.quavelor.vip.commont.beans.home;

import com.quavelor.vip.commont.beans.index.OffshoreInfo;
import com.quavelor.vip.commont.beans.index.OptimizationInfo;
import com.quavelor.vip.commont.beans.index.TopHotBean;
import com.quavelor.vip.commont.beans.index.TopicSecondBean;
import com.quavelor.vip.commont.beans.index.TopicTodayShowBean;
import com.kymjs.themvp.beans.HomeTodayBannerShowVO;

import java.util.List;

/**
 * Holds one home page: app styling, banners, four sections typed as TopicTodayShowBean, the guarantee
 * and navigation lists, and the top bar data. Every field starts null, and lists are kept as the
 * references passed in.
 */
public class HomePageVO {
    private HomeAppStyleVO appStyle;
    private List<HomeTodayBannerShowVO> bannerList;
    private TopicTodayShowBean topic;
    private TopicTodayShowBean ranking;
    /**
     * Spelled daliyNew, so the accessors are getDaliyNew/setDaliyNew, and any name-based mapping
     * must use that spelling.
     */
    private TopicTodayShowBean daliyNew;
    private TopicTodayShowBean custom;
    private List<GuaranteeVO> guarantee;
    private List<TopicSecondBean> topicSecondList;

    /**
     * offshore and optimization are single objects, yet toString labels them offshoreList and
     * optimizationList. Search logs for those labels, not the field names.
     */
    private OffshoreInfo offshore;
    private OptimizationInfo optimization;
    private List<NavigationListVO> navigationList;
    /**
     * topType and topHotUrl are plain Strings kept next to the TopHotBean. Nothing here ties the
     * three together or checks that they agree.
     */
    private String topType;
    private TopHotBean topHot;//热门
    private String topHotUrl;

    public HomeAppStyleVO getAppStyle() {
        return appStyle;
    }

    public void setAppStyle(HomeAppStyleVO appStyle) {
        this.appStyle = appStyle;
    }

    public List<HomeTodayBannerShowVO> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<HomeTodayBannerShowVO> bannerList) {
        this.bannerList = bannerList;
    }

    public TopicTodayShowBean getTopic() {
        return topic;
    }

    public void setTopic(TopicTodayShowBean topic) {
        this.topic = topic;
    }

    public TopicTodayShowBean getRanking() {
        return ranking;
    }

    public void setRanking(TopicTodayShowBean ranking) {
        this.ranking = ranking;
    }

    public TopicTodayShowBean getDaliyNew() {
        return daliyNew;
    }

    public void setDaliyNew(TopicTodayShowBean daliyNew) {
        this.daliyNew = daliyNew;
    }

    public TopicTodayShowBean getCustom() {
        return custom;
    }

    public void setCustom(TopicTodayShowBean custom) {
        this.custom = custom;
    }

    public List<GuaranteeVO> getGuarantee() {
        return guarantee;
    }

    public void setGuarantee(List<GuaranteeVO> guarantee) {
        this.guarantee = guarantee;
    }

    public List<TopicSecondBean> getTopicSecondList() {
        return topicSecondList;
    }

    public void setTopicSecondList(List<TopicSecondBean> topicSecondList) {
        this.topicSecondList = topicSecondList;
    }


    public OffshoreInfo getOffshore() {
        return offshore;
    }

    public void setOffshore(OffshoreInfo offshore) {
        this.offshore = offshore;
    }

    public OptimizationInfo getOptimization() {
        return optimization;
    }

    public void setOptimization(OptimizationInfo optimization) {
        this.optimization = optimization;
    }

    public List<NavigationListVO> getNavigationList() {
        return navigationList;
    }

    public void setNavigationList(List<NavigationListVO> navigationList) {
        this.navigationList = navigationList;
    }

    public String getTopType() {
        return topType;
    }

    public void setTopType(String topType) {
        this.topType = topType;
    }

    public TopHotBean getTopHot() {
        return topHot;
    }

    public void setTopHot(TopHotBean topHot) {
        this.topHot = topHot;
    }

    public String getTopHotUrl() {
        return topHotUrl;
    }

    public void setTopHotUrl(String topHotUrl) {
        this.topHotUrl = topHotUrl;
    }

    @Override
    public String toString() {
        // Prints nine of the fourteen fields; appStyle, navigationList, topType, topHot and
        // topHotUrl never appear. Nested objects print through their own toString, so guarantee
        // entries show without jumpSecondId.
        return "HomePageVO{" +
                "bannerList=" + bannerList +
                ", topic=" + topic +
                ", ranking=" + ranking +
                ", daliyNew=" + daliyNew +
                ", custom=" + custom +
                ", guarantee=" + guarantee +
                ", topicSecondList=" + topicSecondList +
                ", offshoreList=" + offshore +
                ", optimizationList=" + optimization +
                '}';
    }
}
