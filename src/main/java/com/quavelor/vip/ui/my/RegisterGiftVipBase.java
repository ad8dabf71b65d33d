/*
 * Drives a screen that signs a user up as a shop owner through a gift order. The screen collects
 * the owner's name, phone and SMS code, and a receiving address whose province, city and district
 * come from a three-level picker. The picker is built from the area tree cached in
 * Constants.proviceAddressModel, or from a getAreaInfo request when that cache is empty. The
 * address passed in the intent is matched against the tree by setAireName, and the picker writes
 * the chosen area through setArea. Both store area ids in province, city and region and set
 * isCheckProvince, and createGiftOrder needs all of these before it sends the order and opens the
 * payment screen. A Handler on the UI thread dismisses loading dialogs, shows the picker and ticks
 * the resend countdown, which is gated by isOneClick, second and isOpen.
 */
package com.quavelor.vip.ui.my;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.commont.beans.address.MyReceiptAddressBean;
import com.quavelor.vip.commont.beans.post.PostFeeVO;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.ui.shopping.ShoppingOrderPayActivity;
import com.quavelor.vip.utils.NumberUtils;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.my.RegisterGiftVipView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.beans.CityAddressModel;
import com.kymjs.themvp.beans.MailAddressModel;
import com.kymjs.themvp.beans.ProviceAddressModel;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.DialogHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener and text watcher, so one onClick switch serves every
 * clickable view and one onTextChanged serves all six edit fields.
 */
public class RegisterGiftVipBase extends BaseActivity<RegisterGiftVipView> implements View.OnClickListener, TextWatcher {

