/*
 * Shows one level of an organization picker as a scrolling list of orgs plus a fixed header row,
 * and reports each choice to the hosting activity through OnFragmentCallback. The arguments set
 * the level (mIndex), the request type and the orientation. initData loads the top level from
 * getUserOrg when mIndex is 0, and otherwise loads the children of the org chosen one level up
 * (mOrgLists[mIndex-1]) from getChildOrg. setData splits each response into the header (orgType 0)
 * and the rows, copying selection flags from mOrgLists[mIndex], and refreshData moves rows indexed
 * under "#" to the end. A tap on a drill-down row first probes for children and only then marks
 * and reports it; other taps mark the org as all-selected and report it at once.
 */
package cn.ellazo.gjhealth.cstore.module.achievement.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.app.UserManager;
import cn.ellazo.gjhealth.cstore.base.BaseFragment;
import cn.ellazo.gjhealth.cstore.http.callback.GJNewCallback;
import cn.ellazo.gjhealth.cstore.http.model.GResponse;
import cn.ellazo.gjhealth.cstore.module.achievement.activity.AchievementSelectActivity;
import cn.ellazo.gjhealth.cstore.module.achievement.adapter.APlatformSelectAdapter;
import cn.ellazo.gjhealth.cstore.module.achievement.model.AchBean;
import cn.ellazo.gjhealth.cstore.module.achievement.model.AchCallBackParam;
import cn.ellazo.gjhealth.cstore.module.main.bean.BizInfoRes;
import cn.ellazo.gjhealth.cstore.utils.PrintTimeUtils;
import cn.ellazo.gjhealth.cstore.view.widget.LineDecoration;
import cn.ellazo.gjhealth.cstore.view.widget.SweetAlertDialog;
import cn.ellazo.gjhealth.cstore.view.widget.TitleItemDecoration;
import cn.ellazo.gjhealth.cstore.view.widget.WaveSideBar;

import com.gjhealth.library.adapter.base.BaseQuickAdapter;
import com.gjhealth.library.http.GHttp;
import com.gjhealth.library.utils.ArrayUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 业绩选择页面
 */
