/*
 * Runs a sign-up screen where the user enters a shop name, a shop phone with an SMS verification
 * code and a delivery address, then creates a gift order and opens the payment screen with its
 * totals. onCreate reads the launching Intent, finds the views, prefills the receiver fields and
 * maps a passed address onto area ids from the shared AppConfig.provinceList cache. Taps route
 * through onClick. Area data comes from that cache or from the server on a worker thread, and
 * timerHandler messages 0 and 1 hand the result back to dismiss the progress or open the picker.
 * Message 2 drives the code-resend countdown, gated by canGetCode and isActive.
 */
package com.quavelor.vip.presenter.my;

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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bigkoo.pickerview.OptionsPickerView;
import com.quavelor.vip.R;
import com.quavelor.vip.config.AppConfig;
import com.quavelor.vip.network.ApiClient;
import com.quavelor.vip.network.ResultCallback;
import com.quavelor.vip.commont.MyReceiptAddressVO;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.commont.beans.post.PostFeeVO;
import com.quavelor.vip.views.delegate.GiftVipView;
import com.quavelor.vip.presenter.shopping.ShoppingOrderPayPresenter;
import com.quavelor.vip.utils.AnalyticsUtils;
import com.quavelor.vip.utils.ParamUtils;
import com.quavelor.vip.utils.PriceUtils;
import com.kymjs.themvp.beans.CityAddressModel;
import com.kymjs.themvp.beans.MailAddressModel;
import com.kymjs.themvp.beans.ProviceAddressModel;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.AppManager;
import com.kymjs.themvp.utils.DialogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

//注册礼包
public class RegisterGiftVipPresenter extends ActivityPresenter<GiftVipView> implements TextWatcher, View.OnClickListener {
    private TextView titleText;
    /**
     * Address passed in the Intent under "address". When it is null, no receiver fields are
     * prefilled and no area is restored.
     */
    private MyReceiptAddressVO receiptAddress;
    private TextView getCodeText;
    private TextView submitText;

    private EditText shopNameEdit;
    private EditText shopPhoneEdit;
    private EditText validCodeEdit;
    private EditText receiveNameEdit;
    private EditText receivePhoneEdit;
    private TextView addressText;
    private EditText addressDetailsEdit;

    private ImageView clearShopNameIcon;
    private ImageView clearShopPhoneIcon;
    private ImageView clearCodeIcon;
    private ImageView clearReceiveNameIcon;
    private ImageView clearReceivePhoneIcon;
    private ImageView clearAddressDetailsIcon;

    /**
     * Becomes true only once an area triple has been picked or matched from receiptAddress.
     * submitGiftOrder refuses to submit while it is false, whatever addressText shows.
     */
    private boolean addressSelected = false;

    /**
     * Read from Intent extras in onCreate and passed unchanged to the createGiftOrder request.
     */
    private String productId;
    private String skuId;
    private String presentProductId;

    /**
     * Area ids of the chosen province, city and region. They are written by onAddressSelected or
     * restoreAddressSelection and sent with both the address request and the order request.
     */
    private String provinceId;
    private String cityId;
    private String regionId;

    /**
     * Filled by saveReceiveAddress from the server reply and sent by loadPostFee and
     * submitNewVipOrder. It stays null until that reply arrives.
     */
    private String addressId;

    //运费
    private String expressId;

    /**
     * Names matched by restoreAddressSelection. Any level that found no match stays null, and all
     * three null means nothing was restored.
     */
    private String provinceName;
    private String cityName;
    private String regionName;
    /**
     * Order id from the Intent. The payment screen receives it, and the fee and complete-order
     * requests send it.
     */
    private String orderId;

    /**
     * Acts as a lock on the SMS request. It is cleared when a request starts and set again on
     * every failure path or when the countdown reaches zero, so taps during a pending request or a
     * running countdown are ignored.
     */
    private boolean canGetCode = true;
    /**
     * Loading dialog shared by the two order submissions. Each response handler and each catch
     * dismisses it and nulls it.
     */
    private Dialog loadingDialog;

