/*
 * Subclasses supply a layout id and three setup hooks. The view inflated in onCreateView is the
 * one onViewCreated hands to initViews, so views must be found there before initData and
 * initListener use them.
 */
package com.evnevia.liangcaico.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A tab's fragment: inflates setContentViewId(), then runs initViews, initData and initListener.
 */
public abstract class BaseFragment extends Fragment {

    public abstract int setContentViewId();

    protected abstract void initViews(View view);

    protected abstract void initData();

    public void initListener() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager inserts the returned view itself;
        // unlike BaseActivity, a layout id of 0 is not skipped here.
        return inflater.inflate(setContentViewId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initData();
        initListener();
    }
}
