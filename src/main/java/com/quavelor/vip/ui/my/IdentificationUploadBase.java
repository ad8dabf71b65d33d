/*
 * Collects two images and two text fields for real-name verification and submits them. Tapping
 * either image slot opens the photo chooser. onActivityResult then takes the path from Durban, and
 * upLoadImage sends that file, storing the returned fileUrl in image_font_url or
 * image_background_url and showing it. The close buttons clear the stored URL and hide the image.
 * Save posts both URLs and both fields through ApiManager; on success it opens
 * IdentificationListBase and finishes this screen and any IdentificationNameBase.
 */
package com.quavelor.vip.ui.my;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.my.IdentificationUploadView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.DialogHelper;
import com.yanzhenjie.durban.Durban;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentificationUploadBase extends BaseActivity<IdentificationUploadView> implements View.OnClickListener {


    private LinearLayout li_back;
    private TextView title_bar_title;

    @Override
    protected Class<IdentificationUploadView> getDelegateClass() {
        return IdentificationUploadView.class;
    }



    @Override
    protected void bindEvenListener() {
        viewDelegate.setOnClickListener(this, R.id.identifi_font_img);
        viewDelegate.setOnClickListener(this, R.id.identifi_backgroud_img);
        viewDelegate.setOnClickListener(this, R.id.why_validate_name_tv);
        viewDelegate.setOnClickListener(this, R.id.save_tv);
        viewDelegate.setOnClickListener(this, R.id.identifi_font_img_close);
        viewDelegate.setOnClickListener(this, R.id.identifi_backgroud_img_close);
        li_back = viewDelegate.get(R.id.li_back);
        title_bar_title=viewDelegate.get(R.id.title_bar_title);
        title_bar_title.setText("实名认证");
        li_back.setVisibility(View.VISIBLE);
        viewDelegate.setOnClickListener(this, R.id.li_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.identifi_font_img://选择或拍摄图片
                // The front slot passes 2 and the back slot 3, the same values upLoadImage checks
                // to pick which URL to fill.
                DialogHelper.showChoosePhotoDialog(IdentificationUploadBase.this,2);
                break;
            case R.id.identifi_font_img_close:
                viewDelegate.closeFont(false);
                // Clearing the URL, not only the image, is what makes save refuse to submit until
                // the front is uploaded again.
                image_font_url=null;
                break;
            case R.id.identifi_backgroud_img://选择或拍摄图片
                DialogHelper.showChoosePhotoDialog(IdentificationUploadBase.this,3);
                break;
            case R.id.identifi_backgroud_img_close:
                viewDelegate.closeBackGround(false);
                image_background_url=null;
                break;
            case R.id.why_validate_name_tv:

                break;
            case R.id.save_tv:
                // Each check returns silently with no message, so save does nothing until both
                // uploads have finished and both text fields are filled; a null or "" in any of
                // the four stops it.
                if (image_font_url==null)return;
                if(image_font_url.equals(""))return;
                if (image_background_url==null)return;
                if(image_background_url.equals(""))return;
                String[] etTextStrings = viewDelegate.getEtText();
                if (etTextStrings[0]==null) return;
                if (etTextStrings[0].equals("")) return;
                if (etTextStrings[1]==null) return;
                if (etTextStrings[1].equals("")) return;
                try {
                    // Builds the body from the two field texts, the stored user's getGander value
                    // and both URLs; a JSONException while building it is caught below and no
                    // request is sent.
                    ApiManager.getInstance().postTwo("authenName", "user", RequestJaonUtils.authenName(etTextStrings[0],
                            etTextStrings[1],UserInfo.getUser().getGander(),image_font_url,image_background_url), new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject jsonObject) {
                            if (jsonObject==null)return;
                            // A missing status reads as -1, so only an explicit 0 counts; any
                            // other status leaves the screen open with no message.
                            if(jsonObject.optInt("status", -1) == 0){
                                Toast.makeText(IdentificationUploadBase.this,"上传成功",Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(IdentificationUploadBase.this, IdentificationListBase.class);
                                startActivity(intent);
                                ActivityStack.getInstance().finishTopActivity();
                                // IdentificationNameBase starts this screen without finishing
                                // itself, so it is closed by class here.
                                if(ActivityStack.getInstance().hasActivity(IdentificationNameBase.class)){
                                    ActivityStack.getInstance().finishActivitiesOfClass(IdentificationNameBase.class);
                                }
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.li_back:
                if(isBackClick) return;
                isBackClick = true;
                ActivityStack.getInstance().finishTopActivity();
                break;
        }
    }

    /**
     * Null until an upload for that slot succeeds, and reset to null by its close button; save
     * requires both to be set.
     */
    private String image_font_url;
    private String image_background_url;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 2003 feeds the front slot (type 2) and 2004 the back slot (type 3); a
            // cancelled or other result leaves both slots as they were.
            case 2003://正面


                switch (resultCode) {
                    case RESULT_OK:
                        ArrayList<String> imagePath = Durban.parseResult(data);
                        upLoadImage(imagePath,2);
                        break;
                    case RESULT_CANCELED:
                        break;
                }
                break;
            case 2004://反面
                switch (resultCode) {
                    case RESULT_OK:
                        ArrayList<String> imagePath = Durban.parseResult(data);
                        upLoadImage(imagePath,3);
                        break;
                    case RESULT_CANCELED:
                        break;
                }

                break;

        }
    }

    private void upLoadImage(ArrayList<String> imagePath, final int type) {
            if (imagePath==null)return;
            // Only the first path is sent, and a missing file stops here with nothing shown to the
            // user.
            if (imagePath.size()<=0)return;
            File file = new File(imagePath.get(0));
            if (!file.exists())return;
            ApiManager.getInstance().uploadFile(UserInfo.getToken(), file, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject jsonObject) {
                    try {
                        if (jsonObject == null)return;
                        if (jsonObject.optInt("status", -1) == 0){
                            // getString throws if "data" is absent, and the value is then parsed
                            // again as its own JSON object; either failure lands in the catch and
                            // leaves the slot empty.
                            String data = jsonObject.getString("data");
                            JSONObject jsonObject1 = new JSONObject(data);
                            if (jsonObject1.has("fileUrl")){
                                // Any type other than 2 or 3 drops the URL; closeFont(true) and
                                // closeBackGround(true) are the counterparts of the false calls
                                // the close buttons make.
                                if (type==2){
                                    image_font_url = jsonObject1.getString("fileUrl");
                                    viewDelegate.showFont(image_font_url);
                                    viewDelegate.closeFont(true);
                                }else if (type==3){
                                    image_background_url = jsonObject1.getString("fileUrl");
                                    viewDelegate.showBackGround(image_background_url);
                                    viewDelegate.closeBackGround(true);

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
