/*
 * Collects everything the index page response carries: banners, navigation items, guarantee links,
 * the message-center block and its address, a second-level topic list, the app style, and several
 * sections plus optimization and overseas blocks. It is a pure container. Each setter stores the
 * reference it gets and each getter returns it, with no defaults, so any section missing from the
 * data stays null and every reader must check before use. Four sections share the type
 * TopicTodayShowBean and are told apart only by the field that holds them.
 */
package com.quavelor.vip.commont.beans.index;

import com.quavelor.vip.commont.beans.main.HomeAppStyleBean;
import com.kymjs.themvp.beans.BannerBean;

import java.util.List;

public class IndexInfo {
    
    private List<GuaranteeBean> guarantee;  //好保证链接地址
    private TopHotBean topHot;//	消息中心
    /**
     * It is a String, so test it with "0".equals(getTopType()); that form also treats a null value
     * as not 0 instead of throwing.
     */
    private String topType;//		标识	String 0，展示消息中心，否则直接展示
    private String topHotUrl;//		消息中心链接	String
    private List<TopicSecondBean> topicSecondList;//		专题列表	List<TopicSecondBean>
    private HomeAppStyleBean appStyle;//		app内样式

    /**
     * bannerList uses BannerBean from the com.kymjs.themvp package rather than this program's
     * BannerVO, so the two banner types are not interchangeable.
     */
    private List<BannerBean> bannerList;
    private List<NavigationBean> navigationList;
    private TopicTodayShowBean topic;//	专题
    private TopicTodayShowBean daliyNew;//	今日上新
    private TopicTodayShowBean ranking;//	排行榜单
    private TopicTodayShowBean custom;//	个人定制
    /**
     * The field is named optimization, but its accessors are getOptimizationInfo and
     * setOptimizationInfo. A mapper binding by field reads the key optimization, while one binding
     * through accessors would look for optimizationInfo. offshore works the same way.
     */
    private OptimizationInfo optimization;//	优化区	OptimizationInfo
    private OffshoreInfo offshore;//	海外商品	OffshoreInfo

    public HomeAppStyleBean getAppStyle() {
        return appStyle;
    }

    public List<BannerBean> getBannerList() {
        return bannerList;
    }

    public TopicTodayShowBean getCustom() {
        return custom;
    }

    public TopicTodayShowBean getDaliyNew() {
        return daliyNew;
    }

    public List<GuaranteeBean> getGuarantee() {
        return guarantee;
    }

    public List<NavigationBean> getNavigationList() {
        return navigationList;
    }

    public OffshoreInfo getOffshoreInfo() {
        return offshore;
    }

    public OptimizationInfo getOptimizationInfo() {
        return optimization;
    }

    public TopicTodayShowBean getRanking() {
        return ranking;
    }

    public TopHotBean getTopHot() {
        return topHot;
    }

    public String getTopHotUrl() {
        return topHotUrl;
    }

    public String getTopType() {
        return topType;
    }

    public TopicTodayShowBean getTopic() {
        return topic;
    }

    public List<TopicSecondBean> getTopicSecondList() {
        return topicSecondList;
    }


    public void setAppStyle(HomeAppStyleBean appStyle) {
        this.appStyle = appStyle;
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

    public void setGuarantee(List<GuaranteeBean> guarantee) {
        this.guarantee = guarantee;
    }

    public void setNavigationList(List<NavigationBean> navigationList) {
        this.navigationList = navigationList;
    }

    public void setOffshoreInfo(OffshoreInfo offshore) {
        this.offshore = offshore;
    }

    public void setOptimizationInfo(OptimizationInfo optimization) {
        this.optimization = optimization;
    }

    public void setRanking(TopicTodayShowBean ranking) {
        this.ranking = ranking;
    }

    public void setTopHot(TopHotBean topHot) {
        this.topHot = topHot;
    }

    public void setTopHotUrl(String topHotUrl) {
        this.topHotUrl = topHotUrl;
    }

    public void setTopType(String topType) {
        this.topType = topType;
    }

    public void setTopic(TopicTodayShowBean topic) {
        this.topic = topic;
    }

    public void setTopicSecondList(List<TopicSecondBean> topicSecondList) {
        this.topicSecondList = topicSecondList;
    }
}
