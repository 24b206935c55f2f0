/*
 * Shows each LeftOil entry's remaining quantity as a rounded bar labelled with the entry's name,
 * and opens LeftOilActivity when the chart area is tapped. chartRender configures the BarChart
 * once at construction and binds it to the chartLabels and chartData lists. setDataSet later
 * refills those same lists, rescales the hidden data axis to the largest quantity and invalidates
 * the view, after which render paints the chart. onSizeChanged keeps the chart's drawing range
 * equal to the view size.
 */
package com.norlano.scf.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.norlano.scf.activity.LeftOilActivity;
import com.norlano.scf.entity.LeftOil;
import com.norlano.scf.utils.DisplayUtils;
import com.norlano.scf.utils.LogUtils;
import com.norlano.scf.utils.PendingUtils;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.BarChart;
import org.xclcharts.chart.BarData;
import org.xclcharts.common.DensityUtil;
import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.common.IFormatterTextCallBack;
import org.xclcharts.renderer.XEnum;

public class LeftOilBarChart extends BaseChartView {
	private BarChart chart = new BarChart();
	private List<String> chartLabels = new LinkedList<String>();
	private List<BarData> chartData = new LinkedList<BarData>();

	public LeftOilBarChart(Context context) {
		super(context);
		initView();
	}

	public LeftOilBarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public LeftOilBarChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * Callers must pass a non-null list because its size is read directly. Labels and values are
	 * rebuilt first, in matching order, and then the scale is derived from them.
	 */
	public void setDataSet(List<LeftOil> dataSet) {
		chartLabels(dataSet);
		chartDataSet(dataSet);
		double maxheight = 0;
		for (int i = 0; i < dataSet.size(); i++) {
			if (dataSet.get(i).getRemainQuantity() > maxheight) {
				maxheight = dataSet.get(i).getRemainQuantity();
			}
		}

		// The axis tops out at the largest quantity in ten steps, so a maximum of 50 gives steps
		// of 5. An empty list leaves both the maximum and the step at 0.
		double step = maxheight / 10;
		// 坐标系最大值设定
		chart.getDataAxis().setAxisMax(maxheight);
		chart.getDataAxis().setAxisMin(0);
		chart.getDataAxis().setAxisSteps(step);

		invalidate();
	}

	private void initView() {
		chartRender();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		chart.setChartRange(w, h);

	}

