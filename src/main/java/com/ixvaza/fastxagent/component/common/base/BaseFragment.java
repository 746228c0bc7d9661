package com.ixvaza.fastxagent.component.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment over layoutID(): init(view) once the view exists, then data(). lazyLoad() runs each time
 * the fragment is made visible to the user (setUserVisibleHint(true)); isVisible and isInitial say
 * whether it is visible and whether its view is set up.
 */
public abstract class BaseFragment extends Fragment {

    public Activity mActivity;
    protected boolean isVisible;
    protected boolean isInitial;

    public abstract int layoutID();

    public abstract void init(View view);

    public void data() {
    }

    protected void lazyLoad() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(layoutID(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        isInitial = true;
        data();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    /** The fragment's view; subclasses read their views through it. */
    public View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view");
        }
        return view;
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(mActivity, cls));
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(mActivity, cls).putExtras(bundle));
    }

    public void openActivity(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
