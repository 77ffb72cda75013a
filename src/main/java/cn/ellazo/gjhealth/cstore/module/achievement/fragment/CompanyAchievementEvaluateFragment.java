/*
 * Shows the given orgs as a single-choice list with a radio group of menu buttons, and requests
 * the consumer evaluation report for the chosen org and menu whenever either one changes. curOrg
 * and curMenu are the shared state: selectOrg and the radio listener each update one of them, then
 * requestReport reads both. showReport redraws the table as one line of four cells per report row.
 * Replies that arrive after the fragment has left its activity are dropped.
 */
package cn.ellazo.gjhealth.cstore.module.achievement.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.base.BaseFragment;
import cn.ellazo.gjhealth.cstore.http.callback.GJNewCallback;
import cn.ellazo.gjhealth.cstore.http.model.GResponse;
import cn.ellazo.gjhealth.cstore.module.achievement.activity.SaleEvaluatedActivity;
import cn.ellazo.gjhealth.cstore.module.achievement.adapter.APlatformSelectAdapter;
import cn.ellazo.gjhealth.cstore.module.achievement.model.AchBean;
import cn.ellazo.gjhealth.cstore.module.achievement.model.AchCallBackParam;
import cn.ellazo.gjhealth.cstore.module.achievement.model.EvaluateReportBean;

import com.gjhealth.library.adapter.base.BaseQuickAdapter;
import com.gjhealth.library.http.GHttp;

import java.util.ArrayList;

/**
 * Consumer evaluation report of SaleEvaluatedActivity: the orgs from "orgList", the three menus
 * of SaleEvaluatedActivity.MENUS (advisory, bad review, comprehensive) and the report of the
 * chosen org and menu. A refused request replaces the page with the activity's empty view.
 */
public class CompanyAchievementEvaluateFragment extends BaseFragment {

    /**
     * Menu buttons in the order of the menus list.
     */
    private static final int[] MENU_BUTTONS = {R.id.rb_menu_advisory, R.id.rb_menu_bad_review,
            R.id.rb_menu_comprehensive};

    /**
     * Stays empty when the arguments carry no "orgList"; initData takes its first entry as the
     * default org, so at least one org is expected.
     */
    private ArrayList<AchBean.OrgListBean> orgList = new ArrayList<>();
    /**
     * Indexed by curMenu, so its entries must line up with MENU_BUTTONS: menus.get(i) is the menu
     * of button i.
     */
    private ArrayList<AchBean.MenuListBean.SubMenusBean.FunctionsBean> menus = new ArrayList<>();
    private AchBean.OrgListBean curOrg;
    /**
     * Index into both MENU_BUTTONS and menus; 0 picks the first button.
     */
    private int curMenu = 0;

    private APlatformSelectAdapter orgAdapter;
    private RadioGroup rgMenu;
    private TextView tvReportOrg;
    private TextView tvReportTotal;
    private LinearLayout llReportRows;

