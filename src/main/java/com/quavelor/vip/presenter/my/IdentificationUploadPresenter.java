/*
 * Collects a real-name verification. The user picks a front and a back ID image; each picked image
 * is uploaded at once, and the returned fileUrl is kept in frontUrl or backUrl and shown through
 * the delegate. The save button submits both URLs, the two typed values and the stored user's
 * gender in an "authenName" request. The side code 2 or 3 passed to the picker dialog matches the
 * slot that onActivityResult fills for request codes 2003 and 2004. On success the screen opens
 * IdentificationListPresenter, finishes itself, and finishes IdentificationNamePresenter when it
 * is present.
 */
package com.quavelor.vip.presenter.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavelor.vip.R;
import com.quavelor.vip.network.ApiClient;
import com.quavelor.vip.network.JsonResultCallback;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.view.my.IdentificationUploadView;
import com.quavelor.vip.utils.RequestParams;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.ActivityManager;
import com.kymjs.themvp.utils.DialogUtils;
import com.yanzhenjie.durban.Durban;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证上传
 */
public class IdentificationUploadPresenter extends ActivityPresenter<IdentificationUploadView> implements View.OnClickListener {
    private TextView titleView;
    private LinearLayout backView;
    /**
     * Each holds the server URL of an uploaded side. Null means that side has not been uploaded or
     * was cleared with its close button, and save is refused until both are set.
     */
    private String frontUrl,backUrl;

    @Override
    protected Class<IdentificationUploadView> getDelegateClass() {
        return IdentificationUploadView.class;
    }

    @Override
    protected void initData() {
        delegate.setOnClickListener(this, R.id.identifi_font_img);
        delegate.setOnClickListener(this, R.id.identifi_backgroud_img);
        delegate.setOnClickListener(this, R.id.why_validate_name_tv);
        delegate.setOnClickListener(this, R.id.save_tv);
        delegate.setOnClickListener(this, R.id.identifi_font_img_close);
        delegate.setOnClickListener(this, R.id.identifi_backgroud_img_close);
        backView = delegate.get(R.id.li_back);
        titleView = delegate.get(R.id.title_bar_title);
        titleView.setText("实名认证");
        backView.setVisibility(View.VISIBLE);
        delegate.setOnClickListener(this, R.id.li_back);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results whose resultCode is not RESULT_OK are ignored, as is any other request code.
        switch (requestCode){
            case 2003:
                if (resultCode == Activity.RESULT_OK) {
                    // Durban.parseResult yields the chosen image paths. Passing 2 makes
                    // uploadImage store the result in the front slot; 3 below means the back slot.
                    uploadImage(Durban.parseResult(data), 2);
                }
                break;
            case 2004:
                if (resultCode == Activity.RESULT_OK) {
                    uploadImage(Durban.parseResult(data), 3);
                }
                break;

        }
    }
    /**
     * Uploads only the first path in the list. A null or empty list, or a path whose file does not
     * exist, returns without sending a request. The side must be 2 (front) or 3 (back); any other
     * value uploads the file but stores nothing.
     */
    private void uploadImage(ArrayList<String> list, int side) {
        if (list != null && list.size() > 0) {
            File file = new File(list.get(0));
            if (file != null && file.exists()) {
                ApiClient.getInstance().uploadFile(UserInfo.getToken(), file,new JsonResultCallback(){

                    @Override
                    protected void onResult(JSONObject json) {
                        try {
                            // A non-zero or missing status leaves the slot unchanged and shows the
                            // user no message. The "data" field is itself a JSON string, so it is
                            // parsed a second time; if it is absent, getString throws
                            // JSONException, which is caught and printed below.
                            if (json != null && json.optInt("status", -1) == 0) {
                                JSONObject data = new JSONObject(json.getString("data"));
                                if (data != null && data.has("fileUrl")) {
                                    // side is read inside the anonymous callback, so it must stay
                                    // effectively final within this method.
                                    if (side == 2){
                                        frontUrl = data.getString("fileUrl");
                                        delegate.setFrontImage(frontUrl);
                                        delegate.setFrontImageShown(true);
                                    }else if (side == 3){
                                        backUrl = data.getString("fileUrl");
                                        delegate.setBackImage(backUrl);
                                        delegate.setBackImageShown(true);
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.identifi_font_img:
                DialogUtils.showImagePickerDialog(this,2);
                break;
            case R.id.identifi_backgroud_img:
                DialogUtils.showImagePickerDialog(this,3);
                break;
            case R.id.identifi_font_img_close:
                // Clearing the URL as well as hiding the image keeps save blocked until this side
                // is uploaded again.
                delegate.setFrontImageShown(false);
                frontUrl = null;
                break;
            case R.id.identifi_backgroud_img_close:
                delegate.setBackImageShown(false);
                backUrl = null;
                break;
            case R.id.save_tv:
                // Each of these checks returns silently: both URLs must be non-null and non-empty.
                // For example, with only the front uploaded, backUrl is null and tapping save does
                // nothing.
                if (frontUrl == null)
                    return;
                if (frontUrl.equals(""))
                    return;
                if (backUrl == null)
                    return;
                if (backUrl.equals(""))
                    return;


                // getInputValues must return at least two entries. Indexes 0 and 1 must both be
                // non-empty and become the first two arguments of authenNameParams.
                String[] names = delegate.getInputValues();
                if (names[0] == null)
                    return;
                if (names[0].equals(""))
                    return;
                if (names[1] == null)
                    return;
                if (names[1].equals(""))
                    return;
                try {
                    // Gender is taken from the stored user, not from this form. If building the
                    // parameters throws JSONException, it is printed below and no request is sent.
                    ApiClient.getInstance().request("authenName", "user", RequestParams.authenNameParams(names[0],names[1],UserInfo.getUser().getGander(),frontUrl,backUrl), new JsonResultCallback() {
                        @Override
                        protected void onResult(JSONObject json) {
                            if (json != null && json.optInt("status", -1) == 0) {
                                Toast.makeText(IdentificationUploadPresenter.this, "上传成功", Toast.LENGTH_SHORT).show();
                                // The list screen is started before this activity finishes, and
                                // the name intro screen is then finished too, so going back from
                                // the list skips both verification steps.
                                startActivity(new Intent(IdentificationUploadPresenter.this, IdentificationListPresenter.class));
                                ActivityManager.getInstance().finishCurrentActivity();
                                if (ActivityManager.getInstance().isActivityExist(IdentificationNamePresenter.class)){
                                    ActivityManager.getInstance().finishActivity(IdentificationNamePresenter.class);
                                }
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.li_back:
                ActivityManager.getInstance().finishCurrentActivity();
                break;

        }
    }
}
