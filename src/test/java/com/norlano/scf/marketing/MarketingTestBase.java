package com.norlano.scf.marketing;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norlano.scf.AppTestBase;
import com.norlano.scf.R;
import com.norlano.scf.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** The station manager's way to the marketing screens from the app's start, and taps on them. */
public abstract class MarketingTestBase extends AppTestBase {

    /** Log-in of the seeded station manager, the station tab, the first station, then a grid cell. */
    static <T extends Activity> T function(int cell) {
        MainActivity main = launchLoggedIn("13800000002", "123456");
        click(main, R.id.main_bottom_station);
        ListView stations = main.getSupportFragmentManager().findFragmentByTag("frgstation").getView()
                .findViewById(R.id.swipe_target);
        stations.performItemClick(null, 1, 0);
        Activity detail = follow(main);
        AdapterView<?> grid = detail.findViewById(R.id.station_grid);
        grid.getAdapter().getView(cell, null, grid).findViewById(R.id.igfunc_layout).performClick();
        return follow(detail);
    }

    /** The page of the given class in the activity's pager. */
    static <F extends Fragment> F page(FragmentActivity a, Class<F> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list's row at position, as the adapter makes it. */
    static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void tap(View v) {
        v.performClick();
        await();
    }

    static void tap(Dialog d, int id) {
        tap(d.findViewById(id));
    }

    static void type(Dialog d, int id, String text) {
        ((TextView) d.findViewById(id)).setText(text);
    }

    /** Hands the child's result back to the parent that started it for a result. */
    static void result(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        await();
    }

    /** Taps the view id on the popup window shown last. */
    static void tapPopup(int id) {
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id));
    }

    /** A long press on the list's row at position. */
    static void longPress(ListView list, int position) {
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
    }
}
