package cn.ellazo.gjhealth.cstore.module.achievement.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.base.BaseSwipeBackActivity;
import cn.ellazo.gjhealth.cstore.module.achievement.fragment.AchieveSelectFragment;
import cn.ellazo.gjhealth.cstore.module.achievement.model.AchBean;
import cn.ellazo.gjhealth.cstore.module.achievement.model.AchCallBackParam;

import java.util.ArrayList;

/**
 * Org selection, one AchieveSelectFragment page per depth. The path chosen so far is kept in
 * orgLists (entry n = the org chosen at depth n); a whole selection returns it under
 * AchCallBackParam.TAG.
 */
public class AchievementSelectActivity extends BaseSwipeBackActivity
        implements AchieveSelectFragment.OnFragmentCallback {

    private AchCallBackParam mParam;
    private final ArrayList<AchBean.OrgListBean> orgLists = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_achievement_select_layout;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        mParam = (AchCallBackParam) bundle.getSerializable(AchCallBackParam.TAG);
        if (mParam == null) {
            mParam = new AchCallBackParam();
        }
        if (mParam.orgLists != null) {
            orgLists.addAll(mParam.orgLists);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // After a re-creation the fragment manager restores the pages itself.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, createPage(0))
                    .commit();
        }
    }

    private AchieveSelectFragment createPage(int index) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putBoolean("isLand", mParam.isLand);
        args.putInt("from", mParam.isFrom);
        args.putString("orgType", mParam.orgType);
        AchieveSelectFragment fragment = new AchieveSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The org chosen at each depth so far; the pages read and restore their choice from it.
     */
    public ArrayList<AchBean.OrgListBean> getOrgLists() {
        return orgLists;
    }

    /**
     * An org marked as partly selected with children opens the next depth; a wholly selected org
     * ends the selection.
     */
    @Override
    public void response(int index, AchBean.OrgListBean item) {
        while (orgLists.size() > index) {
            orgLists.remove(orgLists.size() - 1);
        }
        orgLists.add(item);

        if (item.allSelect) {
            mParam.orgLists = new ArrayList<>(orgLists);
            mParam.orgListBean = item;
            Bundle bundle = new Bundle();
            bundle.putSerializable(AchCallBackParam.TAG, mParam);
            gBackForResult(Activity.RESULT_OK, bundle);
        } else if (item.hasChild) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, createPage(index + 1))
                    .addToBackStack(null)
                    .commit();
        }
    }
}
