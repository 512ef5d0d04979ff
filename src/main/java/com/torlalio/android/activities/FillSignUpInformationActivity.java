/*
 * Shows a form for signing up for a class at a driving school. The school id and class arrive in
 * the launching intent, and the class's name, type, trainee count and prices are shown. The user
 * enters a name, an ID number, a user type, two three-level region picks and an address. initData
 * loads the top-level regions into mAreaList, and the region picker reads that list for provinces
 * and fetches cities and counties by the chosen id. On submit, the fields are checked in order and
 * the first failure stops the submit; if all pass, the apply API is called, success opens
 * NewOrderActivity for a result, and a RESULT_OK reply finishes this form.
 */
package com.torlalio.android.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import chihane.jdaddressselector.AddressProvider;
import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;

import com.torlalio.android.R;
import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.base.BaseActivity;
import com.torlalio.android.biz.SchoolManager;
import com.torlalio.android.biz.UserManager;
import com.torlalio.android.model.AreaModel;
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
import org.parceler.Parcels;

public class FillSignUpInformationActivity extends BaseActivity implements View.OnClickListener {
  /**
   * Extra keys shared by startActivity and getBundleData; the two must use the same strings for
   * the values to come back.
   */
  private static final String BUNDLE_ARG_KEY_SCHOOL_ID = "schoolId";
  private static final String BUNDLE_ARG_KEY_SCHOOL_CLASS = "schoolClass";

  /**
   * The class is wrapped with Parceler so getBundleData can restore it with Parcels.unwrap.
   */
  public static void startActivity(Context context, String schoolId, SchoolClass schoolClass) {
    Intent i = new Intent(context, FillSignUpInformationActivity.class);
    i.putExtra(BUNDLE_ARG_KEY_SCHOOL_ID, schoolId);
    i.putExtra(BUNDLE_ARG_KEY_SCHOOL_CLASS, Parcels.wrap(schoolClass));
    context.startActivity(i);
  }

  @BindView(R.id.schoolClassName)
  AppCompatTextView mTvSchoolClassName;
  @BindView(R.id.schoolClassType)
  AppCompatTextView mTvSchoolClassType;
  @BindView(R.id.userTypeSpinner)
  AppCompatSpinner mUserTypeSpinner;
  @BindView(R.id.name)
  AppCompatEditText mEtName;
  @BindView(R.id.idNo)
  AppCompatEditText mEtIdNo;
  @BindView(R.id.address)
  AppCompatEditText mEtAddress;
  @BindView(R.id.schoolClassTraineeNumber)
  AppCompatTextView mTvSchoolClassTraineeNumber;
  @BindView(R.id.schoolClassNewPrice)
  AppCompatTextView mTvSchoolClassNewPrice;
  @BindView(R.id.schoolClassOldPrice)
  AppCompatTextView mTvSchoolClassOldPrice;
  @BindView(R.id.provinceCity1)
  AppCompatTextView mTvCensus;
  @BindView(R.id.provinceCity2)
  AppCompatTextView mTvResidence;

  /**
   * User type sent with the application, derived as the spinner position plus one; "1" matches the
   * first spinner item before any selection event.
   */
  private String mCurrentUserType = "1";
  /**
   * Comma-joined province, city and county ids picked for the census field; it is null until a
   * pick is made and again after reset, and submit refuses while it is empty.
   */
  private String mCurrentCensus;
  private String mCurrentResidence;
  private String mSchoolId;
  private SchoolClass mSchoolClass;
  /**
   * Top-level regions filled in by mAreaHandler; it stays null until that response has been
   * parsed.
   */
  private List<AreaModel> mAreaList;

  /**
   * Handles the apply response. Both callbacks hide the wait dialog shown by handleSubmit. A
   * successful response opens NewOrderActivity for a result, and a response flagged as failed
   * shows the server's prompt.
   */
  private final JsonHttpResponseHandler mApplyHandler = new ApiHttpResponseHandler() {
    @Override
    public void onSuccess(ApiResponse response) {
      hideWaitDialog();
      if (response.isSuccess()) {
        NewOrderActivity.startActivityForResult(FillSignUpInformationActivity.this);
      } else {
        DialogUtil.showPromptDialog(FillSignUpInformationActivity.this, response);
      }
    }

    @Override
    public void onFail(String message) {
      hideWaitDialog();
      showToast(message);
    }
  };

  @Override
  protected void getBundleData(Bundle bundle) {
    // With no bundle, or no wrapped class in it, mSchoolClass stays null and initSchoolClass
    // leaves the class views untouched.
    if (bundle != null) {
      mSchoolId = bundle.getString(BUNDLE_ARG_KEY_SCHOOL_ID);
      Parcelable parcelable = bundle.getParcelable(BUNDLE_ARG_KEY_SCHOOL_CLASS);
      if (parcelable != null) {
        mSchoolClass = Parcels.unwrap(parcelable);
      }
    }
  }

