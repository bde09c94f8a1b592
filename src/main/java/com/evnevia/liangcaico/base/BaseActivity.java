package com.evnevia.liangcaico.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.evnevia.liangcaico.R;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Every screen: sets the layout of setContentViewId() (0 sets none), then runs initViews,
 * initData and initListener. It keeps the open screens so that one can be closed by class, or all
 * of them.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    public abstract int setContentViewId();

    protected abstract void initViews();

    protected abstract void initData();

    public void initListener() {
    }

    /**
     * A screen that starts the app anew (the sign-in screen) closes every screen opened before it.
     */
    public boolean isNewApp() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isNewApp()) {
            for (Activity activity : new ArrayList<>(ACTIVITIES)) {
                activity.finish();
            }
        }
        ACTIVITIES.add(this);
        int layout = setContentViewId();
        if (layout != 0) {
            setContentView(layout);
            // The bar's back arrow goes back like the back key, unless the screen sets its own.
            View back = findViewById(R.id.back);
            if (back != null) {
                back.setOnClickListener(v -> onBackPressed());
            }
        }
        if (isFinishing()) {
            return;
        }
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        ACTIVITIES.remove(this);
        super.onDestroy();
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A message under its title, shown like the one-line message (it stays when the screen closes).
     */
    public void showMessage(String title, String message) {
        showMessage(title + "\n" + message);
    }

    public void showLoading(String message) {
        WaitDialog.show(this, message);
    }

    public void hideLoading() {
        WaitDialog.dismiss();
    }

    /**
     * Closes the open screens of the given class.
     */
    public void finishToAct(Class<? extends Activity> cls) {
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    public void finishAllAndExit() {
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            activity.finish();
        }
    }
}
