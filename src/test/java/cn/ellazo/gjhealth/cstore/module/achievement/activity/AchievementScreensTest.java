/*
 * Drives three achievement screens through Robolectric against the app's test server and checks
 * what each one shows and hands back to its caller. Org selection is started directly with an
 * AchCallBackParam. The evaluation report and platform selection are opened through GRouter from a
 * blank caller, the way the web page opens them. The helpers names and row poll the RecyclerViews
 * until data and view holders exist, and reportText flattens the report table into one string, so
 * each step waits on visible output rather than on timing. In the report test, restartAs switches
 * the session between steps, which changes what the server answers.
 */
package cn.ellazo.gjhealth.cstore.module.achievement.activity;

import static cn.ellazo.gjhealth.cstore.AppTestSupport.restartAs;
import static cn.ellazo.gjhealth.cstore.AppTestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.app.GRouter;
import cn.ellazo.gjhealth.cstore.module.achievement.adapter.APlatformSelectAdapter;
import cn.ellazo.gjhealth.cstore.module.achievement.model.AchBean;
import cn.ellazo.gjhealth.cstore.module.achievement.model.AchCallBackParam;
import cn.ellazo.gjhealth.cstore.stub.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Org selection, the consumer evaluation report and platform selection. */
@RunWith(RobolectricTestRunner.class)
public class AchievementScreensTest {

    /** Opens a route the way the web page's H5PushNativeRoute does; returns the started screen. */
    private static <T extends Activity> T route(Class<T> cls, String nativeRoute) {
        // A plain AppCompatActivity serves as the web page's host so the router has a real
        // activity to start from; request code 777 makes it a startActivityForResult call, which
        // the shadow records.
        AppCompatActivity web = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GRouter.getInstance().build(nativeRoute).navigation(web, 777);
        // The recorded intent is used to build the target, so the screen sees exactly the extras
        // the route produced.
        Intent started = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    /**
     * Collects each item's orgName in adapter order and yields an empty list while the view or its
     * adapter is still missing, so waitFor can poll it from the first frame. The cast assumes
     * every list passed here is backed by APlatformSelectAdapter.
     */
    private static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        for (int i = 0; rv != null && rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            names.add(((APlatformSelectAdapter) rv.getAdapter()).getItem(i).orgName);
        }
        return names;
    }

    private static View row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition stays null until the row is bound and laid out, so a
        // click right after a data change would fail without this wait.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void orgSelectionDrillsDownKeepsTheChoiceOnBackAndReturnsThePath() {
        AchCallBackParam ask = new AchCallBackParam(); // as MainWebFragment's selectOrgBridge asks
        ask.isFrom = 2;
        ask.orgType = "100";
        AchievementSelectActivity a = Robolectric.buildActivity(AchievementSelectActivity.class,
                new Intent().putExtra(AchCallBackParam.TAG, ask)).setup().get();
        waitFor(() -> names(a.findViewById(R.id.rv_ach_select)).equals(List.of("康宁平台", "百草堂平台", "新开平台")));
        assertEquals("全国", ((TextView) a.findViewById(R.id.layout_fixed).findViewById(R.id.tv_name)).getText().toString());
        row(a.findViewById(R.id.rv_ach_select), 2).performClick(); // no lower org: the notice
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The notice is a dialog whose android.R.id.message view holds the
        // string_achselect_content text; dismissing it keeps later getLatestDialog checks from
        // seeing it.
        TextView notice = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(a.getString(R.string.string_achselect_content), notice.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // Clicking the body of the first org's row replaces the list with its two children, and
        // ll_back then goes up one level.
        row(a.findViewById(R.id.rv_ach_select), 0).performClick();
        waitFor(() -> names(a.findViewById(R.id.rv_ach_select)).equals(List.of("西湖片区", "滨江片区")));
        a.findViewById(R.id.ll_back).performClick();
        // After going back, the list must hold three orgs again and the first must carry selected
        // = true, so the choice made while drilling down survives the return.
        waitFor(() -> names(a.findViewById(R.id.rv_ach_select)).size() == 3
                && ((APlatformSelectAdapter) ((RecyclerView) a.findViewById(R.id.rv_ach_select)).getAdapter()).getItem(0).selected);
        TextView kept = row(a.findViewById(R.id.rv_ach_select), 0).findViewById(R.id.tv_name);
        // The kept choice also shows on screen: the row's name text must be drawn in 0xFFE60036.
        assertEquals(0xFFE60036, kept.getCurrentTextColor());

        row(a.findViewById(R.id.rv_ach_select), 0).performClick();
        waitFor(() -> names(a.findViewById(R.id.rv_ach_select)).equals(List.of("西湖片区", "滨江片区")));
        // Unlike the row body, layout_check confirms, and the screen finishes at once with
        // RESULT_OK, so no wait is needed before the checks.
        row(a.findViewById(R.id.rv_ach_select), 1).findViewById(R.id.layout_check).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        AchCallBackParam back = (AchCallBackParam) shadowOf(a).getResultIntent().getSerializableExtra(AchCallBackParam.TAG);
        List<String> path = new ArrayList<>();
        // orgLists holds the path from the top, parent first: the org clicked at the top level,
        // then the checked child, whose orgId is 120.
        for (AchBean.OrgListBean org : back.orgLists) {
            path.add(org.orgName);
        }
        assertEquals(List.of("康宁平台", "滨江片区"), path);
        assertEquals(120, back.orgLists.get(1).orgId);
    }

