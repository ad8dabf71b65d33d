package com.kymjs.themvp.beans.help;

/**
 * A key and its value (product attributes, help questions and answers).
 */
public class KeyValueVO {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
