/*
 * Robolectric tests for StoreSelectActivity and StoreSearchActivity, run against the server that
 * HostApp.server() controls. The ShadowLocationManager replaces Tencent's single location request
 * with one fixed fix, so the nearby-store row can be checked. Loads finish asynchronously, so the
 * helpers poll with waitFor until rows exist before reading them. The tests cover permission
 * prompts, choosing a business and a store, section letters and the side bar, returning a choice
 * to a caller, search, and empty and error states. They check each outcome through UserManager,
 * the sticky EventBus event, toasts and the shadow activity's result.
 */
package cn.ellazo.gjhealth.cstore.module.main;

import static cn.ellazo.gjhealth.cstore.AppTestSupport.restartAs;
import static cn.ellazo.gjhealth.cstore.AppTestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.app.UserManager;
import cn.ellazo.gjhealth.cstore.constant.EventConstant;
import cn.ellazo.gjhealth.cstore.module.app.bean.Event;
import cn.ellazo.gjhealth.cstore.module.main.adapter.StoreSelectAdapter;
import cn.ellazo.gjhealth.cstore.module.main.bean.BizInfoRes;
import cn.ellazo.gjhealth.cstore.module.main.bean.StoreSelectStoreBean;
import cn.ellazo.gjhealth.cstore.stub.HostApp;

