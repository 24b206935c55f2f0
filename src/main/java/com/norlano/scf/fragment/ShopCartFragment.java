/*
 * Shows the user's cart as a swipeable list and refetches it from the server each time the
 * fragment resumes or is shown again. The response replaces the contents of the shared cartList in
 * place, so the adapter sees the new rows. A row's check box, plus and minus buttons and quantity
 * dialog change the in-memory CartItem. Every such change ends in ShopCartAdapter.refreshView,
 * which redraws the list and calls refreshTotalPriceCount to recompute totals, selectCount and the
 * all-check box. Deleting posts a request and removes the row only on success. Checkout sends the
 * checked ids and quantities and opens OrderComfirmActivity with the server's reply.
 */
package com.norlano.scf.fragment;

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
import com.norlano.scf.activity.MainActivity;
import com.norlano.scf.activity.OrderComfirmActivity;
import com.norlano.scf.base.BaseFragment;
import com.norlano.scf.entity.CartItem;
import com.norlano.scf.entity.json.JsonCartSize;
import com.norlano.scf.entity.json.JsonOrderConfirm;
import com.norlano.scf.entity.json.JsonShopCart;
import com.norlano.scf.event.RefreshCartCountEvent;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.BusProvider;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.DisplayUtils;
import com.norlano.scf.utils.DoubleUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.utils.StringUtils;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.dialog.BaseDialog;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * View fields are filled by ButterKnife.bind in initAfter and set back to null in
 * onDestroyViewLazy. Callbacks that can run after the view is gone therefore check them for null
 * first.
 */
public class ShopCartFragment extends BaseFragment {
	@Bind(R.id.shopcart_title_layout)
	LinearLayout titleLayout;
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

	/**
	 * Replaced at the start of each request; the three request methods share it.
	 */
	private RequestUriBody uriBody;
	private ShopCartAdapter cartAdapter;
	/**
	 * The adapter holds this same list instance, so it is only cleared, refilled or edited, never
	 * reassigned.
	 */
	private List<CartItem> cartList;
	/**
	 * Service fee as a fraction of oil cost, taken from the last cart response; 0.01 adds 1% to
	 * each item's cost.
	 */
	private double serviceMoney;
	/**
	 * Holds whichever dialog is open, delete or modify; its button handlers dismiss through this
	 * field.
	 */
	private BaseDialog mDialog;
	private BaseDialog.Builder builder;
	/**
	 * Number of checked items as of the last refreshTotalPriceCount; checkout does not start while
	 * it is 0.
	 */
	private int selectCount = 0;
    /**
     * Comma lists built by addOrderComfirm and read again in its success callback.
     */
    private StringBuilder pidSb,numSb;
    private Bundle bundle;

	@Override
	public int getLayoutResource() {
		return R.layout.fragment_shopcart;
	}

	public static ShopCartFragment newInstance() {
		ShopCartFragment fragment = new ShopCartFragment();
		return fragment;
	}

	@Override
	public void initAfter(Bundle savedInstanceState) {		
		// Must run before doInitView, which uses the bound views.
		ButterKnife.bind(this, getContentView());
		doInitView();
	}