    private TextView title_bar_title;
    private EditText et_shop_name;
    private EditText et_shop_phone;
    private EditText et_shop_valid_code;
    private EditText et_recevie_name;
    private EditText et_recevie_phone;
    private TextView et_recevie_address;
    private EditText et_recevie_address_details;
    private ImageView img_quavelor_close_relea_name;
    private ImageView img_quavelor_close_login_phone;
    private ImageView img_quavelor_close_code;
    private ImageView img_quavelor_close_address_name;
    private ImageView img_quavelor_close_address_phone;
    private ImageView img_quavelor_close_address_details;
    private TextView get_code_tv;
    private TextView tv_go_buy;
    /**
     * Display names of the matched province, city and district, written only by setAireName; the
     * prefilled address text is shown only when all three are non-null.
     */
    private String province_name;
    private String region_name;
    private String city_name;
    /**
     * Area ids, not names, sent with the order; they are filled by setArea from the picker or by
     * setAireName from the prefilled address.
     */
    private String province;
    private String region;
    private String city;
    /**
     * Read from the intent in onCreate and forwarded unchanged to the order requests and the
     * payment screen.
     */
    private String orderId;
    /**
     * Set only from the addReceiveAddress response, under data.id or else data.addressId.
     */
    private String addressId;
    private double price;
    /**
     * Taken from the first entry of the getPostFee response; stays null if that list is empty.
     */
    private String expressId;
    private MyReceiptAddressBean address;
    /**
     * Starts equal to price in onCreate and is sent as the second formatted amount in creatOrder.
     */
    private double allPrice;
    /**
     * Loading dialog for the verification-code request; it is nulled after dismissal so a later
     * check sees no dialog.
     */
    private Dialog dialog;
    /**
     * Three parallel lists for the picker, with index i at each level belonging to the same
     * province; selectArea appends to all three under the same null check, which keeps them
     * aligned.
     */
    private List<ProviceAddressModel> proviceAddressModel;
    private List<List<CityAddressModel>> cityAddressModels;
    private List<List<List<MailAddressModel>>> mailAddressModels;
    /**
     * True only after a full province, city and district choice or match; createGiftOrder and
     * addAddress refuse to proceed while it is false.
     */
    private boolean isCheckProvince=false;
    /**
     * Loading dialog for order requests; createGiftOrder returns early while it is showing, so a
     * second tap cannot send a duplicate order.
     */
    private Dialog mDialog;
    /**
     * Gate for the code button: cleared when a request starts, set again on any failure or when
     * the countdown reaches zero.
     */
    private boolean isOneClick = true;
    /**
     * Cleared in onDestroy so a pending countdown message stops re-posting itself after the screen
     * is gone.
     */
    private boolean isOpen = true;
    /**
     * Seconds left before a new code may be requested; reset to 60 when the countdown ends.
     */
    private int second=60;
    private String skuId;
    private String presentSkuId;
    private String presentProductId;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so messages sent from the worker thread in selectArea are handled where views may be
     * touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // What 0 means is failure to load areas (just dismiss the loading dialog), 1 means
            // areas are ready (dismiss and show the picker), and 2 is one countdown tick.
            switch (msg.what){
                case 0:
                    dismissDialog();
                    break;
                case 1:
                    dismissDialog();
                    ShowPickerView();
                    break;
                case 2:
                    if(isOpen){
                        // Worked countdown: after a successful send, ticks show 60, 59 … 1 one
                        // second apart, and the tick that finds 0 restores the original label and
                        // colour and re-enables the button.
                        if(second==0){
                            isOneClick = true;
                            second = 60;
                            get_code_tv.setText("获取验证码");
                            get_code_tv.setTextColor(getResources().getColor(R.color.quavelor_major_333333));
                        }else {
                            get_code_tv.setText("重新发送（"+second+"）");
                            get_code_tv.setTextColor(getResources().getColor(R.color.quavelor_commonly_999999));
                            second--;
                            // Each tick schedules the next, so the chain runs until second reaches
                            // 0 or isOpen turns false.
                            handler.sendEmptyMessageDelayed(2, 1000);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Builds and shows the three-level options picker over the parallel lists; selectArea must
     * have filled them first, which the handler guarantees by sending message 1 only after
     * building them.
     */
    private void ShowPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = proviceAddressModel.get(options1).getPickerViewText()
                        + cityAddressModels.get(options1).get(options2)
                        + mailAddressModels.get(options1).get(options2).get(options3);
                // The loading dialog opened here is dismissed right away by setArea's first step.
                showDialog(null);
                setArea(proviceAddressModel.get(options1),cityAddressModels.get(options1).get(options2),mailAddressModels.get(options1).get(options2).get(options3));
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(0xff000000)
                .setTextColorCenter(0xff000000)
                .setContentTextSize(20)
                .build();
        // All three lists must be index-aligned, or a selection would pair a province with another
        // province's cities.
        pvOptions.setPicker(proviceAddressModel,cityAddressModels,mailAddressModels);
        pvOptions.show();
    }
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.li_back);
        viewDelegate.setOnClickListener(this, R.id.re_address);
        viewDelegate.setOnClickListener(this, R.id.no_code_tv);
        viewDelegate.setOnClickListener(this, R.id.tv_quavelor_protrol);
        viewDelegate.setOnClickListener(this, R.id.tv_go_buy);
        viewDelegate.setOnClickListener(this, R.id.img_quavelor_close_relea_name);
        viewDelegate.setOnClickListener(this, R.id.img_quavelor_close_login_phone);
        viewDelegate.setOnClickListener(this, R.id.img_quavelor_close_code);
        viewDelegate.setOnClickListener(this, R.id.img_quavelor_close_address_name);
        viewDelegate.setOnClickListener(this,R.id.img_quavelor_close_address_phone);
        viewDelegate.setOnClickListener(this,R.id.img_quavelor_close_address_details);
        viewDelegate.setOnClickListener(this,R.id.get_code_tv);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title_bar_title = (TextView) viewDelegate.get(R.id.title_bar_title);
        title_bar_title.setText("成为优品汇店主");
        viewDelegate.get(R.id.li_back).setVisibility(View.VISIBLE);
        // All order inputs come from the launching intent; a missing price defaults to 0, and a
        // missing address leaves the form blank.
        orderId = getIntent().getStringExtra("orderId");
        price = getIntent().getDoubleExtra("price",0);
        allPrice = price;
        address = (MyReceiptAddressBean) getIntent().getSerializableExtra("address");
        skuId = getIntent().getStringExtra("skuId");
        presentSkuId = getIntent().getStringExtra("presentSkuId");
        presentProductId = getIntent().getStringExtra("presentProductId");
        // initId must run before setAireName, which writes into et_recevie_address.
        initId();
        setAireName();


    }

