/*
 * Lets the user pick a business group and then one of its stores, either from the two lists, from
 * a location-based nearby section, or from a search screen. onInitialization gates the location
 * lookup behind a one-time explanation dialog and permission request, and fills mBusinessInfo,
 * which every later step reads and changes. initData relies on onInitialization having run first:
 * it either renders mBusinessInfo or asks the presenter for group data, and the callbacks
 * onUserAccessBusiness and onStore fill the lists. A chosen store is either handed back to the
 * caller when isFrom is 1, or saved through the presenter, after which onSaveStore stores the
 * info, posts an update event and closes the screen.
 */
package cn.ellazo.gjhealth.cstore.module.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.app.GJTencentLocationManager;
import cn.ellazo.gjhealth.cstore.app.UserManager;
import cn.ellazo.gjhealth.cstore.base.BaseSwipeBackActivity;
import cn.ellazo.gjhealth.cstore.constant.EventConstant;
import cn.ellazo.gjhealth.cstore.http.callback.GJNewCallback;
import cn.ellazo.gjhealth.cstore.http.model.GResponse;
import cn.ellazo.gjhealth.cstore.http.model.NetworkParam;
import cn.ellazo.gjhealth.cstore.module.achievement.model.AchSearchBean;
import cn.ellazo.gjhealth.cstore.module.app.bean.Event;
import cn.ellazo.gjhealth.cstore.module.main.adapter.BizSelectAdapter;
import cn.ellazo.gjhealth.cstore.module.main.adapter.StoreSelectAdapter;
import cn.ellazo.gjhealth.cstore.module.main.bean.BizInfoRes;
import cn.ellazo.gjhealth.cstore.module.main.bean.StoreInfoRes;
import cn.ellazo.gjhealth.cstore.module.main.bean.StoreSaveBean;
import cn.ellazo.gjhealth.cstore.module.main.bean.StoreSelectStoreBean;
import cn.ellazo.gjhealth.cstore.plugin.permissions.EsayPermissions;
import cn.ellazo.gjhealth.cstore.plugin.permissions.OnPermission;
import cn.ellazo.gjhealth.cstore.utils.AppUtils;
import cn.ellazo.gjhealth.cstore.utils.BeanCloneUtil;
import cn.ellazo.gjhealth.cstore.utils.EventBusUtils;
import cn.ellazo.gjhealth.cstore.utils.SweetDialogUtils;
import cn.ellazo.gjhealth.cstore.utils.ToastUtils;
import cn.ellazo.gjhealth.cstore.view.widget.LineDecoration;
import cn.ellazo.gjhealth.cstore.view.widget.SweetAlertDialog;
import cn.ellazo.gjhealth.cstore.view.widget.TitleItemDecoration;
import cn.ellazo.gjhealth.cstore.view.widget.WaveSideBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gjhealth.library.adapter.base.BaseQuickAdapter;
import com.gjhealth.library.http.GHttp;
import com.gjhealth.library.utils.ArrayUtils;
import com.gjhealth.library.utils.DeviceUtil;
import com.gjhealth.library.utils.SharedUtil;
import com.gjhealth.library.utils.log.Logger;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店选择
 */
@Route(path = "/gjhealth/main/storeselect")
public class StoreSelectActivity extends BaseSwipeBackActivity<StoreSelectPresenter> implements StoreSelectContract.View, BaseQuickAdapter.OnItemClickListener {

    /**
     * Business group list; setBizData fills it, and taps go to onItemClick, which then loads that
     * group's stores.
     */
    @BindView(R.id.rv_biz)
    RecyclerView recycleBiz;

