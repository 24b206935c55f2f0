/*
 * Runs the main screen, where a bottom RadioGroup switches between five tab fragments in
 * R.id.layout_content and a badge on the cart tab shows the cart count. initAfter binds the views
 * and calls doInitView, which sizes the tab icons, shows the home tab, sets the badge from the
 * stored User and starts PatchService. changeL adds each tab's fragment under its tag the first
 * time that tab is opened, then shows it and hides the previous one, which it tracks in ofragment.
 * Tabs other than home require a stored userId. Methods marked with Otto's @Subscribe update the
 * badge on login and cart changes; on logout they reset the screen to home.
 */
package com.norlano.scf.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.entity.User;
import com.norlano.scf.event.LoginEvent;
import com.norlano.scf.event.LogoutEvent;
import com.norlano.scf.event.RefreshCartCountEvent;
import com.norlano.scf.fragment.HomeFragment;
import com.norlano.scf.fragment.NewsFragment;
import com.norlano.scf.fragment.SelfFragment;
import com.norlano.scf.fragment.ShopCartFragment;
import com.norlano.scf.fragment.upim.GasStaionFragment;
import com.norlano.scf.service.PatchService;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.DisplayUtils;
import com.norlano.scf.utils.StringUtils;
import com.orhanobut.hawk.Hawk;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Field;

public class MainActivity extends BaseActivity
{

    @Bind(R.id.main_bottom_home)
    RadioButton mainBottomHome;

    @Bind(R.id.main_bottom_news)
    RadioButton mainBottomNews;

    @Bind(R.id.main_bottom_station)
    RadioButton mainBottomStation;

    @Bind(R.id.main_bottom_cart)
    RadioButton mainBottomCart;

    @Bind(R.id.main_bottom_self)
    RadioButton mainBottomSelf;

    @Bind(R.id.main_bottom_group)
    RadioGroup mainBottomGroup;

    @Bind(R.id.badge_cart)
    TextView    badgeCart;

    private FragmentManager     fragmentManager;
    private FragmentTransaction fragmentTransaction;

    /**
     * fragment is the tab shown by the latest transaction and ofragment the one shown before it;
     * changeL hides ofragment, so setMainBottom must set it before the first tab switch.
     */
    private Fragment fragment, ofragment;

    /**
     * Tags for finding each tab's fragment in the FragmentManager; the same tags are used when
     * adding the fragments and when removing them on logout.
     */
    public final  String frghome    = "frghome",
            frgnews    = "frgnews",
            frgstation = "frgstation",
            frgcart    = "frgcart",
            frgself    = "frgself";

    /**
     * Id of the last tab that was actually switched to; a login-gated click checks this id again
     * to undo its selection.
     */
    private int ckId;

    /**
     * Time of the last back press that showed the exit prompt; it starts at 0, so the first press
     * always prompts.
     */
    private long mExitTime;

    /**
     * Status bar height in pixels; it stays 0 below KitKat or when the lookup fails.
     */
    public int statusHeight;

    private Drawable dr;

    /**
     * Kept so that stopPatchService can stop the same service that was started.
     */
    public Intent patchService;

    @Override
    public int getLayoutResource()
    {
        // FLAG_TRANSLUCENT_STATUS exists only from API 19 and lets content draw behind the status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            Window window;
            window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_main;
    }

