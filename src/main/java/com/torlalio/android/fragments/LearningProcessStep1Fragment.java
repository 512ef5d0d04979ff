/*
 * Collects and submits an enrollment form: school, class, user type, name, ID number, two region
 * picks and an address. initData starts a school request and a top-level area request. The school
 * reply fills the school spinner, and picking a school requests its classes; that reply refills
 * the class spinner, which in turn sets the class id and price. Region dialogs build provinces
 * from the cached area list, fetch cities and counties on demand, and store the ids joined by
 * commas. handleSubmit checks the fields in order and posts the apply request; success opens the
 * order screen, and its OK result is passed to the host activity.
 */
package com.torlalio.android.fragments;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import chihane.jdaddressselector.AddressProvider;
import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;

import com.torlalio.android.R;
import com.torlalio.android.activities.NewOrderActivity;
import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.app.DJXCApplication;
import com.torlalio.android.base.BaseFragment;
import com.torlalio.android.biz.SchoolManager;
import com.torlalio.android.biz.UserManager;
import com.torlalio.android.interfaces.LearningProcessSubmitCallback;
import com.torlalio.android.model.AreaModel;
import com.torlalio.android.model.School;
import com.torlalio.android.model.SchoolApplyInfo;
import com.torlalio.android.model.SchoolClass;
import com.torlalio.android.utils.DialogUtil;
import com.torlalio.android.utils.JsonUtil;
import com.torlalio.android.utils.NetworkUtil;
import com.torlalio.android.utils.StringUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class LearningProcessStep1Fragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set when a school item is selected. It is sent as is on submit and is never checked, so it
     * can still be null.
     */
    private String mSchoolId;
    /**
     * Nulled whenever a class reply arrives and set again when a class item is selected; submit
     * does not check it.
     */
    private String mSchoolClassId;
    /**
     * Household region as comma-joined ids; for province 1, city 2 and county 3 it holds "1,2,3".
     * It stays null until a pick is made in the dialog, and submit refuses to continue while it is
     * empty.
     */
    private String mCurrentProvinceCity1;
    /**
     * Residence region in the same "province,city,county" id form, sent as areaaddr; it is also
     * required by submit.
     */
    private String mCurrentProvinceCity2;
    /**
     * One-based spinner position as text. This default equals what position 0 would give, so the
     * value is valid before any selection is made.
     */
    private String mCurrentUserType = "1";
    /**
     * The school and class name lists back the spinner adapters. They are refilled in the same
     * order as these model lists, so a spinner position indexes both.
     */
    private List<School> mSchoolList;
    private List<SchoolClass> mSchoolClassList;
    private List<String> mSchoolNameList;
    private List<String> mSchoolClassNameList;
    /**
     * Top-level areas from the "cn" request, used as the province level. It stays null until that
     * request succeeds.
     */
    private List<AreaModel> mAreaList;
    @BindView(R.id.schoolListSpinner)
    AppCompatSpinner mSchoolListSpinner;
    @BindView(R.id.schoolClassListSpinner)
    AppCompatSpinner mSchoolClassListSpinner;
    @BindView(R.id.schoolClassPrice)
    AppCompatTextView mTvSchoolClassPrice;
    @BindView(R.id.userTypeSpinner)
    AppCompatSpinner mUserTypeSpinner;
    @BindView(R.id.name)
    AppCompatEditText mEtName;
    @BindView(R.id.idNo)
    AppCompatEditText mEtIdNo;
    @BindView(R.id.address)
    AppCompatEditText mEtAddress;
    @BindView(R.id.provinceCity1)
    AppCompatTextView mTvProvinceCity1;
    @BindView(R.id.provinceCity2)
    AppCompatTextView mTvProvinceCity2;
    /**
     * Every outcome closes the wait dialog opened in handleSubmit. Success launches the order
     * screen for a result that onActivityResult handles.
     */
    private final JsonHttpResponseHandler mApplyHandler = new ApiHttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse response) {
            hideWaitDialog();
            // A reply that arrives but reports failure is shown as a prompt dialog, not a toast,
            // and the form keeps its values.
            if (response.isSuccess()) {
                NewOrderActivity.startActivityForResult(LearningProcessStep1Fragment.this);
            } else {
                DialogUtil.showPromptDialog(getContext(), response);
            }
        }

        @Override
        public void onFail(String message) {
            hideWaitDialog();
            showToast(message);
        }
    };

    /**
     * Turns an area list into City items for the address selector. If the request fails, or
     * parsing throws, addressReceiver is never called. This also happens on a non-success
     * response, which only shows a prompt dialog; a failed request shows its message.
     */
    class MyCityJsonHttpResponseHandler extends ApiHttpResponseHandler {
        private AddressProvider.AddressReceiver<City> addressReceiver;

        MyCityJsonHttpResponseHandler(AddressProvider.AddressReceiver<City> addressReceiver) {
            this.addressReceiver = addressReceiver;
        }

        @Override
        public void onSuccess(ApiResponse response) {
            try {
                if (response.isSuccess()) {
                    // Only the "area" array is read. Each entry's aid and aname become the City id
                    // and name, in reply order.
                    JSONObject json = new JSONObject(response.getData());
                    final List<AreaModel> areaList = JsonUtil.getObjectList(json.optString("area"), AreaModel.class);
                    List<City> cityList = new ArrayList<>();
                    City city;
                    for (AreaModel area : areaList) {
                        city = new City();
                        city.id = area.getAid();
                        city.name = area.getAname();
                        cityList.add(city);
                    }
                    // The selector moves to the next level only once this list is sent.
                    addressReceiver.send(cityList);
                } else {
                    DialogUtil.showPromptDialog(getContext(), response);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFail(String message) {
            showToast(message);
        }
    }

    /**
     * Same flow as the city handler but one level down. It maps the "area" entries to County items
     * and sends them to the selector only on a successful reply that parses.
     */
    class MyCountyJsonHttpResponseHandler extends ApiHttpResponseHandler {
        private AddressProvider.AddressReceiver<County> addressReceiver;

        MyCountyJsonHttpResponseHandler(AddressProvider.AddressReceiver<County> addressReceiver) {
            this.addressReceiver = addressReceiver;
        }

        @Override
        public void onSuccess(ApiResponse response) {
            try {
                if (response.isSuccess()) {
                    JSONObject json = new JSONObject(response.getData());
                    final List<AreaModel> areaList = JsonUtil.getObjectList(json.optString("area"), AreaModel.class);
                    List<County> countyList = new ArrayList<>();
                    County county;
                    for (AreaModel area : areaList) {
                        county = new County();
                        county.id = area.getAid();
                        county.name = area.getAname();
                        countyList.add(county);
                    }
                    addressReceiver.send(countyList);
                } else {
                    DialogUtil.showPromptDialog(getContext(), response);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFail(String message) {
            showToast(message);
        }
    }

    /**
     * The class of the previous school is dropped. An empty "dsclass" value empties the class
     * list, a non-empty one replaces it, and the spinner is rebuilt.
     */
    private final JsonHttpResponseHandler mSchoolClassOptHandler = new ApiHttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse response) {
            if (response.isSuccess()) {
                try {
                    JSONObject json = new JSONObject(response.getData());
                    String schoolClassStr = json.optString("dsclass");
                    mSchoolClassId = null;
                    mTvSchoolClassPrice.setText(null);
                    if (!TextUtils.isEmpty(schoolClassStr)) {
                        mSchoolClassList = JsonUtil.getObjectList(schoolClassStr, SchoolClass.class);
                    } else {
                        // Cleared in place so the spinner is rebuilt with no items, and the old
                        // school's classes stop showing.
                        mSchoolClassList.clear();
                    }
                    // A new adapter and listener are set; the listener sets the class id and price
                    // when the spinner reports a selection.
                    initSchoolClassListSpinner();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DialogUtil.showPromptDialog(getContext(), response);
            }
        }

        @Override
        public void onFail(String message) {
            showToast(message);
        }
    };

    /**
     * Caches the top-level area list. A parse error leaves the earlier value, which is null at
     * start, so the province list would be empty.
     */
    private final JsonHttpResponseHandler mAreaHandler = new ApiHttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse response) {
            if (response.isSuccess()) {
                try {
                    JSONObject json = new JSONObject(response.getData());
                    mAreaList = JsonUtil.getObjectList(json.optString("area"), AreaModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DialogUtil.showPromptDialog(getContext(), response);
            }
        }

        @Override
        public void onFail(String message) {
            showToast(message);
        }
    };

    /**
     * The school spinner is built only when "school" is non-empty; otherwise it keeps what it
     * showed before.
     */
    private final JsonHttpResponseHandler mSchoolOptHandler = new ApiHttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse response) {
            if (response.isSuccess()) {
                try {
                    JSONObject json = new JSONObject(response.getData());
                    String schoolStr = json.optString("school");
                    if (!TextUtils.isEmpty(schoolStr)) {
                        // The new list replaces the old one before the spinner is rebuilt, so
                        // selection positions index the new schools.
                        mSchoolList = JsonUtil.getObjectList(schoolStr, School.class);
                        initSchoolListSpinner();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DialogUtil.showPromptDialog(getContext(), response);
            }
        }

        @Override
        public void onFail(String message) {
            showToast(message);
        }
    };

    @Override
    protected void initView(View view) {
        // The lists exist before any request returns, so handlers and spinner setup never iterate
        // null. mAreaList is left null on purpose, as the province level checks for it.
        mSchoolList = new ArrayList<>();
        mSchoolClassList = new ArrayList<>();
        mSchoolNameList = new ArrayList<>();
        mSchoolClassNameList = new ArrayList<>();
        mUserTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 gives "1", position 1 gives "2", and so on.
                mCurrentUserType = String.valueOf(position + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_learning_process_step_1;
    }

    @Override
    protected void initData() {
        // The two requests are independent: their handlers update separate state, so the order in
        // which they reply doesn't matter.
        if (getContext() != null) {
            SchoolManager.getInstance().apiSchoolOpt(getContext(), DJXCApplication.getInstance().getLatitudeAndLongitude(), DJXCApplication.getInstance().getCity(), mSchoolOptHandler);
            // The reply for "cn" becomes mAreaList, the province level of the region dialog.
            UserManager.getInstance().apiArea(getContext(), "cn", mAreaHandler);
        }
    }

    /**
     * Fields are checked in form order, and the method stops at the first failure with a toast.
     * Text fields also get focus; the region checks focus nothing, since those values come from a
     * dialog.
     */
    private void handleSubmit() {
        String name = mEtName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名");
            mEtName.requestFocus();
            return;
        }
        final SchoolApplyInfo info = new SchoolApplyInfo();
        info.setName(name);
        info.setUserType(mCurrentUserType);
        String idNo = mEtIdNo.getText().toString();
        if (TextUtils.isEmpty(idNo)) {
            showToast("请输入身份证号");
            mEtIdNo.requestFocus();
            return;
        }
        // Length is checked before content. A 16-character entry stops here, while 15 or 18
        // characters go on to the content check.
        if(idNo.length()!=15 && idNo.length()!=18){
            showToast("请输入正确的身份证号");
            mEtIdNo.requestFocus();
            return;
        }
        // The content check is left to StringUtil; any entry it rejects gets the same prompt as a
        // bad length.
        if(!StringUtil.personIdValidation(idNo)){
            showToast("请输入正确的身份证号");
            mEtIdNo.requestFocus();
            return;
        }
        info.setIdNo(idNo);
        if (TextUtils.isEmpty(mCurrentProvinceCity1)) {
            showToast("请选择户籍地");
            return;
        }
        info.setCensus(mCurrentProvinceCity1);
        if (TextUtils.isEmpty(mCurrentProvinceCity2)) {
            showToast("请选择居住地");
            return;
        }
        info.setAreaaddr(mCurrentProvinceCity2);
        String address = mEtAddress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            showToast("请输入居住地址");
            mEtAddress.requestFocus();
            return;
        }
        info.setAddress(address);
        info.setSchoolId(mSchoolId);
        info.setClassId(mSchoolClassId);
        // Without a network no request is sent and no wait dialog is shown. The form keeps its
        // values for a retry.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            showToast(R.string.no_network);
        } else {
            if (getContext() != null) {
                showWaitDialog();
                SchoolManager.getInstance().apiApply(getContext(), info, mApplyHandler);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the order screen counts. The host is notified only if it
        // implements LearningProcessSubmitCallback; otherwise the result is ignored.
        if (requestCode == NewOrderActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK && getActivity() instanceof LearningProcessSubmitCallback) {
            ((LearningProcessSubmitCallback) getActivity()).onSubmitDone();
        }
    }

    /**
     * The two region views share one dialog method, which tells them apart by the text view it is
     * given.
     */
    @OnClick({R.id.submit, R.id.reset, R.id.provinceCity1, R.id.provinceCity2})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.provinceCity1:
                showSelectProvinceCityDialog(mTvProvinceCity1);
                break;
            case R.id.provinceCity2:
                showSelectProvinceCityDialog(mTvProvinceCity2);
                break;
            case R.id.reset:
                handleReset();
                break;
            case R.id.submit:
                handleSubmit();
                break;
            default:
                break;
        }
    }

    private void showSelectProvinceCityDialog(final AppCompatTextView view) {
        // A new dialog and provider are made on each click. The view passed in decides which
        // region field the pick writes.
        final BottomDialog dialog = new BottomDialog(getContext());
        dialog.setOnAddressSelectedListener((province, city, county) -> {
            // The display text joins the names with no separator, while the stored value joins the
            // ids with commas.
            view.setText(String.format(Locale.CHINA, "%s%s%s", province.name, city.name, county.name));

            // An identity check: any view other than the household one writes the residence field.
            if (view == mTvProvinceCity1) {
                mCurrentProvinceCity1 = String.format(Locale.CHINA, "%s,%s,%s", province.id, city.id, county.id);
            } else {
                mCurrentProvinceCity2 = String.format(Locale.CHINA, "%s,%s,%s", province.id, city.id, county.id);
            }

            dialog.dismiss();
        });
        // Levels load lazily. Provinces come from the cached list right away, while cities and
        // counties each need a request keyed by the chosen parent id.
        dialog.getAddressSelector().setAddressProvider(new AddressProvider() {
            @Override
            public void provideProvinces(AddressReceiver<Province> addressReceiver) {
                Province province;
                List<Province> provinceList = new ArrayList<>();
                // the area list is only set once the area request has succeeded
                if (mAreaList != null) {
                    for (AreaModel area : mAreaList) {
                        province = new Province();
                        province.id = area.getAid();
                        province.name = area.getAname();
                        provinceList.add(province);
                    }
                }
                // An empty list is sent when areas have not arrived, so the receiver is still
                // called.
                addressReceiver.send(provinceList);
            }

            @Override
            public void provideCitiesWith(String provinceId, AddressReceiver<City> addressReceiver) {
                // With no context no request is made, and the receiver is never called for this
                // level.
                if (getContext() != null) {
                    UserManager.getInstance().apiArea(getContext(), provinceId, new MyCityJsonHttpResponseHandler(addressReceiver));
                }
            }

            @Override
            public void provideCountiesWith(String cityId, AddressReceiver<County> addressReceiver) {
                if (getContext() != null) {
                    UserManager.getInstance().apiArea(getContext(), cityId, new MyCountyJsonHttpResponseHandler(addressReceiver));
                }
            }
        });
        dialog.show();
    }

    /**
     * Clears the personal fields and both region picks. School and class selections and their ids
     * are left as they are.
     */
    private void handleReset() {
        mUserTypeSpinner.setSelection(0);
        mEtAddress.setText(null);
        mTvProvinceCity1.setText("请选择");
        mTvProvinceCity2.setText("请选择");
        // Nulling these makes submit reject the regions again, matching the placeholder text shown
        // above.
        mCurrentProvinceCity1 = null;
        mCurrentProvinceCity2 = null;
        mEtIdNo.setText(null);
        mEtName.setText(null);
    }

    private void initSchoolListSpinner() {
        // Cleared and rebuilt from mSchoolList, so a spinner position and a list index name the
        // same school.
        mSchoolNameList.clear();
        for (School school : mSchoolList) {
            mSchoolNameList.add(school.getDsName());
        }
        if (getContext() != null) {
            // A fresh adapter over the refilled name list replaces any earlier one.
            final ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, mSchoolNameList);
            mSchoolListSpinner.setAdapter(adapter);
            mSchoolListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes mSchoolList because the names were added in the same order.
                    School school = mSchoolList.get(position);
                    if (school != null) {
                        // Stored before the class request, so submit carries the new school even
                        // while its classes are loading.
                        mSchoolId = school.getDsid();
                        SchoolManager.getInstance().apiSchoolClassOpt(getContext(), school.getDsid(), mSchoolClassOptHandler);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    private void initSchoolClassListSpinner() {
        mSchoolClassNameList.clear();
        for (SchoolClass sc : mSchoolClassList) {
            mSchoolClassNameList.add(sc.getDscname());
        }
        if (getContext() != null) {
            final ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, mSchoolClassNameList);
            mSchoolClassListSpinner.setAdapter(adapter);
            mSchoolClassListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // When the list is empty the price is cleared, and get(position) is never
                    // reached on an empty list.
                    if (mSchoolClassList.size() > 0) {
                        SchoolClass sc = mSchoolClassList.get(position);
                        mSchoolClassId = sc.getDscid();
                        // The price is shown through String.valueOf after a fixed label and
                        // currency sign.
                        mTvSchoolClassPrice.setText(String.format(Locale.CHINA, "价格: ¥%s", String.valueOf(sc.getnPrice())));
                    } else {
                        mTvSchoolClassPrice.setText(null);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }
}
