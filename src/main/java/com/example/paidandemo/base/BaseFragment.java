/*
 * Runs each tab fragment's setup in onCreateView: inflate, bind, optionally register with EventBus
 * and style the status bar, then call initView and initData. onDestroyView unregisters and
 * unbinds, so all of this repeats each time the view is rebuilt.
 */
package com.example.paidandemo.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the tab screens: inflates getLayoutResId(), binds the views, registers with EventBus
 * while isRegisterEventBus() says so, applies the status bar, then initView(View) and initData().
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach; the host must be a BaseActivity, or the cast throws.
     */
    protected BaseActivity mContext;
    private Unbinder unbinder;

    protected abstract int getLayoutResId();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected boolean isRegisterEventBus() {
        return false;
    }

    protected ImmersionBar createStatusBarConfig() {
        // Null by default, so fragments leave the activity's status bar unchanged.
        return null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = (BaseActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // The isRegistered check prevents a second registration, which EventBus rejects, in case
        // the view is rebuilt while the fragment is still registered.
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ImmersionBar immersionBar = createStatusBarConfig();
        if (immersionBar != null) {
            immersionBar.init();
        }
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters based on the actual registration state, not on isRegisterEventBus, since
        // registration is checked rather than tracked.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
    }
}