public class AchieveSelectFragment extends BaseFragment {
    /**
     * These view fields are filled by AchieveSelectFragment_ViewBinding and set back to null by
     * its unbind, so they can only be used while the view is bound.
     */
    @BindView(R.id.rv_ach_select)
    RecyclerView recycleSelect;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.sideBar)
    WaveSideBar mSideBar;
    @BindView(R.id.layout_fixed)
    LinearLayout layoutFixed;
    @BindView(R.id.image_select)
    ImageView imageSelect;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.layout_check)
    View layoutCheck;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;

    /**
     * Set by the cast in onAttach. initData reads the shared org selection path from it.
     */
    private AchievementSelectActivity mActivity;

    private LinearLayoutManager manager;
    private TitleItemDecoration mDecoration;
    private BizInfoRes bizInfoRes;

    /**
     * Created anew on every initData call. setData calls setNewData on it, so no load may finish
     * before initData has created it.
     */
    private APlatformSelectAdapter aPlatformSelectAdapter;
    /**
     * Holds the list rows only, never the header. It outlives view recreation: when it is already
     * filled, initData calls setData(datas) instead of requesting the data again.
     */
    private ArrayList<AchBean.OrgListBean> datas = new ArrayList<>();
    /**
     * When several orgType 0 entries arrive, the last one wins. It stays null until one arrives,
     * and while it is null the fixed row is hidden.
     */
    private AchBean.OrgListBean headOrgBean;
    /**
     * The depth of this page. mOrgLists[mIndex] is the choice made at this depth, and
     * mOrgLists[mIndex-1] is the parent whose children are listed here.
     */
    private int mIndex = 0;
    private boolean isLand = false; //是否是横屏
    private ArrayList<AchBean.OrgListBean> mOrgLists;
    /**
     * Sent as the request type. Compared with AchCallBackParam.FROMSALE to pick primaryKey or
     * orgId when matching the saved selection.
     */
    private int mFrom;
    /**
     * When this is non-empty, requestData sends it instead of mFrom.
     */
    private String mOrgType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_achievement_select_layout;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast runs before the instanceof check. A context that is not an
        // AchievementSelectActivity fails here with ClassCastException, before the callback check
        // is reached.
        mActivity = (AchievementSelectActivity) context;
        if (context instanceof OnFragmentCallback) {
            callBack = (OnFragmentCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentCallback");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Every handler checks callBack for null, so clicks or responses that arrive after detach
        // report nothing.
        callBack = null;
    }

    @Override
    protected void onInitialization(Bundle arg) {
        super.onInitialization(arg);
        // Assumes arg is non-null. Missing keys fall back to index 0, portrait, from 0 and a null
        // orgType.
        mIndex = arg.getInt("index", 0);
        isLand = arg.getBoolean("isLand", false);
        mFrom = arg.getInt("from", 0);
        mOrgType = arg.getString("orgType");
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        recycleSelect.setHasFixedSize(true);
        manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        recycleSelect.setLayoutManager(manager);
        recycleSelect.addItemDecoration(new LineDecoration(getActivity()));
        // Pull-to-refresh and load-more are both switched off. Only nested scrolling stays
        // enabled.
        refreshView.setEnableRefresh(false);
        refreshView.setEnableLoadMore(false);
        refreshView.setEnableNestedScroll(true);

        // Read once. requestData dereferences it for the business id, so it must be set before
        // that request runs.
        bizInfoRes = UserManager.getInstance().getBusinessInfo();
    }


    private void requestData() {
        // For example, mOrgType null or "" with mFrom 2 sends "2", while mOrgType "3" sends "3"
        // whatever mFrom is.
        String type = TextUtils.isEmpty(mOrgType) ? String.valueOf(mFrom) : mOrgType;
        GHttp.get("/performance/api/permission/getUserOrg")
                .params("type", type)
                .params("businessId", bizInfoRes.getCurBusinessId())
                .tag(this)
                .mock(false)
                .mockUrl("http://203.0.113.16:7780/mockjsdata/82/performance-zyma" +
                        "/api/permission/getUserAccessChildOrg")
                .execute(new GJNewCallback<List<AchBean.OrgListBean>>(this) {
                    @Override
                    protected void onGError(int code, String errorMessage) {
                        showToast(errorMessage);
                    }

                    @Override
                    public void onGSuccess(GResponse<List<AchBean.OrgListBean>> response) {
                        // A successful but empty list is treated like a failure: it shows msg and
                        // skips setData, so rows from an earlier load stay on screen.
                        if (response.isOk() && !ArrayUtils.isEmpty(response.data)) {
                            setData(response.data);
                        } else {
                            showToast(response.msg);
                        }
                    }
                });
    }

    /**
     * Splits the list into the fixed header row (orgType 0) and the scrolling rows, restoring each
     * row's selection from mOrgLists[mIndex]. If several rows have orgType 0, the last one becomes
     * the header.
     */
    private void setData(List<AchBean.OrgListBean> list) {
        if (!ArrayUtils.isEmpty(list)) {
            recycleSelect.setVisibility(View.VISIBLE);
            // A copy is needed because initData can pass datas itself, and datas.clear() below
            // would otherwise empty the list before it is iterated.
            List<AchBean.OrgListBean> listSource = new ArrayList<>();
            listSource.addAll(list);
            datas.clear();
            for (AchBean.OrgListBean bean : listSource) {
                // Header entries go to the fixed row and are never added to datas.
                if (bean.orgType == 0) {
                    headOrgBean = bean;
                    layoutFixed.setVisibility(View.VISIBLE);
                    tvName.setText(bean.orgName);
                    if (headOrgBean.allSelect) {
                        imageSelect.setImageResource(R.drawable.ic_ach_select_press);
                    } else {
                        imageSelect.setImageResource(R.drawable.ic_ach_select_normal);
                    }
                    continue;
                }

                // A row keeps its flags only when it matches the saved choice at this depth. For
                // example, with mIndex 1 and a one-entry mOrgLists there is no saved choice, so
                // every row is reset to unselected.
                if (!ArrayUtils.isEmpty(mOrgLists)) {
                    if(mOrgLists.size()>mIndex){
                        AchBean.OrgListBean chosenOrg = mOrgLists.get(mIndex);
                        // Sale lists match on primaryKey using TextUtils.equals, so two null keys
                        // count as equal. Every other list matches on orgId.
                        if (mFrom == AchCallBackParam.FROMSALE){
                            if (TextUtils.equals(bean.primaryKey,chosenOrg.primaryKey)) {
                                bean.allSelect = chosenOrg.allSelect;
                                bean.selected = chosenOrg.selected;
                            } else {
                                bean.allSelect = false;
                                bean.selected = false;
                            }
                        }else {
                            if (bean.orgId == chosenOrg.orgId) {
                                bean.allSelect = chosenOrg.allSelect;
                                bean.selected = chosenOrg.selected;
                            } else {
                                bean.allSelect = false;
                                bean.selected = false;
                            }
                        }
                    }else {
                        bean.allSelect = false;
                        bean.selected = false;
                    }
                }else {
                    bean.allSelect = false;
                    bean.selected = false;
                }
                datas.add(bean);
            }
            // refreshData reorders datas in place before the adapter receives it.
            refreshData();
            aPlatformSelectAdapter.setNewData(datas);
        } else {
            // For a null or empty list the rows are cleared, but headOrgBean keeps its earlier
            // value, so the block below can still show the old header.
            datas.clear();
            aPlatformSelectAdapter.setNewData(datas);
        }

        if (headOrgBean != null) {
            layoutFixed.setVisibility(View.VISIBLE);
            tvName.setText(headOrgBean.orgName);

            // Unlike the list rows, the header keeps its current flags when mOrgLists has no entry
            // for this depth.
            if (!ArrayUtils.isEmpty(mOrgLists)) {
                if(mOrgLists.size()>mIndex){
                    AchBean.OrgListBean chosenOrg = mOrgLists.get(mIndex);
                    if (mFrom == AchCallBackParam.FROMSALE){
                        if (TextUtils.equals(headOrgBean.primaryKey,chosenOrg.primaryKey)) {
                            headOrgBean.allSelect = chosenOrg.allSelect;
                            headOrgBean.selected = chosenOrg.selected;
                        } else {
                            headOrgBean.allSelect = false;
                            headOrgBean.selected = false;
                        }
                    }else {
                        if (headOrgBean.orgId == chosenOrg.orgId) {
                            headOrgBean.allSelect = chosenOrg.allSelect;
                            headOrgBean.selected = chosenOrg.selected;
                        } else {
                            headOrgBean.allSelect = false;
                            headOrgBean.selected = false;
                        }
                    }
                }
            }

            // The name uses the highlight color when the header is either selected or
            // all-selected, and the plain color otherwise. The check icon reflects allSelect only.
            tvName.setTextColor(headOrgBean.selected || headOrgBean.allSelect ? mContext.getResources().getColor(R.color.color_E60036) :
                    mContext.getResources().getColor(R.color.color_333333));
            if (headOrgBean.allSelect) {
                imageSelect.setImageResource(R.drawable.ic_ach_select_press);
            } else {
                imageSelect.setImageResource(R.drawable.ic_ach_select_normal);
            }
            // INVISIBLE rather than GONE keeps the icon's space, so the name does not shift when
            // the header cannot be selected.
            imageSelect.setVisibility(headOrgBean.selectAble ? View.VISIBLE : View.INVISIBLE);
        } else {
            layoutFixed.setVisibility(View.GONE);
        }
    }

    /**
     * The parent org whose children this page lists; initData compares it with mOrgLists[mIndex-1] to
     * spot a changed parent.
     */
    private AchBean.OrgListBean mOrgListBean = null;

    /**
     * Loads the children of mOrgListBean, sending null params when there is no parent. Unlike
     * requestData, a successful empty list reaches setData and clears the rows.
     */
    private void requestChildData() {
        GHttp.get("/performance/api/permission/getChildOrg")
                .tag(this)
                .params("orgType", mOrgListBean == null ? null : String.valueOf(mOrgListBean.orgType))
                .params("type", mFrom)
                .params("orgId", mOrgListBean != null ? String.valueOf(mOrgListBean.orgId) : null)
                .mock(false)
                .mockUrl("http://203.0.113.16:7780/mockjsdata/82/performance-zyma" +
                        "/api/permission/getChildOrg?orgId=1")
                .execute(new GJNewCallback<List<AchBean.OrgListBean>>(this) {
                    @Override
                    protected void onGError(int code, String errorMessage) {
                        showToast(errorMessage);
                    }

                    @Override
                    public void onGSuccess(GResponse<List<AchBean.OrgListBean>> response) {
                        if (response.isOk()) {
                            setData(response.data);
                        } else {
                            showToast(response.msg);
                        }
                    }
                });
    }

    /**
     * Probes whether the tapped org has children. The selection changes and the next level opens
     * only when the list is non-empty; an empty one shows the notice.
     */
    private void probeChildData(AchBean.OrgListBean orgListBean) {
        GHttp.get("/performance/api/permission/getChildOrg")
                .tag(this)
                .params("orgType", orgListBean == null ? null : String.valueOf(orgListBean.orgType))
                .params("type", mFrom)
                .params("orgId", orgListBean != null ? String.valueOf(orgListBean.orgId) : null)
                .mock(false)
                .mockUrl("http://203.0.113.16:7780/mockjsdata/82/performance-zyma" +
                        "/api/permission/getChildOrg?orgId=1")
                .execute(new GJNewCallback<List<AchBean.OrgListBean>>(this, false) {
                    @Override
                    protected void onGError(int code, String errorMessage) {
                        showToast(errorMessage);
                    }

                    @Override
                    public void onGSuccess(GResponse<List<AchBean.OrgListBean>> response) {
                        if (response.isOk()) {
                            // The tapped org is passed along so the handler can mark exactly that
                            // row.
                            onChildDataProbed(response.data, orgListBean);
                        } else {
                            showToast(response.msg);
                        }
                    }
                });
    }

    /**
     * An empty child list shows the notice and leaves every flag as it was. Otherwise the header
     * and all rows are cleared, only the tapped org is marked selected (not all-selected), and the
     * choice is reported with hasChild true.
     */
    private void onChildDataProbed(List<AchBean.OrgListBean> listBeans, AchBean.OrgListBean orgListBean) {
        if (ArrayUtils.isEmpty(listBeans)) {
            showNotice();
        } else {
            // Nothing is reported when there is no tapped org, even if children were found.
            if (orgListBean == null) {
                return;
            }

            // The tapped org comes from datas, so this branch normally runs and clears every other
            // flag before the tapped one is set.
            if (!ArrayUtils.isEmpty(datas)) {
                if (headOrgBean != null) {
                    headOrgBean.selected = false;
                    headOrgBean.allSelect = false;
                    tvName.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    // allSelect was cleared just above, so this check always shows the normal
                    // icon.
                    if (headOrgBean.allSelect) {
                        imageSelect.setImageResource(R.drawable.ic_ach_select_press);
                    } else {
                        imageSelect.setImageResource(R.drawable.ic_ach_select_normal);
                    }
                }
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).selected = false;
                    datas.get(i).allSelect = false;
                }
            }
            orgListBean.selected = true;
            orgListBean.allSelect = false;
            // A full refresh is used because every row's flags may have changed, not just the
            // tapped one.
            aPlatformSelectAdapter.notifyDataSetChanged();
            //刷新数据
            if (callBack != null) {
                orgListBean.hasChild = true;
                callBack.response(mIndex, orgListBean);
            }
        }
    }

    /**
     * 排序和refresh alphabet
     */

    private void refreshData() {
        PrintTimeUtils.start();
        if (!ArrayUtils.isEmpty(datas)) {
            for (AchBean.OrgListBean bean : datas) {
                // Fills the letter that getLetters reads below. A null letter would throw at the
                // equals calls.
                bean.setLettersByOrgName();
            }

            PrintTimeUtils.print("store_info_refresh");


            // This is a stable partition, not a sort: order inside each group is kept. For
            // example, [A1, #1, B1, #2] becomes [A1, B1, #1, #2].
            List<AchBean.OrgListBean> hashOrgs = new ArrayList<>();
            List<AchBean.OrgListBean> letterOrgs = new ArrayList<>();
            for (AchBean.OrgListBean bean : datas) {
                if (bean.getLetters().equals("#")) {
                    hashOrgs.add(bean);
                }
                if (!bean.getLetters().equals("#")) {
                    letterOrgs.add(bean);
                }
            }
            datas.clear();
            datas.addAll(letterOrgs);
            datas.addAll(hashOrgs);

            PrintTimeUtils.print("store_info_sort");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        aPlatformSelectAdapter = new APlatformSelectAdapter(getActivity(), mFrom);
        recycleSelect.setAdapter(aPlatformSelectAdapter);
        // Holds the activity's list itself, so later changes in the activity are visible here on
        // the next initData.
        mOrgLists = mActivity.getOrgLists();
        // In landscape the letter side bar is hidden, but the rows are still reordered by letter.
        if (isLand) {
            mSideBar.setVisibility(View.GONE);
        }

        if (mIndex == 0) {
            if (ArrayUtils.isEmpty(datas)) {
                requestData();
            } else {
                setData(datas);
            }
        } else {
            // size >= mIndex makes mIndex-1 a valid index. For example, mIndex 2 with size 2 reads
            // entry 1. When the check fails, or the parent entry is null, nothing is loaded.
            if (!ArrayUtils.isEmpty(mOrgLists) && mOrgLists.size() >= mIndex) {
                AchBean.OrgListBean listBean = mOrgLists.get(mIndex - 1);
                if (listBean != null) {
                    // The first show fetches the children. Later shows fetch again only when the
                    // parent's orgId has changed; otherwise the cached datas are redrawn.
                    if (mOrgListBean == null) {
                        mOrgListBean = listBean;
                        requestChildData();
                    } else {
                        //不一样说明切换了
                        if (mOrgListBean.orgId != listBean.orgId) {
                            mOrgListBean = listBean;
                            requestChildData();
                        } else {
                            setData(datas);
                        }
                    }
                }
            }
        }


        aPlatformSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter instanceof APlatformSelectAdapter) {
                    AchBean.OrgListBean item =
                            ((APlatformSelectAdapter) adapter).getItem(position);
                    // A drill-down row is reported only after probeChildData finds children. Any
                    // other row is reported at once as all-selected with hasChild false.
                    if (item.drillDown) {
                        probeChildData(item);
                    } else {
                        item.selected = false;
                        item.allSelect = true;
                        if (callBack != null) {
                            item.hasChild = false;
                            callBack.response(mIndex, item);
                        }
                    }
                }
            }
        });

        aPlatformSelectAdapter.setOnItemImageClick(
                new APlatformSelectAdapter.OnItemImageClick() {
                    @Override
                    public void onImageClick(BaseQuickAdapter adapter, View view, int position) {
                        if (adapter instanceof APlatformSelectAdapter) {
                            AchBean.OrgListBean orgListBean =
                                    ((APlatformSelectAdapter) adapter).getItem(position);
                            // Rows that cannot be selected ignore the icon tap. Otherwise the
                            // whole org is chosen, and hasChild true is reported even though no
                            // children were checked.
                            if (!orgListBean.selectAble) {
                                return;
                            }
                            orgListBean.selected = false;
                            orgListBean.allSelect = true;
                            if (callBack != null) {
                                orgListBean.hasChild = true;
                                callBack.response(mIndex, orgListBean);
                            }
                        }
                    }
                });

        mSideBar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                //该字母首次出现的位置
                int position = aPlatformSelectAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        layoutFixed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole fixed row reacts only when the header can be selected. The check area
                // below skips the selectAble test.
                if (headOrgBean != null && headOrgBean.selectAble) {
                    headOrgBean.selected = false;
                    headOrgBean.allSelect = true;
                    if (callBack != null) {
                        headOrgBean.hasChild = true;//需要置为可点击
                        callBack.response(mIndex, headOrgBean);
                    }
                }
            }
        });


        layoutCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (headOrgBean != null) {
                    headOrgBean.selected = false;
                    headOrgBean.allSelect = true;
                    if (callBack != null) {
                        headOrgBean.hasChild = true;//需要置为可点击
                        callBack.response(mIndex, headOrgBean);
                    }
                }
            }
        });



    }


    /**
     * Receives this page's depth together with the chosen org. Its selected, allSelect and
     * hasChild flags are already set when the call is made.
     */
    public interface OnFragmentCallback {
        void response(int index, AchBean.OrgListBean item);
    }

    /**
     * Set in onAttach and cleared in onDetach. Each report is guarded against null.
     */
    public OnFragmentCallback callBack;


    /**
     * Shown when a drill-down org has no children. The confirm handler does no work of its own.
     */
    public void showNotice() {
        new SweetAlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.string_achselect_content))
                .setPositiveButton(getString(R.string.string_txt_confirm),
                        new SweetAlertDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog, int which) {

                            }
                        })
                .show();
    }


}
