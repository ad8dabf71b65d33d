/*
 * Holds the details of one order for display: identifiers, status, placing and payment times,
 * receiver contact, fee breakdown, countdown values, presale deposit data, invoice content and the
 * list of ordered items as OrderGoodsDetails. It is a mutable bean built with the default
 * constructor and filled one field at a time through its setters, and no setter validates,
 * converts or checks one value against another. Amounts, flags and times are kept as strings, so
 * any parsing or formatting belongs to the code that fills or reads them. The item list and
 * invoice object are held by reference, and nothing here is synchronized.
 */
package com.quavelor.vip.commont.beans.shopping.details;

import com.quavelor.vip.commont.beans.InvoiceContentVO;

import java.util.List;

/*
含有者一个订单的基本信息
 */

public class OrderDetailsVO {

    //订单编号
    private String orderId;

    //订单号
    private String orderNumber;

    //订单状态
    private String orderStatus;

    //下单时间
    private String createTime;

    //支付时间
    private String payTime;

    //平台来源
    private String platform;

    //商品详情
    private List<OrderGoodsDetails> productList;

    //是否使用益币
    private String useCoin;

    //是否使用惠券
    private String useOffer;

    //收货人姓名
    private String receiveName;

    //收货人电话
    private String receivePhone;

    //收货人地址
    private String receiveAddress;

    //是否选用代金券
    private String discount;

    //费用计算：商品
    private String productFee;

    //邮费
    private String postFee;

    //总费用
    private String totalFee;

    //减免金额
    private String reduce;

    //原总费用
    private String totalFeePay;

    //备注
    private String remark;

    //剩余时间
    private Long remainSecond;

    //剩余多少天几时几分秒发货
    private String restSendTime;

    //剩余多少时间几时几分几秒段开始
    private String restStartTime;

    //剩余多少时间几时几分几秒段结束
    private String restEndTime;

    //剩余多少钱
    private String restMoney;

    //是否是拆单
    private String isTakeApart;

    //是否是礼物
    private String isGift;

    //支付方式
    private String payMethod;

    //物流公司名称
    private String companyName;

    //发票内容
    private InvoiceContentVO invoiceContent;

    //预售状态
    private String earnestStatus;

    //预售商品商品简要信息
    private String earnestProInfo;

    //预售商品商品定金优惠后价格
    private String earnestAfaterCouponPrice;

    //预售商品商品定金
    private String earnestCouponPrice;

    //预售活动订单使用的订金
    private String earnestMoney;

    //是否有预售商品
    private  boolean isEarnestProduct;

