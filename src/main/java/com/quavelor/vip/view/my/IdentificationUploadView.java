/*
 * Drives the identity-upload form. initWidget looks up two text inputs, and for each of the front
 * and back sides a placeholder image, a label, a preview image and a close icon. closeFont and
 * closeBackGround switch a side between its empty state, with placeholder and label shown, and its
 * filled state, with preview and close icon shown. showFont and showBackGround load an image into
 * the matching preview, and getEtText returns both typed values. Every method uses fields set in
 * initWidget, so that must run first.
 */
package com.quavelor.vip.view.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

public class IdentificationUploadView extends AppDelegate {
    private EditText et_name;
    private EditText et_identifi;
    private ImageView identifi_font_img;
    private ImageView identifi_backgroud_img;
    private ImageView identifi_font_img_close;
    private ImageView identifi_backgroud_img_close;
    private TextView tv_font;
    private TextView tv_background;
    private ImageView image_font;
    private ImageView image_background;

    /**
     * With true, hides the placeholder and label and shows the preview and close icon; with false,
     * all four are reversed. Either way only one pair stays visible.
     */
    public void closeFont(boolean close) {
        if (close) {
            identifi_font_img_close.setVisibility(View.VISIBLE);
            identifi_font_img.setVisibility(View.GONE);
            tv_font.setVisibility(View.GONE);
            image_font.setVisibility(View.VISIBLE);
        } else {
            identifi_font_img.setVisibility(View.VISIBLE);
            tv_font.setVisibility(View.VISIBLE);
            image_font.setVisibility(View.GONE);
            identifi_font_img_close.setVisibility(View.GONE);
        }
    }

    public void closeBackGround(boolean close) {
        if (close) {
            identifi_backgroud_img.setVisibility(View.GONE);
            tv_background.setVisibility(View.GONE);
            image_background.setVisibility(View.VISIBLE);
            identifi_backgroud_img_close.setVisibility(View.VISIBLE);
        } else {
            identifi_backgroud_img.setVisibility(View.VISIBLE);
            tv_background.setVisibility(View.VISIBLE);
            image_background.setVisibility(View.GONE);
            identifi_backgroud_img_close.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new two-element array on each call. Index 0 holds the name text and index 1 the
     * identification text; an empty input yields an empty string.
     */
    public String[] getEtText() {
        String[] strings = new String[2];
        strings[0] = et_name.getText().toString();
        strings[1] = et_identifi.getText().toString();
        return strings;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        et_name = get(R.id.et_name);
        et_identifi = get(R.id.et_identifi);
        identifi_font_img = get(R.id.identifi_font_img);
        identifi_backgroud_img = get(R.id.identifi_backgroud_img);
        identifi_font_img_close = get(R.id.identifi_font_img_close);
        identifi_backgroud_img_close = get(R.id.identifi_backgroud_img_close);
        tv_font = get(R.id.tv_font);
        tv_background = get(R.id.tv_background);
        image_font = get(R.id.image_font);
        image_background = get(R.id.image_background);
    }

    public void showFont(String path) {
        Glide.with(getActivity().getApplicationContext()).load("http://media.shop.example" + path).error(R.mipmap.ic_default_logo_one).placeholder(R.mipmap.ic_default_logo_one).into(image_font);
    }

    public void showBackGround(String path) {
        // Same loading as showFont, but the image goes into the back-side preview.
        Glide.with(getActivity().getApplicationContext()).load("http://media.shop.example" + path).error(R.mipmap.ic_default_logo_one).placeholder(R.mipmap.ic_default_logo_one).into(image_background);
    }


    @Override
    public int getRootLayoutId() {
        return R.layout.view_identification_upload;
    }

}
