/*
 * Tests that UserManager keeps the cookie, business info and user info in storage, so that a newly
 * built singleton reads them back. It also tests that logout clears them, relaunches MainActivity
 * as a fresh cleared task and drops the chronic location listener. restart() stands for a new
 * process: it nulls the private static userManager field by reflection, so getInstance constructs
 * the singleton again.
 */
package cn.ellazo.gjhealth.cstore.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.ellazo.gjhealth.cstore.module.chronic.location.ChronicLocationManager;
import cn.ellazo.gjhealth.cstore.module.main.MainActivity;
import cn.ellazo.gjhealth.cstore.module.main.bean.BizInfoRes;
import cn.ellazo.gjhealth.cstore.module.mine.login.CookieBean;
import cn.ellazo.gjhealth.cstore.module.mine.login.UserBean;

import com.gjhealth.library.http.utils.Convert;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The session store across a restart, and logout. */
@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    /** A new process: the singleton is built again and reads preferences. */
    private static UserManager restart() throws Exception {
        // The field is static, so the target object is null.
        field(UserManager.class, "userManager").set(null, null);
        return UserManager.getInstance();
    }

    private static Field field(Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        // Lets the test read and write non-public fields.
        f.setAccessible(true);
        return f;
    }

    @Test
    public void sessionIsReadBackAfterRestartAndLogoutClearsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserManager users = UserManager.getInstance();
        // The cookie text carries userId=5001, matching the user info saved below.
        users.saveCookie(Convert.fromJson("{\"cookie\":\"token=t; userId=5001\"}", CookieBean.class));
        BizInfoRes biz = new BizInfoRes();
        biz.lastBusinessId = "1001";
        biz.lastStoreId = "10101";
        users.saveBusinessInfo(biz);
        UserBean user = new UserBean();
        user.isLogin = true;
        user.userId = "5001";
        users.saveUserInfo(user);

        // From here on, every value must come from storage, not from the old instance's memory.
        users = restart();
        assertEquals("token=t; userId=5001", users.getCookie().getCookie());
        assertEquals("10101", users.getBusinessInfo().lastStoreId);
        assertTrue(users.getUserInfo().isLogin);
        assertEquals("5001", users.getUserInfo().userId);

        // A real location manager and a no-op listener are injected so that logout has a listener
        // to clear, which is checked below.
        ChronicLocationManager chronic = ChronicLocationManager.getInstance();
        field(ChronicLocationManager.class, "locationClient").set(chronic, TencentLocationManager.getInstance(app));
        field(ChronicLocationManager.class, "locationListener").set(chronic, new TencentLocationListener() {
            @Override
            public void onLocationChanged(com.tencent.map.geolocation.TencentLocation location, int error, String reason) {
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {
            }
        });
        users.logout();

        // MainActivity must be started with both NEW_TASK and CLEAR_TASK set. The mask ignores any
        // other flags.
        Intent launcher = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, launcher.getFlags() & flags);
        // Exactly one activity start is expected.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(field(ChronicLocationManager.class, "locationListener").get(chronic));

        // After logout, a restart finds no cookie, a business info object that exists but has no
        // store, and a logged-out user whose userId is an empty string.
        users = restart();
        assertNull(users.getCookie());
        assertNull(users.getBusinessInfo().lastStoreId);
        assertFalse(users.getUserInfo().isLogin);
        assertEquals("", users.getUserInfo().userId);
    }
}
