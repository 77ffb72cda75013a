/*
 * Loads the user's accessible businesses, chooses the first one at once, and for each chosen
 * business requests its stores, turning the reply into AchBean.OrgListBean rows for a
 * single-choice list. The steps share state: bizInfo holds the business list and the current
 * business, while storeList and curStore hold the rows and the tapped row, and both are reset
 * whenever the business changes. Failed or empty replies swap the store list for the tvEmpty
 * notice, and late store replies for a business that is no longer current are ignored.
 */
package cn.ellazo.gjhealth.cstore.module.achievement.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.base.BaseSwipeBackActivity;
import cn.ellazo.gjhealth.cstore.http.callback.GJNewCallback;
import cn.ellazo.gjhealth.cstore.http.model.GResponse;
import cn.ellazo.gjhealth.cstore.module.achievement.adapter.APlatformSelectAdapter;
import cn.ellazo.gjhealth.cstore.module.achievement.model.AchBean;
import cn.ellazo.gjhealth.cstore.module.achievement.model.AchCallBackParam;
import cn.ellazo.gjhealth.cstore.module.main.adapter.BizSelectAdapter;
import cn.ellazo.gjhealth.cstore.module.main.bean.BizInfoRes;
import cn.ellazo.gjhealth.cstore.module.main.bean.StoreInfoRes;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gjhealth.library.adapter.base.BaseQuickAdapter;
import com.gjhealth.library.http.GHttp;
import com.gjhealth.library.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Platform selection: the user's businesses on the left, the chosen business's stores on the
 * right. The right button returns the chosen store's orgId, orgName, orgType, storeId and
 * storeName as extras; the left one closes the page.
 */
@Route(path = "/performance/platformselect")
public class PlatformSelectActivity extends BaseSwipeBackActivity {

    @BindView(R.id.index_app_name)
    TextView indexAppName;
    @BindView(R.id.recycle_biz)
    RecyclerView recycleBiz;
    @BindView(R.id.recycle_store)
    RecyclerView recycleStore;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private BizSelectAdapter bizAdapter;
    private APlatformSelectAdapter storeAdapter;
    /**
     * Null until the business request succeeds; business taps can only happen after that, because
     * the business list is filled in the same step.
     */
    private BizInfoRes bizInfo;
    /**
     * Rows built from the current business's stores; cleared on every business change and refilled
     * on every store reply.
     */
    private ArrayList<AchBean.OrgListBean> storeList = new ArrayList<>();
    /**
     * The tapped store, which the right button returns; null until a row is tapped and again after
     * each business change.
     */
    private AchBean.OrgListBean curStore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_platform_select;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        indexAppName.setText("平台选择");

