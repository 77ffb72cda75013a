/*
 * Shows the current store's name above a column of text sections and loads them in a chain: the
 * business list first, then the stores of the current business, then every section request for the
 * chosen store. Each step's answer comes back through a View callback that starts the next step.
 * initData, a pull-to-refresh and the store-change event each restart the chain at requestBizData.
 * The chosen business and store live in UserManager's business info, which is read at the start
 * and saved again after each step, so an earlier choice survives a reload. Each section callback
 * turns its answer into text rows, and showSection rebuilds that section or hides it.
 */
package cn.ellazo.gjhealth.cstore.module.main;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.app.GRouter;
import cn.ellazo.gjhealth.cstore.app.UserManager;
import cn.ellazo.gjhealth.cstore.base.BaseFragment;
import cn.ellazo.gjhealth.cstore.constant.EventConstant;
import cn.ellazo.gjhealth.cstore.module.app.bean.Event;
import cn.ellazo.gjhealth.cstore.module.main.bean.BizInfoRes;
import cn.ellazo.gjhealth.cstore.module.main.bean.BroadcastBean;
import cn.ellazo.gjhealth.cstore.module.main.bean.CardBeanRes;
import cn.ellazo.gjhealth.cstore.module.main.bean.HomeTaskBean;
import cn.ellazo.gjhealth.cstore.module.main.bean.MainBanner;
import cn.ellazo.gjhealth.cstore.module.main.bean.StoreInfoRes;
import cn.ellazo.gjhealth.cstore.module.main.bean.VIPBean;
import cn.ellazo.gjhealth.cstore.module.mine.AccountInfoRes;
import cn.ellazo.gjhealth.cstore.module.more.bean.MenuResBean;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页: the current store's name and its sections. Business list, then the current business's
 * stores, then every section for the chosen store; each section is hidden while it has no data.
 */
public class HomeFragment extends BaseFragment implements HomePageContact.View {

