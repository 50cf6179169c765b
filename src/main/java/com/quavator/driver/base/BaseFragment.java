/*
 * Base fragment that logs every lifecycle callback under the runtime class's simple name and
 * stores the context passed to onAttach. Two checks, one for a location fix and one for network
 * access, each show a long toast and return false when they fail, so subclasses can return early
 * from an action.
 */
package com.quavator.driver.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quavator.driver.manager.MobileInfoManager;
import com.quavator.util.Dlog;
import com.quavator.util.LetToastUtil;
import com.quavator.util.NetUtil;

/**
 * NOTE: 所有用于显示的Fragment请继承自此类
 */
public class BaseFragment extends Fragment {

    /**
     * Computed per instance from the runtime class, so each subclass logs under its own name.
     */
    public final String TAG = this.getClass().getSimpleName();
    protected Context mContext;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Dlog.d(TAG, "---onAttach");
        // Set on attach for use by subclasses; nothing in this class reads it.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dlog.d(TAG, "---onCreate");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dlog.d(TAG, "---onViewCreated");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dlog.d(TAG, "---onActivityCreated");

        
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Dlog.d(TAG, "---onSaveInstanceState");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Called when a transaction shows or hides this fragment rather than as a normal lifecycle
        // step, so visibility changes also appear in the log.
        Dlog.d(TAG, "---onHiddenChanged:"+ Boolean.toString(hidden));
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dlog.d(TAG, "---onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Dlog.d(TAG, "---onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Dlog.d(TAG, "---onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Dlog.d(TAG, "---onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Dlog.d(TAG, "---onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Dlog.d(TAG, "---onDestroy");
    }

    @Override
    public void onDetach() {
        Dlog.d(TAG, "---onDetach");
        super.onDetach();
    }



    public boolean hasLocation() {
        // A latitude of exactly 0.0 counts as no fix yet. Call this only while attached, since
        // getActivity returns null otherwise.
        if (MobileInfoManager.getInstance().getLat() == 0d) {
            LetToastUtil.showLongToast(getActivity(), "正在定位中");
            return false;
        }
        return true;
    }

    public boolean isConnected(){
        // Uses getContext, which is null once the fragment is detached, so call this only while
        // attached.
        if (!NetUtil.isConnected(getContext())) {
            LetToastUtil.showLongToast(getContext(), "请检查网络");
            return false;
        }
        return true;
    }
}