    @Override
    public void initAfter(Bundle savedInstanceState)
    {
        ButterKnife.bind(this);
        // The status bar height is only looked up when the translucent flag was applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            getStatusHeight();
        }
        doInitView();
    }

    public void doInitView()
    {
        doRadioCompoundSize();
        setMainBottom();
        // The default new User() avoids a null when no user is stored.
        int count = Hawk.get("User", new User()).getCartSize();
        if (count > 0)
        {
            badgeCart.setVisibility(View.VISIBLE);
            // Counts above 9 show "N" (12 shows "N", 7 shows "7"); a count of 0 leaves the badge
            // as the layout set it.
            if (count > 9)
            {
                badgeCart.setText("N");
            }
            else
            {
                badgeCart.setText(count + "");
            }
        }
        startPatchService();
    }

    public void getStatusHeight()
    {
        try
        {
            // Reads the status_bar_height dimension id from com.android.internal.R$dimen by
            // reflection and converts it to pixels; any failure is caught and statusHeight keeps
            // its value.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj  = c.newInstance();
            Field  field = c.getField("status_bar_height");
            int    x   = Integer.parseInt(field.get(obj).toString());
            statusHeight = getResources().getDimensionPixelSize(x);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
    }

    public void doRadioCompoundSize()
    {
        setRadioCompound(mainBottomHome, R.drawable.bottom_tab_home);
        setRadioCompound(mainBottomNews, R.drawable.bottom_tab_news);
        setRadioCompound(mainBottomStation, R.drawable.bottom_tab_upim);
        setRadioCompound(mainBottomCart, R.drawable.bottom_tab_cart);
        setRadioCompound(mainBottomSelf, R.drawable.bottom_tab_self);
    }

    public void setRadioCompound(RadioButton radio, int drawable)
    {
        dr = getResources().getDrawable(drawable);
        // setCompoundDrawables draws with the drawable's own bounds, so every icon is given a 28dp
        // square here; dr is overwritten on each call.
        dr.setBounds(0, 0, DisplayUtils.dip2px(getApplicationContext(), 28),
                DisplayUtils.dip2px(getApplicationContext(), 28));
        radio.setCompoundDrawables(null, dr, null, null);
    }

    public void setMainBottom()
    {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Reuses a home fragment the manager already holds unless it is being removed; otherwise a
        // new one is created and added under frghome.
        fragment = fragmentManager.findFragmentByTag(frghome);
        if (fragment == null || fragment.isRemoving())
        {
            fragment = HomeFragment.newInstance();
            fragmentTransaction.add(R.id.layout_content, fragment, frghome);
        }
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.show(fragment);
        fragmentTransaction.commit();
        // Marks home as the shown fragment, so the first tab switch hides it.
        ofragment = fragment;
        ckId = R.id.main_bottom_home;
        // The listener is attached only after home is shown and ckId is set, which are the values
        // changeL relies on.
        mainBottomGroup.setOnCheckedChangeListener(changeL);
    }


    @Subscribe
    public void doLoginSet(LoginEvent event)
    {
        // Same rule as doInitView for a freshly logged-in user; a count of 0 changes nothing here.
        int count = Hawk.get("User", new User()).getCartSize();
        if (count > 0)
        {
            badgeCart.setVisibility(View.VISIBLE);
            if (count > 9)
            {
                badgeCart.setText("N");
            }
            else
            {
                badgeCart.setText(count + "");
            }
        }
    }


    @Subscribe
    public void doRefreshCart(final RefreshCartCountEvent event)
    {
        // Zero hides the badge and resets its text.
        if (event.getCartSize() == 0)
        {
            badgeCart.setText("0");
            badgeCart.setVisibility(View.GONE);
        }
        else
        {
            if (badgeCart.getVisibility() != View.VISIBLE)
            {
                badgeCart.setVisibility(View.VISIBLE);
            }
            // Scales the badge from 100% to 120% about its center over 150 ms; the new number is
            // set only when the animation ends, using the same rule where counts above 9 show "N".
            ScaleAnimation sa = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            sa.setDuration(150);
            badgeCart.startAnimation(sa);
            sa.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {

                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    if (event.getCartSize() > 9)
                    {
                        badgeCart.setText("N");
                    }
                    else
                    {
                        badgeCart.setText(event.getCartSize() + "");
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {

                }
            });

        }
    }

    /**
     * 退出登录
     */
    @Subscribe
    public void doLogoutSet(LogoutEvent event)
    {
        // If another tab was checked, checking home fires changeL, which switches to home in its
        // own transaction. A second transaction then removes the other four tabs' fragments, so
        // each one is rebuilt on its next visit.
        mainBottomHome.setChecked(true);
        badgeCart.setVisibility(View.GONE);
        if (fragmentManager == null)
        {
            fragmentManager = getSupportFragmentManager();
        }
        fragmentTransaction = fragmentManager.beginTransaction();

        fragment = fragmentManager.findFragmentByTag(frgnews);
        if (fragment != null)
        {
            fragmentTransaction.remove(fragment);
        }
        fragment = fragmentManager.findFragmentByTag(frgstation);
        if (fragment != null)
        {
            fragmentTransaction.remove(fragment);
        }
        fragment = fragmentManager.findFragmentByTag(frgcart);
        if (fragment != null)
        {
            fragmentTransaction.remove(fragment);
        }
        fragment = fragmentManager.findFragmentByTag(frgself);
        if (fragment != null)
        {
            fragmentTransaction.remove(fragment);
        }
        // Allows state loss so this still commits if the event arrives after the activity state
        // was saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private RadioGroup.OnCheckedChangeListener changeL = new RadioGroup.OnCheckedChangeListener()
    {

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId)
        {
            if (fragmentManager == null)
            {
                fragmentManager = getSupportFragmentManager();
            }
            // A new transaction is started for each change; the login-gated cases return before
            // committing it.
            fragmentTransaction = fragmentManager.beginTransaction();
            switch (checkedId)
            {
                case R.id.main_bottom_home:
                    fragment = fragmentManager.findFragmentByTag(frghome);
                    if (fragment == null || fragment.isRemoving())
                    {
                        fragment = HomeFragment.newInstance();
                        fragmentTransaction.add(R.id.layout_content, fragment, frghome);
                    }
                    ckId = R.id.main_bottom_home;
                    break;
                case R.id.main_bottom_news:
                    // If no userId is stored, the group is checked back to ckId and the login
                    // screen opens. For example, on home, tapping news calls check(home), which
                    // runs this listener again for home; that call finds the existing fragment and
                    // shows it, and since ofragment equals fragment nothing is hidden.
                    if (StringUtils.isEmpty(Hawk.get("userId", "")))
                    {
                        mainBottomGroup.check(ckId);
                        openActivity(LoginActivity.class);
                        return;
                    }
                    fragment = fragmentManager.findFragmentByTag(frgnews);
                    if (fragment == null || fragment.isRemoving())
                    {
                        fragment = NewsFragment.newInstance();
                        fragmentTransaction.add(R.id.layout_content, fragment, frgnews);
                    }
                    ckId = R.id.main_bottom_news;
                    break;
                case R.id.main_bottom_station:
                    if (StringUtils.isEmpty(Hawk.get("userId", "")))
                    {
                        mainBottomGroup.check(ckId);
                        openActivity(LoginActivity.class);
                        return;
                    }
                    fragment = fragmentManager.findFragmentByTag(frgstation);
                    if (fragment == null || fragment.isRemoving())
                    {
                        fragment = GasStaionFragment.newInstance();
                        if (!fragment.isAdded())
                        {
                            fragmentTransaction.add(R.id.layout_content, fragment, frgstation);
                        }
                    }
                    ckId = R.id.main_bottom_station;
                    break;
                case R.id.main_bottom_cart:

                    if (StringUtils.isEmpty(Hawk.get("userId", "")))
                    {
                        mainBottomGroup.check(ckId);
                        openActivity(LoginActivity.class);
                        return;
                    }
                    fragment = fragmentManager.findFragmentByTag(frgcart);
                    if (fragment == null || fragment.isRemoving())
                    {
                        fragment = ShopCartFragment.newInstance();
                        if (!fragment.isAdded())
                        {
                            fragmentTransaction.add(R.id.layout_content, fragment, frgcart);
                        }
                    }
                    ckId = R.id.main_bottom_cart;
                    break;
                case R.id.main_bottom_self:
                    if (StringUtils.isEmpty(Hawk.get("userId", "")))
                    {
                        mainBottomGroup.check(ckId);
                        openActivity(LoginActivity.class);
                        return;
                    }
                    fragment = fragmentManager.findFragmentByTag(frgself);
                    if (fragment == null || fragment.isRemoving())
                    {
                        fragment = SelfFragment.newInstance();
                        if (!fragment.isAdded())
                        {
                            fragmentTransaction.add(R.id.layout_content, fragment, frgself);
                        }
                    }
                    ckId = R.id.main_bottom_self;
                    break;
            }
            // The new tab is shown and the previous one hidden only if they differ. For example,
            // going from home to cart shows cart, hides home and sets ofragment to cart.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.show(fragment);
            if (ofragment != fragment)
            {
                fragmentTransaction.hide(ofragment);
            }
            fragmentTransaction.commitAllowingStateLoss();
            ofragment = fragment;
        }
    };

    /**
     * 启动 PatchService
     */
    public void startPatchService()
    {
        patchService = new Intent(this, PatchService.class);
        startService(patchService);
    }

    public void stopPatchService()
    {
        if (patchService != null)
            stopService(patchService);
    }

    @Override
    public void onBackPressed()
    {
        // 判断时间大于2000ms,也就是2s不点返回键,就不退出程序.
        if ((System.currentTimeMillis() - mExitTime) > 2000)
        {
            showToast("再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        }
        else
        {
            AppStackUtils.getInstance().AppExit(this);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Stops the PatchService started in doInitView when the activity is destroyed.
        stopPatchService();
    }
}
