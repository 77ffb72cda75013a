/*
 * Tests the generated view bindings of three layouts. Inflating fills every public field with a
 * view found in the tree under its own id. Inflating with attach adds the root to the parent. bind
 * throws a NullPointerException naming the missing id. Missing-view cases are built by inflating a
 * layout and detaching one view, or by binding an empty LinearLayout.
 */
package cn.ellazo.gjhealth.cstore.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import cn.ellazo.gjhealth.cstore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    /**
     * Prefix of the message the bindings throw; the id's entry name follows it.
     */
    private static final String MISSING = "Missing required view with ID: cn.ellazo.gjhealth.cstore:id/";

    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    /** Each public field is a distinct view of the inflated tree, found there under its own id. */
    private static int assertAllBound(ViewBinding binding) throws Exception {
        View root = binding.getRoot();
        int count = 0;
        // getFields lists public fields, inherited ones included. The cast assumes every one of
        // them holds a view.
        for (Field field : binding.getClass().getFields()) {
            View view = (View) field.get(binding);
            assertNotNull(field.getName(), view);
            // findViewById returns the first match, so this also fails if two bound views share an
            // id or a field holds a view outside the tree.
            assertSame(field.getName(), view, root.findViewById(view.getId()));
            count++;
        }
        return count;
    }

    /** The layout's root with the view of id taken out of its parent. */
    private View inflateWithout(int layout, int id) {
        View root = inflater.inflate(layout, null, false);
        View view = root.findViewById(id);
        ((ViewGroup) view.getParent()).removeView(view);
        return root;
    }

    private static void assertMissing(String idName, Callable<?> bind) throws Exception {
        try {
            bind.call();
            fail("bound without " + idName);
        } catch (NullPointerException e) {
            assertEquals(MISSING + idName, e.getMessage());
        }
    }

    @Test
    public void inflatingGivesEveryBoundView() throws Exception {
        // The counts pin the number of bound fields, so adding or removing an id in one of these
        // layouts changes them.
        assertEquals(28, assertAllBound(FragmentDebugSettingLayoutBinding.inflate(inflater)));
        assertEquals(10, assertAllBound(ItemListCommissionBinding.inflate(inflater)));
        assertEquals(4, assertAllBound(ItemListPlatformAchieveSelectBinding.inflate(inflater)));
    }

    @Test
    public void inflateIntoParentAttachesTheNewRoot() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        ItemListCommissionBinding binding = ItemListCommissionBinding.inflate(inflater, parent, true);
        // attachToParent is true, so the frame becomes the root's parent and holds it as its first
        // child.
        assertSame(parent, binding.getRoot().getParent());
        assertSame(binding.getRoot(), parent.getChildAt(0));
    }

    @Test
    public void aLayoutWithoutABoundViewFailsNamingItsId() throws Exception {
        final View debug = inflateWithout(R.layout.fragment_debug_setting_layout, R.id.tv_env);
        assertMissing("tv_env", () -> FragmentDebugSettingLayoutBinding.bind(debug));
        final View commission = inflateWithout(R.layout.item_list_commission, R.id.tv_type);
        assertMissing("tv_type", () -> ItemListCommissionBinding.bind(commission));
        final View platform = inflateWithout(R.layout.item_list_platform_achieve_select, R.id.iv_arrow);
        assertMissing("iv_arrow", () -> ItemListPlatformAchieveSelectBinding.bind(platform));
    }

    @Test
    public void anEmptyLayoutFailsOnTheFirstIdInFieldOrder() throws Exception {
        final LinearLayout empty = new LinearLayout(RuntimeEnvironment.getApplication());
        // With no views at all, bind fails on the first id it looks up, so each expected name is
        // that layout's first bound id.
        assertMissing("image_select", () -> ItemListPlatformAchieveSelectBinding.bind(empty));
        assertMissing("im_type", () -> ItemListCommissionBinding.bind(empty));
        assertMissing("layout_cer", () -> FragmentDebugSettingLayoutBinding.bind(empty));
    }
}
