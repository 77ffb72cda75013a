/*
 * Launches the home screen under different server users and checks what it shows. launch calls
 * restartAs before building MainActivity, so the session is set before the first request goes out.
 * texts flattens every visible TextView under a view into one line each, which lets the tests
 * match page content without depending on layout details. The first test changes the stored store
 * and posts a sticky event, pulls to refresh and opens store selection; the others check an
 * account with no business and two refused sessions whose dialog logs out and relaunches.
 */
package cn.ellazo.gjhealth.cstore.module.main;

import static cn.ellazo.gjhealth.cstore.AppTestSupport.restartAs;
import static cn.ellazo.gjhealth.cstore.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.app.UserManager;
import cn.ellazo.gjhealth.cstore.constant.EventConstant;
import cn.ellazo.gjhealth.cstore.module.app.bean.Event;
import cn.ellazo.gjhealth.cstore.module.main.bean.BizInfoRes;
import cn.ellazo.gjhealth.cstore.utils.EventBusUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

/** The home page the launcher shows, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static MainActivity launch(String userId) {
        restartAs(userId);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String storeName(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_store_name)).getText().toString();
    }

    /** The texts on screen, one a line. */
    private static String texts(View view) {
        // Any view that is not VISIBLE, INVISIBLE ones included, hides its whole subtree, so text
        // in collapsed sections never counts.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        // Recurses depth-first in child order, so the output follows the layout order; a view that
        // is neither a group nor a TextView contributes nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static void touch(View view, int action, float y) {
        // Down time is 0, x stays at 50 and there is no meta state; only the action and y change
        // between calls.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 50, y, 0));
    }

    @Test
    public void showsTheCurrentStoreAndItsSectionsAndFollowsStoreChanges() throws Exception {
        MainActivity activity = launch("5001"); // the business list comes with the current store

        waitFor(() -> texts(activity.findViewById(R.id.ll_hot_app)).contains("商品查询")
                && texts(activity.findViewById(R.id.ll_vip)).contains("文三路店会员"));
        assertEquals("文三路店", storeName(activity));
        String shown = texts(activity.getWindow().getDecorView());
        for (String text : new String[]{"销售额：12863.5元", "会员日满100减20", "会员管理", "补货申请待审核（3）",
                "王晓明 店长", "本周六会员日，全场满100减20", "会员总数：1820", "首页"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // The stored current store id must belong to the store whose name is on screen.
        assertEquals("10101", UserManager.getInstance().getBusinessInfo().getCurStoreId());

        // store selection saved another store and posted its event
        BizInfoRes biz = UserManager.getInstance().getBusinessInfo();
        // Does what store selection does: set the store, save it through UserManager, then post
        // the sticky update event the home page reacts to.
        biz.setCurStoreById("10102");
        UserManager.getInstance().saveBusinessInfo(biz);
        EventBusUtils.sendEventSticky(new Event<>(EventConstant.EVENT_UPDATE_STOREEVENT));
        waitFor(() -> "黄龙店".equals(storeName(activity))
                && texts(activity.findViewById(R.id.ll_card)).contains("销售额：9640.0元"));

        // pull to refresh: the refresh ends once the business list has answered
        View refresh = activity.findViewById(R.id.refresh_layout);
        // Presses at y 10, moves to 60 and then 400, and lifts at 400: a 390-pixel pull, far
        // enough for the layout to start refreshing.
        touch(refresh, MotionEvent.ACTION_DOWN, 10);
        touch(refresh, MotionEvent.ACTION_MOVE, 60);
        touch(refresh, MotionEvent.ACTION_MOVE, 400);
        touch(refresh, MotionEvent.ACTION_UP, 400);
        // The refresh state is read from the private field refreshing; getDeclaredField only
        // searches the layout's exact class, not its superclasses.
        Field refreshing = refresh.getClass().getDeclaredField("refreshing");
        refreshing.setAccessible(true);
        assertTrue((Boolean) refreshing.get(refresh));
        // An access error is rethrown as AssertionError because the lambda cannot throw checked
        // exceptions.
        waitFor(() -> {
            try {
                return !(Boolean) refreshing.get(refresh);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        // The test waits for the store list to load before tapping the store name, so the
        // selection screen opens with stores to show.
        waitFor(() -> UserManager.getInstance().getBusinessInfo().getCurStoreList() != null); // the stores have answered
        activity.findViewById(R.id.tv_store_name).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StoreSelectActivity.class.getName(), next.getComponent().getClassName());
        StoreSelectActivity select = Robolectric.buildActivity(StoreSelectActivity.class, next).setup().get();
        // Each entry is name:index letter. The store whose name starts with a digit goes under "#"
        // and comes first; the rest follow their letters.
        assertEquals(List.of("24小时旗舰店:#", "滨和路店:B", "黄龙店:H", "江南大道店:J", "钱塘店:Q", "申花店:S", "文三路店:W"),
                StoreSelectActivityTest.storeNames(select));
    }

    @Test
    public void accountWithoutBusinessShowsNotBound() {
        MainActivity activity = launch("5002");
        // With no business bound, the store name slot shows STORE_ERR_MSG_NO.
        waitFor(() -> HomePagePresent.STORE_ERR_MSG_NO.equals(storeName(activity)));
    }

    @Test
    public void refusedSessionShowsTheDialogWhoseButtonLogsOut() {
        // 5003: device not verified (61803); 5004: login expired (61800)
        for (String userId : new String[]{"5003", "5004"}) {
            launch(userId);
            // hot apps are refused, and the menu too once the login has expired (its request skips the device check)
            int dialogs = userId.equals("5003") ? 1 : 2;
            // Waiting for an exact count checks both cases: the expired login refuses two
            // requests, while the unverified device refuses one.
            waitFor(() -> ShadowDialog.getShownDialogs().size() == dialogs && ShadowDialog.getLatestDialog().isShowing());
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            TextView message = dialog.findViewById(android.R.id.message);
            assertTrue(message.getText().toString().contains("请重新登录"));
            // The positive button logs out: after idling, a new MainActivity has been started with
            // FLAG_ACTIVITY_CLEAR_TASK and the cookie is gone.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
            assertNull(UserManager.getInstance().getCookie());
            // Clearing the recorded dialogs lets the null check after the relaunch see only
            // dialogs from the new launcher.
            ShadowDialog.reset();
            // the new launcher sends no session: the stand-in answers for its default user
            MainActivity again = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            waitFor(() -> "文三路店".equals(storeName(again)) && texts(again.findViewById(R.id.ll_menu)).contains("会员管理")
                    && texts(again.findViewById(R.id.ll_hot_app)).contains("商品查询"));
            assertNull(ShadowDialog.getLatestDialog());
        }
    }
}
