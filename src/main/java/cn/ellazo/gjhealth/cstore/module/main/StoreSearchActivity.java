/*
 * Lets the user type a store name or code, sends it to searchStore and lists the stores that
 * match. A search starts from the search button or from the keyboard's search action. Tapping a
 * row returns that store through gBackForResult with RESULT_OK, in a Bundle under
 * StoreSelectStoreBean.TAG. A single text view serves as the list's empty view, and its text is
 * reset on each answer to say why the list is empty.
 */
package cn.ellazo.gjhealth.cstore.module.main;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.base.BasePresenter;
import cn.ellazo.gjhealth.cstore.base.BaseSwipeBackActivity;
import cn.ellazo.gjhealth.cstore.http.callback.GJNewCallback;
import cn.ellazo.gjhealth.cstore.http.model.GResponse;
import cn.ellazo.gjhealth.cstore.module.main.bean.StoreSelectStoreBean;
import cn.ellazo.gjhealth.cstore.view.widget.LineDecoration;

import com.gjhealth.library.adapter.base.BaseQuickAdapter;
import com.gjhealth.library.adapter.base.BaseViewHolder;
import com.gjhealth.library.http.GHttp;

import java.util.List;

/**
 * 门店搜索: finds stores by a typed word; tapping one returns it under StoreSelectStoreBean.TAG.
 */
public class StoreSearchActivity extends BaseSwipeBackActivity<BasePresenter> implements BaseQuickAdapter.OnItemClickListener {

    private EditText etSearch;
    /**
     * Built once in initView but attached to the adapter only when the first answer arrives, so no
     * empty message shows before a search.
     */
    private TextView mTvEmpty;
    private StoreSearchAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_search_layout;
    }

    @Override
    protected String initPageName() {
        return "门店搜索";
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        etSearch = findViewById(R.id.et_search);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; any other action returns false
                // and is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        RecyclerView recycleSearch = findViewById(R.id.rv_store_search);
        recycleSearch.setLayoutManager(new LinearLayoutManager(this));
        recycleSearch.addItemDecoration(new LineDecoration(this));
        mAdapter = new StoreSearchAdapter();
        mAdapter.setOnItemClickListener(this);
        recycleSearch.setAdapter(mAdapter);

        mTvEmpty = new TextView(this);
        // Its text size is given in dip and its width matches the list, so the message is centred
        // across the row.
        mTvEmpty.setTextColor(getResources().getColor(R.color.color_666666));
        mTvEmpty.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        mTvEmpty.setGravity(Gravity.CENTER);
        mTvEmpty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Searches for the typed word; an empty word only asks for one. The list's empty view shows
     * "no match" or the server's refusal.
     */
    private void search() {
        // Trimming makes input that is only spaces count as empty, so no request is sent for it.
        String keyword = etSearch.getText().toString().trim();
        if (keyword.isEmpty()) {
            showToast("请输入门店名称或编码");
            return;
        }
        GHttp.<List<StoreSelectStoreBean>>get("/digitalstore/api/account/searchStore")
                .tag(this)
                .params("keyword", keyword)
                .mock(false)
                .execute(new GJNewCallback<List<StoreSelectStoreBean>>(this) {
                    @Override
                    public void onGSuccess(GResponse<List<StoreSelectStoreBean>> resp) {
                        // When isActivityEnable is false the answer is dropped, so a late reply
                        // does not touch a closed screen.
                        if (!isActivityEnable()) {
                            return;
                        }
                        // An ok answer lists its data, and if that data is empty the list shows
                        // "未找到相关门店". An answer that is not ok clears the list and shows the
                        // server's msg instead.
                        showResult(resp.isOk() ? resp.data : null, resp.isOk() ? "未找到相关门店" : resp.msg);
                    }

                    @Override
                    protected void onGError(int code, String msg) {
                        if (isActivityEnable()) {
                            // A transport failure also clears the earlier results and shows a
                            // fixed network message.
                            showResult(null, "网络异常，请稍后重试");
                        }
                    }
                });
    }

    private void showResult(List<StoreSelectStoreBean> stores, String emptyText) {
        // The text is set before the new data, so an empty list shows the message for this answer
        // and not the previous one.
        mTvEmpty.setText(emptyText);
        mAdapter.setEmptyView(mTvEmpty);
        mAdapter.setNewData(stores);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        StoreSelectStoreBean item = mAdapter.getItem(position);
        // getItem is guarded so a position with no item returns nothing.
        if (item != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(StoreSelectStoreBean.TAG, item);
            gBackForResult(RESULT_OK, bundle);
        }
    }

    /**
     * Each row uses item_list_store_select and fills in only the store name.
     */
    private static class StoreSearchAdapter extends BaseQuickAdapter<StoreSelectStoreBean, BaseViewHolder> {

        StoreSearchAdapter() {
            super(R.layout.item_list_store_select);
        }

        @Override
        protected void convert(BaseViewHolder helper, StoreSelectStoreBean item) {
            TextView tvName = helper.getView(R.id.tv_name);
            tvName.setText(item.storeName);
        }
    }
}