    /**
     * Price from the Intent, 0 when absent. totalPrice starts equal to it, and submitNewVipOrder
     * formats both with PriceUtils.
     */
    private double price;
    private double totalPrice;

    /**
     * Clearing isActive stops the countdown. A message 2 still queued on timerHandler runs once
     * more but neither updates the label nor schedules another tick.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActive = false;
    }

    @Override
    protected Class<GiftVipView> getModelClass() {
        return GiftVipView.class;
    }

    /**
     * initViews must run before restoreAddressSelection, because the restore writes addressText,
     * which initViews looks up. On a cache hit that write happens synchronously inside onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleText = mView.findView(R.id.title_bar_title);
        titleText.setText("成为星河优品店主");
        mView.findView(R.id.li_back).setVisibility(View.VISIBLE);
        orderId = getIntent().getStringExtra("orderId");
        price = getIntent().getDoubleExtra("price", 0);
        totalPrice = price;
        receiptAddress = (MyReceiptAddressVO) getIntent().getSerializableExtra("address");
        productId = getIntent().getStringExtra("");
        skuId = getIntent().getStringExtra("");
        presentProductId = getIntent().getStringExtra("presentProductId");
        initViews();
        restoreAddressSelection();
    }

    /**
     * Every view is looked up before any watcher is attached and before fillReceiveInfo runs. This
     * order matters because setText fires onTextChanged, whose updateViewState reads every field,
     * every icon and submitText; a view still null at that point would throw.
     */
    private void initViews() {
        shopNameEdit = mView.findView(R.id.et_shop_name);
        shopPhoneEdit = mView.findView(R.id.et_shop_phone);
        validCodeEdit = mView.findView(R.id.et_shop_valid_code);
        receiveNameEdit = mView.findView(R.id.et_recevie_name);
        receivePhoneEdit = mView.findView(R.id.et_recevie_phone);
        addressText = mView.findView(R.id.et_recevie_address);
        addressDetailsEdit = mView.findView(R.id.et_recevie_address_details);

        clearShopNameIcon = mView.findView(R.id.img_quavelor_close_relea_name);
        clearShopPhoneIcon = mView.findView(R.id.img_quavelor_close_login_phone);
        clearCodeIcon = mView.findView(R.id.img_quavelor_close_code);
        clearReceiveNameIcon = mView.findView(R.id.img_quavelor_close_address_name);
        clearReceivePhoneIcon = mView.findView(R.id.img_quavelor_close_address_phone);
        clearAddressDetailsIcon = mView.findView(R.id.img_quavelor_close_address_details);

        submitText = mView.findView(R.id.tv_go_buy);

        getCodeText = mView.findView(R.id.get_code_tv);

        shopNameEdit.addTextChangedListener(this);
        shopPhoneEdit.addTextChangedListener(this);
        validCodeEdit.addTextChangedListener(this);
        receiveNameEdit.addTextChangedListener(this);
        receivePhoneEdit.addTextChangedListener(this);
        addressDetailsEdit.addTextChangedListener(this);
        fillReceiveInfo();
    }

    /**
     * Each setText here triggers updateViewState, so the clear icons and the submit color already
     * match the prefilled text when the screen appears.
     */
    private void fillReceiveInfo(){
        if (receiptAddress != null) {
            receiveNameEdit.setText(receiptAddress.getReceiveName());
            receivePhoneEdit.setText(receiptAddress.getReceivePhone());
            addressDetailsEdit.setText(receiptAddress.getStreet());
        }
    }

