package com.kymjs.themvp.beans.wx;

/**
 * The WeChat mini program a product is shared to (getMiniProgramProductShareInfo).
 */
public class WXMiniBeans {
    private String miniProgramId;
    private String miniProgramPath;
    private String miniProgramType;

    public String getMiniProgramId() {
        return miniProgramId;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public String getMiniProgramType() {
        return miniProgramType;
    }
}
