/*
 * Checks MainActivity's bottom tabs, cart badge and back handling. With no user logged in, each of
 * the four non-home tabs starts LoginActivity and the home button stays checked. Cart counts
 * posted on the BusProvider bus drive the badge. Two back presses are needed to finish.
 */
package com.norlano.scf.start;

import android.view.View;
import android.widget.RadioButton;

import com.norlano.scf.AppTestBase;
import com.norlano.scf.R;
import com.norlano.scf.activity.LoginActivity;
import com.norlano.scf.activity.MainActivity;
import com.norlano.scf.event.RefreshCartCountEvent;
import com.norlano.scf.setting.BusProvider;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: tabs that need a log-in, the cart badge, back twice to exit. */
public class MainTest extends AppTestBase {

    @Test
    public void tabsBadgeAndBack() {
        MainActivity main = launch();
        for (int tab : new int[]{R.id.main_bottom_news, R.id.main_bottom_station, R.id.main_bottom_cart, R.id.main_bottom_self}) {
            click(main, tab);
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertTrue(((RadioButton) main.findViewById(R.id.main_bottom_home)).isChecked());
        }

        // The pass(200) after each post lets the badge update before its visibility and text are
        // read.
        BusProvider.getInstance().post(new RefreshCartCountEvent(3));
        pass(200);
        assertEquals(View.VISIBLE, main.findViewById(R.id.badge_cart).getVisibility());
        assertEquals("3", text(main, R.id.badge_cart));
        BusProvider.getInstance().post(new RefreshCartCountEvent(12));
        pass(200);
        // A count of 12 shows "N" instead of the number, while 3 is shown as is, so larger counts
        // are replaced by that letter.
        assertEquals("N", text(main, R.id.badge_cart));
        BusProvider.getInstance().post(new RefreshCartCountEvent(0));
        // Zero hides the badge with GONE, and this check runs straight after the post with no
        // pass.
        assertEquals(View.GONE, main.findViewById(R.id.badge_cart).getVisibility());

        main.onBackPressed();
        // The first press only shows the toast and leaves the activity running; only the second
        // press finishes it.
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