    /**
     * Created and attached in onInitialization; every request on this page goes through it.
     */
    private HomePagePresent mPresenter;
    private TextView tvStoreName;
    private SmartRefreshLayout refreshLayout;
    /**
     * Section containers, filled only through showSection, so each holds nothing but its bold
     * title and that answer's rows.
     */
    private LinearLayout llAccount;
    private LinearLayout llCard;
    private LinearLayout llBanner;
    private LinearLayout llBroadcast;
    private LinearLayout llMenu;
    private LinearLayout llHotApp;
    private LinearLayout llTask;
    private LinearLayout llVip;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_layout;
    }

    @Override
    protected boolean regEvent() {
        return true;
    }

    @Override
    protected void onInitialization(Bundle arguments) {
        mPresenter = new HomePagePresent();
        // Attaching this fragment as the view is what lets the presenter's answers reach the
        // callbacks below.
        mPresenter.attachView(this);
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // getView() must already return the inflated layout from getLayoutId, or every lookup
        // below fails.
        View root = getView();
        tvStoreName = root.findViewById(R.id.tv_store_name);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        llAccount = root.findViewById(R.id.ll_account);
        llCard = root.findViewById(R.id.ll_card);
        llBanner = root.findViewById(R.id.ll_banner);
        llBroadcast = root.findViewById(R.id.ll_broadcast);
        llMenu = root.findViewById(R.id.ll_menu);
        llHotApp = root.findViewById(R.id.ll_hot_app);
        llTask = root.findViewById(R.id.ll_task);
        llVip = root.findViewById(R.id.ll_vip);
        tvStoreName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A switch made on that screen does not come back as a result here; it arrives as
                // the sticky event handled in onEventBus.
                GRouter.getInstance().build("/gjhealth/main/storeselect").navigation(getActivity());
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // A refresh reruns the whole chain from the business list; the spinner is stopped
                // only when the presenter calls onFinishSmartRl.
                mPresenter.requestBizData();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String storeName = UserManager.getInstance().getBusinessInfo().getCurStoreName();
        // The name saved by an earlier run shows at once; while none is saved, the presenter's
        // STORE_LABEL stands in until onStoreDataResponse sets the real name.
        tvStoreName.setText(TextUtils.isEmpty(storeName) ? HomePagePresent.STORE_LABEL : storeName);
        mPresenter.requestBizData();
    }

    /**
     * Store selection posts this (sticky) after a switch: it is consumed here and the page reloads.
     */
    @Override
    public void onEventBus(Event event) {
        super.onEventBus(event);
        if (event.getCode() == EventConstant.EVENT_UPDATE_STOREEVENT) {
            // A sticky event stays stored until it is removed, so removing it keeps it from being
            // delivered again and triggering a second reload.
            EventBus.getDefault().removeStickyEvent(event);
            mPresenter.requestBizData();
        }
    }

    @Override
    public void onStoreNameResponse(String storeName) {
        tvStoreName.setText(storeName);
    }

    /**
     * Keeps the business (and store) chosen before when the list still holds it, else the first.
     */
    @Override
    public void onBizDataResponse(BizInfoRes bizInfo) {
        BizInfoRes saved = UserManager.getInstance().getBusinessInfo();
        // An empty lastBusinessId means no business was chosen before, so bizInfo keeps the
        // current business it arrived with.
        if (!TextUtils.isEmpty(saved.lastBusinessId)) {
            bizInfo.setCurBusinessById(saved.lastBusinessId);
            // setCurBusinessById may not find the id. Comparing afterwards shows whether it did,
            // and only then is the saved store carried over. For example, if saved "B2" is still
            // listed, B2 becomes current and its lastStoreId is copied; if B2 is gone, no store id
            // from it is copied.
            if (TextUtils.equals(saved.lastBusinessId, bizInfo.getCurBusinessId())) {
                bizInfo.setLastStoreId(saved.lastStoreId);
            }
        }
        // This is saved before the store request, so anything reading UserManager in the meantime
        // already sees the chosen business.
        UserManager.getInstance().saveBusinessInfo(bizInfo);
        mPresenter.requestStoreData(bizInfo, bizInfo.getCurTopOrgId());
    }

    /**
     * Selects the last store when the list holds it, else the first, then loads every section.
     */
    @Override
    public void onStoreDataResponse(BizInfoRes curBiz, StoreInfoRes storeInfo) {
        List<StoreInfoRes.StoreInfoBean> stores = storeInfo.getStoreList();
        curBiz.setCurStoreList(stores);
        // If lastStoreId is null or not in the new list, no store becomes current, and the first
        // store is taken instead. For example, a saved "S9" with stores [S1, S2] yields S1.
        curBiz.setCurStoreById(curBiz.lastStoreId);
        if (curBiz.getCurStore() == null) {
            curBiz.setCurStoreById(stores.get(0).getStoreId());
        }
        storeInfo.refreshData(); // store selection shows the saved list in its letter sections
        // Saving here makes the choice the one that onBizDataResponse and initData read on the
        // next load.
        UserManager.getInstance().saveBusinessInfo(curBiz);
        tvStoreName.setText(curBiz.getCurStoreName());

        String businessId = curBiz.getCurBusinessId();
        String storeId = curBiz.getCurStoreId();
        // Each of these requests fills only its own section through its own callback, so none of
        // them depends on another's answer.
        mPresenter.requestCardData(curBiz.getCurErpCode(), storeId, curBiz.getCurStoreName());
        mPresenter.requestBanner();
        mPresenter.requestMenuData(storeId, getActivity());
        mPresenter.requestTaskData(businessId, storeId);
        mPresenter.requestAccountInfo(UserManager.getInstance().getUserInfo().userId);
        mPresenter.requestBroadcast(businessId, storeId);
        mPresenter.requestVIPData();
        mPresenter.requestHotAppData(storeId, getActivity());
    }

    @Override
    public void onCardDataResponse(CardBeanRes.DataBean card) {
        List<String> rows = null;
        // A null card leaves rows null, which hides the section. A card without cardList still
        // shows its title and update time. An item named 销售额 with value 1200 and unit 元 becomes
        // "销售额：1200元"; a null unit adds nothing instead of "null".
        if (card != null) {
            rows = new ArrayList<>();
            rows.add(card.title);
            if (card.cardList != null) {
                for (CardBeanRes.CardBean item : card.cardList) {
                    rows.add(item.name + "：" + item.value + (item.unit == null ? "" : item.unit));
                }
            }
            rows.add("更新时间：" + card.updateTime);
        }
        showSection(llCard, "业绩", rows);
    }

    @Override
    public void onBannerResponse(List<MainBanner> banners) {
        List<String> rows = null;
        // A null list hides the section; an empty list still shows the title alone.
        if (banners != null) {
            rows = new ArrayList<>();
            for (MainBanner banner : banners) {
                rows.add(banner.title);
            }
        }
        showSection(llBanner, "活动", rows);
    }

    @Override
    public void onMenuDataResponse(MenuResBean menus) {
        showSection(llMenu, "我的应用", menuRows(menus));
    }

    @Override
    public void onHotAppResponse(MenuResBean hotApps) {
        showSection(llHotApp, "热门应用", menuRows(hotApps));
    }

    @Override
    public void onHomeTaskResponse(List<HomeTaskBean> tasks) {
        List<String> rows = null;
        if (tasks != null) {
            rows = new ArrayList<>();
            for (HomeTaskBean task : tasks) {
                // A task titled 巡店 with count 3 becomes the row "巡店（3）".
                rows.add(task.title + "（" + task.count + "）");
            }
        }
        showSection(llTask, "待办任务", rows);
    }

    @Override
    public void onAccountInfoResponse(AccountInfoRes accountInfo) {
        // Two rows: the user name and role name joined by a space, then the phone.
        showSection(llAccount, "账号", accountInfo == null ? null
                : Arrays.asList(accountInfo.userName + " " + accountInfo.roleName, accountInfo.phone));
    }

    /**
     * The presenter answers null: the discount feature is off, there is nothing to show.
     */
    @Override
    public void onSuccessOpenDiscount(Object result) {
    }

    @Override
    public void onBroadcastResponse(BroadcastBean broadcast) {
        // subtitles are used directly as rows, so a broadcast whose subtitles are null hides the
        // section just as a null broadcast does.
        showSection(llBroadcast, "公告", broadcast == null ? null : broadcast.subtitles);
    }

    @Override
    public void onVIPResponse(VIPBean vip) {
        showSection(llVip, "会员", vip == null ? null
                : Arrays.asList(vip.title, "会员总数：" + vip.memberCount, "新增会员：" + vip.newMemberCount));
    }

    @Override
    public void onFinishSmartRl() {
        // The presenter calls this to end the pull-to-refresh spinner; it carries no data.
        refreshLayout.finishRefresh();
    }

    /**
     * Shared by the menu and hot-app sections. Null menus gives null and hides the section; a null
     * menuList gives an empty list, so the title still shows.
     */
    private List<String> menuRows(MenuResBean menus) {
        if (menus == null) {
            return null;
        }
        List<String> rows = new ArrayList<>();
        if (menus.menuList != null) {
            for (MenuResBean.MenuBean menu : menus.menuList) {
                rows.add(menu.name);
            }
        }
        return rows;
    }

    /**
     * Replaces the section's rows under its title; null hides the section.
     */
    private void showSection(LinearLayout section, String title, List<String> rows) {
        // Clearing first means a refresh or a store switch replaces the rows instead of appending
        // to them.
        section.removeAllViews();
        section.setVisibility(rows == null ? View.GONE : View.VISIBLE);
        if (rows == null) {
            return;
        }
        // The title is always the first child and the only bold row.
        addRow(section, title).setTypeface(Typeface.DEFAULT_BOLD);
        for (String row : rows) {
            addRow(section, row);
        }
    }

    private TextView addRow(LinearLayout section, String text) {
        // The text colour is opaque dark grey; setPadding takes pixels, so the 6 is not scaled by
        // screen density.
        TextView row = new TextView(mContext);
        row.setText(text);
        row.setTextColor(0xFF333333);
        row.setPadding(0, 6, 0, 6);
        section.addView(row);
        return row;
    }
}