        recycleBiz.setLayoutManager(new LinearLayoutManager(this));
        bizAdapter = new BizSelectAdapter(this);
        recycleBiz.setAdapter(bizAdapter);
        bizAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectBusiness(bizAdapter.getItem(position));
            }
        });

        recycleStore.setLayoutManager(new LinearLayoutManager(this));
        storeAdapter = new APlatformSelectAdapter(this, AchCallBackParam.FROMSTORE);
        recycleStore.setAdapter(storeAdapter);
        storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectStore(position);
            }
        });
        // The row and its image both pick the store, so either tap marks it.
        storeAdapter.setOnItemImageClick(new APlatformSelectAdapter.OnItemImageClick() {
            @Override
            public void onImageClick(BaseQuickAdapter adapter, View view, int position) {
                selectStore(position);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        requestBusiness();
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_right:
                // With no tapped store nothing is returned and the page stays open.
                if (curStore == null) {
                    showToast("请选择门店");
                    return;
                }
                // The web page hands each extra on as text, so the store goes back field by field.
                Bundle bundle = new Bundle();
                bundle.putInt("orgId", curStore.orgId);
                bundle.putString("orgName", curStore.orgName);
                bundle.putInt("orgType", curStore.orgType);
                bundle.putLong("storeId", curStore.storeId);
                bundle.putString("storeName", curStore.storeName);
                gBackForResult(Activity.RESULT_OK, bundle);
                break;
        }
    }

    private void requestBusiness() {
        GHttp.get("/digitalstore/api/account/getUserAccessBusiness")
                .tag(this)
                .mock(false)
                .execute(new GJNewCallback<BizInfoRes>(this) {
                    @Override
                    public void onGSuccess(GResponse<BizInfoRes> resp) {
                        // A refused reply shows the server's message, and an OK reply with no
                        // businesses shows the fixed no-platform notice. On success the first
                        // business is chosen at once, which also loads its stores.
                        if (resp.isOk() && resp.data != null && !ArrayUtils.isEmpty(resp.data.getBusinessList())) {
                            bizInfo = resp.data;
                            bizAdapter.setNewData(bizInfo.getBusinessList());
                            selectBusiness(bizInfo.getBusinessList().get(0));
                        } else {
                            showEmpty(resp.isOk() ? "暂无可选平台" : resp.msg);
                        }
                    }

                    @Override
                    protected void onGError(int code, String msg) {
                        showEmpty(msg);
                    }
                });
    }

    /**
     * Marks the business as the only chosen one and loads its stores; the store chosen before is
     * dropped.
     */
    private void selectBusiness(BizInfoRes.BizInfoBean business) {
        bizInfo.setCurBusinessById(business.getBusinessId());
        bizAdapter.notifyDataSetChanged();
        // curStore and the rows are cleared before the request is sent, so a store of the previous
        // business can neither stay shown nor be returned while the new stores load.
        curStore = null;
        storeList.clear();
        storeAdapter.setNewData(storeList);
        requestStore(business);
    }

    private void requestStore(final BizInfoRes.BizInfoBean business) {
        GHttp.get("/digitalstore/api/account/getUserAccessStore")
                .tag(this)
                .params("topOrgId", business.getTopOrgId())
                .mock(false)
                .execute(new GJNewCallback<StoreInfoRes>(this) {
                    // The check compares references: business is the object captured when this
                    // request was sent, and bizInfo.curBusiness is the current choice. So tapping
                    // A and then B quickly drops A's late reply.
                    @Override
                    public void onGSuccess(GResponse<StoreInfoRes> resp) {
                        // A reply for a business that is no longer chosen is dropped.
                        if (business != bizInfo.curBusiness) {
                            return;
                        }
                        if (resp.isOk() && resp.data != null && !ArrayUtils.isEmpty(resp.data.getStoreList())) {
                            showStores(resp.data.getStoreList());
                        } else {
                            showEmpty(resp.isOk() ? "暂无门店" : resp.msg);
                        }
                    }

                    @Override
                    protected void onGError(int code, String msg) {
                        // Errors follow the same rule: only the current business may replace the
                        // store list with the error message.
                        if (business == bizInfo.curBusiness) {
                            showEmpty(msg);
                        }
                    }
                });
    }

    private void showStores(List<StoreInfoRes.StoreInfoBean> stores) {
        // Undoes showEmpty, because an earlier reply may have hidden the list.
        tvEmpty.setVisibility(View.GONE);
        recycleStore.setVisibility(View.VISIBLE);
        storeList.clear();
        for (StoreInfoRes.StoreInfoBean store : stores) {
            AchBean.OrgListBean bean = new AchBean.OrgListBean();
            bean.orgName = store.getStoreName();
            bean.storeName = store.getStoreName();
            // A store id made only of digits is parsed, e.g. "1024" gives 1024; an empty id, or
            // one with any other character such as "S1024", gives 0.
            bean.storeId = !TextUtils.isEmpty(store.getStoreId()) && TextUtils.isDigitsOnly(store.getStoreId())
                    ? Long.parseLong(store.getStoreId()) : 0;
            bean.orgId = (int) bean.storeId; // in the org tree a store's org is the store
            // Every store row gets orgType 200, and that value is returned under "orgType".
            bean.orgType = 200;
            bean.selectAble = true;
            storeList.add(bean);
        }
        storeAdapter.setNewData(storeList);
    }

    private void selectStore(int position) {
        // Single choice: only the tapped row gets selected and allSelect. With three stores and
        // position 1, for example, only index 1 is true, and the adapter then redraws every row.
        for (int i = 0; i < storeList.size(); i++) {
            storeList.get(i).selected = i == position;
            storeList.get(i).allSelect = i == position;
        }
        curStore = storeList.get(position);
        storeAdapter.notifyDataSetChanged();
    }

    /**
     * Shared by every failure path; showStores is the only method that makes the list visible
     * again.
     */
    private void showEmpty(String msg) {
        recycleStore.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText(msg);
    }
}
