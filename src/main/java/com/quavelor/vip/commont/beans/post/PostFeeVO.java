package com.quavelor.vip.commont.beans.post;

/**
 * One way of shipping an order (data of getPostFee): its fee and its express id.
 */
public class PostFeeVO {
    private String fee;
    private String expressId;

    public String getFee() {
        return fee;
    }

    public String getExpressId() {
        return expressId;
    }
}