	private void chartRender() {
		try {
			// 设置绘图区默认缩进px值,留置空间显示Axis,Axistitle....
			int[] ltrb = getBarLnDefaultSpadding();
			chart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);

			// 标签轴数据
			chart.setCategories(chartLabels);
			// 数据源
			chart.setDataSource(chartData);

			// 坐标系最大值设定
			chart.getDataAxis().setAxisMax(80);
			// This initial 0 to 80 scale, in steps of 5, applies until setDataSet overwrites it.
			chart.getDataAxis().setAxisMin(0);
			chart.getDataAxis().setAxisSteps(5);
			chart.getDataAxis().setDetailModeSteps(5);

			// 隐藏横向网格线
			chart.getPlotGrid().hideHorizontalLines();
			// 隐藏垂直网格线
			chart.getPlotGrid().hideVerticalLines();

			// 隐藏奇偶行的背景色
			chart.getPlotGrid().hideEvenRowBgColor();

			chart.getPlotGrid().hideOddRowBgColor();

			chart.getDataAxis().setLabelFormatter(new IFormatterTextCallBack() {

				@Override
				public String textFormatter(String value) {
					Double tmp = Double.parseDouble(value);
					DecimalFormat df = new DecimalFormat("#0");
					String label = df.format(tmp).toString();
					return label;
				}
			});

			// Each bar shows its value outside the bar in white 8sp text, pulled 10 units back
			// toward the bar by the negative anchor offset.
			chart.getBar().setItemLabelVisible(true);
			chart.getBar().setItemLabelStyle(XEnum.ItemLabelStyle.OUTER);
			chart.getBar().getItemLabelPaint().setColor(Color.WHITE);
			chart.getBar()
					.getItemLabelPaint()
					.setTextSize(
							DisplayUtils.sp2px(getContext(), 8));

			chart.getBar().setItemLabelAnchorOffset(-10);

			chart.getBar().setBarStyle(XEnum.BarStyle.ROUNDBAR);
			chart.getBar().setBarRoundRadius(
					DisplayUtils.dip2px(getContext(), 3));
			chart.getCategoryAxis().hideAxisLine();
			chart.getCategoryAxis().hideTickMarks();

			chart.getDataAxis().hide();
			chart.getCategoryAxis().getTickLabelPaint()
					.setColor(Color.rgb(0x97, 0x97, 0x97));
			chart.getCategoryAxis().setTickLabelMargin(
					DisplayUtils.dip2px(getContext(), 15));
			chart.getCategoryAxis()
					.getTickLabelPaint()
					.setTextSize(
									DisplayUtils.sp2px(
											getContext(), 11));
			// 设置矩类柱形的内间距
			chart.getBar().setBarInnerMargin(0.5f);

			chart.disablePanMode();
			chart.disableHighPrecision();
			// Bar labels append a unit suffix to the raw double, so 12.5 is shown unrounded as
			// 12.5 followed by the unit.
			chart.setItemLabelFormatter(new IFormatterDoubleCallBack() {
				@Override
				public String doubleFormatter(Double value) {
					return value + "吨";
				}
			});
			chart.getPlotLegend().hide();

			// The bar width is capped at 35 times the display density, i.e. 35dp, which is 70px at
			// density 2.
			chart.getBar().setBarMaxPxWidth(
					DensityUtil.getDensity(getContext()) * 35);
			chart.setBarCenterStyle(XEnum.BarCenterStyle.TICKMARKS);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void chartDataSet(List<LeftOil> dataSet) {
		List<Double> dataSeriesA = new LinkedList<Double>();

		for (int i = 0; i < dataSet.size(); i++) {
			// Adding 0.00 makes each value a double, so it boxes to Double for the series.
			dataSeriesA.add(dataSet.get(i).getRemainQuantity() + 0.00);
		}

		List<Integer> dataColorA = new LinkedList<Integer>();
		dataColorA.add(Color.parseColor("#fdcf10"));
		dataColorA.add(Color.parseColor("#ff8562"));
		dataColorA.add(Color.parseColor("#9bcb63"));
		dataColorA.add(Color.parseColor("#fbd960"));
		dataColorA.add(Color.parseColor("#f3a53a"));
		dataColorA.add(Color.parseColor("#60c1dd"));
		dataColorA.add(Color.parseColor("#d7504a"));

		// The chart holds this list from chartRender, so it is cleared and refilled in place,
		// ending with exactly one series.
		chartData.clear();
		chartData.add(new BarData("", dataSeriesA, dataColorA,
				Color.rgb(0x99, 0x99, 0x99)));
	}

	/**
	 * Category labels are the entry names, in the same index order as the values built in
	 * chartDataSet.
	 */
	private void chartLabels(List<LeftOil> dataSet) {
		chartLabels.clear();
		for (int i = 0; i < dataSet.size(); i++) {
			chartLabels.add(dataSet.get(i).getName());
		}

	}

	@Override
	public void render(Canvas canvas) {
		try {
			chart.render(canvas);
		} catch (Exception e) {
			LogUtils.e(e.toString());
		}
	}

	/**
	 * Returning true for every event keeps this view receiving the whole gesture, which is what
	 * lets ACTION_UP arrive after ACTION_DOWN.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		// 点击图表区域时跳转到剩余油量页面
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// A release opens the screen only when its y lies strictly between the chart's top
			// edge (bottom minus height) and its bottom; x is not checked.
			if (event.getY() > chart.getBottom() - chart.getHeight()
					&& event.getY() < chart.getBottom()) {
				Intent intent = new Intent(getContext(), LeftOilActivity.class);
				PendingUtils.startActivity(getContext(), intent);
			}
		}
		return true;
	}
}