    public static CompanyAchievementEvaluateFragment newInstance() {
        return new CompanyAchievementEvaluateFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_achievement_evaluate_layout;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onInitialization(Bundle arguments) {
        super.onInitialization(arguments);
        ArrayList<AchBean.OrgListBean> orgs = (ArrayList<AchBean.OrgListBean>) arguments.getSerializable("orgList");
        if (orgs != null) {
            orgList = orgs;
        }
        ArrayList<AchBean.MenuListBean.SubMenusBean.FunctionsBean> menuList =
                (ArrayList<AchBean.MenuListBean.SubMenusBean.FunctionsBean>) arguments.getSerializable(SaleEvaluatedActivity.MENUS);
        if (menuList != null) {
            menus = menuList;
        }
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        View root = getView();
        RecyclerView rvOrg = root.findViewById(R.id.rv_org);
        rgMenu = root.findViewById(R.id.rg_menu);
        tvReportOrg = root.findViewById(R.id.tv_report_org);
        tvReportTotal = root.findViewById(R.id.tv_report_total);
        llReportRows = root.findViewById(R.id.ll_report_rows);

        rvOrg.setLayoutManager(new LinearLayoutManager(mContext));
        orgAdapter = new APlatformSelectAdapter(mContext, AchCallBackParam.FROMACH);
        rvOrg.setAdapter(orgAdapter);
        orgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectOrg(orgList.get(position));
            }
        });
        orgAdapter.setOnItemImageClick(new APlatformSelectAdapter.OnItemImageClick() {
            @Override
            public void onImageClick(BaseQuickAdapter adapter, View view, int position) {
                selectOrg(orgList.get(position));
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Keeps an org chosen earlier if this runs again on the same instance; otherwise the first
        // org is the default.
        if (curOrg == null) {
            curOrg = orgList.get(0);
        }
        markOrg(curOrg);
        orgAdapter.setNewData(orgList);
        // The button is checked before the listener is attached, so this first check sends no
        // request; the only initial request is the explicit call at the end.
        rgMenu.check(MENU_BUTTONS[curMenu]);
        rgMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button id back to its index. For example, rb_menu_bad_review
                // gives curMenu 1 and a request with menus.get(1).id; an id outside the array
                // changes nothing.
                for (int i = 0; i < MENU_BUTTONS.length; i++) {
                    if (MENU_BUTTONS[i] == checkedId) {
                        curMenu = i;
                        requestReport();
                    }
                }
            }
        });
        requestReport();
    }

    /**
     * Order matters: curOrg is set before requestReport reads it, and markOrg runs before the
     * redraw so the list shows the new choice.
     */
    private void selectOrg(AchBean.OrgListBean org) {
        curOrg = org;
        markOrg(org);
        orgAdapter.notifyDataSetChanged();
        requestReport();
    }

    /**
     * Marks by identity: only the same object gets selected and allSelect set to true, and every
     * other org is cleared.
     */
    private void markOrg(AchBean.OrgListBean org) {
        for (AchBean.OrgListBean bean : orgList) {
            bean.selected = bean == org;
            bean.allSelect = bean == org;
        }
    }

    private void requestReport() {
        GHttp.get("/performance/api/evaluate/getConsumerEvaluation")
                .params("orgId", curOrg.orgId)
                .params("orgType", curOrg.orgType)
                .params("menuId", menus.get(curMenu).id)
                .tag(this)
                .execute(new GJNewCallback<EvaluateReportBean>(this) {
                    @Override
                    public void onGSuccess(GResponse<EvaluateReportBean> resp) {
                        // getActivity() is null once the fragment is detached, so a late reply is
                        // dropped before the cast; the cast also needs the host to be a
                        // SaleEvaluatedActivity.
                        if (!isAdded()) {
                            return;
                        }
                        if (resp.isOk() && resp.data != null) {
                            showReport(resp.data);
                        } else {
                            ((SaleEvaluatedActivity) getActivity()).setEmptyView(resp.msg);
                        }
                    }

                    @Override
                    protected void onGError(int code, String msg) {
                        if (isAdded()) {
                            ((SaleEvaluatedActivity) getActivity()).setEmptyView(msg);
                        }
                    }
                });
    }

    private void showReport(EvaluateReportBean report) {
        tvReportOrg.setText(report.orgName);
        tvReportTotal.setText("评价总数：" + report.total);
        // Old rows are removed first, so a report whose rows are null leaves only the org name and
        // the total shown.
        llReportRows.removeAllViews();
        if (report.rows == null) {
            return;
        }
        // Each row becomes a horizontal line of name, count, bad count and rate, in that order.
        for (EvaluateReportBean.RowBean row : report.rows) {
            LinearLayout line = new LinearLayout(mContext);
            line.setOrientation(LinearLayout.HORIZONTAL);
            addCell(line, row.name);
            addCell(line, String.valueOf(row.count));
            addCell(line, String.valueOf(row.badCount));
            addCell(line, row.rate);
            llReportRows.addView(line);
        }
    }

    private void addCell(LinearLayout line, String text) {
        TextView cell = new TextView(mContext);
        cell.setText(text);
        cell.setPadding(0, 12, 0, 12);
        // Width 0 with weight 1 gives every cell an equal share of the line, so the four columns
        // line up across rows; the padding of 12 is in pixels.
        line.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }
}