import com.gjhealth.library.utils.SharedUtil;
import com.tencent.map.geolocation.*;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Store selection against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StoreSelectActivityTest.ShadowLocationManager.class)
public class StoreSelectActivityTest {
    /**
     * Both location permissions, in the order the permission-result callback receives them; the
     * grant array {0, 0} passed with them means PERMISSION_GRANTED for each.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /** Tencent's manager: one fix at the coordinates of 黄龙店. */
    @Implements(TencentLocationManager.class)
    public static class ShadowLocationManager {
        @Implementation
        protected int requestSingleFreshLocation(TencentLocationRequest r, TencentLocationListener l, Looper looper) {
            // A dynamic proxy implements TencentLocation without a concrete class: the two
            // coordinate getters return doubles, and every other method returns the district
            // string, so the code under test can only read String-valued getters besides these
            // two.
            TencentLocation fix = (TencentLocation) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{TencentLocation.class},
                    (p, m, a) -> switch (m.getName()) {
                        // The first test expects a distance of 0m for this fix, so these
                        // coordinates must match that store's coordinates on the server.
                        case "getLatitude" -> 30.2695;
                        case "getLongitude" -> 120.1390;
                        default -> "杭州市西湖区";
                    });
            new Handler(looper).post(() -> l.onLocationChanged(fix, TencentLocation.ERROR_OK, "ok"));
            return 0;
        }
    }

    private static StoreSelectActivity open(Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so the first
        // requests and the permission flow begin before it is returned.
        return Robolectric.buildActivity(StoreSelectActivity.class, intent).setup().get();
    }

    private static StoreSelectAdapter stores(StoreSelectActivity a) {
        // The cast holds only while recycleStore is bound to a StoreSelectAdapter.
        return (StoreSelectAdapter) a.recycleStore.getAdapter();
    }

    /**
     * Each entry is "name:section letter", for example "湖墅店:H", which checks order and grouping in
     * one comparison.
     */
    static List<String> storeNames(StoreSelectActivity a) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < stores(a).getItemCount(); i++) {
            names.add(stores(a).getItem(i).getStoreName() + ":" + stores(a).getItem(i).getLetters());
        }
        return names;
    }

    private static void click(RecyclerView rv, int position) {
        // RecyclerView creates holders only for rows laid out on screen, so the test scrolls first
        // and polls until the holder for that position exists before clicking its row.
        rv.scrollToPosition(position);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String emptyText(RecyclerView rv) {
        // While its data is empty, the adapter shows a FrameLayout holding the empty view as its
        // only row, so the empty view itself must be a TextView for this cast.
        waitFor(() -> rv.getChildCount() == 1 && rv.getChildAt(0) instanceof ViewGroup);
        return ((TextView) ((ViewGroup) rv.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    private static String nearbyRow(StoreSelectActivity a) {
        waitFor(() -> a.llNearby.getChildCount() > 0);
        // Joins the store label and its distance with a space, for example "黄龙店(康宁大药房-西湖区) 0m".
        return ((TextView) a.llNearby.getChildAt(0).findViewById(R.id.tv_nearby_store)).getText() + " "
                + ((TextView) a.llNearby.getChildAt(0).findViewById(R.id.tv_distance)).getText();
    }

    @Test
    public void explainsLocationOnceThenListsNearbyStoresOnceGranted() {
        StoreSelectActivity a = open(new Intent());
        // With no saved flag, the first open shows an explanation dialog before asking for
        // location.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click, so the preference is written before it is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SharedUtil.instance(a).getBoolean("showStoreSelectModal", false));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // Reuses the request code the activity actually sent, so its callback treats this as the
        // answer to its own request.
        int code = shadowOf(a).getLastRequestedPermission().requestCode;
        a.onRequestPermissionsResult(code, LOCATION, new int[]{0, 0});
        assertEquals("黄龙店(康宁大药房-西湖区) 0m", nearbyRow(a));

        // Clears the recorded dialogs, so the null check below sees only what the second open
        // produced: with showStoreSelectModal already set, no dialog appears.
        ShadowDialog.reset();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(LOCATION);
        open(new Intent());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void tappingANearbyStoreSavesItAndCloses() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        StoreSelectActivity a = open(new Intent());
        nearbyRow(a);
        // Waits until the three businesses have loaded before tapping; the nearby store then saves
        // as 10102 and posts a sticky update event.
        waitFor(() -> a.recycleBiz.getAdapter().getItemCount() == 3);
        a.llNearby.getChildAt(0).findViewById(R.id.tv_nearby_store).performClick();
        waitFor(a::isFinishing);
        assertEquals("10102", UserManager.getInstance().getBusinessInfo().getCurStoreId());
        assertEquals(EventConstant.EVENT_UPDATE_STOREEVENT, EventBus.getDefault().getStickyEvent(Event.class).getCode());
    }

    @Test
    public void businessesComeFromTheServerAndTappingOneLoadsItsStores() {
        StoreSelectActivity a = open(new Intent());
        // The first load shows three businesses and the seven stores of the first one.
        waitFor(() -> a.recycleBiz.getChildCount() == 3 && stores(a).getItemCount() == 7);
        TextView first = a.recycleBiz.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("康宁大药房", first.getText().toString());
        // 0xFFE60036 marks the selected business and 0xFF333333 the others; tapping position 1
        // moves the red colour from the first row to the second.
        assertEquals(0xFFE60036, first.getCurrentTextColor());
        click(a.recycleBiz, 1);
        waitFor(() -> stores(a).getItemCount() == 2);
        assertEquals(List.of("湖墅店:H", "欧美中心店:O"), storeNames(a));
        assertEquals(0xFFE60036, ((TextView) a.recycleBiz.getChildAt(1).findViewById(R.id.tv_name)).getCurrentTextColor());
        assertEquals(0xFF333333, first.getCurrentTextColor());
    }

    @Test
    public void choosingAStoreSavesItAndTheNextOpenShowsItInLetterSections() {
        StoreSelectActivity a = open(new Intent());
        waitFor(() -> stores(a).getItemCount() == 7);
        // Stores are sorted by section letter; "#" (a name starting with a digit) comes first, and
        // position 5 is 申花店, saved as 10104.
        assertEquals(List.of("24小时旗舰店:#", "滨和路店:B", "黄龙店:H", "江南大道店:J", "钱塘店:Q", "申花店:S", "文三路店:W"), storeNames(a));
        click(a.recycleStore, 5);
        waitFor(a::isFinishing);
        assertEquals("10104", UserManager.getInstance().getBusinessInfo().getCurStoreId());

        StoreSelectActivity b = open(new Intent());
        LinearLayoutManager lm = (LinearLayoutManager) b.recycleStore.getLayoutManager();
        // On the next open, the list scrolls so the saved store at position 5 is visible and no
        // longer at the top.
        waitFor(() -> lm.findLastVisibleItemPosition() >= 5 && lm.findFirstVisibleItemPosition() > 0);
        assertTrue(stores(b).getItem(5).isSelect());
        // The side bar is taken as 27 equal cells with "#" in the last one; 26.5/27 of the height
        // is that cell's centre (a height of 270 gives 265). Touching it scrolls the list back to
        // position 0, where the "#" section starts.
        float y = b.mSideBar.getHeight() / 27f * 26.5f; // "#"
        b.mSideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        waitFor(() -> lm.findFirstVisibleItemPosition() == 0);
    }

    @Test
    public void fromACallerTheChoiceGoesBackUnsaved() {
        // With isFrom=1, the activity returns the tapped store through setResult instead of saving
        // it; position 0 is 24小时旗舰店, id 10103.
        StoreSelectActivity a = open(new Intent().putExtra("isFrom", 1));
        waitFor(() -> stores(a).getItemCount() == 7);
        click(a.recycleStore, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        BizInfoRes back = (BizInfoRes) shadowOf(a).getResultIntent().getSerializableExtra(BizInfoRes.TAG);
        assertEquals("10103", back.getCurStoreId());
        // A null current store id shows the choice was not saved.
        assertNull(UserManager.getInstance().getBusinessInfo().getCurStoreId());
    }

    @Test
    public void aSearchResultTheServerRefusesLeavesTheStoreUnchanged() {
        StoreSelectActivity a = open(new Intent());
        waitFor(() -> stores(a).getItemCount() == 7);
        a.findViewById(R.id.ll_active_search).performClick();
        // Taking the started intent lets receiveResult below deliver the result to the activity's
        // onActivityResult for that same request.
        Intent search = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(StoreSearchActivity.class.getName(), search.getComponent().getClassName());
        StoreSelectStoreBean bean = new StoreSelectStoreBean();
        bean.businessId = "1002";
        bean.storeId = "20202"; // not among this user's stores of 1002
        shadowOf(a).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra(StoreSelectStoreBean.TAG, bean));
        waitFor(a::isFinishing);
        assertEquals("门店切换失败", ShadowToast.getTextOfLatestToast());
        assertNull(UserManager.getInstance().getBusinessInfo().getCurStoreId());
    }

    @Test
    public void searchFindsStoresByWordAndReturnsTheChosenOne() {
        // Launched alone; searching with an empty field only shows a prompt toast.
        StoreSearchActivity s = Robolectric.buildActivity(StoreSearchActivity.class).setup().get();
        s.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入门店名称或编码", ShadowToast.getTextOfLatestToast());
        ((TextView) s.findViewById(R.id.et_search)).setText("湖墅");
        s.findViewById(R.id.tv_search).performClick();
        RecyclerView rv = s.findViewById(R.id.rv_store_search);
        // Waits for the one matching row, whose bean carries business 1002 and store 20201.
        waitFor(() -> rv.getChildCount() == 1 && rv.getChildAt(0).findViewById(R.id.tv_name) != null);
        rv.getChildAt(0).performClick();
        StoreSelectStoreBean back = (StoreSelectStoreBean) shadowOf(s).getResultIntent().getSerializableExtra(StoreSelectStoreBean.TAG);
        assertEquals("1002/20201", back.businessId + "/" + back.storeId);
    }

    @Test
    public void emptyAndErrorStates() {
        // A business that is not on the server, passed in through the BizInfoRes.TAG extra, makes
        // the list's empty row read "集团不存在".
        BizInfoRes unknown = new BizInfoRes();
        BizInfoRes.BizInfoBean biz = new BizInfoRes.BizInfoBean();
        biz.setBusinessId("1009");
        biz.setTopOrgId("999");
        unknown.businessList = new ArrayList<>(List.of(biz));
        unknown.initBizInfoBean();
        assertEquals("集团不存在", emptyText(open(new Intent().putExtra(BizInfoRes.TAG, unknown)).recycleStore));

        // With the server stopped, the request fails and the empty row shows this message instead.
        HostApp.server().stop();
        assertEquals("该连锁下用户未绑定门店", emptyText(open(new Intent()).recycleStore));

        // Account 5002 is expected to have no stores at all, so the activity shows tvEmpty instead
        // of the list's empty row; isShown also requires every ancestor of tvEmpty to be visible.
        restartAs("5002");
        StoreSelectActivity none = open(new Intent());
        waitFor(() -> none.tvEmpty.isShown());
        assertEquals("你的账号还未绑定任何门店\n请联系管理员添加", none.tvEmpty.getText().toString());
    }
}
