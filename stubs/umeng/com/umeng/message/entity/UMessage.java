/*
 * Stand-in for Umeng push's message entity: the extra fields that a push carries.
 */
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public Map<String, String> extra;
}
