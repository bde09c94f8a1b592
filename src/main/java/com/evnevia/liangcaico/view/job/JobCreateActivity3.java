/*
 * Final step of a job-creation flow: it takes a JobData from the launching Intent, lets the user
 * pick a province, city and county, enter a detailed location and a contact phone, then saves the
 * job. initData reads jobData and then calls initUI, which writes into the views found in
 * initViews and attaches the listeners. Phone, region and location are written to DataHandler
 * under fixed keys, and initUI reads those keys back as starting values, so a later job starts
 * with the last values used.
 */
package com.evnevia.liangcaico.view.job;

import android.content.Intent;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import cn.leancloud.AVObject;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.base.BaseActivity;
import com.evnevia.liangcaico.bean.data.JobData;
import com.evnevia.liangcaico.handler.DataHandler;
import com.evnevia.liangcaico.handler.UserHandler;
import com.evnevia.liangcaico.simple.SimpleObserver;

public class JobCreateActivity3 extends BaseActivity {
    private TextView mJobTitle;

    private TextView mJobCityText;
    private LinearLayout mJobCityView;

    EditText mJobLocationText;
    private LinearLayout mJobLocationView;

    private EditText mJobPhoneText;
    private LinearLayout mJobPhoneView;

    private NestedScrollView mUserinfoInfo;

    private TextView mJobPush;
    private LinearLayout mBottomButton;
    private RelativeLayout mRoot;

    /**
     * Set from the "DATA" extra in initData; initUI, setCity and the publish listener all write
     * into it, so it must exist before initUI runs.
     */
    JobData jobData;

    @Override
    public int setContentViewId() {
        return R.layout.activity_job_create3;
    }

    @Override
    protected void initViews() {
        mJobTitle = findViewById(R.id.job_title);

        mJobLocationText = findViewById(R.id.job_location_text);
        mJobLocationView = findViewById(R.id.job_location_view);

        mJobPhoneText = findViewById(R.id.job_phone_text);
        mJobPhoneView = findViewById(R.id.job_phone_view);

        mUserinfoInfo = findViewById(R.id.userinfo_info);

        mJobPush = findViewById(R.id.job_push);
        mBottomButton = findViewById(R.id.bottom_button);
        mRoot = findViewById(R.id.root);
        mJobCityText = findViewById(R.id.job_city_text);
        mJobCityView = findViewById(R.id.job_city_view);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        jobData = intent.getParcelableExtra("DATA");
        initUI();
    }

    /**
     * Keeps the label, the DataHandler keys and the four region fields of jobData in step on every
     * call. When province and city names match, the province is left out of the label: with the
     * defaults "重庆市", "重庆市", "南岸区" the label reads "重庆市南岸区" and jobData's city becomes "重庆市·南岸区";
     * with distinct names A, B, C the label is "ABC" and the city is "B·C".
     */
    final void setCity(String provinceName,
                       String cityName,
                       String countyName) {
        StringBuilder cityString = new StringBuilder();
        if (provinceName.equals(cityName)) {
            cityString.append(cityName).append(countyName);
        } else {
            cityString.append(provinceName).append(cityName).append(countyName);
        }
        mJobCityText.setText(cityString);


        DataHandler.put("province", provinceName);
        DataHandler.put("city", cityName);
        DataHandler.put("county", countyName);

        jobData.setCity(cityName + "·" + countyName);
        jobData.setA_province(provinceName);
        jobData.setA_city(cityName);
        jobData.setA_county(countyName);
    }

    private void initUI() {
        // The user's phone from UserHandler is passed as the default, and the result goes into
        // jobData at once so a save carries it even if the field is never edited.
        String phone = DataHandler.get("phone", UserHandler.getInstance().getPhone());
        jobData.setPhone(phone);
        mJobPhoneText.setText(phone);
        String province = DataHandler.get("province", "重庆市");
        String city = DataHandler.get("city", "重庆市");
        String county = DataHandler.get("county", "南岸区");
        setCity(province, city, county);
        mJobLocationText.setText(DataHandler.get("location", ""));
        mJobCityView.setOnClickListener(view -> {
            // The picker's starting selection comes from the province, city and county locals read
            // above, captured once when initUI ran.
            AddressPicker picker = new AddressPicker(JobCreateActivity3.this);
            // province / city / county mode
            picker.setAddressMode(0);
            picker.setDefaultValue(province, city, county);
            picker.setOnAddressPickedListener(new OnAddressPickedListener() {
                @Override
                public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
                    setCity(province.getName(), city.getName(), county.getName());
                    // After a region is picked, focus moves to the detailed-location field so the
                    // user can type the street address next.
                    showSoftInputFromWindow(mJobLocationText);
                }
            });
            picker.show();

        });

        mJobPush.setOnClickListener(view -> {
            if (!checkInput()) {
                return;
            }
            jobData.setLocation(mJobLocationText.getText().toString());
            jobData.setPhone(mJobPhoneText.getText().toString());
            // Phone and location are remembered only after validation passes, so an invalid form
            // leaves the stored values as they were.
            DataHandler.put("phone", jobData.getPhone());
            DataHandler.put("location", jobData.getLocation());
            final TipDialog dialog = WaitDialog.showWait(JobCreateActivity3.this, "请稍后..");
            // On success the two earlier creation activities are passed to finishToAct and this
            // one finishes; on failure the wait dialog is dismissed and the form stays open for a
            // retry.
            jobData.save().subscribe(new SimpleObserver<AVObject>() {
                @Override
                public void onNext(AVObject avObject) {
                    showMessage("发布成功", "职位已上线开始招聘了！");
                    finishToAct(JobCreateActivity1.class);
                    finishToAct(JobCreateActivity2.class);
                    dialog.doDismiss();
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    dialog.doDismiss();
                    showMessage("发布失败，稍后再试试吧");
                    e.printStackTrace();
                }
            });
        });

    }

    /**
     * Checks location, then phone, then the city label, stopping at the first empty one so only
     * one message shows per tap.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(mJobLocationText.getText().toString())) {
            showMessage("请填写职位详细地址");
            return false;
        }
        if (TextUtils.isEmpty(mJobPhoneText.getText().toString())) {
            showMessage("请选择职位预留电话");
            return false;
        }
        if (TextUtils.isEmpty(mJobCityText.getText().toString())) {
            showMessage("请选择职位地址");
            return false;
        }
        return true;
    }

    /**
     * Makes the field focusable in both modes before requesting focus, then sets the window's
     * soft-input mode to always visible so the keyboard opens for it.
     */
    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
