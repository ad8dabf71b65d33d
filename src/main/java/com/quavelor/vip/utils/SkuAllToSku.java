/*
 * Converts a product's network SKU data into the list of Sku objects used locally, one per
 * accepted price entry. Each Sku carries the entry's prices, stock, SKU id, image path,
 * earnest-payment fields and a label/value attribute for each spec group it matches. Price entries
 * whose id list is null or empty are skipped. An entry with an empty-string id is converted only
 * when it is the product's single price entry. Attribute values are found by matching option ids
 * against the entry's id list.
 */
package com.quavelor.vip.utils;

import com.quavelor.vip.commont.beans.shopping.ShoppingSkuAllVO;
import com.quavelor.vip.commont.beans.shopping.ShoppingSkuListVO;
import com.quavelor.vip.commont.beans.shopping.ShoppingSkuPriceVO;
import com.quavelor.vip.commont.beans.shopping.ShoppingSkuVO;
import com.kymjs.themvp.sku.bean.Sku;
import com.kymjs.themvp.sku.bean.SkuAttribute;

import java.util.ArrayList;
import java.util.List;

public class SkuAllToSku {
    /**
     * Returns an empty list, never null, when vo or its price list is null.
     */
    public static List<Sku> netSkuToLoaclSku(ShoppingSkuAllVO vo) {
        List<Sku> shopPingCartSkuList = new ArrayList<>();
        if (vo != null) {
            if (vo.getSkuPriceList() != null) {
                for (ShoppingSkuPriceVO skuPriceList : vo.getSkuPriceList()) {
                    if (skuPriceList.getIds()!=null){
                        if (skuPriceList.getIds().size()>0){
                            // m stays true only if no id in the entry is an empty string.
                            boolean m=true;
                            List<String> ids = skuPriceList.getIds();
                            for (int i=0;i<ids.size();i++){
                                if (ids.get(i).equals("")){
                                    m=false;
                                }
                            }
                            if (!m){
                                // An entry with an empty id is kept only when it is the single
                                // price entry. When there are two or more entries, it is left out
                                // of the result.
                                if (vo.getSkuPriceList().size() == 1) {
                                    Sku sku = new Sku();
                                    // A retail price, sale price or stock that is not numeric text
                                    // makes valueOf throw NumberFormatException, which ends the
                                    // whole conversion instead of skipping just this entry.
                                    sku.setRetailPrice(Float.valueOf(skuPriceList.getRetailPrice()));
                                    sku.setPrice(Float.valueOf(skuPriceList.getSalePrice()));
                                    sku.setStock(Integer.valueOf(skuPriceList.getStock()));
                                    sku.setSkuId(skuPriceList.getSku());
                                    // Appends the entry's image path to a fixed base host.
                                    sku.setPicUrl("http://images.shop.example"+skuPriceList.getImageUlr());
                                    sku.setEarnestProduct(skuPriceList.isEarnestProduct());
                                    sku.setEarnestProInfo(skuPriceList.getEarnestProInfo());
                                    sku.setEarnestCouponPrice(skuPriceList.getEarnestCouponPrice());
                                    sku.setEarnestMoney(skuPriceList.getEarnestMoney());
                                    sku.setRestMoney(skuPriceList.getRestMoney());
                                    List<SkuAttribute> attributes = new ArrayList<>();
                                    if (vo.getSkuList() != null && vo.getSkuList().size() > 0) {
                                        for (int i = 0; i < vo.getSkuList().size(); i++) {
                                            // Each group's id is appended to ids before the
                                            // options are matched, so the scan below also compares
                                            // option ids against group ids. For example, entry ids
                                            // [""] with groups g1 and g2 becomes ["", g1, g2].
                                            ids.add(vo.getSkuList().get(i).getId());
                                            SkuAttribute attribute = new SkuAttribute();
                                            attribute.setKey(vo.getSkuList().get(i).getLabel());
                                            if (vo.getSkuList().get(i).getOptionValues() != null) {
                                                for (int j = 0; j < vo.getSkuList().get(i).getOptionValues().size(); j++) {
                                                    for (int z = 0; z < ids.size(); z++) {
                                                        // Any option whose id appears anywhere in ids sets
                                                        // the group's value and adds the attribute. The
                                                        // break only stops the inner scan over ids.
                                                        if (ids.get(z).equals(vo.getSkuList().get(i).getOptionValues().get(j).getId())) {
                                                            attribute.setValue(vo.getSkuList().get(i).getOptionValues().get(j).getValue());
                                                            attributes.add(attribute);
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // The Sku gets the extended id list only when there are
                                        // groups. Otherwise setIds is never called on it.
                                        sku.setIds(ids);
                                    }
                                    sku.setAttributes(attributes);
                                    shopPingCartSkuList.add(sku);
                                }
                            }else {
                                Sku sku = new Sku();
                                sku.setIds(ids);
                                sku.setRetailPrice(Float.valueOf(skuPriceList.getRetailPrice()));
                                sku.setPrice(Float.valueOf(skuPriceList.getSalePrice()));
                                sku.setStock(Integer.valueOf(skuPriceList.getStock()));
                                sku.setSkuId(skuPriceList.getSku());
                                sku.setPicUrl("http://images.shop.example"+skuPriceList.getImageUlr());

                                sku.setEarnestProduct(skuPriceList.isEarnestProduct());
                                sku.setEarnestProInfo(skuPriceList.getEarnestProInfo());
                                sku.setEarnestCouponPrice(skuPriceList.getEarnestCouponPrice());
                                sku.setEarnestMoney(skuPriceList.getEarnestMoney());
                                sku.setRestMoney(skuPriceList.getRestMoney());

                                List<SkuAttribute> attributes = new ArrayList<>();
                                // Attributes are built only when the entry has exactly one id per
                                // group, and otherwise the Sku gets an empty attribute list. For
                                // example, ids [c2, s1] with groups Colour {c1 Red, c2 Blue} and
                                // Size {s1 S, s2 M} gives Colour=Blue and Size=S.
                                if (ids.size()!=0){
                                    if (vo.getSkuList()!=null){
                                        if (ids.size()==vo.getSkuList().size()){
                                            for (int i=0;i<vo.getSkuList().size();i++){
                                                SkuAttribute attribute = new SkuAttribute();
                                                attribute.setKey(vo.getSkuList().get(i).getLabel());
                                                // A group whose options are null adds no attribute,
                                                // so the attribute list can be shorter than the
                                                // group count.
                                                if (vo.getSkuList().get(i).getOptionValues()!=null){
                                                    for (int j=0;j<vo.getSkuList().get(i).getOptionValues().size();j++){
                                                        for (int z=0;z<ids.size();z++){
                                                            if (ids.get(z).equals(vo.getSkuList().get(i).getOptionValues().get(j).getId())){
                                                                attribute.setValue(vo.getSkuList().get(i).getOptionValues().get(j).getValue());
                                                                attributes.add(attribute);
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                sku.setAttributes(attributes);
                                shopPingCartSkuList.add(sku);
                            }
                        }
                    }
                }
            }
        }
        return shopPingCartSkuList;
    }
}