    public String getCompanyName() {
        return companyName;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns the voucher flag string exactly as set. No values are defined or checked here, and
     * it is null until setDiscount is called.
     */
    public String getDiscount() {
        return discount;
    }

    public String getEarnestAfaterCouponPrice() {
        return earnestAfaterCouponPrice;
    }

    public String getEarnestCouponPrice() {
        return earnestCouponPrice;
    }

    public String getEarnestMoney() {
        return earnestMoney;
    }

    public String getEarnestProInfo() {
        return earnestProInfo;
    }

    public String getEarnestStatus() {
        return earnestStatus;
    }

    /**
     * Returns the same InvoiceContentVO object given to setInvoiceContent, or null if none was
     * set, so changes a caller makes to it also show in this order.
     */
    public InvoiceContentVO getInvoiceContent() {
        return invoiceContent;
    }

    public String getIsGift() {
        return isGift;
    }

    public String getIsTakeApart() {
        return isTakeApart;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Kept separately from orderId, and nothing here links one to the other or derives one from
     * the other.
     */
    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPostFee() {
        return postFee;
    }

    public String getProductFee() {
        return productFee;
    }

    /**
     * Returns the stored list itself, not a copy. It is null until setProductList is called, so
     * callers that iterate it must check for null first.
     */
    public List<OrderGoodsDetails> getProductList() {
        return productList;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    /**
     * Amount stored as text; like productFee, postFee and totalFee, it is never used in any
     * calculation in this class.
     */
    public String getReduce() {
        return reduce;
    }

    /**
     * This is a boxed Long, so it returns null when no countdown was set, and assigning that
     * result to a primitive long then throws NullPointerException.
     */
    public Long getRemainSecond() {
        return remainSecond;
    }

    public String getRemark() {
        return remark;
    }

    public String getRestEndTime() {
        return restEndTime;
    }

    public String getRestMoney() {
        return restMoney;
    }

    /**
     * Returns countdown text as stored. Unlike remainSecond it is a String, and no code here
     * derives either value from the other.
     */
    public String getRestSendTime() {
        return restSendTime;
    }

    public String getRestStartTime() {
        return restStartTime;
    }

    public String getTotalFee() {
        return totalFee;
    }

    /**
     * No relation among totalFeePay, totalFee, productFee, postFee and reduce is computed or
     * enforced here. For example, setting productFee to "100", postFee to "10" and reduce to "5"
     * leaves totalFee at whatever its own setter last stored.
     */
    public String getTotalFeePay() {
        return totalFeePay;
    }

    public String getUseCoin() {
        return useCoin;
    }

    public String getUseOffer() {
        return useOffer;
    }

    /**
     * The primitive flag defaults to false. Because the accessors are isEarnestProduct and
     * setEarnestProduct, bean introspection names the property earnestProduct while the field
     * itself is isEarnestProduct.
     */
    public boolean isEarnestProduct() {
        return isEarnestProduct;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setEarnestAfaterCouponPrice(String earnestAfaterCouponPrice) {
        this.earnestAfaterCouponPrice = earnestAfaterCouponPrice;
    }

    public void setEarnestCouponPrice(String earnestCouponPrice) {
        this.earnestCouponPrice = earnestCouponPrice;
    }

    public void setEarnestMoney(String earnestMoney) {
        this.earnestMoney = earnestMoney;
    }

    public void setEarnestProInfo(String earnestProInfo) {
        this.earnestProInfo = earnestProInfo;
    }

    public void setEarnestProduct(boolean earnestProduct) {
        isEarnestProduct = earnestProduct;
    }

    public void setEarnestStatus(String earnestStatus) {
        this.earnestStatus = earnestStatus;
    }

    public void setInvoiceContent(InvoiceContentVO invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public void setIsGift(String isGift) {
        this.isGift = isGift;
    }

    public void setIsTakeApart(String isTakeApart) {
        this.isTakeApart = isTakeApart;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPostFee(String postFee) {
        this.postFee = postFee;
    }

    public void setProductFee(String productFee) {
        this.productFee = productFee;
    }

    /**
     * Keeps the caller's list reference, so items later added to or removed from that list change
     * this order's item list too.
     */
    public void setProductList(List<OrderGoodsDetails> productList) {
        this.productList = productList;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public void setReduce(String reduce) {
        this.reduce = reduce;
    }

    /**
     * Accepts null, which getRemainSecond then returns unchanged.
     */
    public void setRemainSecond(Long remainSecond) {
        this.remainSecond = remainSecond;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRestEndTime(String restEndTime) {
        this.restEndTime = restEndTime;
    }

    public void setRestMoney(String restMoney) {
        this.restMoney = restMoney;
    }

    public void setRestSendTime(String restSendTime) {
        this.restSendTime = restSendTime;
    }

    public void setRestStartTime(String restStartTime) {
        this.restStartTime = restStartTime;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public void setTotalFeePay(String totalFeePay) {
        this.totalFeePay = totalFeePay;
    }

    public void setUseCoin(String useCoin) {
        this.useCoin = useCoin;
    }

    public void setUseOffer(String useOffer) {
        this.useOffer = useOffer;
    }

    /**
     * Builds a debug string from a subset of fields: discount, reduce, the four rest values,
     * isTakeApart and all earnest fields are left out, so they never show in this text. String
     * concatenation prints unset fields as null, and productList is rendered by List.toString,
     * which calls OrderGoodsDetails.toString for each item.
     */
    @Override
    public String toString() {
        // invoiceContent is wrapped in quotes like a string, so its own toString output appears
        // between them.
        return "OrderDetailsVO{" +
                "orderId='" + orderId + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", createTime='" + createTime + '\'' +
                ", payTime='" + payTime + '\'' +
                ", platform='" + platform + '\'' +
                ", productList=" + productList +
                ", useCoin='" + useCoin + '\'' +
                ", useOffer='" + useOffer + '\'' +
                ", receiveName='" + receiveName + '\'' +
                ", receivePhone='" + receivePhone + '\'' +
                ", receiveAddress='" + receiveAddress + '\'' +
                ", payMethod='" + payMethod + '\'' +
                ", productFee='" + productFee + '\'' +
                ", postFee='" + postFee + '\'' +
                ", totalFee='" + totalFee + '\'' +
                ", remainSecond=" + remainSecond +
                ", companyName='" + companyName + '\'' +
                ", invoiceContent='" + invoiceContent + '\'' +
                ", totalFeePay='" + totalFeePay + '\'' +
                ", remark='" + remark + '\'' +
                ", isGift='" + isGift + '\'' +
                '}';
    }
}
