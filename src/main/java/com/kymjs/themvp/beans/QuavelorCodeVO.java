package com.kymjs.themvp.beans;

import java.io.Serializable;

/**
 * A coin (voucher) that can pay part of an order.
 */
public class QuavelorCodeVO implements Serializable {
    private String coinId;
    private String coinName;
    private String parValue;

    public String getCoinId() {
        return coinId;
    }

    public String getCoinName() {
        return coinName;
    }

    public String getParValue() {
        return parValue;
    }
}
