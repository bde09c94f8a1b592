/*
 * Edits or deletes an existing job stored in the "Jobs" class: initData takes an id from the
 * Intent, loadJob fetches the record in the background, wraps it in a JobBean and only then calls
 * initUI to fill the form and attach every click listener. Pickers for pay range, pay type,
 * experience and region write into jobData as soon as a choice is made, while the free-text fields
 * are copied in only when saving. Saving pushes the wrapped AVObject back and closes the screen;
 * deleting asks for confirmation first, removes the object, finishes this screen and also passes
 * JobContentActivity to finishToAct.
 */
package com.evnevia.liangcaico.view.job;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import cn.jeesoft.widget.pickerview.CharacterPickerView;
import cn.jeesoft.widget.pickerview.CharacterPickerWindow;
import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;
import cn.leancloud.types.AVNull;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.base.BaseActivity;
import com.evnevia.liangcaico.bean.JobBean;
import com.evnevia.liangcaico.simple.SimpleObserver;
import com.evnevia.liangcaico.utils.JobTypeUtils;

import java.util.List;

public class JobEditActivity extends BaseActivity {

    private TextView mJobTitle;
    private TextView mJobTypeTitle;

    private TextView mJobTypeText;
    private LinearLayout mJobTypeView;

    private EditText mJobNameText;
    private LinearLayout mJobNameView;

    private TextView mJobPayText;
    private LinearLayout mJobPayView;

    private TextView mJobPayTypeText;
    private LinearLayout mJobPayTypeView;

    private TextView mJobExpText;
    private LinearLayout mJobExpView;

    private TextView mJobCityText;
    private LinearLayout mJobCityView;

    private EditText mJobLocationText;
    private LinearLayout mJobLocationView;

    private EditText mJobPhoneText;
    private LinearLayout mJobPhoneView;

    private EditText mJobContentText;
    private LinearLayout mJobContentView;

    private EditText mJobWelfareText;
    private LinearLayout mJobWelfareView;

    private NestedScrollView mUserinfoInfo;

    private TextView mJobDelete;
    private TextView mJobPush;
    private LinearLayout mBottomButton;
    private RelativeLayout mRoot;

    /**
     * Starts as a JobBean around null and is replaced by the fetched record in loadJob; the
     * pickers, setCity and the save and delete handlers all work on whichever instance the field
     * holds when they run.
     */
    JobBean jobData;

    @Override
    public int setContentViewId() {
        return R.layout.activity_job_edit;
    }

    @Override
    protected void initViews() {
        mJobTitle = findViewById(R.id.job_title);
        mJobTypeTitle = findViewById(R.id.job_type_title);
        mJobTypeText = findViewById(R.id.job_type_text);
        mJobTypeView = findViewById(R.id.job_type_view);
        mJobNameText = findViewById(R.id.job_name_text);
        mJobNameView = findViewById(R.id.job_name_view);
        mJobPayText = findViewById(R.id.job_pay_text);
        mJobPayView = findViewById(R.id.job_pay_view);
        mJobPayTypeText = findViewById(R.id.job_pay_type_text);
        mJobPayTypeView = findViewById(R.id.job_pay_type_view);
        mJobExpText = findViewById(R.id.job_exp_text);
        mJobExpView = findViewById(R.id.job_exp_view);
        mJobCityText = findViewById(R.id.job_city_text);
        mJobCityView = findViewById(R.id.job_city_view);
        mJobLocationText = findViewById(R.id.job_location_text);
        mJobLocationView = findViewById(R.id.job_location_view);
        mJobPhoneText = findViewById(R.id.job_phone_text);
        mJobPhoneView = findViewById(R.id.job_phone_view);
        mJobContentText = findViewById(R.id.job_content_text);
        mJobContentView = findViewById(R.id.job_content_view);
        mJobWelfareText = findViewById(R.id.job_welfare_text);
        mJobWelfareView = findViewById(R.id.job_welfare_view);
        mUserinfoInfo = findViewById(R.id.userinfo_info);
        mJobDelete = findViewById(R.id.job_delete);
        mJobPush = findViewById(R.id.job_push);
        mBottomButton = findViewById(R.id.bottom_button);
        mRoot = findViewById(R.id.root);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String jobId = intent.getStringExtra("JOB_ID");
        jobData = new JobBean(null);
        loadJob(jobId);
    }

