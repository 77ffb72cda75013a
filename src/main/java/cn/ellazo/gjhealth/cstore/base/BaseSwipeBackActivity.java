/*
 * Activity base that runs subclass hooks in a fixed order in onCreate and reports the page's start
 * and end to GUELog on resume and pause. It also owns a presenter, made by reflection on the first
 * getPresenter call and attached to this activity. onDestroy detaches the presenter and clears the
 * Butter Knife bindings.
 */
package cn.ellazo.gjhealth.cstore.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.ellazo.gjhealth.cstore.manage.uelog.GUELog;
import cn.ellazo.gjhealth.cstore.utils.ToastUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base screen: extras to onInitialization, then the layout, Butter Knife, initView and initData.
 * The presenter is made from the class's type argument and reports to this activity.
 */
public abstract class BaseSwipeBackActivity<P extends BasePresenter> extends AppCompatActivity {
    private P mPresenter;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        onInitialization(extras);
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        // On recreation initView and initData get the saved state; on a first start they get the
        // launch extras. Either way the Bundle is never null.
        Bundle state = savedInstanceState != null ? savedInstanceState : extras;
        initView(state);
        initData(state);
    }

    protected abstract int getLayoutId();

    protected void onInitialization(Bundle bundle) {
    }

    protected void initView(@Nullable Bundle savedInstanceState) {
    }

    protected void initData(@Nullable Bundle savedInstanceState) {
    }

    protected String initPageName() {
        return getClass().getSimpleName();
    }

    @SuppressWarnings("unchecked")
    public P getPresenter() {
        if (mPresenter == null) {
            // Only the direct superclass is inspected. For Foo extends
            // BaseSwipeBackActivity<FooPresenter> this yields FooPresenter. For a subclass of Foo,
            // or a raw subclass, it is not parameterized, so no presenter is made and null is
            // returned.
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                try {
                    // P needs an accessible no-argument constructor; any failure to create it is
                    // rethrown as IllegalStateException.
                    mPresenter = ((Class<P>) arg).newInstance();
                    mPresenter.attachView(this);
                } catch (Exception e) {
                    throw new IllegalStateException("cannot create presenter " + arg, e);
                }
            }
        }
        return mPresenter;
    }

    public Context getContext() {
        return this;
    }

    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    public void gStartActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void gBackForResult(int resultCode, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        setResult(resultCode, intent);
        finish();
    }

    public boolean isActivityEnable() {
        // False once finish has been called or the activity is destroyed.
        return !isFinishing() && !isDestroyed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both trackBeginPage and trackEndPage use initPageName, so an override renames the page
        // in both calls; by default the name is the simple class name.
        GUELog.trackBeginPage(this, initPageName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        GUELog.trackEndPage(this, initPageName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, getView returns null for any presenter work that finishes later.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
