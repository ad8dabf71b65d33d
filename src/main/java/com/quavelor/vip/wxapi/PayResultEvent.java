package com.quavelor.vip.wxapi;

/**
 * EventBus event with the outcome of a WeChat payment: payResult 200 is paid, 202 is failed.
 */
public class PayResultEvent {
    public int payResult;
}