    /**
     * Joins each report row's cells in order, separating the first three with spaces and ending
     * the row with "|", so the four cells 康宁平台, 95, 7 and 7.4% become "康宁平台 95 7 7.4%|". Returns
     * "" until ll_report_rows exists.
     */
    private static String reportText(SaleEvaluatedActivity a) {
        StringBuilder text = new StringBuilder();
        ViewGroup rows = a.findViewById(R.id.ll_report_rows);
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                text.append(((TextView) row.getChildAt(j)).getText()).append(j < 3 ? " " : "|");
            }
        }
        return text.toString();
    }

    @Test
    public void evaluationReportFollowsOrgAndMenuAndARefusalShowsTheServersMessage() {
        SaleEvaluatedActivity a = route(SaleEvaluatedActivity.class,
                "gjhealth://cstore/performance/consumerevaluation?advisoryMenuId=601&badReviewMenuId=602&comprehensiveMenuId=603");
        // In the expected rows the fourth column is the third divided by the second, rounded to
        // one decimal: 7 / 95 = 7.37% is shown as 7.4%, and 0 / 0 is shown as 0.0%.
        waitFor(() -> reportText(a).equals("康宁平台 95 7 7.4%|百草堂平台 0 0 0.0%|"));
        assertEquals("全国", ((TextView) a.findViewById(R.id.tv_report_org)).getText().toString());

        // Switching to the comprehensive menu reloads the report for the same org: 11 / 250 gives
        // 4.4% and 8 / 64 gives 12.5%.
        a.findViewById(R.id.rb_menu_comprehensive).performClick();
        waitFor(() -> reportText(a).equals("康宁平台 250 11 4.4%|百草堂平台 64 8 12.5%|"));
        // Picking org row 1 narrows the report to that org's children, where 10 / 200 gives 5.0%
        // and 1 / 50 gives 2.0%.
        row(a.findViewById(R.id.rv_org), 1).performClick();
        waitFor(() -> reportText(a).equals("西湖片区 200 10 5.0%|滨江片区 50 1 2.0%|"));

        restartAs("5002"); // the session now belongs to a user without these orgs
        // The refusal replaces viewContent with viewEmpty, and viewEmpty shows the server's
        // message text.
        row(a.findViewById(R.id.rv_org), 2).performClick();
        waitFor(() -> a.viewEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.viewContent.getVisibility());
        assertEquals("无该组织权限", ((TextView) a.viewEmpty.findViewById(R.id.tv_notice)).getText().toString());

        // A route with no scheme and no query parameters also resolves to this screen; here it
        // ends on the empty view with its own notice.
        SaleEvaluatedActivity none = route(SaleEvaluatedActivity.class, "/performance/consumerevaluation");
        waitFor(() -> none.viewEmpty.getVisibility() == View.VISIBLE);
        assertEquals("暂无可查看的组织", ((TextView) none.viewEmpty.findViewById(R.id.tv_notice)).getText().toString());
        none.llBack.performClick();
        waitFor(none::isFinishing); // idles, so Butter Knife's click debounce is over

        restartAs("5001"); // the org list answers only after the app went to the background
        // Built without the router, so only advisoryMenuId is passed.
        var later = Robolectric.buildActivity(SaleEvaluatedActivity.class, new Intent().putExtra("advisoryMenuId", "601"));
        // Setup, pause, stop and saveInstanceState run inside the server object's monitor. The
        // fragment must therefore still end up in view_content even though the answer is handled
        // after state was saved; start and resume then bring up the advisory figures.
        synchronized (HostApp.server()) {
            later.setup().pause().stop().saveInstanceState(new Bundle());
        }
        waitFor(() -> later.get().getSupportFragmentManager().findFragmentById(R.id.view_content) != null);
        later.start().resume();
        waitFor(() -> reportText(later.get()).equals("康宁平台 95 7 7.4%|百草堂平台 0 0 0.0%|"));
    }

    @Test
    public void platformSelectionListsBusinessesAndTheirStoresAndReturnsTheChosenStore() {
        // Platform selection opens with three businesses and seven stores, the first store being
        // 文三路店.
        PlatformSelectActivity a = route(PlatformSelectActivity.class, "gjhealth://cstore/performance/platformselect");
        waitFor(() -> a.recycleBiz.getAdapter().getItemCount() == 3 && names(a.recycleStore).size() == 7);
        assertEquals("文三路店", names(a.recycleStore).get(0));

        // Business 2 has no stores, so tvEmpty replaces the store list, and confirming with
        // tv_right and no store chosen only shows the "请选择门店" toast.
        row(a.recycleBiz, 2).performClick();
        waitFor(() -> a.tvEmpty.getVisibility() == View.VISIBLE);
        assertEquals("暂无门店", a.tvEmpty.getText().toString());
        a.findViewById(R.id.tv_right).performClick();
        assertEquals("请选择门店", ShadowToast.getTextOfLatestToast());

        row(a.recycleBiz, 1).performClick();
        waitFor(() -> names(a.recycleStore).equals(List.of("湖墅店", "欧美中心店")));
        // Checking store row 1 selects it, and tv_right then finishes the screen with RESULT_OK.
        row(a.recycleStore, 1).findViewById(R.id.layout_check).performClick();
        a.findViewById(R.id.tv_right).performClick();
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // the web page's CloseListener gets each extra as text
        Bundle back = shadowOf(a).getResultIntent().getExtras();
        // Exactly five extras come back. orgId and storeId carry the same value, as do orgName and
        // storeName, and orgType is 200.
        assertEquals(Set.of("orgId", "orgName", "orgType", "storeId", "storeName"), back.keySet());
        assertEquals("20203 欧美中心店 200 20203 欧美中心店", back.get("orgId") + " " + back.get("orgName") + " "
                + back.get("orgType") + " " + back.get("storeId") + " " + back.get("storeName"));
    }
}
