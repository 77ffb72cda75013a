/*
 * Shows the consumer-evaluation report screen. initData asks the server for the user's
 * organisation list. A non-empty list goes to a CompanyAchievementEvaluateFragment placed in
 * viewContent. A failure or an empty list shows EmptyView with the server's message instead. The
 * three menu ids read from the launch arguments go to the fragment inside its argument bundle.
 */
package cn.ellazo.gjhealth.cstore.module.achievement.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.base.BaseSwipeBackActivity;
import cn.ellazo.gjhealth.cstore.http.callback.GJNewCallback;
import cn.ellazo.gjhealth.cstore.http.model.GResponse;
import cn.ellazo.gjhealth.cstore.module.achievement.fragment.CompanyAchievementEvaluateFragment;
import cn.ellazo.gjhealth.cstore.module.achievement.model.AchBean;
import cn.ellazo.gjhealth.cstore.module.achievement.view.EmptyView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gjhealth.library.http.GHttp;
import com.gjhealth.library.utils.ArrayUtils;

import java.util.ArrayList;

@Route(path = "/performance/consumerevaluation")
public class SaleEvaluatedActivity extends BaseSwipeBackActivity {
    /**
     * Used twice: as the key for the saved fragment reference and as an int key in the fragment's
     * arguments.
     */
    public static final String TAG = "SaleEvaluatedActivity";
    /**
     * Bundle key for the menu list. It is the class's simple name with "menus" added, for example
     * "SaleEvaluatedActivitymenus".
     */
    public static final String MENUS = SaleEvaluatedActivity.class.getSimpleName() + "menus";


    /**
     * Set from the launch arguments. A missing key leaves it null, and that null is passed on as a
     * menu id.
     */
    private String advisoryMenuId;
    private String badReviewMenuId;
    private String comprehensiveMenuId;
    private CompanyAchievementEvaluateFragment evaluateFragment;

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.index_app_name)
    TextView indexAppName;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.view_content)
    FrameLayout viewContent;
    @BindView(R.id.view_empty)
    EmptyView viewEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_evaluated_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        requestUserOrg();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        indexAppName.setText("消费评价报表");
        // Reuses the fragment the manager restored, if one was saved under TAG, so a second
        // instance is not created after recreation.
        if (savedInstanceState != null && getSupportFragmentManager().getFragment(savedInstanceState, TAG) != null) {
            this.evaluateFragment = (CompanyAchievementEvaluateFragment) getSupportFragmentManager().getFragment(savedInstanceState, TAG);
        } else {
            this.evaluateFragment = CompanyAchievementEvaluateFragment.newInstance();
        }
    }

    @Override
    protected void onInitialization(Bundle arguments) {
        // These ids are only read later, when the success callback builds the fragment arguments.
        advisoryMenuId = arguments.getString("advisoryMenuId");
        badReviewMenuId = arguments.getString("badReviewMenuId");
        comprehensiveMenuId = arguments.getString("comprehensiveMenuId");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the fragment reference under TAG so that initView can pick up the same instance;
        // one not shown yet is not in the manager and is created again.
        if (evaluateFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, TAG, evaluateFragment);
        }
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }


    private void requestUserOrg() {
        // The request is tagged with this activity, so the HTTP layer can tie it to this screen.
        GHttp.get("/performance/api/permission/getUserOrg")
                .tag(this)
                .execute(new GJNewCallback<ArrayList<AchBean.OrgListBean>>(this, true) {
                    @Override
                    public void onGSuccess(GResponse<ArrayList<AchBean.OrgListBean>> response) {
                        // A response counts as failed when it is not OK or its data is empty. In
                        // both cases the screen shows the server's message rather than the
                        // fragment.
                        if (!response.isOk() || ArrayUtils.isEmpty(response.data)) {
                            showEmptyNotice(SaleEvaluatedActivity.this, response.msg);
                            return;
                        }

                        showEvaluatedFragment(SaleEvaluatedActivity.this, response.data);
                    }

                    @Override
                    protected void onGError(int errorCode, String errorMsg) {
                        // Transport or callback errors also end on the empty view, with the error
                        // text as its notice.
                        showEmptyNotice(SaleEvaluatedActivity.this, errorMsg);
                    }
                });
    }

    /**
     * Public, so code outside this activity holding a reference to it can switch the screen to the
     * empty state with its own message.
     */
    public void setEmptyView(String msg) {
        viewEmpty.setVisibility(View.VISIBLE);
        viewContent.setVisibility(View.GONE);
        viewEmpty.setNoticeText(msg);
    }

    private void setEvaluatedFragment(ArrayList<AchBean.OrgListBean> orgList) {
        // The success callback already leaves out empty lists, so this branch is only reached by
        // other callers.
        if (ArrayUtils.isEmpty(orgList)) {
            //显示空布局
            setEmptyView(null);
        } else {
            viewEmpty.setVisibility(View.GONE);
            viewContent.setVisibility(View.VISIBLE);

            Bundle bundle = new Bundle();
            bundle.putSerializable("orgList", orgList);
            bundle.putInt(TAG, 999);
            // Three menu entries are always added in fixed order: advisory, bad review,
            // comprehensive. Each one carries only an id.
            ArrayList<AchBean.MenuListBean.SubMenusBean.FunctionsBean> menus = new ArrayList<>();
            AchBean.MenuListBean.SubMenusBean.FunctionsBean advisory = new AchBean.MenuListBean.SubMenusBean.FunctionsBean();
            advisory.id = advisoryMenuId;
            menus.add(advisory);

            AchBean.MenuListBean.SubMenusBean.FunctionsBean badReview = new AchBean.MenuListBean.SubMenusBean.FunctionsBean();
            badReview.id = badReviewMenuId;
            menus.add(badReview);

            AchBean.MenuListBean.SubMenusBean.FunctionsBean comprehensive = new AchBean.MenuListBean.SubMenusBean.FunctionsBean();
            comprehensive.id = comprehensiveMenuId;
            menus.add(comprehensive);
            bundle.putSerializable(MENUS, menus);
            evaluateFragment.setArguments(bundle);
            // A state-loss commit lets the swap go through even if the response arrives after the
            // activity saved its state. That transaction may then be missing after recreation.
            getSupportFragmentManager().beginTransaction().replace(R.id.view_content, evaluateFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Static helpers that take the activity explicitly, so the anonymous callback reaches it by
     * parameter.
     */
    private static void showEvaluatedFragment(SaleEvaluatedActivity activity, ArrayList<AchBean.OrgListBean> listBeans) {
        activity.setEvaluatedFragment(listBeans);
    }

    private static void showEmptyNotice(SaleEvaluatedActivity activity, String message) {
        activity.setEmptyView(message);
    }
}
