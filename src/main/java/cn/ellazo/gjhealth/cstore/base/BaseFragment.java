/*
 * Fragment base whose lifecycle calls subclass hooks in a fixed order: arguments in onCreate,
 * layout and Butter Knife binding in onCreateView, then optional EventBus registration, onInitView
 * and initData in onViewCreated. onDestroyView undoes both the registration and the bindings, so
 * they last only as long as the view. Subclasses supply getLayoutId and override only the hooks
 * they need.
 */
package cn.ellazo.gjhealth.cstore.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.ellazo.gjhealth.cstore.module.app.bean.Event;
import cn.ellazo.gjhealth.cstore.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base page: arguments to onInitialization, then the layout, Butter Knife, onInitView and
 * initData. With regEvent() true it receives EventBus events in onEventBus.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach, so showToast and gStartActivityForResult need the fragment to be attached.
     */
    protected Context mContext;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Subclasses never get null here, because missing arguments become an empty Bundle.
        onInitialization(arguments != null ? arguments : new Bundle());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The bindings last until onDestroyView; the fragment can outlive its view, so bound
        // fields must not be used after that.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A view that is made again registers again, since onDestroyView unregistered it; the
        // isRegistered check keeps EventBus from rejecting a second registration. A sticky Event
        // already posted is delivered during register, before onInitView runs.
        if (regEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        onInitView(savedInstanceState);
        initData(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected boolean regEvent() {
        return false;
    }

    protected void onInitialization(Bundle arguments) {
    }

    protected void onInitView(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * EventBus needs this annotated method before it accepts the fragment as a subscriber;
     * subclasses override it to act on events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventBus(Event event) {
    }

    public void showToast(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    public void gStartActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters whenever the fragment is registered, whatever regEvent returns now.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
