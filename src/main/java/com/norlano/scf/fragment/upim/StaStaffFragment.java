/*
 * Shows the staff of one station, given by the "StationId" argument, in a pull-to-refresh list
 * with a header row, and lets the user add, edit, delete or mark off work a staff member.
 * initAfter binds the views, reads the station id and calls doInitView. doInitView creates
 * staffList and its adapter before the first fetch, because the response fills that list in place.
 * Add and edit share one dialog layout and store the chosen gender in the name field's tag. Delete
 * and off-work open a confirmation first. Each write posts a request and, on status 1, reloads the
 * whole list through getStaffLv(true). The dialog builder, the current dialog and the request body
 * are kept in shared fields that each action overwrites.
 */
package com.norlano.scf.fragment.upim;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.scf.R;
import com.norlano.scf.adapter.UpimStaffAdapter;
import com.norlano.scf.base.BaseFragment;
import com.norlano.scf.entity.UpimStaff;
import com.norlano.scf.entity.json.JsonUpimStaff;
import com.norlano.scf.setting.BaseModel;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.utils.StringUtils;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.dialog.BaseDialog;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class StaStaffFragment extends BaseFragment {


    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Bind(R.id.swipe_target)
    ListView staffLv;

    /**
     * Rebuilt at the start of every request method, so it only ever holds the parameters of the
     * latest call.
     */
    private RequestUriBody uriBody;
    /**
     * Sent as the stationId parameter for listing and adding. The gasMemberId requests do not send
     * it.
     */
    private String stationId;
    private UpimStaffAdapter staffAdapter;
    /**
     * The adapter is built over this same list instance, so it must be cleared and refilled in
     * place, never reassigned. Indices passed to showModify, showDelete and workOff index into it.
     */
    private List<UpimStaff> staffList;

    /**
     * Holds whichever dialog was created last. The cancel and confirm listeners dismiss through
     * this field, so each action assigns it before showing.
     */
    private BaseDialog mDialog;
    private BaseDialog.Builder builder;

    public static StaStaffFragment newInstance() {
        return new StaStaffFragment();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_stastaff;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        // Must run before doInitView, which uses the bound loadLayout, swipeToLoadLayout and
        // staffLv.
        ButterKnife.bind(this, getContentView());
        // Falls back to an empty string when the argument is missing, which is then sent as the
        // stationId parameter.
        stationId = getArguments().getString("StationId", "");
        doInitView();
    }

    private void doInitView() {
        // Runs before the first fetch so staffList and staffAdapter exist when onSuccess uses
        // them.
        initLv();
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passes false so a pull-to-refresh keeps the swipe indicator and does not switch
                // the loading layout to its loading state.
                getStaffLv(false);
            }
        });
        loadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button passes true, so the loading layout shows its loading state
                // while the request runs.
                getStaffLv(true);
            }
        });
        getStaffLv(true);
    }

    /**
     * The retry flag only decides whether onStart shows the loading state. The request posts the
     * stored userId and the stationId. onFinish stops any refresh indicator whatever the outcome.
     */
    public void getStaffLv(final boolean retry) {
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("stationId", "" + stationId);
        HttpRequest.post(BaseUrl.url_base + "station_findOilMemberList", uriBody.getParams(this), new BaseHttpRequestCallback<JsonUpimStaff>() {
            @Override
            public void onStart() {
                super.onStart();
                // The view may already be unbound when the request starts, so loadLayout is
                // checked for null here and in every later callback.
                if (retry && loadLayout != null) {
                    loadLayout.showLoading();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                handleRefreshLoad();
            }

            @Override
            protected void onSuccess(JsonUpimStaff jsonUpimStaff) {
                super.onSuccess(jsonUpimStaff);
                if (loadLayout != null) {
                    if (jsonUpimStaff != null) {
                        // Only status 1 touches the list. Any other status shows the server's
                        // message and leaves the previous rows in place.
                        if (jsonUpimStaff.getStatus() == 1) {
                            // Cleared before the data check, so a successful but empty or null
                            // result also empties the list. The adapter is notified in both
                            // branches.
                            staffList.clear();
                            if (jsonUpimStaff.getData() != null
                                    && jsonUpimStaff.getData().size() > 0) {
                                loadLayout.showContent();
                                staffList.addAll(jsonUpimStaff.getData());
                                staffAdapter.notifyDataSetChanged();
                            } else {
                                staffAdapter.notifyDataSetChanged();
                                loadLayout.showState("暂无员工信息");
                            }
                        } else {
                            loadLayout.showState("" + jsonUpimStaff.getMsg());
                        }
                    } else {
                        // A null response body gets the same empty-state text as an empty list.
                        loadLayout.showState("暂无员工信息");
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (loadLayout != null) {
                    // HttpFailUtils turns the error code into the text shown in the loading
                    // layout.
                    loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
                }
            }
        });
    }

    public void initLv() {
        View headerView = LayoutInflater.from(getActivity()).
                inflate(R.layout.item_stastaff_header, null);
        // Added before setAdapter, since older Android versions throw when a header is added after
        // the adapter is set. The header takes list position 0.
        staffLv.addHeaderView(headerView);
        staffList = new ArrayList<>();
        // The adapter is given this fragment as well as the list it renders.
        staffAdapter = new UpimStaffAdapter(staffList, this);
        staffLv.setAdapter(staffAdapter);
        // Position 0 is the header row, so list items are offset by one
        staffLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0)
                    showModify(position - 1);
            }
        });
        staffLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    showDelete(position - 1);
                }
                // Returns true even for the header, which consumes the long press so the item
                // click does not also fire.
                return true;
            }
        });
    }

    /**
     * Called from getStaffLv's onFinish after success or failure. It switches off whichever of the
     * refresh and load-more indicators is active. The null check covers callbacks that arrive
     * after unbind.
     */
    public void handleRefreshLoad() {
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    @OnClick(R.id.upimstaff_new)
    public void doOnclick(View v) {
        builder = new BaseDialog.Builder(getActivity()).setContentView(R.layout.dlg_upimstaff_add);
        final EditText name = (EditText) builder.getContentView().findViewById(R.id.dlg_ustaff_edit);
        final ImageView maleimg = (ImageView) builder.getContentView().findViewById(R.id.dlg_male_img);
        final ImageView femaleimg = (ImageView) builder.getContentView().findViewById(R.id.dlg_female_img);
        // The name field's tag holds the selected gender: "0" male, "1" female
        name.setTag("0");
        builder.getContentView().findViewById(R.id.dlg_male_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maleimg.setImageResource(R.drawable.pay_type_select);
                femaleimg.setImageResource(R.drawable.pay_type_unselect);
                name.setTag("0");
            }
        });
        builder.getContentView().findViewById(R.id.dlg_female_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maleimg.setImageResource(R.drawable.pay_type_unselect);
                femaleimg.setImageResource(R.drawable.pay_type_select);
                name.setTag("1");
            }
        });
        builder.getContentView().findViewById(R.id.dlg_comfirm_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        builder.getContentView().findViewById(R.id.dlg_comfirm_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A name that is blank after trimming only shows a toast and leaves the dialog
                // open.
                if (StringUtils.isNotEmpty(name.getText().toString().trim())) {
                    // The request is started before dismissing. Its own onStart and onFinish
                    // handle the loading indicator.
                    saveStaff(name.getText().toString().trim(), name.getTag().toString());
                    mDialog.dismiss();
                } else {
                    showToast("员工姓名不能为空");
                }
            }
        });
        // The listeners read mDialog only when clicked, so assigning it here, after they are
        // attached, is enough for them to dismiss this dialog.
        mDialog = builder.create();
        mDialog.show();
    }

    /**
     * Posts the new member's name and gender ("0" or "1" from the dialog tag) with userId and
     * stationId. A loading dialog is shown in onStart and dismissed in onFinish. Status 1 reloads
     * the list with the loading state; any other status toasts the server message.
     */
    public void saveStaff(String name, String sex) {
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("stationId", "" + stationId);
        uriBody.addBodyParameter("name", "" + name);
        uriBody.addBodyParameter("gender", "" + sex);
        HttpRequest.post(BaseUrl.url_base + "gasMember_saveGasMember", uriBody.getParams(this),
                new BaseHttpRequestCallback<BaseModel>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showDialogLoading("添加员工");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissDialogLoading();
                    }

                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        super.onSuccess(baseModel);
                        if (baseModel != null) {
                            if (baseModel.getStatus() == 1) {
                                showToast("添加员工成功");
                                getStaffLv(true);
                            } else {
                                showToast("" + baseModel.getMsg());
                            }
                        } else {
                            // A null body counts as a failure and gets its own toast, separate
                            // from the server-message branch.
                            showToast("添加员工失败");
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        // Failure here only calls handleError; the list is not reloaded.
                        HttpFailUtils.handleError(getApplicationContext(), errorCode);
                    }
                });

    }

    /**
     * position is an index into staffList, with the header offset already removed by the caller.
     * The member's name is shown in the message. Confirm dismisses the dialog and then calls
     * deleteStaff with the same index.
     */
    public void showDelete(final int position) {
        mDialog = new BaseDialog.Builder(getActivity())
                .setTitle("删除提示")
                .setMessage("确认删除" + staffList.get(position).getGasMemberName() + "？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                        deleteStaff(position);
                    }
                })
                .setConfirmColor(R.color.tips_red)
                .create();
        mDialog.show();
    }

    public void deleteStaff(int position) {
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        // The member is chosen by reading staffList at the moment the request is built, using the
        // index captured when the dialog opened.
        uriBody.addBodyParameter("gasMemberId", "" + staffList.get(position).getGasMemberId());
        HttpRequest.post(BaseUrl.url_base + "gasMember_deleteGasMember", uriBody.getParams(this),
                new BaseHttpRequestCallback<BaseModel>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showDialogLoading("删除加油员");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissDialogLoading();
                    }

                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        super.onSuccess(baseModel);
                        if (baseModel != null) {
                            if (baseModel.getStatus() == 1) {
                                showToast("删除成功");
                                getStaffLv(true);
                            } else {
                                showToast("" + baseModel.getMsg());
                            }
                        } else {
                            showToast("删除失败");
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        HttpFailUtils.handleError(getApplicationContext(), errorCode);
                    }
                });
    }

    /**
     * Opens the same dialog layout as doOnclick, prefilled from staffList.get(position). With an
     * empty or null list it shows a toast and opens nothing.
     */
    public void showModify(final int position) {
        if (staffList != null && staffList.size() > 0) {
            builder = new BaseDialog.Builder(getActivity()).setContentView(R.layout.dlg_upimstaff_add);
            final EditText name = (EditText) builder.getContentView().findViewById(R.id.dlg_ustaff_edit);
            name.setText("" + staffList.get(position).getGasMemberName());
            // Places the cursor after the prefilled text. The length comes from the same "" + name
            // string that was set, so it always matches the text, including when the name is null.
            name.setSelection(("" + staffList.get(position).getGasMemberName()).length());
            final ImageView maleimg = (ImageView) builder.getContentView().findViewById(R.id.dlg_male_img);
            final ImageView femaleimg = (ImageView) builder.getContentView().findViewById(R.id.dlg_female_img);
            // Gender 0 selects male and sets tag "0". Any other value, for example 1 or 2, selects
            // female and sets tag "1". So only "0" or "1" can ever be sent.
            if (staffList.get(position).getGender() == 0) {
                maleimg.setImageResource(R.drawable.pay_type_select);
                femaleimg.setImageResource(R.drawable.pay_type_unselect);
                name.setTag("0");
            } else {
                maleimg.setImageResource(R.drawable.pay_type_unselect);
                femaleimg.setImageResource(R.drawable.pay_type_select);
                name.setTag("1");
            }
            builder.getContentView().findViewById(R.id.dlg_male_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    maleimg.setImageResource(R.drawable.pay_type_select);
                    femaleimg.setImageResource(R.drawable.pay_type_unselect);
                    name.setTag("0");
                }
            });
            builder.getContentView().findViewById(R.id.dlg_female_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    maleimg.setImageResource(R.drawable.pay_type_unselect);
                    femaleimg.setImageResource(R.drawable.pay_type_select);
                    name.setTag("1");
                }
            });
            builder.getContentView().findViewById(R.id.dlg_comfirm_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            builder.getContentView().findViewById(R.id.dlg_comfirm_submit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isNotEmpty(name.getText().toString().trim())) {
                        // The edited name and gender are sent for the member at the captured
                        // index.
                        updateOilGun(position, name.getText().toString().trim(), name.getTag().toString());
                        mDialog.dismiss();
                    } else {
                        showToast("员工姓名不能为空");
                    }
                }
            });
            mDialog = builder.create();
            mDialog.show();
        } else {
            showToast("缺少员工信息");
        }
    }

    /**
     * Posts the gasMemberId from staffList with the new name and gender. It follows the same
     * loading and toast flow as saveStaff, and reloads the list on status 1.
     */
    public void updateOilGun(int position, String name, String sex) {
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("gasMemberId", "" + staffList.get(position).getGasMemberId());
        uriBody.addBodyParameter("name", "" + name);
        uriBody.addBodyParameter("gender", "" + sex);
        HttpRequest.post(BaseUrl.url_base + "gasMember_updateGasMember", uriBody.getParams(this),
                new BaseHttpRequestCallback<BaseModel>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showDialogLoading("更新员工信息");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissDialogLoading();
                    }

                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        super.onSuccess(baseModel);
                        if (baseModel != null) {
                            if (baseModel.getStatus() == 1) {
                                showToast("更新成功");
                                getStaffLv(true);
                            } else {
                                showToast("" + baseModel.getMsg());
                            }
                        } else {
                            showToast("更新失败");
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        HttpFailUtils.handleError(getApplicationContext(), errorCode);
                    }
                });
    }

    /**
     * Confirmation dialog that names the member. Confirm dismisses it and then calls
     * updateWorkState for the same staffList index.
     */
    public void workOff(final int position) {
        mDialog = new BaseDialog.Builder(getActivity())
                .setTitle("下班提示")
                .setMessage("确认要将" + staffList.get(position).getGasMemberName() + "下班？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                        updateWorkState(position);
                    }
                })
                .setConfirmColor(R.color.tips_red)
                .create();
        mDialog.show();
    }

    /**
     * Posts only userId and the member's gasMemberId to the off-work endpoint. It follows the same
     * loading, toast and reload-on-status-1 flow as the other write requests.
     */
    public void updateWorkState(int position) {
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("gasMemberId", staffList.get(position).getGasMemberId() + "");
        HttpRequest.post(BaseUrl.url_base + "gasMember_getOffWork", uriBody.getParams(this),
                new BaseHttpRequestCallback<BaseModel>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showDialogLoading("下班中");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissDialogLoading();
                    }

                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        super.onSuccess(baseModel);
                        if (baseModel != null) {
                            if (baseModel.getStatus() == 1) {
                                showToast("下班成功");
                                getStaffLv(true);
                            } else {
                                showToast("" + baseModel.getMsg());
                            }
                        } else {
                            showToast("下班失败");
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        HttpFailUtils.handleError(getApplicationContext(), errorCode);
                    }
                });
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        ButterKnife.unbind(this);
    }
}
