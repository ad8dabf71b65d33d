/*
 * Request codes for gallery and crop results, all offsets from 2000. CropImageCallback uses
 * REQUEST_DEFAULT plus 3 or 4 for its crops.
 */
package com.kymjs.themvp.dialog;

public class RequestCodes {

    public static final int REQUEST_DEFAULT = 2000;

    /**
     * 2004 is what CropImageCallback sends for type 3; REQUEST_CROP_4 (2003) is sent for types 2
     * and 4.
     */
    public static final int REQUEST_CROP_3 = REQUEST_DEFAULT + 4;
    public static final int REQUEST_CROP_4 = REQUEST_DEFAULT + 3;
    public static final int REQUEST_CODE_5 = REQUEST_DEFAULT + 5;
    public static final int REQUEST_CODE_6 = REQUEST_DEFAULT + 6;
    /** 从相册多选 */
    public static final int REQUEST_ALBUM_MULTI = REQUEST_DEFAULT + 1;
    /**
     * pickImage always uses this code, 2002, for its camera capture.
     */
    public static final int REQUEST_ALBUM_SINGLE = REQUEST_DEFAULT + 2;
    public static final String TAG = "my_tag";
}
