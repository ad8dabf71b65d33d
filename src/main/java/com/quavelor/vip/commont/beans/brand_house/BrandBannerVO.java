/*
 * Groups the brand page data: a list of BannerVO banners, a list of BannerListVO brand entries,
 * and the brand's title, description and picture. It only carries references set by callers. Both
 * lists are stored as given, so changes made to them elsewhere are seen here.
 */
package com.quavelor.vip.commont.beans.brand_house;

import java.util.List;

public class BrandBannerVO {
    private List<BannerVO> bannerList;
    private List<BannerListVO> brandCountersList;
    private String brandDesc;
    private String brandPic;
    private String brandTitle;

    public List<BannerVO> getBannerList() {
        return bannerList;
    }

    public List<BannerListVO> getBrandCountersList() {
        return brandCountersList;
    }

    public String getBrandDesc() {
        return brandDesc;
    }

    public String getBrandPic() {
        return brandPic;
    }

    public String getBrandTitle() {
        return brandTitle;
    }

    public void setBannerList(List<BannerVO> bannerList) {
        this.bannerList = bannerList;
    }

    public void setBrandCountersList(List<BannerListVO> brandCountersList) {
        this.brandCountersList = brandCountersList;
    }

    public void setBrandDesc(String brandDesc) {
        this.brandDesc = brandDesc;
    }

    public void setBrandPic(String brandPic) {
        this.brandPic = brandPic;
    }

    public void setBrandTitle(String brandTitle) {
        this.brandTitle = brandTitle;
    }

    @Override
    public String toString() {
        // Only the two lists are printed, each through its elements' own toString; read
        // brandTitle, brandDesc and brandPic through their getters when debugging.
        return "BrandBannerVO{" +
                "bannerList=" + bannerList +
                ", brandCountersList=" + brandCountersList +
                '}';
    }
}