    /**
     * Validates the receiver fields in order and stops at the first failure with a toast. It then
     * posts the address with the chosen area ids and, on status 0, keeps the id from the returned
     * data object in addressId. Example: a 4-character detail passes the empty check but stops at
     * the five-character minimum.
     */
    private void saveReceiveAddress(){
        if(receiveNameEdit.getText().toString().length() == 0){
            Toast.makeText(this, "请填写收件人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if(receivePhoneEdit.getText().toString().length() == 0){
            Toast.makeText(this, "请填写收件人手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        if(!addressSelected){
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
            return;
        }
        if(addressDetailsEdit.getText().toString().length() == 0){
            Toast.makeText(this,"详细地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if(addressDetailsEdit.getText().toString().length() < 5){
            Toast.makeText(this,"详细地址不能少于5位", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            ApiClient.getInstance().request("addReceiveAddress", "user", "addressInfo", ParamUtils.receiveAddressParams(receiveNameEdit.getText().toString(), receivePhoneEdit.getText().toString(), provinceId, cityId, regionId, addressDetailsEdit.getText().toString(), "0"), new ResultCallback() {
                @Override
                protected void onResult(JSONObject jsonObject) {
                    if(jsonObject != null && jsonObject.optInt("status", -1) == 0){
                        if(jsonObject.optJSONObject("data").has("")){
                            addressId = jsonObject.optJSONObject("data").optString("");
                        } else if(jsonObject.optJSONObject("data").has("addressId")){
                            addressId = jsonObject.optJSONObject("data").optString("addressId");
                        }

                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Asks the server for the delivery fees of orderId to the given address and keeps only the
     * first entry's expressId, which submitNewVipOrder sends. An empty or unparsable list leaves
     * expressId unchanged.
     */
    private void loadPostFee(String addressId){
        try {
            ApiClient.getInstance().request("getPostFee", "user", "order", ParamUtils.postFeeParams(orderId, addressId), new ResultCallback() {
                @Override
                protected void onResult(JSONObject jsonObject) {
                    if(jsonObject != null && jsonObject.optInt("status", -1) == 0){
                        Gson gson=new Gson();
                        Type type =new TypeToken<LinkedList<PostFeeVO>>(){}.getType();
                        List<PostFeeVO> feeVOs=gson.fromJson(jsonObject.optString("data"),type);
                        if (feeVOs!=null && feeVOs.size()>0){
                            expressId = feeVOs.get(0).getExpressId();
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Registers this presenter for every id handled in onClick. An id left out here never reaches
     * onClick.
     */
    @Override
    protected void bindClickListeners() {
        super.bindClickListeners();
        mView.setOnClickListener(this, R.id.li_back);
        mView.setOnClickListener(this, R.id.re_address);
        mView.setOnClickListener(this, R.id.no_code_tv);
        mView.setOnClickListener(this, R.id.tv_quavelor_protrol);
        mView.setOnClickListener(this, R.id.tv_go_buy);
        mView.setOnClickListener(this, R.id.img_quavelor_close_relea_name);
        mView.setOnClickListener(this, R.id.img_quavelor_close_login_phone);
        mView.setOnClickListener(this, R.id.img_quavelor_close_code);
        mView.setOnClickListener(this, R.id.img_quavelor_close_address_name);
        mView.setOnClickListener(this, R.id.img_quavelor_close_address_phone);
        mView.setOnClickListener(this, R.id.img_quavelor_close_address_details);
        mView.setOnClickListener(this, R.id.get_code_tv);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                // The isBackClicked flag keeps repeated taps from finishing more than one activity
                // while this one is closing.
                if (!isBackClicked) {
                    isBackClicked = true;
                    AppManager.getInstance().finishCurrentActivity();
                }
                break;

            case R.id.re_address:
                // The progress shown here is dismissed by timerHandler message 0 or 1 once
                // loadAddressData finishes, whether the data came from the cache or the network.
                showProgress(null);
                loadAddressData();
                break;

            case R.id.no_code_tv:
                DialogUtils.showConfirmDialog(this, "", null, "", null, new DialogUtils.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                    }
                });
                break;

            case R.id.tv_go_buy: // submit register gift vip members
                submitGiftOrder();
                break;

            case R.id.tv_quavelor_protrol:
                // Opens the protocol page. The title, the address and a type value of 9 are passed
                // as extras for AboutQuavelorPresenter to read.
                Intent intentXie = new Intent(this, AboutQuavelorPresenter.class);
                intentXie.putExtra("title", "成为星河优品店主");
                intentXie.putExtra("url", "http://mall.example/m/share/protocol");
                intentXie.putExtra("type", 9);
                startActivity(intentXie);
                break;

            // Each clear icon empties its field. The resulting onTextChanged hides the icon again
            // and resets the submit color.
            case R.id.img_quavelor_close_relea_name:
                shopNameEdit.setText("");
                break;
            case R.id.img_quavelor_close_login_phone:
                shopPhoneEdit.setText("");
                break;
            case R.id.img_quavelor_close_code:
                validCodeEdit.setText("");
                break;
            case R.id.img_quavelor_close_address_name:
                receiveNameEdit.setText("");
                break;
            case R.id.img_quavelor_close_address_phone:
                receivePhoneEdit.setText("");
                break;
            case R.id.img_quavelor_close_address_details:
                addressDetailsEdit.setText("");
                break;
            case R.id.get_code_tv:
                requestCheckCode();
                break;
        }
    }

    /**
     * Called from the picker with the three chosen levels. It dismisses the progress the picker
     * callback just showed and stores the ids. It calls updateViewState directly because
     * addressText is a TextView with no watcher. Example: picking A, B and C shows "A B C".
     */
    public void onAddressSelected(ProviceAddressModel provinceItem, CityAddressModel cityItem, MailAddressModel regionItem){
        dismissProgress();
        addressSelected = true;
        provinceId = provinceItem.getAreaId();
        cityId = cityItem.getAreaId();
        regionId = regionItem.getAreaId();
        addressText.setText(provinceItem.getAreaName() + " " + cityItem.getAreaName() + " " + regionItem.getAreaName());
        updateViewState();
    }

    /**
     * Builds a three-level picker over provinces, cities and regions, and the selected positions
     * index those lists directly. It therefore must run only after loadAddressData has filled
     * them, which is why its only caller is timerHandler message 1.
     */
    private void showAddressPicker() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = provinces.get(options1).getPickerViewText()
                        + cities.get(options1).get(options2)
                        + regions.get(options1).get(options2).get(options3);
                // This progress is dismissed again at once inside onAddressSelected.
                showProgress(null);
                onAddressSelected(provinces.get(options1), cities.get(options1).get(options2), regions.get(options1).get(options2).get(options3));
            }
        }).c("").j(0xff000000).k(0xff000000).i(20).a();
        pvOptions.setPicker(provinces, cities, regions);
        pvOptions.f();
    }

    /**
     * Picker data filled by loadAddressData: the provinces, then each province's city list, then
     * each city's region list.
     */
    private List<ProviceAddressModel> provinces;
    private List<List<CityAddressModel>> cities;
    private List<List<List<MailAddressModel>>> regions;

    /**
     * With the cache present, the lists are built synchronously and message 1 opens the picker.
     * Otherwise the area data is fetched, then parsed and cached on a new thread, and message 1 or
     * 0 brings the outcome back through timerHandler so the dialog work runs on the handler's
     * thread.
     */
    private void loadAddressData() {
        if (AppConfig.provinceList != null) {
            provinces = AppConfig.provinceList;
            cities = new ArrayList<>();
            regions = new ArrayList<>();

            // A province whose city list is null adds nothing to cities or regions. Each city
            // contributes its region list as is, even if that list is null.
            for (int i = 0; i < provinces.size(); i++) {
                List<CityAddressModel> cityItems = provinces.get(i).getCity();
                if (cityItems != null) {
                    cities.add(cityItems);
                }
                if (cityItems != null) {
                    List<List<MailAddressModel>> regionItems = new ArrayList<>();
                    for (int j = 0; j < cityItems.size(); j++) {
                        regionItems.add(cityItems.get(j).getRegion());
                    }
                    regions.add(regionItems);
                }
            }
            timerHandler.sendEmptyMessage(1);
        } else {
            try {
                ApiClient.getInstance().requestInModule("getAreaInfo", "user", ParamUtils.areaInfoParams(), new ResultCallback() {
                    @Override
                    protected void onResult(final JSONObject jsonObject) {
                        // Parsing runs on a worker thread, touches no views and signals the UI
                        // only through timerHandler.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (jsonObject != null && jsonObject.optInt("status", -1) == 0) {
                                    String provinceJson = jsonObject.optString("data");
                                    if (provinceJson != null) {
                                        Gson gson = new Gson();
                                        Type type = new TypeToken<LinkedList<ProviceAddressModel>>() {
                                        }.getType();
                                        provinces = gson.fromJson(provinceJson, type);
                                        if (provinces != null) {
                                            // Storing the parsed list in AppConfig.provinceList
                                            // lets later taps and restoreAddressSelection skip the
                                            // network.
                                            AppConfig.provinceList = provinces;
                                            cities = new ArrayList<>();
                                            regions = new ArrayList<>();

                                            for (int i = 0; i < provinces.size(); i++) {
                                                List<CityAddressModel> cityItems = provinces.get(i).getCity();
                                                if (cityItems != null) {
                                                    cities.add(cityItems);
                                                }
                                                if (cityItems != null) {
                                                    List<List<MailAddressModel>> regionItems = new ArrayList<>();
                                                    for (int j = 0; j < cityItems.size(); j++) {
                                                        regionItems.add(cityItems.get(j).getRegion());
                                                    }
                                                    regions.add(regionItems);
                                                }
                                            }

                                            timerHandler.sendEmptyMessage(1);
                                        } else {
                                            // Every failed step, from a bad status to a null
                                            // parse, sends message 0, so the progress shown by the
                                            // tap is still dismissed.
                                            timerHandler.sendEmptyMessage(0);
                                        }
                                    } else {
                                        timerHandler.sendEmptyMessage(0);
                                    }
                                } else {
                                    timerHandler.sendEmptyMessage(0);
                                }
                            }
                        }).start();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                // A failure while building the parameters also sends message 0, so the progress
                // does not stay on screen.
                timerHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Matches receiptAddress's province, city and region names against the cached area tree by
     * exact string equality, takes the first match at each level, and records the names and ids.
     * If receiptAddress is null or no province matches, it returns without touching the view.
     */
    private void restoreAddressSelection() {
        if (AppConfig.provinceList != null) {
            for (int i = 0; i < AppConfig.provinceList.size(); i++) {
                if (receiptAddress != null && receiptAddress.getProvince() != null && receiptAddress.getProvince().equals(AppConfig.provinceList.get(i).getAreaName())) {
                    provinceName = AppConfig.provinceList.get(i).getAreaName();
                    provinceId = AppConfig.provinceList.get(i).getAreaId();
                    for (int j = 0; j < AppConfig.provinceList.get(i).getCity().size(); j++) {
                        if (receiptAddress.getCity() != null && receiptAddress.getCity().equals(AppConfig.provinceList.get(i).getCity().get(j).getAreaName())) {
                            cityName = AppConfig.provinceList.get(i).getCity().get(j).getAreaName();
                            cityId = AppConfig.provinceList.get(i).getCity().get(j).getAreaId();
                            for (int k = 0; k < AppConfig.provinceList.get(i).getCity().get(j).getRegion().size(); k++) {
                                if (receiptAddress.getRegion() != null && receiptAddress.getRegion().equals(AppConfig.provinceList.get(i).getCity().get(j).getRegion().get(k).getAreaName())) {
                                    regionName = AppConfig.provinceList.get(i).getCity().get(j).getRegion().get(k).getAreaName();
                                    regionId = AppConfig.provinceList.get(i).getCity().get(j).getRegion().get(k).getAreaId();

                                    break;
                                }
                            }
                            break;
                        }
                    }
                    break;
                }
            }
            // A city or region can match only after its province has matched, so this condition is
            // true only when no province matched.
            if (provinceName == null && cityName == null && regionName == null) {
                return;
            }
            // Marks the address as chosen, so submitGiftOrder accepts it without the picker being
            // opened.
            addressText.setText(provinceName + " " + cityName + " " + regionName);
            addressSelected = true;
        } else {
            // Without a cache, the area list is fetched and stored in AppConfig.provinceList, and
            // then the method calls itself. The list is now non-null, so the second pass takes the
            // matching branch and cannot recurse again.
            try {
                ApiClient.getInstance().requestInModule("getAreaInfo", "user", ParamUtils.areaInfoParams(), new ResultCallback() {
                    @Override
                    protected void onResult(final JSONObject jsonObject) {
                        if (jsonObject != null && jsonObject.optInt("status", -1) == 0) {
                            String provinceJson = jsonObject.optString("data");
                            if (provinceJson != null) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<LinkedList<ProviceAddressModel>>() {
                                }.getType();
                                provinces = gson.fromJson(provinceJson, type);
                                if (provinces != null) {
                                    AppConfig.provinceList = provinces;
                                    restoreAddressSelection();
                                }

                            }
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The handler is created on the thread that constructs the presenter, so messages sent from
     * the worker thread in loadAddressData are handled there. Message 0 dismisses the progress,
     * message 1 dismisses it and opens the picker, and message 2 is one countdown tick.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: // error close progress dialog
                    dismissProgress();
                    break;
                case 1: // close progress dialog, and open select address dialog
                    dismissProgress();
                    showAddressPicker();
                    break;
                case 2:  //验证码发送成功60s 倒计时
                    if (isActive) {
                        // Trace: requestCheckCode shows 60 and sends message 2 at once. Ticks then
                        // show 60, 59 … 1, one second apart, decrementing after each. The tick
                        // that finds 0 resets the count to 60, restores the normal color and
                        // re-enables canGetCode.
                        if (countdownSeconds == 0) {
                            canGetCode = true;
                            countdownSeconds = 60;
                            getCodeText.setText("");
                            getCodeText.setTextColor(RegisterGiftVipPresenter.this.getResources().getColor(R.color.quavelor_major_333333));
                            break;
                        } else {
                            getCodeText.setText(countdownSeconds + "");
                            getCodeText.setTextColor(RegisterGiftVipPresenter.this.getResources().getColor(R.color.quavelor_commonly_999999));
                            countdownSeconds--;
                        }
                        // The next tick is posted only from the counting branch; the reset branch
                        // breaks out first, which ends the loop.
                        timerHandler.sendEmptyMessageDelayed(2, 1000);
                    }
                    break;
            }
        }
    };

    /**
     * Cleared in onDestroy and checked on every countdown tick.
     */
    private boolean isActive = true;
    /**
     * Seconds left before another code can be requested. It is reset to 60 when the countdown
     * finishes.
     */
    private int countdownSeconds = 60;


    /**
     * Completes the order with the saved addressId and expressId and the two formatted prices. On
     * status 0 it opens the payment screen and posts EventBus updates.
     */
    private void submitNewVipOrder(){
        loadingDialog= DialogUtils.createLoadingDialog(RegisterGiftVipPresenter.this,"");
        loadingDialog.show();
        try {
            ApiClient.getInstance().request("compeleteNew","user","order", ParamUtils.completeOrderParams(orderId,null,addressId,expressId,null,"4",null,null,PriceUtils.format(price),PriceUtils.format(totalPrice),"0",null), new ResultCallback() {
                @Override
                protected void onResult(JSONObject jsonObject) {
                    // The dialog is closed before the status is checked, so it disappears on both
                    // success and failure.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    if (jsonObject != null && jsonObject.optInt("status", -1) == 0) {
                        Intent intent = new Intent(RegisterGiftVipPresenter.this,ShoppingOrderPayPresenter.class);
                        intent.putExtra("orderNumber", jsonObject.optJSONObject("data").optString("orderNumber"));
                        intent.putExtra("tvPayPrice", String.format(getString(R.string.price), jsonObject.optJSONObject("data").optString("totalFeePay")));
                        intent.putExtra("orderAllPrice",  String.format(getString(R.string.price), jsonObject.optJSONObject("data").optString("totalFee")));
                        intent.putExtra("orderGailen", String.format(getString(R.string.price), PriceUtils.format(0.00)));
                        intent.putExtra("orderCouponPrice", String.format(getString(R.string.price), PriceUtils.format(0.00)));
                        intent.putExtra("orderId", orderId);

                        UpdateTypeVO updateTypeVO=new UpdateTypeVO();
                        updateTypeVO.setType(3);
                        EventBus.getDefault().post(updateTypeVO);

                        UpdateTypeVO updateTypeVOs=new UpdateTypeVO();
                        // The type-2 event carries the waiting-payment count plus one: a stored
                        // "4" becomes "5", and a null or empty value sends "1".
                        if (UserInfo.getUser().getWaitPay() != null && !UserInfo.getUser().getWaitPay().equals("")) {
                            updateTypeVOs.setNumber((Integer.valueOf(UserInfo.getUser().getWaitPay() )+ 1) + "");
                        } else {
                            updateTypeVOs.setNumber("1");
                        }
                        updateTypeVOs.setType(2);
                        EventBus.getDefault().post(updateTypeVO);
                        EventBus.getDefault().post(updateTypeVOs);
                        startActivity(intent);
                    }

                }
            });
        } catch (JSONException e) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            e.printStackTrace();
        }

    }

    /**
     * Checks every field in screen order and stops at the first failure. Only a detail shorter
     * than five characters shows a toast; the other failures return silently. The address must
     * come from the picker or a restored match, because addressSelected is tested, not
     * addressText.
     */
    private void submitGiftOrder() {
        if (shopNameEdit.getText().toString().length() == 0) {
            return;
        }
        if (shopPhoneEdit.getText().toString().length() == 0) {
            return;
        }
        if (validCodeEdit.getText().toString().length() == 0) {
            return;
        }
        if(receiveNameEdit.getText().toString().length() == 0){

            return;
        }
        if(receivePhoneEdit.getText().toString().length() == 0){
            return;
        }
        if(!addressSelected){
            return;
        }
        if(addressDetailsEdit.getText().toString().length() == 0){
            return;
        }
        if(addressDetailsEdit.getText().toString().length() < 5){
            Toast.makeText(this,"详细地址不能少于5位", Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog is closed in the response handler, or in the catch when the parameters cannot
        // be built.
        loadingDialog= DialogUtils.createLoadingDialog(RegisterGiftVipPresenter.this,"");

        loadingDialog.show();

        try {
            ApiClient.getInstance().request("createGiftOrder", "user", "order", ParamUtils.giftOrderParams(productId, presentProductId,skuId, shopNameEdit.getText().toString(), shopPhoneEdit.getText().toString(), validCodeEdit.getText().toString(), receiveNameEdit.getText().toString(), receivePhoneEdit.getText().toString(), addressDetailsEdit.getText().toString(), provinceId, cityId, regionId), new ResultCallback() {
                @Override
                protected void onResult(JSONObject jsonObject) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }

                    // On status 0, opens the payment screen with the order number and the
                    // formatted payable and total fees from the reply. It also passes zero for the
                    // other two amounts, the orderId from the Intent and gift set to 1. On any
                    // other status the user stays on this form.
                    if (jsonObject != null && jsonObject.optInt("status", -1) == 0) {
                        Intent intent = new Intent(RegisterGiftVipPresenter.this, ShoppingOrderPayPresenter.class);
                        intent.putExtra("orderNumber", jsonObject.optJSONObject("data").optString("orderNumber"));
                        intent.putExtra("tvPayPrice", String.format(getString(R.string.price), jsonObject.optJSONObject("data").optString("totalFeePay")));
                        intent.putExtra("orderAllPrice",  String.format(getString(R.string.price), jsonObject.optJSONObject("data").optString("totalFee")));
                        intent.putExtra("orderGailen", String.format(getString(R.string.price), PriceUtils.format(0.00)));
                        intent.putExtra("orderCouponPrice", String.format(getString(R.string.price), PriceUtils.format(0.00)));
                        intent.putExtra("orderId", orderId);

                        intent.putExtra("gift",1);


                        startActivity(intent);
                    }
                }
            });
        } catch (JSONException e) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            e.printStackTrace();
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Any edit in the six watched fields refreshes the icons and the submit color.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateViewState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Shows each clear icon only while its field has text. The submit button gets the active color
     * resource only when all six fields and addressText are non-empty. Neither the five-character
     * detail minimum nor the phone length is checked here, so the active color does not guarantee
     * that submitGiftOrder will send.
     */
    private void updateViewState() {

        if (shopNameEdit.getText().toString().length() > 0) {
            clearShopNameIcon.setVisibility(View.VISIBLE);
        } else {
            clearShopNameIcon.setVisibility(View.GONE);
        }
        if (shopPhoneEdit.getText().toString().length() > 0) {
            clearShopPhoneIcon.setVisibility(View.VISIBLE);
        } else {
            clearShopPhoneIcon.setVisibility(View.GONE);
        }
        if (validCodeEdit.getText().toString().length() > 0) {
            clearCodeIcon.setVisibility(View.VISIBLE);
        } else {
            clearCodeIcon.setVisibility(View.GONE);
        }
        if (receiveNameEdit.getText().toString().length() > 0) {
            clearReceiveNameIcon.setVisibility(View.VISIBLE);
        } else {
            clearReceiveNameIcon.setVisibility(View.GONE);
        }
        if (receivePhoneEdit.getText().toString().length() > 0) {
            clearReceivePhoneIcon.setVisibility(View.VISIBLE);
        } else {
            clearReceivePhoneIcon.setVisibility(View.GONE);
        }
        if (addressDetailsEdit.getText().toString().length() > 0) {
            clearAddressDetailsIcon.setVisibility(View.VISIBLE);
        } else {
            clearAddressDetailsIcon.setVisibility(View.GONE);
        }

        if (shopNameEdit.getText().toString().length() > 0 && shopPhoneEdit.getText().toString().length() > 0
                && validCodeEdit.getText().toString().length() > 0 && receiveNameEdit.getText().toString().length() > 0
                && receivePhoneEdit.getText().toString().length() > 0 && addressDetailsEdit.getText().toString().length() > 0
                && addressText.getText().toString().length()>0) {
            submitText.setBackgroundResource(R.color.quavelor_assist_ee2532);
        } else {
            submitText.setBackgroundResource(R.color.quavelor_commonly_bfbfbf);
        }
    }

    /**
     * The phone checks only require at least 11 characters, so a 10-character entry is rejected
     * while a longer one is sent. Each rejection restores canGetCode so the user can retry.
     */
    private void requestCheckCode() {
        if (canGetCode) {
            canGetCode = false;

            if (shopPhoneEdit.getText().toString().length() == 0) {
                canGetCode = true;
                if (codeDialog != null && codeDialog.isShowing()) {
                    codeDialog.dismiss();
                    codeDialog = null;
                }
                Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            if (shopPhoneEdit.getText().toString().length() < 11) {
                canGetCode = true;
                if (codeDialog != null && codeDialog.isShowing()) {
                    codeDialog.dismiss();
                    codeDialog = null;
                }
                Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                return;
            }

            codeDialog = DialogUtils.createLoadingDialog(this, null);
            codeDialog.show();

            try {
                ApiClient.getInstance().requestMethod("getCheckCode", ParamUtils.checkCodeParams(shopPhoneEdit.getText().toString()), new ResultCallback() {
                    @Override
                    protected void onResult(JSONObject jsonObject) {
                        if (codeDialog != null && codeDialog.isShowing()) {
                            codeDialog.dismiss();
                            codeDialog = null;
                        }
                        if (jsonObject != null) {
                            if (jsonObject.has("status")) {
                                if (jsonObject.optInt("status", -1) == 0) {
                                    AnalyticsUtils.onEvent("app_get_sms_code",null);
                                    // Showing the current count here avoids a blank label before
                                    // the first tick, which the next line queues immediately.
                                    getCodeText.setText(countdownSeconds + "");
                                    timerHandler.sendEmptyMessage(2);
                                } else {
                                    // Every non-success path re-enables the button. Only success
                                    // leaves canGetCode false until the countdown finishes.
                                    canGetCode = true;
                                }
                            } else {
                                canGetCode = true;
                            }
                        } else {
                            canGetCode = true;
                        }
                    }
                });
            } catch (JSONException e) {
                canGetCode = true;
                e.printStackTrace();
            }

        }
    }
    /**
     * Loading dialog for the SMS request. It is kept apart from loadingDialog, so dismissing one
     * never closes the other.
     */
    private Dialog codeDialog;
}
