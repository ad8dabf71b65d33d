package com.quavelor.vip.commont.beans.home;

import com.quavelor.vip.commont.beans.HomeTodayShowVO;
import com.kymjs.themvp.beans.HomeTodayBannerShowVO;

import java.util.List;

/**
 * Holds one home page: app styling, banners, four sections typed as HomeTodayShowVO, the guarantee
 * and navigation lists, and the top bar data. Every field starts null, and lists are kept as the
 * references passed in.
 */
public class HomePageVO {
    private HomeAppStyleVO appStyle;
    private List<HomeTodayBannerShowVO> bannerList;
    private HomeTodayShowVO topic;
    private HomeTodayShowVO ranking;
    /**
     * The daliyNew spelling is kept in its accessors too, so getDaliyNew is the name to call.
     */
    private HomeTodayShowVO daliyNew;
    private HomeTodayShowVO custom;
    private List<GuaranteeVO> guarantee;
    private List<TopicSecondList> topicSecondList;

    private Offshore offshore;
    private Optimization optimization;
    private List<NavigationListVO> navigationList;
    /**
     * Stored as received; nothing here limits it to known values.
     */
    private String topType;
    private TopHotVO topHot;//热门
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

    public HomeTodayShowVO getTopic() {
        return topic;
    }

    public void setTopic(HomeTodayShowVO topic) {
        this.topic = topic;
    }

    public HomeTodayShowVO getRanking() {
        return ranking;
    }

    public void setRanking(HomeTodayShowVO ranking) {
        this.ranking = ranking;
    }

    public HomeTodayShowVO getDaliyNew() {
        return daliyNew;
    }

    public void setDaliyNew(HomeTodayShowVO daliyNew) {
        this.daliyNew = daliyNew;
    }

    public HomeTodayShowVO getCustom() {
        return custom;
    }

    public void setCustom(HomeTodayShowVO custom) {
        this.custom = custom;
    }

    public List<GuaranteeVO> getGuarantee() {
        return guarantee;
    }

    public void setGuarantee(List<GuaranteeVO> guarantee) {
        this.guarantee = guarantee;
    }

    public List<TopicSecondList> getTopicSecondList() {
        return topicSecondList;
    }

    public void setTopicSecondList(List<TopicSecondList> topicSecondList) {
        this.topicSecondList = topicSecondList;
    }


    public Offshore getOffshore() {
        return offshore;
    }

    public void setOffshore(Offshore offshore) {
        this.offshore = offshore;
    }

    public Optimization getOptimization() {
        return optimization;
    }

    public void setOptimization(Optimization optimization) {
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

    public TopHotVO getTopHot() {
        return topHot;
    }

    public void setTopHot(TopHotVO topHot) {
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
        // Labels offshore as "offshoreList" and optimization as "optimizationList", though each
        // holds a single object. It leaves out appStyle, navigationList, topType, topHot and
        // topHotUrl, so these never appear in logged output.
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