    private void initId() {
        et_shop_name = (EditText) viewDelegate.get(R.id.et_shop_name);
        et_shop_phone = (EditText) viewDelegate.get(R.id.et_shop_phone);
        et_shop_valid_code = (EditText) viewDelegate.get(R.id.et_shop_valid_code);
        et_recevie_name = (EditText) viewDelegate.get(R.id.et_recevie_name);
        et_recevie_phone = (EditText) viewDelegate.get(R.id.et_recevie_phone);
        et_recevie_address = (TextView) viewDelegate.get(R.id.et_recevie_address);
        et_recevie_address_details = (EditText) viewDelegate.get(R.id.et_recevie_address_details);
        img_quavelor_close_relea_name = (ImageView) viewDelegate.get(R.id.img_quavelor_close_relea_name);
        img_quavelor_close_login_phone = (ImageView) viewDelegate.get(R.id.img_quavelor_close_login_phone);
        img_quavelor_close_code = (ImageView) viewDelegate.get(R.id.img_quavelor_close_code);
        img_quavelor_close_address_name = (ImageView) viewDelegate.get(R.id.img_quavelor_close_address_name);
        img_quavelor_close_address_phone = (ImageView) viewDelegate.get(R.id.img_quavelor_close_address_phone);
        img_quavelor_close_address_details = (ImageView) viewDelegate.get(R.id.img_quavelor_close_address_details);
        tv_go_buy = (TextView) viewDelegate.get(R.id.tv_go_buy);
        get_code_tv = (TextView) viewDelegate.get(R.id.get_code_tv);
        // The six edit fields share one watcher; the area field is a TextView without one, so
        // setArea refreshes the button itself.
        et_shop_name.addTextChangedListener(this);
        et_shop_phone.addTextChangedListener(this);
        et_shop_valid_code.addTextChangedListener(this);
        et_recevie_name.addTextChangedListener(this);
        et_recevie_phone.addTextChangedListener(this);
        et_recevie_address_details.addTextChangedListener(this);
        // Called last, after every view is bound and every watcher added, so prefilled text fires
        // onTextChanged and initGoBuy finds all views ready.
        initData();
    }

