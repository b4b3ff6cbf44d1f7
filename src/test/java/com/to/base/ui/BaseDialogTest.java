package com.to.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.to.base.AppContext;
import com.to.base.common.ScreenInfo;
import com.to.withdraw.R;
import com.to.withdraw.debug.DebugServerDialog;
import com.to.withdraw.dialog.ToWithdrawActiveNotEnoughDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseDialogTest {

    private FragmentActivity activity;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.setupActivity(FragmentActivity.class);
    }

    @Test
    public void dialogFragmentShowsWithItsHooks() {
        ToWithdrawActiveNotEnoughDialog.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        BaseDialogFragment fragment = (BaseDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ToWithdrawActiveNotEnoughDialog");
        assertSame(activity, fragment.mActivity);
        assertTrue(fragment.getDialog().isShowing());
        assertNotNull(fragment.getDialog().findViewById(R.id.btn_earn_more));
        WindowManager.LayoutParams params = fragment.getDialog().getWindow().getAttributes();
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(ScreenInfo.realHeight, params.height);
        assertEquals(R.style.CustomCenterDialogAnim, params.windowAnimations);
    }

    @Test
    public void dialogShowsWithItsHooksAndKnowsItsActivity() {
        DebugServerDialog.show2(activity);
        DebugServerDialog dialog = (DebugServerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertSame(activity, dialog.getHostActivity());
        assertNotNull(dialog.findViewById(R.id.rg_server));
        assertEquals(R.style.CustomCenterDialogAnim, dialog.getWindow().getAttributes().windowAnimations);
    }
}
