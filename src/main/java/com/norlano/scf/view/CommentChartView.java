/*
 * Shows a donut chart of four feedback categories as percentage slices, with a column legend on
 * the right. The chart is set up once at construction. setData rebuilds the shared slice list and
 * requests a redraw, and render draws it. On finger lift the tapped slice is selected, but only
 * while real data is shown; the all-zero placeholder turns tapping off through the triger flag.
 */
package com.norlano.scf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.norlano.scf.utils.DisplayUtils;
import com.norlano.scf.utils.DoubleUtils;

import java.util.LinkedList;

import org.xclcharts.chart.DountChart;
import org.xclcharts.chart.PieData;
import org.xclcharts.event.click.ArcPosition;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.plot.PlotLegend;

/**
 * 消费反馈统计
 */
public class CommentChartView extends BaseChartView {

	private String TAG = "DountChart01View";

	/**
	 * Single chart instance that keeps its configuration for the view's lifetime; only its data
	 * list and size change later.
	 */
	private DountChart chart = new DountChart();

	/**
	 * Slice list handed to the chart once in chartRender; setData clears and refills this same
	 * list, and triggerClick indexes it by the slice id the chart reports, so its order must match
	 * the drawn slices.
	 */
	private LinkedList<PieData> lPieData = new LinkedList<PieData>();
	private PieData pd;
	/**
	 * False while the placeholder slice is shown, so taps are ignored; set back to true whenever
	 * real counts arrive.
	 */
	private boolean triger = true;

	public CommentChartView(Context context) {
		super(context);
		initView();
	}

