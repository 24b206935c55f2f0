/*
 * Drives the station administration pager from function(2): its staff page and, after a swipe, its
 * oil-gun page. Each add, edit, off-duty and delete goes through a dialog confirmed with tap, and
 * the test then reads the same ListView again. The lists must therefore refresh in place after
 * each reply. Staff and guns are linked: sending a member off duty frees their gun, and a gun with
 * someone on duty cannot be deleted. staffAndGunRules covers empty, duplicate and in-use refusals.
 */
package com.norlano.scf.station;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norlano.scf.R;
import com.norlano.scf.fragment.upim.OilGunFragment;
import com.norlano.scf.fragment.upim.StaStaffFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StaffGunTest extends StationTestBase {

    @Test
    public void staffAreAddedChangedSentOffAndDeleted() {
        FragmentActivity admin = function(2);
        View page = page(admin, StaStaffFragment.class);
        ListView staff = page.findViewById(R.id.swipe_target);
        // The stub data starts with 4 staff rows; row 1 works gun 1, which the gun page checks
        // again at the end.
        assertEquals(4, staff.getAdapter().getCount());
        assertEquals("张伟", row(staff, 1, R.id.staff_name_tv));
        assertEquals("1", row(staff, 1, R.id.staff_gunnum_tv));

        page.findViewById(R.id.upimstaff_new).performClick();
        Dialog add = dialog();
        // The name is typed with spaces around it and row 4 shows it without them, so the name is
        // trimmed before saving.
        type(add, R.id.dlg_ustaff_edit, " 黄蕾 ");
        tap(add, R.id.dlg_female_layout);
        tap(add, R.id.dlg_comfirm_submit);
        assertEquals("添加员工成功", toast());
        assertEquals(5, staff.getAdapter().getCount());
        assertEquals("黄蕾", row(staff, 4, R.id.staff_name_tv));
        // A new member is appended at position 4 and starts off duty.
        assertEquals("下班中", row(staff, 4, R.id.staff_state_tv));

        // Clicking a row opens the same staff dialog, now editing the member at that position.
        staff.performItemClick(null, 4, 0);
        Dialog modify = dialog();
        type(modify, R.id.dlg_ustaff_edit, "黄磊");
        tap(modify, R.id.dlg_male_layout);
        tap(modify, R.id.dlg_comfirm_submit);
        assertEquals("更新成功", toast());
        assertEquals("黄磊", row(staff, 4, R.id.staff_name_tv));

        // The off-duty button sits inside row 1, so it is clicked on a newly built row view and
        // the confirmation is then accepted.
        staff.getAdapter().getView(1, null, staff).findViewById(R.id.staff_onwork_tv).performClick();
        tap(dialog(), R.id.confirm_btn);
        assertEquals("下班成功", toast());
        assertEquals("下班中", row(staff, 1, R.id.staff_state_tv));

        // Deleting row 4 removes the member added above, bringing the count back to 4.
        longClick(staff, 4);
        assertEquals("删除成功", toast());
        assertEquals(4, staff.getAdapter().getCount());

        // 张伟下班后，1 号油枪空闲
        swipe(admin, R.id.upimadmin_viewPager);
        ListView guns = page(admin, OilGunFragment.class).findViewById(R.id.swipe_target);
        // Row 1's gun now shows as unused because its member went off duty; row 2's gun still
        // names its on-duty user.
        assertEquals("未使用", row(guns, 1, R.id.ogun_work_tv));
        assertEquals("刘芳", row(guns, 2, R.id.ogun_name_tv));
    }

    @Test
    public void gunsAreAddedChangedAndDeleted() {
        FragmentActivity admin = function(2);
        swipe(admin, R.id.upimadmin_viewPager);
        View page = page(admin, OilGunFragment.class);
        ListView guns = page.findViewById(R.id.swipe_target);
        assertEquals(4, guns.getAdapter().getCount());
        assertEquals("已使用", row(guns, 1, R.id.ogun_work_tv));
        assertEquals("0#柴油", row(guns, 3, R.id.ogun_oil_tv));

        page.findViewById(R.id.upimoilgun_new).performClick();
        Dialog add = dialog();
        type(add, R.id.dlg_oilgun_edit, "4");
        ((AdapterView<?>) add.findViewById(R.id.dlg_oilgun_grid)).performItemClick(null, 1, 0);
        tap(add, R.id.dlg_comfirm_submit);
        assertEquals("添加油枪成功", toast());
        // The new gun is appended at position 4, showing the typed number.
        assertEquals("4", row(guns, 4, R.id.ogun_no_tv));
        assertEquals("95#汽油", row(guns, 4, R.id.ogun_oil_tv));

        guns.performItemClick(null, 4, 0);
        Dialog modify = dialog();
        type(modify, R.id.dlg_oilgun_edit, "6");
        ((AdapterView<?>) modify.findViewById(R.id.dlg_oilgun_grid)).performItemClick(null, 2, 0);
        tap(modify, R.id.dlg_comfirm_submit);
        assertEquals("更新油枪成功", toast());
        assertEquals("6", row(guns, 4, R.id.ogun_no_tv));
        assertEquals("0#柴油", row(guns, 4, R.id.ogun_oil_tv));

        longClick(guns, 4);
        assertEquals("删除成功", toast());
        assertEquals(4, guns.getAdapter().getCount());
    }

    @Test
    public void staffAndGunRules() {
        FragmentActivity admin = function(2);
        View page = page(admin, StaStaffFragment.class);
        page.findViewById(R.id.upimstaff_new).performClick();
        Dialog add = dialog();
        // Spaces alone count as an empty name, which fits the trimming seen in the first test.
        type(add, R.id.dlg_ustaff_edit, "  ");
        tap(add, R.id.dlg_comfirm_submit);
        assertEquals("员工姓名不能为空", toast());
        type(add, R.id.dlg_ustaff_edit, "刘芳");
        tap(add, R.id.dlg_comfirm_submit);
        // A name already on the staff list is refused, and the message repeats that name.
        assertEquals("员工刘芳已存在", toast());

        swipe(admin, R.id.upimadmin_viewPager);
        page = page(admin, OilGunFragment.class);
        page.findViewById(R.id.upimoilgun_new).performClick();
        add = dialog();
        // Submitting with no number typed is refused before the grid choice matters.
        tap(add, R.id.dlg_comfirm_submit);
        assertEquals("油枪编号不能为空", toast());
        type(add, R.id.dlg_oilgun_edit, "2");
        tap(add, R.id.dlg_comfirm_submit);
        // Gun 2 already exists in the stub data, so that number is refused with a message naming
        // it.
        assertEquals("2号油枪已存在", toast());
        // 有人在岗的油枪不能删
        longClick((ListView) page.findViewById(R.id.swipe_target), 2);
        assertEquals("刘芳正在使用该油枪，请先让其下班", toast());
    }

    /** A long press on the row, then 确定 in the confirmation. */
    private static void longClick(ListView list, int position) {
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
        tap(dialog(), R.id.confirm_btn);
    }
}
