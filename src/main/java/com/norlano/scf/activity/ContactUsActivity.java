/*
 * Shows a contact screen with a title bar and a phone row. The title bar's back button and the
 * system back key both remove the screen through AppStackUtils, and tapping the phone row opens
 * the dialer with a fixed number. The fields are bound in initAfter before doInitView sets the
 * title bar.
 */
package com.norlano.scf.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.scf.R;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.view.TitleBarView;

public class ContactUsActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_contact_us;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        doInitView();
    }

    public void doInitView() {
        setTitleBar();
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("联系我们");
    }

    @OnClick(R.id.connectus_tel)
    public void click_tel(View v) {
        // ACTION_DIAL opens the dialer with the number filled in, and needs no
        // permission granted at run time.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The tel: scheme tells the dialer to treat the rest of the URI as a phone number.
        Uri data = Uri.parse("tel:" + "4000000000");
        intent.setData(data);
        startActivity(intent);
    }

    public void back() {
        // Both back paths end here.
        AppStackUtils.getInstance().killActivity(this);
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
