/*
 * Shows the user's cart as a swipe-to-delete list, lets them choose items and tonnages, and sends
 * the chosen items on to order confirmation. onResume loads the cart from the server, marks every
 * item checked, and fills the cartList that it shares with ShopCartAdapter. After that, every
 * change to the list, a check box or a quantity goes through the adapter's refreshView, which
 * redraws the rows and calls refreshTotalPriceCount to rebuild the footer totals, selectCount and
 * the all-check box. Deleting asks for confirmation and removes the row only after the server
 * agrees. Committing posts the checked ids and quantities and opens OrderComfirmActivity with the
 * reply.
 */
package com.norlano.scf.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.norlano.scf.R;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.entity.CartItem;
import com.norlano.scf.entity.json.JsonCartSize;
import com.norlano.scf.entity.json.JsonOrderConfirm;
import com.norlano.scf.entity.json.JsonShopCart;
import com.norlano.scf.event.RefreshCartCountEvent;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.BusProvider;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.DisplayUtils;
import com.norlano.scf.utils.DoubleUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.utils.StringUtils;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.TitleBarView;
import com.norlano.scf.view.dialog.BaseDialog;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class ShopCartActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    SwipeMenuListView cartLv;
    @Bind(R.id.shopcart_allcheck)
    CheckBox shopcartAllcheck;
    @Bind(R.id.shopcart_total)
    TextView shopcartTotal;
    @Bind(R.id.shopcart_commit)
    TextView shopcartCommit;
    @Bind(R.id.shopcart_service)
    TextView shopcartService;

    private BaseDialog mDialog;
    private BaseDialog.Builder builder;
    private ShopCartAdapter cartAdapter;
    /**
     * This is the only list the screen shows, and the adapter keeps the same reference, so changes
     * made here appear at the adapter's next notifyDataSetChanged.
     */
    private List<CartItem> cartList;
    /**
     * Counts the checked items and is recomputed only by refreshTotalPriceCount; addOrderComfirm
     * needs it to be nonzero before it builds its comma lists.
     */
    private int selectCount = 0;
    private RequestUriBody uriBody;
    private Bundle bundle;
    /**
     * These are fields because the confirm request's success callback reads them again to put the
     * same id and quantity strings into the bundle.
     */
    private StringBuilder pidSb, numSb;
    /**
     * The service rate from the last cart load, used as a fraction of the fuel cost: a rate of
     * 0.01 adds 1 percent of each item's cost.
     */
    private double serviceMoney;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_shop_cart;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        // Binding has to come first, because doInitView touches every bound view.
        ButterKnife.bind(this);
        doInitView();
    }

    /**
     * 初始化界面数据
     */
    @SuppressWarnings("ConstantConditions")
    public void doInitView() {
        //初始化标题栏
        setTitleBar();
        //购物车列表
        cartList = new ArrayList<>();
        // The adapter wraps this same list object, so the later clear and addAll calls on cartList
        // are what the adapter shows.
        cartAdapter = new ShopCartAdapter(cartList);
        cartLv.setAdapter(cartAdapter);
        //设置item滑动删除的样式
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // 创建删除item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // 设置item的背景颜色
                openItem.setBackground(R.color.delete_red);
                // 设置item的宽度
                openItem.setWidth(DisplayUtils.dip2px(getApplicationContext(), 70));
                // 设置item显示的文字
                openItem.setTitle("删除");
                openItem.setTitleSize(18);
                openItem.setTitleColor(Color.WHITE);
                // 添加item
                menu.addMenuItem(openItem);
            }
        };
        cartLv.setMenuCreator(creator);
        // 侧滑菜单点击事件
        cartLv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // The creator adds only one menu item, the delete entry, so index 0 is that entry
                // and position is the row that was swiped.
                switch (index) {
                    case 0:
                        //删除点击逻辑
                        showDeleteTips(position);
                        break;
                }
                return false;
            }
        });
        //错误界面的监听
        loadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button on the error state reloads the cart with the full loading state
                // shown.
                getCartList(true);
            }
        });
        //下拉刷新
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh passes false, so only the swipe spinner shows; getCartList's
                // onFinish stops that spinner.
                getCartList(false);
            }
        });
        //全选事件
        shopcartAllcheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time the click arrives the box already holds its new state, so every item
                // takes that state and the footer is rebuilt.
                setCheckStyle(shopcartAllcheck.isChecked());
            }
        });
    }

    public void setTitleBar() {
        //初始化顶部actionbar
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("购物车");
    }

    /**
     * 展示删除提示
     */
    public void showDeleteTips(final int position) {
        // The confirm button captures position, so the item deleted is the one the dialog named.
        mDialog = new BaseDialog.Builder(this)
                .setTitle("删除提示")
                .setMessage("确认删除" + cartList.get(position).getOilName() + "·" + cartList.get(position).getName() + "的油品？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                    }
                })
                .setConfirmColor(R.color.tips_red)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteOilItem(position);
                        mDialog.dismiss();
                    }
                }).create();
        mDialog.show();
    }

    /**
     * 删除购物车中的油品
     */
    public void deleteOilItem(final int position) {
        uriBody = new RequestUriBody();
        // The request sends the item's product id together with the stored user id.
        uriBody.addBodyParameter("productId", cartList.get(position).getId());
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        HttpRequest.post(BaseUrl.url_base + "client_deleteFromCart", uriBody.getParams(this), new BaseHttpRequestCallback<JsonCartSize>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialogLoading("删除中");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogLoading();
            }

            @Override
            protected void onSuccess(JsonCartSize jsonCartSize) {
                super.onSuccess(jsonCartSize);
                if (jsonCartSize != null) {
                    // On status 1 the cart badge count is updated from the server's cart size, and
                    // only then is the row removed locally, so a rejected delete leaves the list
                    // unchanged.
                    if (jsonCartSize.getStatus() == 1) {
                        BusProvider.getInstance().post(new RefreshCartCountEvent(jsonCartSize.getData().getCartSize()));
                        cartList.remove(position);
                        // refreshView also recomputes the totals, and it shows the empty state
                        // once the last item is gone.
                        cartAdapter.refreshView();
                    } else {
                        showToast("" + jsonCartSize.getMsg());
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
     * 获取购物车列表
     */
    public void getCartList(final boolean retry) {
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        HttpRequest.post(BaseUrl.url_base + "client_cartIndex", uriBody.getParams(this), new BaseHttpRequestCallback<JsonShopCart>() {
            @Override
            public void onStart() {
                super.onStart();
                // retry only decides whether the full loading state covers the screen while the
                // request runs.
                if (retry) {
                    loadLayout.showLoading();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This runs after success and failure alike, so the pull-to-refresh spinner always
                // stops when a request ends.
                if (swipeToLoadLayout.isRefreshing()) {
                    swipeToLoadLayout.setRefreshing(false);
                }
            }

            @Override
            protected void onSuccess(JsonShopCart jsonShopCart) {
                super.onSuccess(jsonShopCart);
                if (jsonShopCart != null) {
                    if (jsonShopCart.getStatus() == 1) {
                        // A cart with items replaces the list completely and takes the server's
                        // service rate. An empty or missing list shows the empty state and sets
                        // the badge count to 0.
                        if (jsonShopCart.getData() != null && jsonShopCart.getData().getDataList() != null && jsonShopCart.getData().getDataList().size() > 0) {
                            loadLayout.showContent();
                            serviceMoney = jsonShopCart.getData().getServiceMoney();
                            cartList.clear();
                            cartList.addAll(jsonShopCart.getData().getDataList());
                            // Every loaded item starts out checked, so each reload, including the
                            // one in onResume, resets earlier selections and replaces any
                            // quantities changed on this screen with the server's values.
                            for (int i = 0; i < cartList.size(); i++) {
                                cartList.get(i).setCheck(true);
                            }
                            cartAdapter.refreshView();
                        } else {
                            cartList.clear();
                            cartAdapter.refreshView();
                            loadLayout.showState(R.drawable.load_groupbuy, "您的购物车没有商品\n快去逛逛吧");
                            BusProvider.getInstance().post(new RefreshCartCountEvent(0));
                        }
                    } else {
                        // Any status other than 1 shows the server's message in place of the list.
                        loadLayout.showState("" + jsonShopCart.getMsg());
                    }
                } else {
                    loadLayout.showState(R.drawable.load_groupbuy, "您的购物车没有商品\n快去逛逛吧");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume is also the first load, since doInitView fetches nothing; it
        // keeps the cart current after returning from other screens.
        getCartList(true);
    }

    @OnClick(R.id.shopcart_commit)
    public void doOnclick(View v) {
        switch (v.getId()) {
            case R.id.shopcart_commit:
                addOrderComfirm();
                break;
        }
    }

    /**
     * 支付添加订单时确认
     */
    public void addOrderComfirm() {
        // refreshTotalPriceCount runs after every list change and sets selectCount, so zero here
        // means no item is checked.
        if (selectCount != 0) {
            uriBody = new RequestUriBody();
            pidSb = new StringBuilder();
            numSb = new StringBuilder();
            // Builds two parallel comma lists in list order. With item 7 at 2 t and item 9 at 1.5
            // t checked, pidSb is "7,9," and numSb is "2.0,1.5," before the trailing comma is cut
            // off below.
            for (int i = 0; i < cartList.size(); i++) {
                if (cartList.get(i).isCheck()) {
                    pidSb.append(cartList.get(i).getId() + ",");
                    numSb.append(cartList.get(i).getPurchaseNumber() + ",");
                }
            }
            // Dropping the last character removes the trailing comma. The selectCount check
            // guarantees at least one checked item, so neither string is empty at this point.
            uriBody.addBodyParameter("productIds", pidSb.toString().substring(0, pidSb.toString().length() - 1));
            uriBody.addBodyParameter("purchaseNumbers", numSb.toString().substring(0, numSb.toString().length() - 1));
            uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
            HttpRequest.post(BaseUrl.url_base + "product_confirm", uriBody.getParams(this), new BaseHttpRequestCallback<JsonOrderConfirm>() {
                @Override
                public void onStart() {
                    super.onStart();
                    showDialogLoading("提交油品信息");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissDialogLoading();
                }

                @Override
                protected void onSuccess(JsonOrderConfirm jsonOrderConfirm) {
                    super.onSuccess(jsonOrderConfirm);
                    if (jsonOrderConfirm != null) {
                        if (jsonOrderConfirm.getStatus() == 1) {
                            if (jsonOrderConfirm.getData() != null) {
                                // The bundle carries the confirm data along with id and quantity
                                // strings cut from the same pidSb and numSb fields that built the
                                // request.
                                bundle = new Bundle();
                                bundle.putSerializable("OrderConfirm", jsonOrderConfirm.getData());
                                bundle.putString("productIds", pidSb.toString().substring(0, pidSb.toString().length() - 1));
                                bundle.putString("purchaseNumbers", numSb.toString().substring(0, numSb.toString().length() - 1));
                                bundle.putInt("PayType", 1);
                                openActivity(OrderComfirmActivity.class, bundle);
                            } else {
                                showToast("提交油品信息失败");
                            }
                        } else {
                             showToast("" + jsonOrderConfirm.getMsg());
                        }
                    } else {
                        showToast("提交油品信息失败");
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    HttpFailUtils.handleError(getApplicationContext(), errorCode);
                }
            });
        } else {
            showToast("请先选中要购买的油品");
        }
    }

    /**
     * 刷新全选状态
     */
    public void setCheckStyle(boolean flag) {
        // Only the data changes here; the row check boxes follow when getView redraws them.
        for (int i = 0; i < cartList.size(); i++) {
            cartList.get(i).setCheck(flag);
        }
        cartAdapter.refreshView();
    }

    /**
     * 刷新选择总价和件数
     */
    public void refreshTotalPriceCount() {
        // Sums the fuel cost and the service fee separately, for checked items only. With 2 t at
        // 3000 and a rate of 0.01, the cost is 6000 and the fee is 60, so before DoubleUtils
        // formatting the total label shows 6060 and the service label shows 60.
        double total = 0;
        double totalFee = 0;
        selectCount = 0;
        for (int i = 0; i < cartList.size(); i++) {
            if (cartList.get(i).isCheck()) {
                ++selectCount;
                total += DoubleUtils.getDecimalTwo(cartList.get(i).getPurchaseNumber() * cartList.get(i).getExclusivePrice());
                // Each item's fee is computed from its own cost and passed through getDecimalTwo
                // before summing, the same way each row's subtotal is built, so the footer agrees
                // with the row subtotals.
                totalFee += DoubleUtils.getDecimalTwo(cartList.get(i).getPurchaseNumber() * cartList.get(i).getExclusivePrice() * serviceMoney);
            }
        }
        shopcartTotal.setText(DoubleUtils.getTwoPoint(total + totalFee) + "元");
        shopcartCommit.setText("结算  (" + selectCount + ")");
        shopcartService.setText("含服务费" + DoubleUtils.getTwoPoint(totalFee) + "元");
        // The all-check box mirrors the items; an empty list counts as all checked, since 0 equals
        // 0.
        if (selectCount == cartList.size()) {
            shopcartAllcheck.setChecked(true);
        } else {
            shopcartAllcheck.setChecked(false);
        }
    }

    /**
     * 修改购买量的弹窗
     */
    public void showModifyDialog(final int position) {
        // Each call builds a new dialog and stores it in builder and mDialog, replacing any
        // earlier one.
        builder = new BaseDialog.Builder(this).setContentView(R.layout.dlg_buy_count).setWidthPercent(0.85);
        mDialog = builder.create();
        final TextView moneyTv = (TextView) builder.getContentView().findViewById(R.id.dlg_buymoney_tv);
        TextView titleTv = (TextView) builder.getContentView().findViewById(R.id.dlg_buytitle_tv);
        titleTv.setText(cartList.get(position).getOilName() + " " + cartList.get(position).getName());
        TextView tipsTv = (TextView) builder.getContentView().findViewById(R.id.dlg_buytips_tv);
        tipsTv.setText("油费=" + cartList.get(position).getExclusivePrice() + "元/吨*数量  服务费=油费*" + DoubleUtils.getTimes(serviceMoney, 100) + "%");
        final EditText countEdit = (EditText) builder.getContentView().findViewById(R.id.dlg_buycount_edit);
        final EditText moneyEdit = (EditText) builder.getContentView().findViewById(R.id.dlg_buymoney_edit);
        // Tonnage allows at most three decimals and ten characters; money allows at most two
        // decimals and twenty characters.
        countEdit.setFilters(new InputFilter[]{OilFilter, new InputFilter.LengthFilter(10)});
        moneyEdit.setFilters(new InputFilter[]{MoneyFilter, new InputFilter.LengthFilter(20)});
        countEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    moneyTv.setText("=油费xxxx元+服务费xxx元");
                    moneyEdit.setText("0");
                } else {
                    try {
                        double oilCount = Double.parseDouble(s.toString());
                        // The two watchers write into each other's field. The focus check lets
                        // each one compute only while the user types in its own field, so a value
                        // written by the other watcher does not bounce back.
                        if (countEdit.hasFocus() && !moneyEdit.hasFocus()) {
                            // The total is tons × price × (1 + rate): 2 t at 3000 with a rate of
                            // 0.01 gives 6060.00.
                            moneyEdit.setText(DoubleUtils.getTwoPoint(oilCount * cartList.get(position).getExclusivePrice() * (1 + serviceMoney)));
                            double oilMoney = oilCount * cartList.get(position).getExclusivePrice();
                            moneyTv.setText("=油费" + DoubleUtils.getTwoPoint(oilMoney) + "元+服务费" + DoubleUtils.getTwoPoint(serviceMoney * oilMoney) + "元");
                        }
                    } catch (Exception e) {
                        // A parse failure resets this field to 0 and puts the cursor after the
                        // digit.
                        showToast("输入数据非法");
                        countEdit.setText("0");
                        countEdit.setSelection(1);
                    }
                }
            }
        });
        moneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    moneyTv.setText("=油费xxxx元+服务费xxx元");
                    countEdit.setText("0");
                } else {
                    try {
                        double totalMoney = Double.parseDouble(s.toString());
                        if (moneyEdit.hasFocus() && !countEdit.hasFocus()) {
                            // This reverses the count watcher. 6060 at a rate of 0.01 and a price
                            // of 3000 gives fuel money 6000 and 2.000 t, and the fee shown is the
                            // remainder, 60.
                            double oilMoney = totalMoney / (1 + serviceMoney);
                            double oilCount = oilMoney / cartList.get(position).getExclusivePrice();
                            countEdit.setText(DoubleUtils.getThreePoint(oilCount));
                            moneyTv.setText("=油费" + DoubleUtils.getTwoPoint(oilMoney) + "元+服务费" + DoubleUtils.getTwoPoint(totalMoney - oilMoney) + "元");
                        }
                    } catch (Exception e) {
                        showToast("输入数据非法");
                        moneyEdit.setText("0");
                        moneyEdit.setSelection(1);
                    }
                }
            }
        });
        // Fills in the current quantity with the cursor at its end. The money field and the
        // breakdown are then set directly, because the watchers compute only while their own field
        // has focus.
        countEdit.setText("" + DoubleUtils.getDecimalThree(cartList.get(position).getPurchaseNumber()));
        countEdit.setSelection(("" + DoubleUtils.getDecimalThree(cartList.get(position).getPurchaseNumber())).length());
        double oilMoney = cartList.get(position).getPurchaseNumber() * cartList.get(position).getExclusivePrice();
        double serviceM = oilMoney * serviceMoney;
        moneyEdit.setText(DoubleUtils.getTwoPoint(oilMoney + serviceM));
        moneyTv.setText("=油费" + DoubleUtils.getTwoPoint(oilMoney) + "元+服务费" + DoubleUtils.getTwoPoint(serviceM) + "元");
        builder.getContentView().findViewById(R.id.dlg_comfirm_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // Only the tonnage is kept. getEditCount raises empty, unparseable or below-1
                // input to 1, and the new quantity is changed only in cartList.
                double count = getEditCount(countEdit.getText().toString());
                cartList.get(position).setPurchaseNumber(count);
                cartAdapter.refreshView();
            }
        });
        builder.getContentView().findViewById(R.id.dlg_comfirm_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * Returns the parsed tonnage, but never less than 1. Both "" and "abc" leave count at 0, show
     * two toasts and return 1; "0.5" returns 1 with one toast; "2.5" returns 2.5.
     */
    public double getEditCount(String textStr) {
        double count = 0;
        if (StringUtils.isNotEmpty(textStr)) {
            try {
                count = Double.parseDouble(textStr);
            } catch (Exception e) {
                e.printStackTrace();
                showToast("购油吨数非法，已为你自动调整为1吨");
            }
        } else {
            showToast("购油不能少于1顿，已为你自动调整");
        }
        if (count < 1) {
            showToast("购油不能少于1顿，已为你自动调整");
            count = 1;
        }
        return count;
    }

    /**
     * 购物车adapter
     */
    class ShopCartAdapter extends BaseAdapter {
        /**
         * cartHolder and cart are reassigned on every getView call; the row listeners receive the
         * holder through MyClickListener instead of reading these fields later.
         */
        private ShopCartHolder cartHolder;
        /**
         * This is the same list object the activity owns, not a copy.
         */
        private List<CartItem> cartList;
        private CartItem cart;

        public ShopCartAdapter(List<CartItem> cartList) {
            this.cartList = cartList;
        }

        @Override
        public int getCount() {
            return cartList != null ? cartList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A new row has its holder bound once and stored in its tag; recycled rows take
                // the holder back from the tag.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_goods, parent, false);
                cartHolder = new ShopCartHolder(convertView);
                convertView.setTag(cartHolder);
            } else {
                cartHolder = (ShopCartHolder) convertView.getTag();
            }
            cart = cartList.get(position);
            cartHolder.cartTitle.setText(cart.getName() + " " + cart.getOilName());
            cartHolder.cartPrice.setText(cart.getExclusivePrice() + "元/吨");
            cartHolder.cartOrignalprice.setText(cart.getPrice() + "元");
            cartHolder.cartOrignalprice.getPaint().setAntiAlias(true);
            // setFlags replaces the paint's flags with strike-through plus anti-aliasing, which
            // strikes out the original price.
            cartHolder.cartOrignalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            cartHolder.cartEdit.setText("" + DoubleUtils.getThreePoint(cart.getPurchaseNumber()));
            cartHolder.cartTotal.setText("小计：" + DoubleUtils.getTwoPoint(DoubleUtils.getDecimalTwo(cart.getPurchaseNumber() * cart.getExclusivePrice())
                    + DoubleUtils.getDecimalTwo(cart.getPurchaseNumber() * cart.getExclusivePrice() * serviceMoney)) + "元");
            cartHolder.cartService.setText("含服务费" + DoubleUtils.getTwoPoint(cart.getPurchaseNumber() * cart.getExclusivePrice() * serviceMoney) + "元");
            // The saving is tons × (original price − exclusive price); 2 t with a price of 3200
            // and an exclusive price of 3000 gives 400, formatted by getTwoPoint.
            cartHolder.cartSave.setText("已省" + DoubleUtils.getTwoPoint(cart.getPurchaseNumber() * (cart.getPrice() - cart.getExclusivePrice())) + "元");
            // 复用的view上还挂着旧位置的监听，先移除
            cartHolder.cartCheck.setOnCheckedChangeListener(null);
            // setChecked runs while no listener is attached, so drawing a row neither writes back
            // into an item nor triggers another refreshView.
            if (cart.isCheck()) {
                cartHolder.cartCheck.setChecked(true);
            } else {
                cartHolder.cartCheck.setChecked(false);
            }
            // The new listener carries this row's position. Unchecking any item then clears the
            // all-check box through refreshView, because selectCount falls below the list size.
            cartHolder.cartCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        cartList.get(position).setCheck(true);
                    } else {
                        cartList.get(position).setCheck(false);
                    }
                    refreshView();
                }
            });
            cartHolder.cartMinus.setOnClickListener(new MyClickListener(cartHolder, position) {
                @Override
                void click(ShopCartHolder h, final View v, int p) {
                    // getEditCount already raises the field's value to at least 1, so minus from 1
                    // gives 0, which is raised back to 1 with a toast.
                    double count = getEditCount(h.cartEdit.getText().toString()) - 1;
                    if (count < 1) {
                        showToast("购油不能少于1吨，已为你自动调整");
                        count = 1;
                    }
                    h.cartEdit.setText(DoubleUtils.getThreePoint(count));
                    // Both the row text and the item get the new value; refreshView then redraws
                    // every row and the footer.
                    cartList.get(p).setPurchaseNumber(DoubleUtils.getDecimalThree(count));
                    refreshView();
                }
            });
            cartHolder.cartAdd.setOnClickListener(new MyClickListener(cartHolder, position) {
                @Override
                void click(ShopCartHolder h, final View v, int p) {
                    // Adding has no upper limit: 2.5 becomes 3.5.
                    double count = getEditCount(h.cartEdit.getText().toString()) + 1;
                    h.cartEdit.setText(DoubleUtils.getThreePoint(count));
                    cartList.get(p).setPurchaseNumber(DoubleUtils.getDecimalThree(count));
                    refreshView();
                }
            });
            cartHolder.cartEdit.setOnClickListener(new MyClickListener(cartHolder, position) {
                @Override
                void click(ShopCartHolder h, final View v, int p) {
                    showModifyDialog(p);
                }
            });
            return convertView;
        }

        /**
         * Every data change ends here: it refreshes the rows and then the footer totals and
         * selection count, and it does nothing once cartLv is null.
         */
        public void refreshView() {
            if (cartLv != null) {
                notifyDataSetChanged();
                refreshTotalPriceCount();
                // An emptied list, for example after the last delete, switches to the empty-cart
                // state.
                if (getCount() == 0) {
                    loadLayout.showState(R.drawable.load_groupbuy, "您的购物车没有商品\n快去逛逛哦");
                }
            }
        }

        class ShopCartHolder {
            @Bind(R.id.cart_check)
            CheckBox cartCheck;
            @Bind(R.id.cart_title)
            TextView cartTitle;
            @Bind(R.id.cart_price)
            TextView cartPrice;
            @Bind(R.id.cart_orignalprice)
            TextView cartOrignalprice;
            @Bind(R.id.cart_minus)
            LinearLayout cartMinus;
            @Bind(R.id.cart_edit)
            TextView cartEdit;
            @Bind(R.id.cart_add)
            LinearLayout cartAdd;
            @Bind(R.id.cart_total)
            TextView cartTotal;
            @Bind(R.id.cart_service)
            TextView cartService;
            @Bind(R.id.cart_save)
            TextView cartSave;

            public ShopCartHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }

        /**
         * Holds the holder and position a row had when its listeners were set, so a click reports
         * that row; getView sets new listeners each time it binds a row.
         */
        abstract class MyClickListener implements View.OnClickListener {
            private int position;
            private ShopCartHolder holder;

            public MyClickListener(ShopCartHolder h, int p) {
                this.position = p;
                this.holder = h;
            }

            @Override
            public void onClick(View v) {
                click(holder, v, position);
            }

            abstract void click(ShopCartHolder holder, View v, int position);
        }

    }

    /**
     * Limits tonnage to three decimals. Returning null keeps the input as typed; an empty result
     * rejects it. Only input placed after the dot is checked, against the digits after the dot in
     * the field. With "2.125" already in the field, diff = 3 + 1 − 3 = 1, so a digit typed after
     * the dot is cut to nothing.
     */
    InputFilter OilFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // An empty source is a deletion, and the filter keeps it unchanged.
            if (!"".equals(source.toString())) {
                CharSequence sequence = null;
                String[] splitArray = dest.toString().split("\\.");
                // With no dot, or a dot with nothing after it, split returns one part and the
                // input is kept; input placed before the dot is also kept.
                if (splitArray.length > 1 && dstart > dest.toString().indexOf(".")) {
                    String dotValue = splitArray[1];
                    int diff = dotValue.length() + 1 - 3;
                    if (diff > 0) {
                        sequence = source.subSequence(start, Math.max(start, end - diff));
                    }
                }
                return sequence;
            }
            return null;
        }
    };
    /**
     * Follows the same rule as OilFilter but with two decimals. With "12.5" in the field, diff = 1
     * + 1 − 2 = 0 and one more digit is kept; with "12.50", diff = 1 and the digit is cut.
     */
    InputFilter MoneyFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (!"".equals(source.toString())) {
                CharSequence sequence = null;
                String[] splitArray = dest.toString().split("\\.");
                if (splitArray.length > 1 && dstart > dest.toString().indexOf(".")) {
                    String dotValue = splitArray[1];
                    int diff = dotValue.length() + 1 - 2;
                    if (diff > 0) {
                        sequence = source.subSequence(start, Math.max(start, end - diff));
                    }
                }
                return sequence;
            }
            return null;
        }
    };

    @Override
    public void onBackPressed() {
        back();
    }


    /**
     * 关闭当前页面
     */
    public void back() {
        // Both the back key and the title bar's back arrow close the screen through this method.
        AppStackUtils.getInstance().killActivity(this);
    }
}