  @Override
  protected void initView() {
    initSchoolClass(mSchoolClass);

    mUserTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Maps the zero-based position to a one-based string: position 0 gives "1", and position 2
        // gives "3".
        mCurrentUserType = String.valueOf(position + 1);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {

      }
    });
  }

  private void initSchoolClass(SchoolClass schoolClass) {
    if (schoolClass == null)
      return;
    mTvSchoolClassName.setText(schoolClass.getDscname());
    mTvSchoolClassType.setText(schoolClass.getDsctype());
    mTvSchoolClassTraineeNumber.setText(String.valueOf(schoolClass.getTraineenum()));
    // The new price is shown as given, for example a price of 2980 gives "¥ 2980".
    mTvSchoolClassNewPrice.setText(
        String.format(Locale.CHINA, "¥ %s", String.valueOf(schoolClass.getnPrice())));
    mTvSchoolClassOldPrice.getPaint().setAntiAlias(true);//抗锯齿
    // setFlags replaces the paint's flags with anti-aliasing plus strike-through, so the market
    // price is drawn crossed out.
    mTvSchoolClassOldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
    // %d formats the old price as a whole number, for example 3500 gives "市场价 ¥3500".
    mTvSchoolClassOldPrice.setText(String.format(Locale.CHINA,
        "市场价 ¥%d", schoolClass.getoPrice()));

  }

  /**
   * Reads and checks each input in form order and returns at the first failure with a toast; for
   * text inputs it also moves focus there. The request is sent only when every check passes.
   */
  private void handleSubmit() {
    String name = mEtName.getText().toString();
    if (TextUtils.isEmpty(name)) {
      showToast("请输入姓名");
      mEtName.requestFocus();
      return;
    }

    SchoolApplyInfo schoolApplyInfo = new SchoolApplyInfo();
    schoolApplyInfo.setName(name);
    schoolApplyInfo.setUserType(mCurrentUserType);

    String idNo = mEtIdNo.getText().toString();
    if (TextUtils.isEmpty(idNo)) {
      showToast("请输入身份证号");
      mEtIdNo.requestFocus();
      return;
    }

    // Only 15 or 18 characters pass this check; for example, a 17-character entry is rejected here
    // before personIdValidation runs.
    if (idNo.length() != 15 && idNo.length() != 18) {
      showToast("请输入正确的身份证号");
      mEtIdNo.requestFocus();
      return;
    }

    if (!StringUtil.personIdValidation(idNo)) {
      showToast("请输入正确的身份证号");
      mEtIdNo.requestFocus();
      return;
    }
    schoolApplyInfo.setIdNo(idNo);

    // The region picks have no focusable input, so a missing pick only shows a toast.
    if (TextUtils.isEmpty(mCurrentCensus)) {
      showToast("请选择户籍地");
      return;
    }
    schoolApplyInfo.setCensus(mCurrentCensus);

    if (TextUtils.isEmpty(mCurrentResidence)) {
      showToast("请选择居住地");
      return;
    }
    schoolApplyInfo.setAreaaddr(mCurrentResidence);

    String address = mEtAddress.getText().toString();
    if (TextUtils.isEmpty(address)) {
      showToast("请输入居住地址");
      mEtAddress.requestFocus();
      return;
    }
    schoolApplyInfo.setAddress(address);

    schoolApplyInfo.setSchoolId(mSchoolId);
    schoolApplyInfo.setClassId(mSchoolClass.getDscid());

    // Connectivity is checked only after every field passes, so an offline user still sees field
    // errors first.
    if (!NetworkUtil.isNetworkAvailable(this)) {
      showToast(R.string.no_network);
      return;
    }

    // mApplyHandler hides this dialog in both its success and failure callbacks.
    showWaitDialog();
    SchoolManager.getInstance().apiApply(this, schoolApplyInfo, mApplyHandler);
  }

  private void handleReset() {
    // Returns the spinner to its first item; the selection listener then maps it back to user type
    // "1".
    mUserTypeSpinner.setSelection(0);
    mEtAddress.setText(null);
    // Restores the placeholder labels; the stored id strings are cleared just below so submit will
    // ask for the regions again.
    mTvCensus.setText("请选择");
    mTvResidence.setText("请选择");
    mCurrentCensus = null;
    mCurrentResidence = null;
    mEtIdNo.setText(null);
    mEtName.setText(null);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent i) {
    super.onActivityResult(requestCode, resultCode, i);
    // NewOrderActivity reporting RESULT_OK closes this form as well, so the user does not come
    // back to a form that has already been submitted.
    if (requestCode == NewOrderActivity.REQUEST_CODE &&
        resultCode == RESULT_OK) {
      finish();
    }
  }

  @OnClick({
      R.id.userTypeContainer,
      R.id.submit,
      R.id.reset,
      R.id.provinceCity1,
      R.id.provinceCity2
  })
  @Override
  public void onClick(View v) {
    // The switch has no case for userTypeContainer, which is also bound to this method, so a click
    // on it takes no action here.
    switch (v.getId()) {
      case R.id.submit:
        handleSubmit();
        break;
      case R.id.reset:
        handleReset();
        break;
      case R.id.provinceCity1:
        showSelectProvinceCityDialog(mTvCensus);
        break;
      case R.id.provinceCity2:
        showSelectProvinceCityDialog(mTvResidence);
        break;
    }
  }

  /**
   * One dialog routine serves both region fields, and the identity of the passed view decides
   * which stored id string is written.
   */
  private void showSelectProvinceCityDialog(final AppCompatTextView view) {
    final BottomDialog dialog = new BottomDialog(this);
    dialog.setOnAddressSelectedListener((province, city, county) -> {
      // The label joins the names with no separator, while the stored value joins the ids with
      // commas; for example, ids 11, 1101 and 110101 are stored as "11,1101,110101".
      view.setText(String.format(Locale.CHINA, "%s%s%s",
          province.name, city.name, county.name));
      if (view == mTvCensus) {
        mCurrentCensus = String.format(Locale.CHINA, "%s,%s,%s", province.id, city.id, county.id);
      } else {
        mCurrentResidence = String.format(Locale.CHINA, "%s,%s,%s", province.id, city.id, county.id);
      }
      dialog.dismiss();
    });

    dialog.getAddressSelector().setAddressProvider(new AddressProvider() {
      @Override
      public void provideProvinces(AddressReceiver<Province> addressReceiver) {
        // Uses whatever mAreaList holds when the picker asks and makes no request of its own.
        List<Province> list = new ArrayList<>();
        // Until the province list has arrived, the picker gets an empty list.
        for (AreaModel model : mAreaList == null ? new ArrayList<AreaModel>() : mAreaList) {
          Province province = new Province();
          province.id = model.getAid();
          province.name = model.getAname();
          list.add(province);
        }
        addressReceiver.send(list);
      }

      @Override
      public void provideCitiesWith(String provinceId, AddressReceiver<City> addressReceiver) {
        // Cities are fetched by province id through the same area API that loaded the provinces.
        // The receiver is passed to the handler, which sends the list when the response arrives.
        UserManager.getInstance().apiArea(FillSignUpInformationActivity.this, provinceId,
            new MyCityJsonHttpResponseHandler(addressReceiver));
      }

      @Override
      public void provideCountiesWith(String cityId, AddressReceiver<County> addressReceiver) {
        UserManager.getInstance().apiArea(FillSignUpInformationActivity.this, cityId,
            new MyCountyJsonHttpResponseHandler(addressReceiver));
      }
    });

    dialog.show();
  }

  @Override
  protected void initData() {
    // "cn" is the parent id whose children become the province list in mAreaList.
    UserManager.getInstance().apiArea(this, "cn", mAreaHandler);
  }


  /**
   * Parses the "area" array from the response data into mAreaList. A parse error is only printed,
   * which leaves mAreaList null, so the picker offers no provinces.
   */
  private final JsonHttpResponseHandler mAreaHandler = new ApiHttpResponseHandler() {
    @Override
    public void onSuccess(ApiResponse response) {
      if (response.isSuccess()) {
        try {
          JSONObject jsonObject = new JSONObject(response.getData());
          mAreaList = JsonUtil.getObjectList(jsonObject.optString("area"), AreaModel.class);
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        DialogUtil.showPromptDialog(FillSignUpInformationActivity.this, response);
      }
    }

    @Override
    public void onFail(String message) {
      showToast(message);
    }
  };

  @Override
  protected int getLayoutId() {
    return R.layout.activity_fill_signup_infomation;
  }

  /**
   * Turns an area response into City entries for the picker's receiver. When the response fails,
   * the JSON cannot be parsed, or the request itself fails, nothing is sent to the receiver.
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
          JSONObject jsonObject = new JSONObject(response.getData());
          List<AreaModel> areaModelList = JsonUtil.getObjectList(jsonObject.optString("area"), AreaModel.class);
          List<City> list = new ArrayList<>();
          for (AreaModel model : areaModelList) {
            City city = new City();
            city.id = model.getAid();
            city.name = model.getAname();
            list.add(city);
          }
          addressReceiver.send(list);
        } else {
          DialogUtil.showPromptDialog(FillSignUpInformationActivity.this, response);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onFail(String message) {

    }

  }

  /**
   * Works like the city handler, but produces County entries. It also sends nothing when the
   * response fails, the JSON cannot be parsed, or onFail is called.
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
          JSONObject jsonObject = new JSONObject(response.getData());
          List<AreaModel> areaModelList = JsonUtil.getObjectList(jsonObject.optString("area"), AreaModel.class);
          List<County> list = new ArrayList<>();
          for (AreaModel model : areaModelList) {
            County county = new County();
            county.id = model.getAid();
            county.name = model.getAname();
            list.add(county);
          }
          addressReceiver.send(list);
        } else {
          DialogUtil.showPromptDialog(FillSignUpInformationActivity.this, response);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onFail(String message) {

    }
  }

}