    private void initData() {
        // Only name, phone and street are prefilled here; the province, city and district text
        // comes from setAireName.
        if(address!=null){
            et_recevie_name.setText(address.getReceiveName());
            et_recevie_phone.setText(address.getReceivePhone());
            et_recevie_address_details.setText(address.getStreet());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Every edit re-evaluates the clear icons and the submit button colour.
        initGoBuy();
    }

    /**
     * Shows each field's clear icon only while that field has text, and colours the submit button
     * red only when all seven fields are non-empty.
     */
    private void initGoBuy() {
        if(et_shop_name.getText().toString().length()>0){
            img_quavelor_close_relea_name.setVisibility(View.VISIBLE);
        }else{
            img_quavelor_close_relea_name.setVisibility(View.GONE);
        }
        if(et_shop_phone.getText().toString().length()>0){
            img_quavelor_close_login_phone.setVisibility(View.VISIBLE);
        }else{
            img_quavelor_close_login_phone.setVisibility(View.GONE);
        }
        if(et_shop_valid_code.getText().toString().length()>0){
            img_quavelor_close_code.setVisibility(View.VISIBLE);
        }else{
            img_quavelor_close_code.setVisibility(View.GONE);
        }
        if(et_recevie_name.getText().toString().length()>0){
            img_quavelor_close_address_name.setVisibility(View.VISIBLE);
        }else{
            img_quavelor_close_address_name.setVisibility(View.GONE);
        }
        if(et_recevie_phone.getText().toString().length()>0){
            img_quavelor_close_address_phone.setVisibility(View.VISIBLE);
        }else{
            img_quavelor_close_address_phone.setVisibility(View.GONE);
        }
        if(et_recevie_address_details.getText().toString().length()>0){
            img_quavelor_close_address_details.setVisibility(View.VISIBLE);
        }else{
            img_quavelor_close_address_details.setVisibility(View.GONE);
        }
        // This changes only the button colour; createGiftOrder repeats the checks, so a grey
        // button can still be tapped and simply does nothing.
        if(et_shop_name.getText().toString().length()>0 &&
                et_shop_phone.getText().toString().length()>0 &&
                et_shop_valid_code.getText().toString().length()>0 &&
                et_recevie_name.getText().toString().length()>0 &&
                et_recevie_phone.getText().toString().length()>0 &&
                et_recevie_address_details.getText().toString().length()>0 &&
                et_recevie_address.getText().toString().length()>0){
            tv_go_buy.setBackgroundResource(R.color.quavelor_assist_ee2532);
        }else{
            tv_go_buy.setBackgroundResource(R.color.quavelor_commonly_bfbfbf);
        }

    }

    @Override
    protected Class<RegisterGiftVipView> getDelegateClass() {
        return RegisterGiftVipView.class;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                // The inherited isBackClick flag makes repeated taps finish the top activity only
                // once.
                if (!isBackClick) {
                    isBackClick = true;
                    ActivityStack.getInstance().finishTopActivity();
                }
                break;
            case R.id.no_code_tv:
                DialogHelper.showPopupDialog(this, "1、请检查手机号输入是否正确\n" +
                        "2、如果安装了360卫士、安全管家、QQ管家等软件，请进入软件查询拦截记录，并将短信设为信任后重试\n" +
                        "3、请您清除手机缓存后重新获取", null, "确定", null, new DialogHelper.ConfirmCallback() {
                    @Override
                    public void onClick() {

                    }
                });
                break;
            case R.id.re_address:
                // Shows a loading dialog that handler message 0 or 1 later dismisses, or setArea
                // via the picker.
                showDialog(null);
                selectArea();

                break;
            case R.id.tv_quavelor_protrol:
                Intent intent = new Intent(this, AboutQuavelorActivity.class);
                intent.putExtra("title","成为优品汇店主");
                intent.putExtra("url", "http://www.shop.example/m/share/protocol");
                intent.putExtra("type",9);
                startActivity(intent);
                break;
            case R.id.tv_go_buy:
                createGiftOrder();

                break;
            case R.id.img_quavelor_close_address_details:
                // Clearing a field fires the watcher, which hides its clear icon again.
                et_recevie_address_details.setText("");
                break;
            case R.id.img_quavelor_close_address_name:
                et_recevie_name.setText("");
                break;
            case R.id.img_quavelor_close_address_phone:
                et_recevie_phone.setText("");
                break;
            case R.id.img_quavelor_close_code:
                et_shop_valid_code.setText("");

                break;
            case R.id.img_quavelor_close_login_phone:
                et_shop_phone.setText("");
                break;
            case R.id.img_quavelor_close_relea_name:
                et_shop_name.setText("");
                break;
            case R.id.get_code_tv:
                getCode();
                break;


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown chain; an already queued tick still arrives but neither updates nor
        // re-posts.
        isOpen = false;
    }

    /**
     * Requests an SMS code for the owner phone, guarded by isOneClick so a tap during a request or
     * countdown is ignored.
     */
    private void getCode() {
        if (isOneClick) {
            isOneClick = false;
            // Each early return sets isOneClick back to true so the user can retry after
            // correcting the number.
            if (et_shop_phone.getText().toString().length() == 0) {
                isOneClick = true;
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
                Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only length is checked: a 10-digit entry is rejected, while 11 or more characters
            // pass.
            if (et_shop_phone.getText().toString().length() < 11) {
                isOneClick = true;
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
                Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            dialog = DialogHelper.createLoadingDialog(this, null);
            dialog.show();
            try {
                ApiManager.getInstance().post("getCheckCode", RequestJaonUtils.getCheckCode(et_shop_phone.getText().toString()), new BaseSubscriber() {
                    @Override
                    protected void onResult(JSONObject result) {
                        if (dialog != null) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                                dialog = null;
                            }
                        }
                        if (result != null) {
                            if (result.has("status")) {
                                // A status of 0 counts as success; a missing status reads as -1
                                // and re-enables the button.
                                if (result.optInt("status", -1) == 0) {
                                    // The "60s" text is replaced almost at once by the first
                                    // countdown tick.
                                    get_code_tv.setText(second+"s");
                                    handler.sendEmptyMessage(2);
                                } else {
                                    isOneClick = true;
                                }
                            } else {
                                isOneClick = true;
                            }
                        } else {
                            isOneClick = true;
                        }
                    }
                });
            } catch (JSONException e) {
                // A request that fails to build leaves the button usable again.
                isOneClick = true;
                e.printStackTrace();
            }
        }
    }

    private void selectArea() {
        // With a cached tree the lists are rebuilt on the UI thread and the picker is opened
        // through the handler.
        if (Constants.proviceAddressModel != null) {
            proviceAddressModel = new ArrayList<>();
            // Rebuilt on every call from the cached tree. Cities and regions are read from each
            // province, and a province whose city list is null is left out of all three lists.
            cityAddressModels = new ArrayList<>();
            mailAddressModels = new ArrayList<>();
            for (int i = 0; i < Constants.proviceAddressModel.size(); i++) {
                List<CityAddressModel> cityAddressModel = Constants.proviceAddressModel.get(i).getCity();
                if (cityAddressModel != null) {
                    proviceAddressModel.add(Constants.proviceAddressModel.get(i));
                    cityAddressModels.add(cityAddressModel);
                }

                if (cityAddressModel != null) {
                    List<List<MailAddressModel>> mailAddressList = new ArrayList<>();
                    for (int j = 0; j < cityAddressModel.size(); j++) {
                        List<MailAddressModel> mailAddressModel = cityAddressModel.get(j).getRegion();
                        mailAddressList.add(mailAddressModel);
                    }
                    mailAddressModels.add(mailAddressList);
                }

            }
            // Sent rather than called directly so showing the picker always goes through the same
            // handler path as the fetched case.
            handler.sendEmptyMessage(1);
        } else {

            try {
                // Without a cache the area tree is fetched and then parsed on a new background
                // thread, so the JSON decode stays off the UI thread.
                ApiManager.getInstance().postTwo("getAreaInfo", "user", RequestJaonUtils.getAreaInfo(), new BaseSubscriber() {
                    @Override
                    protected void onResult(JSONObject result) {
                        // The worker fills all three lists before sending message 1, so the picker
                        // reads complete data on the UI thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (result != null) {
                                    if (result.optInt("status", -1) == 0) {
                                        String str = result.optString("data");
                                        if (str != null) {
                                            Gson parser = new Gson();
                                            Type type = new TypeToken<LinkedList<ProviceAddressModel>>() {
                                            }.getType();
                                            proviceAddressModel = parser.fromJson(str, type);
                                            if (proviceAddressModel != null) {
                                                // Stores the parsed tree in the shared cache so
                                                // later picker openings and setAireName skip the
                                                // request.
                                                Constants.proviceAddressModel = proviceAddressModel;
                                                proviceAddressModel = new ArrayList<>();
                                                cityAddressModels = new ArrayList<>();
                                                mailAddressModels = new ArrayList<>();
                                                for (int i = 0; i < Constants.proviceAddressModel.size(); i++) {
                                                    List<CityAddressModel> cityAddressModel = Constants.proviceAddressModel.get(i).getCity();
                                                    if (cityAddressModel != null) {
                                                        proviceAddressModel.add(Constants.proviceAddressModel.get(i));
                                                        cityAddressModels.add(cityAddressModel);
                                                    }

                                                    if (cityAddressModel != null) {
                                                        List<List<MailAddressModel>> mailAddressList = new ArrayList<>();
                                                        for (int j = 0; j < cityAddressModel.size(); j++) {
                                                            List<MailAddressModel> mailAddressModel = cityAddressModel.get(j).getRegion();
                                                            mailAddressList.add(mailAddressModel);
                                                        }
                                                        mailAddressModels.add(mailAddressList);
                                                    }

                                                }
                                                handler.sendEmptyMessage(1);
                                            } else {
                                                // Every failure path sends message 0 so the loading
                                                // dialog opened by the address click is closed.
                                                handler.sendEmptyMessage(0);
                                            }
                                        } else {
                                            handler.sendEmptyMessage(0);
                                        }
                                    } else {
                                        handler.sendEmptyMessage(0);
                                    }
                                } else {
                                    handler.sendEmptyMessage(0);
                                }
                            }
                        }).start();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                // A request that cannot be built also closes the loading dialog.
                handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Receives the picker's three chosen nodes, stores their ids for the order and shows their
     * names joined by spaces.
     */
    public void setArea(ProviceAddressModel provinceName,CityAddressModel city,MailAddressModel region){
    dismissDialog();
        isCheckProvince=true;
    this.province = provinceName.getAreaId();
    this.city = city.getAreaId();
    this.region = region.getAreaId();
    // The area field has no watcher, so the button state is refreshed by hand.
    et_recevie_address.setText(provinceName.getAreaName()+" "+city.getAreaName()+" "+region.getAreaName());
    initGoBuy();
    }

    //获取邮费
    private void getPostFee(String addressId) {
        // Asks for postage for this order at the given address and keeps only the express id of
        // the first option.
        try {
            ApiManager.getInstance().postThree("getPostFee", "user", "order", RequestJaonUtils.getPostFee(orderId, addressId), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    if (result != null) {
                        if (result.optInt("status", -1) == 0) {
                            Gson jsonParser = new Gson();
                            Type type = new TypeToken<LinkedList<PostFeeVO>>() {
                            }.getType();
                            List<PostFeeVO> vos = jsonParser.fromJson(result.optString("data"), type);
                            // An empty or null list leaves any earlier expressId in place.
                            if (vos != null && vos.size() > 0) {
                                expressId = vos.get(0).getExpressId();
                            }
                        }

                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches the intent address's province, city and district names against the cached tree to
     * recover their ids; with no cache it fetches the tree, caches it and runs again.
     */
    private void setAireName() {
        if(Constants.proviceAddressModel!=null){
            for(int i=0;i<Constants.proviceAddressModel.size();i++){
                // A null address or null province name breaks out at once, so nothing is matched
                // and the field stays empty.
                if(address!=null){
                    if(address.getProvince()!=null){
                        // A non-matching province continues to the next, skipping the break at the
                        // end of the loop body; a match stops the scan after its cities are
                        // searched.
                        if(address.getProvince().equals(Constants.proviceAddressModel.get(i).getAreaName())){
                            province_name = Constants.proviceAddressModel.get(i).getAreaName();
                            province = Constants.proviceAddressModel.get(i).getAreaId();
                            // The loop condition also guards provinces whose city list is null.
                            for(int j=0;Constants.proviceAddressModel.get(i).getCity()!=null&&j<Constants.proviceAddressModel.get(i).getCity().size();j++){
                                if(address.getCity()!=null){
                                    if(address.getCity().equals(Constants.proviceAddressModel.get(i).getCity().get(j).getAreaName())){
                                        city_name = Constants.proviceAddressModel.get(i).getCity().get(j).getAreaName();
                                        city = Constants.proviceAddressModel.get(i).getCity().get(j).getAreaId();
                                        // Within the matched city the district names are scanned;
                                        // a match stores the id and stops, and a null district
                                        // name in the address stops at once.
                                        for(int k=0;k<Constants.proviceAddressModel.get(i).getCity().get(j).getRegion().size();k++){
                                            if(address.getRegion()!=null){
                                                if(address.getRegion().equals(Constants.proviceAddressModel.get(i).getCity().get(j).getRegion().get(k).getAreaName())){
                                                    region_name = Constants.proviceAddressModel.get(i).getCity().get(j).getRegion().get(k).getAreaName();
                                                    region = Constants.proviceAddressModel.get(i).getCity().get(j).getRegion().get(k).getAreaId();
                                                    break;
                                                }
                                                else{
                                                    continue;
                                                }
                                            }
                                            else{
                                                break;
                                            }
                                        }
                                        break;
                                    }
                                    else{
                                        continue;
                                    }
                                }
                                else{
                                    break;
                                }
                            }
                            // A matched province ends the scan even when no city in it matched,
                            // leaving province set but city_name null.
                            break;
                        }
                        else{
                            continue;
                        }
                    }
                    else{
                        break;
                    }
                }
            // Reached when address is null, so the scan ends after its first step.
            break;
        }
        // All three levels must match to fill the field and mark the area as chosen, so
        // createGiftOrder accepts the prefilled address.
        if(province_name!=null&&city_name!=null&&region_name!=null){
            et_recevie_address.setText(province_name+" "+city_name+" "+region_name);
            isCheckProvince =true;
        }
    }else{
            // The recursive call finds the cache filled and takes the matching branch, so it
            // recurses at most once per successful fetch.
            try {
                ApiManager.getInstance().postTwo("getAreaInfo", "user", RequestJaonUtils.getAreaInfo(), new BaseSubscriber() {
                    @Override
                    protected void onResult(JSONObject result) {
                        if (result != null) {
                            if (result.optInt("status", -1) == 0) {
                                String str = result.optString("data");
                                if (str != null) {
                                    Gson parser = new Gson();
                                    Type type = new TypeToken<LinkedList<ProviceAddressModel>>() {
                                    }.getType();
                                    proviceAddressModel = parser.fromJson(str, type);
                                    if (proviceAddressModel != null) {
                                        Constants.proviceAddressModel = proviceAddressModel;
                                        // Runs again only when parsing gave a non-null list; any
                                        // other outcome leaves the field empty.
                                        setAireName();
                                    }
                                }
                            }
                        } else {
                            return;
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Validates the receiver fields in a fixed order, showing a toast for the first failure, then
     * saves the address and keeps its new id.
     */
    private void addAddress() {
        if (et_recevie_name.getText().toString().length() == 0) {
            Toast.makeText(this, "请填写收件人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (et_recevie_phone.getText().toString().length() == 0) {
            Toast.makeText(this, "请填写收件人手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        if(!isCheckProvince){
            Toast.makeText(this, "请填写省市区", Toast.LENGTH_SHORT).show();
            return;
        }
        if (et_recevie_address_details.getText().toString().length() == 0) {
            Toast.makeText(this, "详细地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Worked check: a 4-character street is rejected, while 5 characters pass.
        if (et_recevie_address_details.getText().toString().length() < 5) {
            Toast.makeText(this, "详细地址不能少于5位", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Sends the stored area ids, not the displayed names.
            ApiManager.getInstance().postThree("addReceiveAddress", "user", "addressInfo", RequestJaonUtils.addReceiveAddress(et_recevie_name.getText().toString(), et_recevie_phone.getText().toString(), province, city, region, et_recevie_address_details.getText().toString(), "0"), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    if (result != null) {
                        if (result.optInt("status", -1) == 0) {
                            // The id is read from data.id, or from data.addressId when id is
                            // absent; with neither, addressId stays unchanged.
                            if (result.optJSONObject("data").has("id")) {
                                addressId = result.optJSONObject("data").optString("id");
                            } else {
                                if (result.optJSONObject("data").has("addressId")) {
                                    addressId = result.optJSONObject("data").optString("addressId");
                                }
                            }
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Completes an existing order with the saved address and express id, then opens the payment
     * screen and posts update events on the event bus.
     */
    private void creatOrder() {
        mDialog = DialogHelper.createLoadingDialog(this, "请稍后");
        mDialog.show();
        try {
            // Both amounts are formatted with NumberUtils before sending; price and allPrice are
            // equal unless something changes allPrice.
            ApiManager.getInstance().postThree("compeleteNew", "user", "order", RequestJaonUtils.compeleteNew(orderId, null, addressId, expressId, null, "4", null, null, NumberUtils.formatNumber(price), NumberUtils.formatNumber(allPrice), "0", null ), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    if (mDialog != null) {
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                            mDialog = null;
                        }
                    }
                    if (result != null) {
                        if (result.optInt("status", -1) == 0) {
                            Intent intent = new Intent(RegisterGiftVipBase.this, ShoppingOrderPayActivity.class);
                            intent.putExtra("orderNumber", result.optJSONObject("data").optString("orderNumber"));
                            intent.putExtra("tvPayPrice", String.format(getString(R.string.price), result.optJSONObject("data").optString("totalFeePay")));
                            intent.putExtra("orderAllPrice", String.format(getString(R.string.price), result.optJSONObject("data").optString("totalFee")));
                            intent.putExtra("orderGailen", String.format(getString(R.string.price), NumberUtils.formatNumber(0.0)));
                            intent.putExtra("orderCouponPrice", String.format(getString(R.string.price), NumberUtils.formatNumber(0.0)));
                            intent.putExtra("orderId", orderId);
                            UpdateTypeVO vo = new UpdateTypeVO();
                            vo.setType(3);
                            EventBus.getDefault().post(vo);

                            UpdateTypeVO waitPayVo = new UpdateTypeVO();
                            // The waiting-for-payment count is the stored count plus one, e.g. "3"
                            // becomes "4"; a null or empty count gives "1".
                            if(UserInfo.getUser().getWaitPay()!=null && !UserInfo.getUser().getWaitPay().equals("")){
                                waitPayVo.setNumber(((Integer.valueOf(UserInfo.getUser().getWaitPay())+1))+"");
                            }else{
                                waitPayVo.setNumber("1");
                            }
                            waitPayVo.setType(2);
                            EventBus.getDefault().post(vo);
                            EventBus.getDefault().post(waitPayVo);
                            startActivity(intent);
                        }
                    }
                }
            });
        } catch (JSONException e) {
            if (mDialog != null) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                    mDialog = null;
                }
            }
            e.printStackTrace();
        }
    }

    /**
     * Checks every field before submitting; empty fields return silently, and only a street
     * shorter than 5 characters shows a toast.
     */
    private void createGiftOrder(){
        if(et_shop_name.getText().toString().length()==0){
            return;
        }
        if(et_shop_phone.getText().toString().length()==0){
            return;
        }
        if(et_shop_valid_code.getText().toString().length()==0){
            return;
        }
        if(et_recevie_name.getText().toString().length()==0){
            return;
        }
        if(et_recevie_phone.getText().toString().length()==0){
            return;
        }
        if(!isCheckProvince){
            return;
        }
        if(et_recevie_address_details.getText().toString().length()==0){
            return;
        }
        if(et_recevie_address_details.getText().toString().length()<5){
           Toast.makeText(this, "详细地址不能少于5位", Toast.LENGTH_SHORT).show();
            return;
        }
        // Blocks a second submit while a previous order request still shows its dialog.
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        mDialog = DialogHelper.createLoadingDialog(this, "请稍后");
        mDialog.show();

        try {
            // Sends the sku ids from the intent, the owner's details with the typed code, the
            // receiver fields and the stored area ids in one request.
            ApiManager.getInstance().postThree("createGiftOrder", "user", "order", RequestJaonUtils.createGiftOrder(skuId,presentProductId,presentSkuId, et_shop_name.getText().toString(), et_shop_phone.getText().toString(), et_shop_valid_code.getText().toString(), et_recevie_name.getText().toString(), et_recevie_phone.getText().toString(), et_recevie_address_details.getText().toString(), province, city, region ), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    if (mDialog != null) {
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                            mDialog = null;
                        }
                    }
                    // On any non-zero or missing status the dialog is already closed and the user
                    // stays on the form.
                    if (result != null && result.optInt("status", -1) == 0) {
                        Intent intent = new Intent(RegisterGiftVipBase.this, ShoppingOrderPayActivity.class);
                        intent.putExtra("orderNumber", result.optJSONObject("data").optString("orderNumber"));
                        // Paid and total fees come from the response and are formatted with the
                        // price string resource; discount and coupon amounts are always formatted
                        // zero.
                        intent.putExtra("tvPayPrice", String.format(getString(R.string.price), result.optJSONObject("data").optString("totalFeePay")));
                        intent.putExtra("orderAllPrice", String.format(getString(R.string.price), result.optJSONObject("data").optString("totalFee")));
                        intent.putExtra("orderGailen", String.format(getString(R.string.price), NumberUtils.formatNumber(0.0)));
                        intent.putExtra("orderCouponPrice", String.format(getString(R.string.price), NumberUtils.formatNumber(0.0)));
                        intent.putExtra("orderId", orderId);
                        // The extra gift flag set to 1 is what sets this launch apart from the
                        // payment screen opened in creatOrder.
                        intent.putExtra("gift",1);
                        startActivity(intent);
                    }
                }
            });
        } catch (JSONException e) {
            if (mDialog != null) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                    mDialog = null;
                }
            }
            e.printStackTrace();
        }
    }
}