	public void doInitView() {
		//状态栏透明并占位
		LinearLayout.LayoutParams layoutP = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
		// Adds the host activity's status bar height to the title bar's height and pads its top by
		// the same amount, so the title content sits below the status bar; the host must be a
		// MainActivity for these casts.
		int height = layoutP.height;
		layoutP.height = ((MainActivity)getActivity()).statusHeight + height;
		titleLayout.setLayoutParams(layoutP);
		titleLayout.setPadding(0, ((MainActivity)getActivity()).statusHeight, 0, 0);
		//购物车列表
		cartList = new ArrayList<CartItem>();
		cartAdapter = new ShopCartAdapter(cartList);
		cartLv.setAdapter(cartAdapter);
        // Each row gets a single swipe action, which is index 0 in the click handler and asks
        // before deleting.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
                // set item background
                openItem.setBackground(R.color.delete_red);
                // set item width
				openItem.setWidth(DisplayUtils.dip2px(getApplicationContext(), 70));
                // set item title
                openItem.setTitle("删除");
                // set item title fontsize
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        // set creator
        cartLv.setMenuCreator(creator);
        // listener item click event
		cartLv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // delete
						showDeleteTips(position);
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });
	
		// The retry button passes true to show the full-page loading view; pull-to-refresh passes
		// false because its own spinner is already showing.
		loadLayout.setOnRetryClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getCartList(true);				
			}
		});
		swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				getCartList(false);
			}
		});
		
		
		// A click listener fires only on user taps, not when refreshTotalPriceCount calls
		// setChecked, so syncing the box never rewrites every item's state.
		shopcartAllcheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setCheckStyle(shopcartAllcheck.isChecked());
			}
		});
	}
	
	/**
	 * The position is captured when the dialog opens and is passed to deleteOilItem if the user
	 * confirms.
	 */
	public void showDeleteTips(final int position) {
		mDialog = new BaseDialog.Builder(getActivity())
		.setTitle("删除提示")
			.setMessage("确认删除" + cartList.get(position).getOilName() + "·"
		+ cartList.get(position).getName() + "的油品？")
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

	/**删除购物车油品*/
	public void deleteOilItem(final int position) {
		// The row is removed locally only after the server returns status 1, and the cart size
		// from the response is broadcast as a RefreshCartCountEvent.
		uriBody = new RequestUriBody();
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
				if(jsonCartSize != null){
					if(jsonCartSize.getStatus() == 1){
						BusProvider.getInstance().post(new RefreshCartCountEvent(jsonCartSize.getData().getCartSize()));///刷新购物车数量
						// Removes by the position captured when the dialog opened; refreshView
						// then redraws and recomputes the totals.
						cartList.remove(position);
						cartAdapter.refreshView();
					}else{
						showToast("" + jsonCartSize.getMsg());
					}
				}else{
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
	
	/**用户购物车列表*/
	public void getCartList(final boolean retry) {
		// retry only decides whether the full-page loading view is shown while the request runs;
		// both paths handle the response the same way.
		uriBody = new RequestUriBody();
		uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
		HttpRequest.post(BaseUrl.url_base + "client_cartIndex", uriBody.getParams(this), new BaseHttpRequestCallback<JsonShopCart>() {

			@Override
			public void onStart() {
				super.onStart();
				if(retry){
					loadLayout.showLoading();					
				}
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
				// Stops the pull-to-refresh spinner after success or failure; the null check
				// covers a response that arrives after the views were unbound.
				if(swipeToLoadLayout != null && swipeToLoadLayout.isRefreshing()){
					swipeToLoadLayout.setRefreshing(false);
				}
			}
			
			@Override
			protected void onSuccess(JsonShopCart jsonShopCart) {
				super.onSuccess(jsonShopCart);
				// Skips all UI work once the view has been unbound.
				if(loadLayout != null){
					if(jsonShopCart != null){
						if(jsonShopCart.getStatus() == 1){
							if(jsonShopCart.getData() != null && jsonShopCart.getData().getDataList() != null && jsonShopCart.getData().getDataList().size() > 0){
								loadLayout.showContent();
								serviceMoney = jsonShopCart.getData().getServiceMoney();
								// The list is refilled in place so the adapter, which holds the
								// same instance, sees the new rows; every item then starts
								// checked.
								cartList.clear();
								cartList.addAll(jsonShopCart.getData().getDataList());
								for(int i=0;i<cartList.size();i++){
									cartList.get(i).setCheck(true);//默认全选
								}
								cartAdapter.refreshView();
							}else{
								// Rows left from an earlier load are cleared before the empty
								// state is shown.
								cartList.clear();
								cartAdapter.refreshView();
								loadLayout.showState(R.drawable.load_groupbuy, "您的购物车没有商品\n快去逛逛吧");
								BusProvider.getInstance().post(new RefreshCartCountEvent(0));//没有数据更新购物车数量为0
							}
						}else{
							// A status other than 1 shows the server's message as the page state.
							loadLayout.showState("" + jsonShopCart.getMsg());
						}
					}else{
						loadLayout.showState(R.drawable.load_groupbuy, "您的购物车没有商品\n快去逛逛吧");
					}					
				}
			}
			
			@Override
			public void onFailure(int errorCode, String msg) {
				super.onFailure(errorCode, msg);
				if(loadLayout != null){
					// The message that HttpFailUtils returns for the error code becomes the page
					// state.
					loadLayout.showState(HttpFailUtils.handleError(getApplicationContext(), errorCode));
				}
			}
		});
	}

	@Override
	protected void onResumeLazy() {
		super.onResumeLazy();
		// Reloads with the full loading view every time the fragment resumes.
		getCartList(true);
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Also reloads whenever the fragment is shown again after being hidden.
		if(!hidden){
			getCartList(true);
		}
	}
	
	@OnClick({R.id.shopcart_commit})
	public void doOnclick(View v){
		switch (v.getId()) {
		case R.id.shopcart_commit:
			//点击结算，添加订单确认信息
			addOrderComfirm();
			break;
		default:
			break;
		}
	}
	
	/**添加订单确认信息*/
	public void addOrderComfirm() {
		// selectCount comes from the last refreshTotalPriceCount, and every list change runs it
		// through refreshView, so a non-zero value means at least one checked item feeds the
		// builders below.
		if(selectCount != 0){
			uriBody = new RequestUriBody();
			pidSb = new StringBuilder();
			numSb = new StringBuilder();
			// Builds comma lists in list order. For example, checked items with ids 7 and 9 and
			// quantities 2.0 and 3.5 give "7,9" and "2.0,3.5" once the trailing comma is cut.
			for(int i=0;i<cartList.size();i++){
				if(cartList.get(i).isCheck()){
					pidSb.append(cartList.get(i).getId() + ",");
					numSb.append(cartList.get(i).getPurchaseNumber() + ",");
				}
			}
			uriBody.addBodyParameter("productIds", pidSb.toString().substring(0, pidSb.toString().length()-1));
			uriBody.addBodyParameter("purchaseNumbers", numSb.toString().substring(0, numSb.toString().length()-1));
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
					if(jsonOrderConfirm != null){
						if(jsonOrderConfirm.getStatus() == 1){
							if(jsonOrderConfirm.getData() != null){
								bundle = new Bundle();
								// The same id and quantity lists sent to the server go to the next
								// screen, together with the confirmation data and a PayType of 1.
								bundle.putSerializable("OrderConfirm", jsonOrderConfirm.getData());
								bundle.putString("productIds", pidSb.toString().substring(0, pidSb.toString().length()-1));
								bundle.putString("purchaseNumbers", numSb.toString().substring(0, numSb.toString().length()-1));
								bundle.putInt("PayType", 1);
								openActivity(OrderComfirmActivity.class, bundle);
							}else{
								showToast("提交油品信息失败");
							}
						}else{
							showToast("" + jsonOrderConfirm.getMsg());
						}
					}else{
						showToast("提交油品信息失败");
					}
				}
				
				@Override
				public void onFailure(int errorCode, String msg) {
					HttpFailUtils.handleError(getApplicationContext(), errorCode);
				}
			});
			
		}else{
			showToast("请先选中要购买的油品");
		}
	}
	
	/**设置选中状态*/
	public void setCheckStyle(boolean flag) {
		// Sets every item to the given state; refreshView then recomputes totals and selectCount.
		for(int i=0;i<cartList.size();i++){
			cartList.get(i).setCheck(flag);
		}
		cartAdapter.refreshView();
	}
	
	/**刷新总价格个数*/
	public void refreshTotalPriceCount() {
		// Each checked item's oil cost and fee are rounded to two decimals before being summed.
		// For example, 2.5 tons at 4000 with serviceMoney 0.01 adds 10000 and 100, so the total
		// shows 10100 and the fee line shows 100.
		double total = 0;
		double totalFee = 0;
		selectCount = 0;
		for(int i=0;i<cartList.size();i++){
			if(cartList.get(i).isCheck()){
				selectCount++;						
				total += DoubleUtils.getDecimalTwo(cartList.get(i).getPurchaseNumber() * cartList.get(i).getExclusivePrice());
				totalFee += DoubleUtils.getDecimalTwo(cartList.get(i).getPurchaseNumber() * cartList.get(i).getExclusivePrice() * serviceMoney);
			}
		}
		shopcartTotal.setText(DoubleUtils.getTwoPoint(total+totalFee) + "元");
		shopcartCommit.setText("结算  (" + selectCount + ")");
		shopcartService.setText("含服务费" + DoubleUtils.getTwoPoint(totalFee) + "元");
		// An empty list also checks the box, since selectCount 0 equals size 0.
		if(selectCount == cartList.size()){
			shopcartAllcheck.setChecked(true);
		}else{
			shopcartAllcheck.setChecked(false);
		}
	}

	/**输入油品数量过滤，最多三位小数*/
	InputFilter OilFilter = new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// Returning null keeps the typed text, and a returned sequence replaces it. Only
			// insertions after an existing dot are limited, to three decimal digits: with dest
			// "1.23", typing 4 gives diff 0 and is kept; with "1.234", typing 5 gives diff 1 and
			// is cut to nothing.
			CharSequence sequence = null;
			if (!"".equals(source.toString())) {
				// A dest ending in a bare dot, such as "1.", splits into one part, so the first
				// decimal digit passes without a check.
				String[] splitArray = dest.toString().split("\\.");
				if (splitArray.length > 1 && dstart > dest.toString().indexOf(".")) {
					String dotValue = splitArray[1]; 
					int diff = dotValue.length() + 1 - 3;
					if (diff > 0) {
						sequence = source.subSequence(start, Math.max(start, end - diff));
					}
				}
			}

			return sequence;
		}
	};

	/**金额只能输入两位小数*/
	InputFilter MoneyFilter = new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			CharSequence sequence = null;
			if (!"".equals(source.toString())) {
				String destStr = dest.toString();
				// Checks the text as it would read after the edit, so mid-text and multi-character
				// input are limited too: dest "12.3" plus typed "45" gives "12.345", diff 1, and
				// only "4" is kept.
				String[] splitArray = (destStr.substring(0, dstart) + source.subSequence(start, end) + destStr.substring(dend)).split("\\.");
				if (splitArray.length > 1) {
					String dotValue = splitArray[1];
					int diff = dotValue.length() - 2;
					if (diff > 0) {
						sequence = source.subSequence(start, Math.max(start, end - diff));
					}
				}
			}

			return sequence;
		}
	};
	
	/**修改购物车中油品数量*/
	public void showModifyDialog(final int position) {
		builder = new BaseDialog.Builder(getActivity())
		.setContentView(R.layout.dlg_buy_count)
		.setWidthPercent(0.85);
		mDialog = builder.create();
		final TextView moneyTv = (TextView) builder.getContentView().findViewById(R.id.dlg_buymoney_tv);
		((TextView) builder.getContentView().findViewById(R.id.dlg_buytitle_tv)).setText(cartList.get(position).getOilName() + " " + cartList.get(position).getName());
		((TextView) builder.getContentView().findViewById(R.id.dlg_buytips_tv)).setText("油费="+cartList.get(position).getExclusivePrice() +  "元/吨*数量  服务费=油费*" + DoubleUtils.getTimes(serviceMoney, 100) +"%");
		final EditText countEdit = (EditText) builder.getContentView().findViewById(R.id.dlg_buycount_edit);
		final EditText moneyEdit = (EditText) builder.getContentView().findViewById(R.id.dlg_buymoney_edit);
		// Filters apply in order: the count is held to three decimals and 10 characters, and money
		// to two decimals.
		countEdit.setFilters(new InputFilter[]{OilFilter,new InputFilter.LengthFilter(10)});
		moneyEdit.setFilters(new InputFilter[]{MoneyFilter,new InputFilter.LengthFilter(20)});//金额最长20位
		//数量编辑监听
		countEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Clearing the count resets money to 0 and shows placeholder amounts in the
				// breakdown.
				if(StringUtils.isEmpty(s.toString())){
						moneyTv.setText("=油费xxxx元+服务费xxx元");
						moneyEdit.setText("0");
				}else{
					try{
						double oilCount = Double.parseDouble(s.toString());
						// Each watcher writes the other field only while its own field has focus,
						// so the setText it causes on the other field does not write back and
						// loop. Example: price 4000, serviceMoney 0.01 and count 2 give money
						// 8080, oil 8000 and fee 80.
						if(countEdit.hasFocus() && moneyEdit.hasFocus() == false){
							moneyEdit.setText(DoubleUtils.getTwoPoint(oilCount * cartList.get(position).getExclusivePrice()*(1+serviceMoney)));
							double oilMoney = oilCount * cartList.get(position).getExclusivePrice();
							moneyTv.setText("=油费" + DoubleUtils.getTwoPoint(oilMoney) + "元+服务费" + DoubleUtils.getTwoPoint(serviceMoney*oilMoney) + "元");
						}
					}catch(Exception e){
						showToast("输入数据非法");
						// Unparsable text is replaced with 0 and the cursor is placed after it.
						countEdit.setText("0");
						countEdit.setSelection(1);
					}
					
				}
			}
		});
		moneyEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(StringUtils.isEmpty(s.toString())){
					moneyTv.setText("=油费xxxx元+服务费xxx元");
					countEdit.setText("0");
				}else{
					try{
						double totalMoney = Double.parseDouble(s.toString());
						if(moneyEdit.hasFocus() && countEdit.hasFocus() == false){
							// Reverses the count formula: 8080 with serviceMoney 0.01 gives an oil
							// cost of 8000 and, at price 4000, a count of 2; the fee shown is what
							// remains of the total.
							double oilMoney = totalMoney / (1+serviceMoney);
							double oilCount = oilMoney / cartList.get(position).getExclusivePrice();
							countEdit.setText(DoubleUtils.getThreePoint(oilCount));
							moneyTv.setText("=油费" + DoubleUtils.getTwoPoint(oilMoney) + "元+服务费" + DoubleUtils.getTwoPoint(totalMoney-(oilMoney)) + "元");
						}
					}catch(Exception e){
						showToast("输入数据非法");
						moneyEdit.setText("0");
						moneyEdit.setSelection(1);
					}
				}
			}
		});
		// Prefills the count from the item with three decimals and puts the cursor at its end,
		// then sets money and the breakdown from the stored quantity.
		countEdit.setText("" + DoubleUtils.getDecimalThree(cartList.get(position).getPurchaseNumber()));
		countEdit.setSelection(("" + DoubleUtils.getDecimalThree(cartList.get(position).getPurchaseNumber())).length());//光标聚焦到最后
		double oilMoney = cartList.get(position).getPurchaseNumber()*cartList.get(position).getExclusivePrice();
		double serviceM = oilMoney * serviceMoney;
		moneyEdit.setText(DoubleUtils.getTwoPoint(oilMoney + serviceM));
		moneyTv.setText("=油费" + DoubleUtils.getTwoPoint(oilMoney) + "元+服务费" + DoubleUtils.getTwoPoint(serviceM) + "元");
		builder.getContentView().findViewById(R.id.dlg_comfirm_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				// Only the count field is used. getEditCount raises it to at least 1, and it is
				// stored on the item locally; no request is sent here.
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
	
	/** 获取输入框中内容*/
	public double getEditCount(String textStr) {
		// Empty or unparsable text leaves count at 0, which the check below raises to 1. For
		// example, "0.5" becomes 1 and "2.25" is returned unchanged.
		double count = 0;
		if(StringUtils.isNotEmpty(textStr)){
			try{
				count = Double.parseDouble(textStr);
			}catch(Exception e){
				e.printStackTrace();
				showToast("购油吨数非法，已为你自动调整为1吨");
			}
		}else{
			showToast("购油不能少于1顿，已为你自动调整");
		}
		if(count < 1){
			showToast("购油不能少于1顿，已为你自动调整");
			count = 1;
		}
		return count;
	}
	
	@Override
	protected void onDestroyViewLazy() {
		// Clears the bound view fields; later callbacks depend on the null checks in getCartList
		// and refreshView.
		super.onDestroyViewLazy();
		ButterKnife.unbind(this);
	}
	
	/**
	 * Reads from the list passed to its constructor, which is the fragment's cartList, so changes
	 * made by the fragment appear after notifyDataSetChanged.
	 */
	class ShopCartAdapter extends BaseAdapter{

		private ShopCartHolder cartHolder;
		private CartItem cart;
		private List<CartItem> cartList;
		
		public ShopCartAdapter(List<CartItem> cartList) {
			super();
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
			// Inflates and binds a holder only for new rows; recycled rows reuse the holder stored
			// in the view's tag.
			if(convertView == null){
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_goods, parent, false);
				cartHolder = new ShopCartHolder(convertView);
				convertView.setTag(cartHolder);
			}else{
				cartHolder = (ShopCartHolder) convertView.getTag();
			}
			cart = cartList.get(position);
			cartHolder.cartTitle.setText(cart.getName() + " " + cart.getOilName());
			cartHolder.cartPrice.setText(cart.getExclusivePrice() +  "元/吨");
			cartHolder.cartOrignalprice.setText(cart.getPrice() +  "元");
			//原价加删除线
			cartHolder.cartOrignalprice.getPaint().setAntiAlias(true);
			cartHolder.cartOrignalprice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
			
			cartHolder.cartEdit.setText(""+DoubleUtils.getThreePoint(cart.getPurchaseNumber()));
			// The subtotal adds the oil cost and the fee, each rounded to two decimals, in the
			// same way as refreshTotalPriceCount.
			cartHolder.cartTotal.setText("小计：" + DoubleUtils.getTwoPoint(DoubleUtils.getDecimalTwo(cart.getPurchaseNumber() * cart.getExclusivePrice())+DoubleUtils.getDecimalTwo(cart.getPurchaseNumber() * cart.getExclusivePrice() * serviceMoney))+"元");
			cartHolder.cartService.setText("含服务费" + DoubleUtils.getTwoPoint(cart.getPurchaseNumber() * cart.getExclusivePrice() * serviceMoney) + "元");
			// The saving is the quantity times the gap between list price and exclusive price.
			cartHolder.cartSave.setText("已省" + DoubleUtils.getTwoPoint(cart.getPurchaseNumber() * (cart.getPrice()-cart.getExclusivePrice())) + "元");
			//复用的行可能还挂着上一位置的监听，先移除再设置选中状态
			cartHolder.cartCheck.setOnCheckedChangeListener(null);
			if(cart.isCheck()){
				cartHolder.cartCheck.setChecked(true);
			}else{
				cartHolder.cartCheck.setChecked(false);
			}
			// Toggling writes the state to this position's item and recomputes the totals through
			// refreshView.
			cartHolder.cartCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked){
						cartList.get(position).setCheck(true);
					}else{
						cartList.get(position).setCheck(false);
					}
					refreshView();
				}
			});
			// Each listener captures this bind's holder and position; on a recycled row,
			// setOnClickListener replaces the one left from the previous position.
			cartHolder.cartMinus.setOnClickListener(new MyClickListener(cartHolder, position) {
				@Override
				void click(ShopCartHolder h, View v, int p) {
					double count = getEditCount(h.cartEdit.getText().toString());
					// Steps down by one ton with a floor of 1; for example, 1.5 drops to 0.5 and
					// is raised to 1.
					count--;
					if(count < 1){
						showToast("购油不能少于1吨，已为你自动调整");
						count = 1;
					}
					h.cartEdit.setText(DoubleUtils.getThreePoint(count));
					cartList.get(p).setPurchaseNumber(DoubleUtils.getDecimalThree(count));
					refreshView();
				}
			});
			cartHolder.cartAdd.setOnClickListener(new MyClickListener(cartHolder, position) {
				@Override
				void click(ShopCartHolder h, View v, int p) {
					double count = getEditCount(h.cartEdit.getText().toString());
					// Steps up by one ton with no upper bound here; for example, 2.2 becomes 3.2.
					count ++;
					h.cartEdit.setText(DoubleUtils.getThreePoint(count));
					cartList.get(p).setPurchaseNumber(DoubleUtils.getDecimalThree(count));
					refreshView();
				}
			});
			// Tapping the quantity opens the modify dialog for this row's position.
			cartHolder.cartEdit.setOnClickListener(new MyClickListener(cartHolder, position) {
				@Override
				void click(ShopCartHolder h, View v, int p) {
					showModifyDialog(p);
				}
			});
			return convertView;
		}
		
		/**
		 * Carries the row's holder and position into click, so each anonymous subclass receives
		 * them as parameters.
		 */
		abstract class MyClickListener implements View.OnClickListener{
			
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
			
			abstract void click(ShopCartHolder h, View v ,int p);
			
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
		 * The cartLv check skips all work once the view is unbound. Recomputing the totals after
		 * notifyDataSetChanged keeps the footer in step with the items, and an empty list, for
		 * example after deleting the last row, switches to the empty state.
		 */
		public void refreshView(){
			if(cartLv != null){
				notifyDataSetChanged();
				refreshTotalPriceCount();
				if(getCount() == 0){
					loadLayout.showState(R.drawable.load_groupbuy, "您的购物车没有商品\n快去逛逛哦");
				}
			}
		}
		
	}
	
}
