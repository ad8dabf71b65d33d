package com.kymjs.themvp.beans;

/**
 * EventBus message between screens: type says what happened (e.g. 3 cart recount, 16 mine tab shown,
 * 28/29 a SKU picked in merge-goods); the other fields carry that event's values.
 */
public class UpdateTypeVO {
    private int type;
    private String id;
    private String number;
    /** A second number, e.g. an order tab or a quantity. */
    private int typeOrder;
    private String one;
    private String two;
    private float price;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getTypeOrder() {
        return typeOrder;
    }

    public void setTypeOrder(int typeOrder) {
        this.typeOrder = typeOrder;
    }

    public String getOne() {
        return one;
    }

    public void setOne(String one) {
        this.one = one;
    }

    public String getTwo() {
        return two;
    }

    public void setTwo(String two) {
        this.two = two;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