    /**
     * Runs only after a successful fetch, so until then the views are empty and no listener is
     * set; taps on the rows do nothing.
     */
    private void initUI() {
        mJobTypeText.setText(jobData.getType());
        mJobNameText.setText(jobData.getName());
        mJobContentText.setText(jobData.getContent());
        mJobWelfareText.setText(jobData.getWelfare());
        // Pay is shown with spaces around the dash, e.g. 3000 and 4000 give "3000 - 4000";
        // changePay later writes the same range without spaces.
        mJobPayText.setText(jobData.getPayFrom()+" - "+jobData.getPayTo());
        mJobPayTypeText.setText(jobData.getPayType());
        mJobExpText.setText(jobData.getExp());
        mJobLocationText.setText(jobData.getLocation());
        mJobPhoneText.setText(jobData.getPhone());
        // The stored city text is shown first; the setCity call below replaces it with the full
        // label only when all three stored region parts are non-empty, and otherwise this text
        // remains.
        mJobCityText.setText(jobData.getCity());
        setCity(jobData.getA_province(), jobData.getA_city(), jobData.getA_county());

        mJobCityView.setOnClickListener(view -> {
            AddressPicker picker = new AddressPicker(JobEditActivity.this);
            // province / city / county mode
            picker.setAddressMode(0);
            // Read at click time, so after a pick the next opening of the picker starts from that
            // pick, because setCity has already updated these fields.
            picker.setDefaultValue(jobData.getA_province(), jobData.getA_city(), jobData.getA_county());
            picker.setOnAddressPickedListener(new OnAddressPickedListener() {
                @Override
                public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
                    setCity(province.getName(), city.getName(), county.getName());
                }
            });
            picker.show();
        });
        mJobPayView.setOnClickListener(view->{
            changePay();
        });
        mJobPayTypeView.setOnClickListener(view->{
            changePayType();
        });