	public CommentChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public CommentChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		chartRender();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The chart is given each new view size before the next draw.
		super.onSizeChanged(w, h, oldw, oldh);
		// 设置绘图区大小
		chart.setChartRange(w, h);
	}

	private void chartRender() {
		try {

			// Outside labels are the default; setData switches slices above 3 percent to inside
			// labels one by one.
			chart.setLabelStyle(XEnum.SliceLabelStyle.OUTSIDE);
			
			chart.syncLabelColor();
			
			// Padding comes from the base view as left, top, right, bottom.
			int[] ltrb = getPieDefaultSpadding();
			chart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
			
			chart.setDataSource(lPieData);

			// 获取图例
			PlotLegend legend = chart.getPlotLegend();
			legend.show();
			legend.setType(XEnum.LegendType.COLUMN);
			legend.setHorizontalAlign(XEnum.HorizontalAlign.RIGHT);
			legend.setVerticalAlign(XEnum.VerticalAlign.MIDDLE);
			legend.getPaint().setTextSize(
					DisplayUtils.dip2px(getContext(), 9));
			legend.hideBorder();

			chart.getInnerPaint().setColor(Color.WHITE);

			/******** 定义饼图事件监听 ************/
			chart.ActiveListenItemClick();
			// Click listening and the focus mark on the selected slice both need to be on;
			// triggerClick returns early when listening is off.
			chart.showClikedFocus();
			/******** end 饼图事件监听 ************/

			// 设置内环显示
			chart.setInnerRadius(0.5f);

			chart.getLabelPaint().setTextSize(
					DisplayUtils.dip2px(getContext(), 9));
			chart.hideGradient();

			chart.disablePanMode();

		} catch (Exception e) {
			// Setup errors are only logged, so a failure leaves the chart partly configured rather
			// than crashing the view.
			Log.e(TAG, e.toString());
		}
	}

	/**
	 * Turns four raw counts into percentage slices in a fixed order, or into one placeholder slice
	 * when all are zero, then requests a redraw.
	 */
	public void setData(int oilPromotion, int oilQuality, int oilService, int oilStation) {
		
		// This branch also keeps the division below from running with a total of zero.
		if (oilPromotion == 0 && oilQuality == 0 && oilService == 0 && oilStation == 0) {
			
			triger = false;

			lPieData.clear();
			
			// Placeholder: one full slice of value 100 with its label drawn inside.
			pd = new PieData("暂无数据", "100%", 100d,
					Color.rgb(155, 205, 99));
			pd.setCustLabelStyle(XEnum.SliceLabelStyle.INSIDE, Color.WHITE);
			lPieData.add(pd);
			
			invalidate();
			
		} else {
			
			triger = true;

			lPieData.clear();

			// Each share is count / total * 100 before DoubleUtils.getDecimalTwo; for counts 1, 1,
			// 1 and 7 the total is 10 and the shares start as 10, 10, 10 and 70.
			int total = oilPromotion + oilQuality + oilService + oilStation;
			
			double promotion = DoubleUtils.getDecimalTwo(oilPromotion * 1d / total * 100d);
			double quality = DoubleUtils.getDecimalTwo(oilQuality * 1d / total * 100d);
			double service = DoubleUtils.getDecimalTwo(oilService * 1d / total * 100d);
			double station = DoubleUtils.getDecimalTwo(oilStation * 1d / total * 100d);
	
			// Slices over 3 percent get white inside labels; smaller ones keep the outside style,
			// e.g. 1 of 40 is 2.5 and stays outside.
			if (promotion > 3) {
				pd = new PieData("促销力度低", promotion + "%", promotion,
						Color.rgb(155, 205, 99));
				pd.setCustLabelStyle(XEnum.SliceLabelStyle.INSIDE, Color.WHITE);
				lPieData.add(pd);
			} else {
				lPieData.add(new PieData("促销力度低", promotion + "%", promotion,
						Color.rgb(155, 205, 99)));
			}
	
			if (quality > 3) {
				pd = new PieData("油品质量差", quality + "%", quality,
						Color.rgb(243, 165, 57));
				pd.setCustLabelStyle(XEnum.SliceLabelStyle.INSIDE, Color.WHITE);
				lPieData.add(pd);
			} else {
				lPieData.add(new PieData("油品质量差", quality + "%", quality,
						Color.rgb(243, 165, 57)));
			}
	
			if (service > 3) {
				pd = new PieData("油站服务差", service + "%", service,
						Color.rgb(239, 112, 119));
				pd.setCustLabelStyle(XEnum.SliceLabelStyle.INSIDE, Color.WHITE);
				lPieData.add(pd);
			} else {
				lPieData.add(new PieData("油站服务差", service + "%", service,
						Color.rgb(239, 112, 119)));
			}
	
			if (station > 3) {
				pd = new PieData("油站环境差", station + "%", station,
						Color.rgb(31, 178, 150));
				pd.setCustLabelStyle(XEnum.SliceLabelStyle.INSIDE, Color.WHITE);
				lPieData.add(pd);
			} else {
				lPieData.add(new PieData("油站环境差", station + "%", station,
						Color.rgb(31, 178, 150)));
			}
	
			invalidate();
		}

	}

	@Override
	public void render(Canvas canvas) {
		try {
			chart.render(canvas);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);

		// Only finger lift counts as a tap, and only while real data is shown.
		if (event.getAction() == MotionEvent.ACTION_UP && triger) {
			triggerClick(event.getX(), event.getY());
		}
		// Returning true keeps the gesture, which Android needs for the later ACTION_UP to reach
		// this view.
		return true;
	}

	private void triggerClick(float x, float y) {
		// Nothing happens unless click listening was turned on in chartRender.
		if (!chart.getListenItemClickStatus())
			return;

		// The chart maps the touch point to a slice; null means the tap missed every slice.
		ArcPosition record = chart.getPositionRecord(x, y);
		if (null == record)
			return;

		PieData cData = lPieData.get(record.getDataID());
		boolean isInvaldate = true;
		// Marks the tapped slice selected and clears the others; if the tapped slice was already
		// selected the loop stops at once and no redraw is requested.
		for (int i = 0; i < lPieData.size(); i++) {
			cData = lPieData.get(i);
			if (i == record.getDataID()) {
				if (cData.getSelected()) {
					isInvaldate = false;
					break;
				} else {
					cData.setSelected(true);
				}
			} else {
				cData.setSelected(false);
			}
		}
		if (isInvaldate)
			this.invalidate();
	}
}
