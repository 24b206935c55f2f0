package com.norlano.scf.station;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norlano.scf.AppTestBase;
import com.norlano.scf.R;
import com.norlano.scf.activity.MainActivity;
import com.norlano.scf.view.wheelview.WheelView;

import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The station manager's way into the station screens, and taps on their lists and dialogs. */
public abstract class StationTestBase extends AppTestBase {

    /** The app's start, the log-in of the seeded station manager, then the station tab. */
    static View stationTab() {
        MainActivity main = launchLoggedIn("13800000002", "123456");
        click(main, R.id.main_bottom_station);
        return main.getSupportFragmentManager().findFragmentByTag("frgstation").getView();
    }

    /** The station tab's first station (list position 1, below the header) opened. */
    static Activity detail() {
        return detail(stationTab());
    }

    /** The station tab's first station opened (again). */
    static Activity detail(View tab) {
        ((ListView) tab.findViewById(R.id.swipe_target)).performItemClick(null, 1, 0);
        return follow((Activity) tab.getContext());
    }

    /** The screen that the function grid's cell opens, from the first station's detail. */
    static <T extends Activity> T function(int cell) {
        return function(detail(), cell);
    }

    static <T extends Activity> T function(Activity d, int cell) {
        AdapterView<?> grid = d.findViewById(R.id.station_grid);
        grid.getAdapter().getView(cell, null, grid).findViewById(R.id.igfunc_layout).performClick();
        return follow(d);
    }

    /** The text of view id in the list's row at position (headers included). */
    static String row(AdapterView<?> list, int position, int id) {
        View v = list.getAdapter().getView(position, null, list);
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The view of the pager's page of the given type. */
    static View page(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Swipes the pager to its second page. */
    static void swipe(FragmentActivity a, int pager) {
        ((ViewPager) a.findViewById(pager)).setCurrentItem(1);
        await();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void tap(Dialog d, int id) {
        d.findViewById(id).performClick();
        await();
    }

    static void type(Dialog d, int id, String text) {
        TextView v = d.findViewById(id);
        v.requestFocus();
        v.setText(text);
    }

    /** Taps the date field (view id in root) and picks the day daysAgo on its WheelTime. */
    static void pickDate(View root, int id, int daysAgo) {
        root.findViewById(id).performClick();
        Dialog d = dialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        ((WheelView) d.findViewById(R.id.wheel_year)).setCurrentItem(c.get(Calendar.YEAR) - 1990);
        ((WheelView) d.findViewById(R.id.wheel_month)).setCurrentItem(c.get(Calendar.MONTH));
        ((WheelView) d.findViewById(R.id.wheel_day)).setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
        tap(d, R.id.confirm_btn);
    }
}