        mJobExpView.setOnClickListener(view->{
            changeExp();
        });
        mJobDelete.setOnClickListener(view->{
            MessageDialog.show(JobEditActivity.this,
                    "确定删除职位吗？","删除后无法撤销，请谨慎操作","确定", "取消")
                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // The loading indicator is hidden only on failure; on success the
                            // screen finishes instead.
                            showLoading("删除中..");
                            jobData.getAvObject().deleteInBackground().subscribe(new SimpleObserver<AVNull>() {
                                @Override
                                public void onNext(AVNull avObject) {
                                    finish();
                                    finishToAct(JobContentActivity.class);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    hideLoading();
                                    showMessage("删除失败，稍后再试试吧");
                                    e.printStackTrace();
                                }

                            });
                            return false;
                        }
                    });
        });

        mJobPush.setOnClickListener(view -> {
            if (!checkInput()) {
                return;
            }
            // Only the five text fields are copied here; type, pay, pay type, experience and
            // region are already in jobData, either from the fetched record or from the pickers.
            jobData.setLocation(mJobLocationText.getText().toString());
            jobData.setPhone(mJobPhoneText.getText().toString());
            jobData.setName(mJobNameText.getText().toString());
            jobData.setContent(mJobContentText.getText().toString());
            jobData.setWelfare(mJobWelfareText.getText().toString());
            final TipDialog dialog = WaitDialog.showWait(JobEditActivity.this, "请稍后..");
            // Saves the AVObject wrapped by jobData; the screen closes only on success, and on
            // failure the wait dialog goes away and the form stays as entered.
            jobData.getAvObject().saveInBackground().subscribe(new SimpleObserver<AVObject>() {
                @Override
                public void onNext(AVObject avObject) {
                    dialog.doDismiss();
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    dialog.doDismiss();
                    showMessage("更新失败，稍后再试试吧");
                    e.printStackTrace();
                }
            });
        });
    }

    /**
     * Returns without touching the label or jobData when any part is null or empty, which covers
     * records without separate province, city and county values. Otherwise it builds the label the
     * same way as the create flow, dropping the province when it equals the city, and stores the
     * city as "city·county", e.g. B and C give "B·C".
     */
    final void setCity(String provinceName,
                       String cityName,
                       String countyName) {
        if (TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName) || TextUtils.isEmpty(countyName)) {
            return;
        }
        StringBuilder cityString = new StringBuilder();
        if (provinceName.equals(cityName)) {
            cityString.append(cityName).append(countyName);
        } else {
            cityString.append(provinceName).append(cityName).append(countyName);
        }
        mJobCityText.setText(cityString);

        jobData.setCity(cityName + "·" + countyName);
        jobData.setA_province(provinceName);
        jobData.setA_city(cityName);
        jobData.setA_county(countyName);
    }

    /**
     * Walks the ten fields in form order and stops at the first empty one, showing one message;
     * the type field has no picker on this screen, so it passes only with a type loaded from the
     * record.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(mJobTypeText.getText().toString())) {
            showMessage("请选择职位类型");
            return false;
        }
        if (TextUtils.isEmpty(mJobNameText.getText().toString())) {
            showMessage("请填写职位名称");
            return false;
        }
        if (TextUtils.isEmpty(mJobContentText.getText().toString())) {
            showMessage("请填写职位内容");
            return false;
        }
        if (TextUtils.isEmpty(mJobWelfareText.getText().toString())) {
            showMessage("请填写职位待遇");
            return false;
        }
        if (TextUtils.isEmpty(mJobPayText.getText().toString())) {
            showMessage("请选择职位薪资范围");
            return false;
        }
        if (TextUtils.isEmpty(mJobPayTypeText.getText().toString())) {
            showMessage("请填写职位薪资类型");
            return false;
        }
        if (TextUtils.isEmpty(mJobExpText.getText().toString())) {
            showMessage("请填写职位经验要求");
            return false;
        }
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

    private void loadJob(String jobId) {
        // If the fetch fails, the form stays empty and the user is told.
        new AVQuery<AVObject>("Jobs")
                .getInBackground(jobId).subscribe(new SimpleObserver<AVObject>() {
            @Override
            public void onNext(AVObject avObject) {
                // The placeholder bean is replaced before initUI runs, so every listener attached
                // there acts on the fetched record's wrapper.
                jobData = new JobBean(avObject);
                initUI();
            }

            @Override
            public void onError(Throwable e) {
                showMessage("加载失败，稍后再试试吧");
                e.printStackTrace();
            }
        });
    }

    private void changePayType() {
        CharacterPickerWindow window = new CharacterPickerWindow(JobEditActivity.this);
        List<String> payTypes = JobTypeUtils.getPayType();
        window.getPickerView().setPicker(payTypes);
        // Only the first column index is used; the label gets a "按" prefix, but jobData stores the
        // bare list entry, so initUI on a later load shows it without the prefix.
        window.setOnoptionsSelectListener((options1, option2, options3) -> {
            mJobPayTypeText.setText("按"+payTypes.get(options1));
            jobData.setPayType(payTypes.get(options1));
        });
        // The picker slides up from the bottom of the root layout.
        window.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
    }

    private void changePay() {
        CharacterPickerWindow window = new CharacterPickerWindow(JobEditActivity.this);
        setPickerData(window.getPickerView());
        window.setOnoptionsSelectListener((options1, option2, options3) -> {
            // Both bounds come from the column indices, not from the list text: the first column
            // sets the lower bound in steps of 1000 starting at 1000, and the second adds a
            // further 1000 per step. For options1 = 2 and option2 = 0, from is 3000 and to is
            // 4000, shown as "3000-4000".
            int valueOfFrom = (options1+1)*1000;
            int valueOfTo = (option2+1)*1000+valueOfFrom;
            StringBuilder value = new StringBuilder();
            value.append(valueOfFrom).append("-").append(valueOfTo);
            mJobPayText.setText(value);
            jobData.setPayFrom(valueOfFrom);
            jobData.setPayTo(valueOfTo);
        });
        window.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
    }

    private void changeExp() {
        CharacterPickerWindow window = new CharacterPickerWindow(JobEditActivity.this);
        List<String> exps = JobTypeUtils.getJobExp();
        window.getPickerView().setPicker(exps);
        window.setOnoptionsSelectListener((options1, option2, options3) -> {
            // Experience is stored and shown as the same list entry, with no prefix.
            jobData.setExp(exps.get(options1));
            mJobExpText.setText(exps.get(options1));
        });
        window.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Fills a two-column picker: the first column holds the getPayFrom entries and the second
     * takes its entries from getPayToList, which holds one sublist per first-column entry.
     */
    private void setPickerData(CharacterPickerView optionPickerView) {
        List<String> from = JobTypeUtils.getPayFrom();
        List<List<String>> to = JobTypeUtils.getPayToList();
        optionPickerView.setPicker(from, to);
    }
}