    @BindView(R.id.index_app_name)
    TextView indexAppName;

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.sideBar)
    WaveSideBar mSideBar;

    /**
     * Store list backed by mAdapter, with section headers from mDecoration and fast jumps from
     * mSideBar.
     */
    @BindView(R.id.rv_store_select)
    RecyclerView recycleStore;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Whole nearby section; setNearbyData shows it, and it is hidden when the lookup finds nothing
     * or when NegativeListener fires.
     */
    @BindView(R.id.ll_nearby_store)
    LinearLayout llNearbyStore;
    /**
     * Holds one inflated row per nearby store and is cleared before each rebuild.
     */
    @BindView(R.id.ll_nearby)
    LinearLayout llNearby;
    private StoreSelectAdapter mAdapter;

    private BizSelectAdapter mBizAdapter;

    private TitleItemDecoration mDecoration;

    /**
     * Working group and store selection, set from BeanCloneUtil.cloneTo on the incoming info or
     * replaced by a server response; every selection path changes it before it is returned or
     * saved.
     */
    private BizInfoRes mBusinessInfo;

    /**
     * Read from extras, with a default of 0; the value 1 means a chosen store is handed back
     * through gBackForResult instead of being saved on the server.
     */
    private int isFrom = 0;

    /**
     * Click handlers for a location-settings prompt: the positive one opens the system location
     * settings, and the negative one hides the nearby section and closes the dialog.
     */
    private NegativeListener negativeListener = new NegativeListener();
    private PositiveListener positiveListener = new PositiveListener();

    @Override
    protected void onInitialization(Bundle extras) {
        // The flag is set once the user has closed the explanation dialog with either button; when
        // it is set, or both location permissions are already held, the lookup starts at once with
        // no dialog.
        final boolean answered = SharedUtil.instance(getContext()).getBoolean("showStoreSelectModal", false);
        final String[] perms = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (answered || EsayPermissions.isHasPermission(this, perms)) {
            initDataAndRequest();
        } else {
            // First visit without permission: explain the location use, then request the
            // permissions only if the user confirms.
            SweetDialogUtils.showAlertDialog(this, null, "将申请您的定位权限，用于为您提供地图定位、获取附近门店功能。如您拒绝开启权限，您将不能使用上述功能，但不影响您使用平台其他功能。", null, "确认", new SweetAlertDialog.OnDialogClickListener() {
                @Override
                public void onClick(Dialog dialog, int which) {
                    // The flag is saved before the permission outcome is known, so the explanation
                    // is never shown again, whether the permission is then granted or denied.
                    SharedUtil.instance(getContext()).saveBoolean("showStoreSelectModal", true);
                    if (EsayPermissions.isHasPermission(StoreSelectActivity.this, perms)) {
                        initDataAndRequest();
                        SharedUtil.instance(getContext()).saveBoolean("showStoreSelectModal", true);
                    } else {
                        // On grant, collectionMessage(3) runs before the lookup starts; on denial
                        // the user gets a settings shortcut or a toast.
                        EsayPermissions.with(StoreSelectActivity.this).permission(perms)
                                .request(new OnPermission() {
                                    @Override
                                    public void hasPermission(List<String> granted, boolean all) {
                                        AppUtils.collectionMessage(3);
                                        initDataAndRequest();
                                        SharedUtil.instance(getContext()).saveBoolean("showStoreSelectModal", true);
                                    }

                                    @Override
                                    public void noPermission(List<String> denied, boolean never) {
                                        // never means the permissions were denied for good, so
                                        // only the settings screen can grant them; showing a
                                        // dialog also needs the activity to still be usable.
                                        if (never && isActivityEnable()) {
                                            SweetDialogUtils.showAlertDialog(StoreSelectActivity.this, null, "获取定位权限失败，请手动授予权限", null, "设置", new SweetAlertDialog.OnDialogClickListener() {
                                                @Override
                                                public void onClick(Dialog dialog, int which) {
                                                    EsayPermissions.openPermissionSettings(getBaseContext());
                                                    dialog.dismiss();
                                                }
                                            }, null);
                                        } else {
                                            ToastUtils.showToast(getBaseContext(), "获取定位权限失败");
                                        }
                                    }
                                });
                    }
                    dialog.dismiss();
                }
            }, new SweetAlertDialog.OnDialogClickListener() {
                @Override
                public void onClick(Dialog dialog, int which) {
                    // Cancelling also records the flag, so the dialog is skipped on later visits
                    // and no lookup runs this time.
                    SharedUtil.instance(getContext()).saveBoolean("showStoreSelectModal", true);
                    dialog.dismiss();
                }
            });
        }
        // The dialog does not block, so the extras are read at once; extras must not be null here,
        // because getSerializable is called on it directly.
        BizInfoRes bizInfo = (BizInfoRes) extras.getSerializable(BizInfoRes.TAG);
        isFrom = extras.getInt("isFrom", 0);

        // Fall back to the group info held by UserManager; if both are null, mBusinessInfo stays
        // null and initData requests it from the server.
        if (bizInfo == null) {
            bizInfo = UserManager.getInstance().getBusinessInfo();
        }
        if (bizInfo == null) {
            return;
        }
        // The clone is what all later selection changes act on.
        mBusinessInfo = BeanCloneUtil.cloneTo(bizInfo);
    }

    /**
     * Requests one fresh location. Only an OK result with a non-empty address triggers the
     * nearby-store request with its latitude and longitude. A non-empty list renders the rows, an
     * empty one hides the section, and a non-OK response or a location error leaves the section as
     * it was.
     */
    private void initDataAndRequest() {
        GJTencentLocationManager.getInstance().requestSingleFreshLocation(this, new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
                if (error == TencentLocation.ERROR_OK) {
                    if (tencentLocation != null && !TextUtils.isEmpty(tencentLocation.getAddress())) {
                        GHttp.<List<AchSearchBean>>get("/performance/api/permission/getNearbyStoreList")
                                .tag(this)
                                .mockUrl("http://203.0.113.16:7780/mockjsdata/82/api/permission/getNearbyStoreList")
                                .mock(false)
                                .params("latitude", tencentLocation.getLatitude())
                                .params("longitude", tencentLocation.getLongitude())
                                .execute(new GJNewCallback<List<AchSearchBean>>(StoreSelectActivity.this) {
                                    @Override
                                    public void onGSuccess(GResponse<List<AchSearchBean>> response) {
                                        if (response.isOk()) {
                                            if (!ArrayUtils.isEmpty(response.data)) {
                                                setNearbyData(response.data);
                                            } else {
                                                // Guarded against the bound view being null when the
                                                // response arrives.
                                                if (llNearbyStore != null) {
                                                    llNearbyStore.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    }
                                });
                    }
                }
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {
                // Status updates are only logged and do not affect the lookup.
                Logger.t("qq_map1").d(name + "===" + status + "===" + desc);
            }
        });
    }

    /**
     * Request code for the location-settings screen; onActivityResult handles only code 800, so
     * this result falls into its default case.
     */
    private final int GPS_REQUEST_CODE = 10;

    public class PositiveListener implements SweetAlertDialog.OnDialogClickListener {

        @Override
        public void onClick(@NonNull Dialog dialog, int which) {
            //引导用户到设置中去进行设置
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, GPS_REQUEST_CODE);
        }
    }

    public class NegativeListener implements SweetAlertDialog.OnDialogClickListener {

        @Override
        public void onClick(@NonNull Dialog dialog, int which) {
            llNearbyStore.setVisibility(View.GONE);
            dialog.dismiss();
        }
    }

    /**
     * Shows a group-level error or empty message in tvEmpty.
     */
    private void setEmpty(String errorMsg) {
        tvEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText(errorMsg);
    }

    /**
     * Rebuilds the nearby rows from scratch each call, so repeated lookups do not add duplicate
     * rows. A missing field shows as an empty string; for example, orgName "A", businessName "B"
     * and no districtName give "A(B-)".
     */
    private void setNearbyData(List<AchSearchBean> nearbyStoreList) {
        llNearbyStore.setVisibility(View.VISIBLE);
        llNearby.removeAllViews();
        if (ArrayUtils.isEmpty(nearbyStoreList)) {
            return;
        }
        for (int i = 0; i < nearbyStoreList.size(); i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_nearby, null, false);
            TextView tvNearbyStore = view.findViewById(R.id.tv_nearby_store);
            TextView tvDistance = view.findViewById(R.id.tv_distance);
            AchSearchBean item = nearbyStoreList.get(i);
            if (item != null) {
                String name = TextUtils.isEmpty(item.orgName) ? "" : item.orgName;
                String businessName = TextUtils.isEmpty(item.businessName) ? "" : item.businessName;
                String districtName = TextUtils.isEmpty(item.districtName) ? "" : item.districtName;
                String distance = TextUtils.isEmpty(item.distance) ? "" : item.distance;
                tvNearbyStore.setText(name + "(" + businessName + "-" + districtName + ")");
                tvDistance.setText(distance);
            }
            // A tap works only when group info with a non-empty businessList is loaded. It makes
            // the store's group current, replaces the current store list with a single selected
            // entry built from the nearby item, and then returns or saves, following the same path
            // as a search result in onActivityResult.
            tvNearbyStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  if (mBusinessInfo != null && !ArrayUtils.isEmpty(mBusinessInfo.businessList)) {
                        mBusinessInfo.setCurBusinessById(String.valueOf(item.businessId));
                        List<StoreInfoRes.StoreInfoBean> curList = new ArrayList<>();
                        StoreInfoRes.StoreInfoBean curBean = new StoreInfoRes.StoreInfoBean();
                        curBean.erpCode = item.erpCode;
                        curBean.storeId = String.valueOf(item.storeId);
                        curBean.storeName = item.storeName;
                        curBean.qrCodeurl = item.qrCodeUrl;
                        curBean.select = true;
                        curList.add(curBean);
                        mBusinessInfo.setCurStoreList(curList);
                        mBusinessInfo.setCurStoreById(String.valueOf(item.storeId));

                        if (isFrom == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(BizInfoRes.TAG, mBusinessInfo);
                            gBackForResult(RESULT_OK, bundle);
                        } else {
                            // Saving goes through the presenter, and onSaveStore finishes the
                            // flow.
                            getPresenter().requestSaveStoreData(mBusinessInfo.getCurBusinessId(), curBean.getStoreId());
                        }
                    }
                }
            });
            // Each row fills the width, with 5dp margins above and below.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = (int) DeviceUtil.dipToPx(getContext(), 5);
            layoutParams.bottomMargin = (int) DeviceUtil.dipToPx(getContext(), 5);
            llNearby.addView(view, layoutParams);
        }
    }

    /**
     * An empty list returns early and leaves the previous rows on screen. mBusinessInfo must not
     * be null here, because it is read to find the current store.
     */
    private void setSortData(List<StoreInfoRes.StoreInfoBean> datas) {
        if (ArrayUtils.isEmpty(datas)) {
            return;
        }
        mAdapter.setNewData(datas);

        // The old decoration is removed before the new one is added; otherwise headers built from
        // earlier data would stack.
        recycleStore.removeItemDecoration(mDecoration);
        mDecoration = new TitleItemDecoration(this, datas);
        recycleStore.addItemDecoration(mDecoration);
        // Position of the current store within the current list, used to bring it into view.
        int position = mBusinessInfo.getCurStoreList().indexOf(mBusinessInfo.getCurStore());

        recycleStore.scrollToPosition(position);
        // Back off two rows so the selected store has two entries above it; for example, position
        // 10 scrolls to 8, while positions 0 to 2 are left unchanged.
        if (position > 2) {
            position -= 2;
        }
        recycleStore.scrollToPosition(position);
    }

    /**
     * 设置门店门店空状态界面
     *
     * @param errorMsg 提示文字
     */
    private void setStoreEmptyView(String errorMsg) {

        // Builds a centred message view with 40dp padding and 14dp text that fills the list area.
        int paddingDp = 40;
        TextView storeEmptyView = new TextView(getContext());
        storeEmptyView.setTextColor(getResources().getColor(R.color.color_666666));
        storeEmptyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        storeEmptyView.setText(errorMsg);
        storeEmptyView.setGravity(Gravity.CENTER);
        int realPadding = (int) DeviceUtil.dipToPx(this, paddingDp);
        storeEmptyView.setPadding(realPadding, realPadding, realPadding, realPadding);

        storeEmptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Sets the view as the adapter's empty view, then clears the data so the adapter shows it;
        // nothing happens before initView has created mAdapter.
        if (mAdapter != null) {
            mAdapter.setEmptyView(storeEmptyView);
            mAdapter.setNewData(null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_select_layout;
    }

    @Override
    protected String initPageName() {
        return "门店选择";
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

        // With no group info, or an empty group list, the data must come from the server;
        // onUserAccessBusiness handles the reply.
        if (mBusinessInfo == null || ArrayUtils.isEmpty(mBusinessInfo.getBusinessList())) {
            // 初始值无,需要请求
            getPresenter().requestBizData(true);
            return;
        }

        setBizData(mBusinessInfo);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        indexAppName.setText(R.string.string_storeselect_title);

        LinearLayoutManager bizManager = new LinearLayoutManager(this);
        bizManager.setOrientation(RecyclerView.VERTICAL);

        recycleBiz.addItemDecoration(new LineDecoration(this));
        recycleBiz.setLayoutManager(bizManager);
        mBizAdapter = new BizSelectAdapter(this);
        recycleBiz.setAdapter(mBizAdapter);
        mBizAdapter.setOnItemClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);

        recycleStore.setLayoutManager(manager);
        mAdapter = new StoreSelectAdapter(this);
        recycleStore.setAdapter(mAdapter);

        // Jumps to the first store whose section letter matches; -1 means no store falls under
        // that letter, so nothing scrolls, and offset 0 puts the match at the top.
        mSideBar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }

        });

        // Both adapters share this activity as click listener, and onItemClick tells them apart by
        // adapter type.
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the search screen, launched with code 800, is handled here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 800:
                    // 门店
                    StoreSelectStoreBean item = (StoreSelectStoreBean) data.getSerializableExtra(StoreSelectStoreBean.TAG);
                    if (item != null) {
                        if (mBusinessInfo != null && !ArrayUtils.isEmpty(mBusinessInfo.businessList)) {
                            mBusinessInfo.setCurBusinessById(item.businessId);
                            List<StoreInfoRes.StoreInfoBean> curList = new ArrayList<>();
                            StoreInfoRes.StoreInfoBean curBean = new StoreInfoRes.StoreInfoBean();
                            curBean.erpCode = item.erpCode;
                            curBean.storeId = item.storeId;
                            curBean.storeName = item.storeName;
                            curBean.qrCodeurl = item.qrCodeurl;
                            curBean.select = true;
                            curList.add(curBean);
                            mBusinessInfo.setCurStoreList(curList);
                            mBusinessInfo.setCurStoreById(item.storeId);

                            if (isFrom == 1) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable(BizInfoRes.TAG, mBusinessInfo);
                                gBackForResult(RESULT_OK, bundle);
                            } else {
                                getPresenter().requestSaveStoreData(mBusinessInfo.getCurBusinessId(), curBean.getStoreId());
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.img_back, R.id.ll_active_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_active_search:
                // Opens the search screen with code 800, and onActivityResult uses the store it
                // returns.
                gStartActivityForResult(StoreSearchActivity.class, null, 800);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A group tap marks the group current locally and redraws the list to show it, then
        // requests that group's stores, which onStore turns into the store list.
        if (adapter instanceof BizSelectAdapter) {
            // 集团
            BizInfoRes.BizInfoBean item = ((BizSelectAdapter) adapter).getItem(position);
            // 先在本地修改data数据
            if (mBusinessInfo != null) {
                mBusinessInfo.setCurBusinessById(item.getBusinessId());
                adapter.notifyDataSetChanged();
            }
            // 根据用户选择的集团id 获取门店数据
            getPresenter().requestStoreData(item.getBusinessId(), item.getTopOrgId(), true);

        } else if (adapter instanceof StoreSelectAdapter) {
            // 门店
            StoreInfoRes.StoreInfoBean item = ((StoreSelectAdapter) adapter).getItem(position);
            // 修改本地数据
            if (item != null) {
                // mBusinessInfo must not be null on this branch, because its current store is set,
                // or its current group id is read for the save.
                if (isFrom == 1) {
                    mBusinessInfo.setCurStoreById(item.getStoreId());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(BizInfoRes.TAG, mBusinessInfo);
                    gBackForResult(RESULT_OK, bundle);
                } else {
                    // 切换门店 ：先保存门店到服务器
                    getPresenter().requestSaveStoreData(mBusinessInfo.getCurBusinessId(), item.getStoreId());
                }
            }
        }
    }

    /**
     * 获取集团数据返回
     *
     * @param response 集团数据返回值
     */
    @Override
    public void onUserAccessBusiness(GResponse<BizInfoRes> response) {
        // On failure, the server message goes to tvEmpty, and both branches behave the same.
        if (!response.isOk()) {
            if (response.code == 60005) {
                setEmpty(response.msg);
            } else {
                setEmpty(response.msg);
            }
            return;
        }

        // Success with no groups shows the message that the account is not bound to any store.
        if (response.data == null || ArrayUtils.isEmpty(response.data.getBusinessList())) {
            setEmpty("你的账号还未绑定任何门店\n请联系管理员添加");
            return;
        }

        // The response replaces the working info and is initialised before setBizData reads it.
        mBusinessInfo = response.data;
        mBusinessInfo.initBizInfoBean();
        setBizData(mBusinessInfo);
        if (ArrayUtils.isEmpty(mBusinessInfo.getCurStoreList())) {
            getPresenter().requestStoreData(mBusinessInfo.getCurBusinessId(), mBusinessInfo.getCurTopOrgId(), true);
        }
    }

    @Override
    public void onNetError(NetworkParam networkParam) {
        // A network failure shows the "no bound store" message in the store area.
        setStoreEmptyView("该连锁下用户未绑定门店");
    }

    /**
     * 获取集团下的门店信息
     *
     * @param response 门店数据返回值
     */
    @Override
    public void onStore(GResponse<StoreInfoRes> response, String businessId) {

        // On failure, the server message fills the store area, and both branches behave the same.
        if (!response.isOk()) {
            if (response.code == 60007 || response.code == 61127) {
                setStoreEmptyView(response.msg);
            } else {
                setStoreEmptyView(response.msg);
            }
            return;
        }

        // Missing stores, or no group info to attach them to, shows the "no bound store" message.
        if (response.data == null || ArrayUtils.isEmpty(response.data.getStoreList()) || mBusinessInfo == null) {
            setStoreEmptyView("该连锁下用户未绑定门店");
            return;
        }

        // Makes the requested group current and redraws the group list so its selection matches
        // the stores about to be shown.
        response.data.refreshData();
        mBusinessInfo.setCurBusinessById(businessId);
        mBizAdapter.notifyDataSetChanged();

        // When a current list already exists, the current store id is read before the list is
        // replaced and applied again to the new list; otherwise the new list is set with no
        // explicit current store.
        if (!ArrayUtils.isEmpty(mBusinessInfo.getCurStoreList())) {
            String curStoreId = mBusinessInfo.getCurStoreId();
            mBusinessInfo.setCurStoreList(response.data.getStoreList());
            mBusinessInfo.setCurStoreById(curStoreId);
        } else {
            mBusinessInfo.setCurStoreList(response.data.getStoreList());
        }
        setSortData(response.data.getStoreList());
    }

    /**
     * Fills the group list. Stores are fetched when the current store list is empty or has at most
     * one entry, such as the single entry built from a nearby or search pick; otherwise it is
     * shown directly. mBusinessInfo, not resData, supplies the ids and the scroll target, so
     * callers must pass mBusinessInfo itself.
     */
    public void setBizData(BizInfoRes resData) {
        if (resData != null && !ArrayUtils.isEmpty(resData.getBusinessList())) {
            mBizAdapter.setNewData(resData.getBusinessList());

            if (ArrayUtils.isEmpty(resData.getCurStoreList()) || resData.getCurStoreList().size() <= 1) {
                getPresenter().requestStoreData(mBusinessInfo.getCurBusinessId(), mBusinessInfo.getCurTopOrgId(), true);
            } else {
                setSortData(resData.getCurStoreList());
            }
        }
        int position = mBusinessInfo.getBusinessList().indexOf(mBusinessInfo.getCurBusiness());
        recycleBiz.scrollToPosition(position);
    }

    /**
     * 门店保存结果
     */
    @Override
    public void onSaveStore(GResponse<StoreSaveBean> response, String storeId) {
        // Any failed or negative save shows a failure toast and closes the screen without changing
        // the stored info.
        if (response == null || !response.isOk() || response.data == null || !response.data.result) {
            showToast("门店切换失败");
            finish();
            return;
        }

        if (mBusinessInfo == null) {
            return;
        }
        // On success, the saved store becomes current, the info is stored in UserManager, and a
        // store-update event goes through sendEventSticky before the screen closes.
        mBusinessInfo.setCurStoreById(storeId);
        UserManager.getInstance().saveBusinessInfo(mBusinessInfo);
        // 触发事件
        EventBusUtils.sendEventSticky(new Event<>(EventConstant.EVENT_UPDATE_STOREEVENT));

        finish();
    }

}
