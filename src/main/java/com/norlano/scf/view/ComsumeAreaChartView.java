/*
 * Draws a daily spending trend as two area charts stacked on one canvas. chartBg supplies the
 * light grid, whole-number value labels and thinned date labels. chart draws the filled line with
 * its own axes, grid and legend hidden. Both are set up at construction; setData refills their
 * lists, recomputes a shared axis maximum and step so the two scales line up, and requests a
 * redraw. render paints the background chart first and the series on top.
 */
package com.norlano.scf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;

import com.norlano.scf.entity.AreaDayCS;
import com.norlano.scf.utils.DateUtils;
import com.norlano.scf.utils.DisplayUtils;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.AreaChart;
import org.xclcharts.chart.AreaData;
import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.common.IFormatterTextCallBack;
import org.xclcharts.renderer.XEnum;

/**
 * @Description 消费频次统计： 图表控件、覆盖控件
 */
public class ComsumeAreaChartView extends BaseChartView {

	private String TAG = "交次数统计趋势图";
	/**
	 * Rebuilt as a fresh list on each non-empty setData and handed to the new AreaData.
	 */
	private List<Double> dataSeries;
	private AreaData line;
	private AreaChart chart = new AreaChart();
	/**
	 * Categories for the series chart, one raw consumeTime string per data point; its axis is
	 * hidden, so these only need to match the point count.
	 */
	private LinkedList<String> mLabels = new LinkedList<String>();
	private LinkedList<AreaData> mDataset = new LinkedList<AreaData>();

	private AreaChart chartBg = new AreaChart();
	/**
	 * Visible date labels for the background chart, thinned when there are many days.
	 */
	private LinkedList<String> mBgLabels = new LinkedList<String>();

	/**
	 * Starting scale used while the charts are set up, before any setData; setData overwrites both
	 * values and applies them to both charts.
	 */
	private double maxVale = 110d;
	private double stepValue = 20d;

	public ComsumeAreaChartView(Context context) {
		super(context);
		initView();
	}

	public ComsumeAreaChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public ComsumeAreaChartView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		chartBgRender();
		chartRender();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// 设置绘图区大小
		chartBg.setChartRange(w, h);
		// Both charts get the same size so their plot areas overlap exactly.
		chart.setChartRange(w, h);
	}

	private void chartRender() {
		try {

			// 设置绘图区默认缩进px值
			int[] ltrb = getAreaDefaultSpadding();
			chart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);

			chart.disableHighPrecision();// 禁用高精度模式

			chart.disablePanMode();

			// These lists are handed over once; setData clears and refills the same list objects
			// instead of replacing them.
			chart.setCategories(mLabels);
			chart.setDataSource(mDataset);

			chart.setCrurveLineStyle(XEnum.CrurveLineStyle.BEELINE);

			// 设定数据轴最大值与步长
			chart.getDataAxis().setAxisMax(maxVale);
			chart.getDataAxis().setAxisSteps(stepValue);

			chart.getPlotGrid().hideHorizontalLines();
			chart.getPlotGrid().hideVerticalLines();
			chart.getDataAxis().hideAxisLine();
			chart.getDataAxis().hideTickMarks();
			chart.getCategoryAxis().hideAxisLine();
			chart.getCategoryAxis().hideTickMarks();

			// Point labels are rounded to whole numbers with DecimalFormat's default half-even
			// rounding, e.g. 12.5 shows as 12.
			chart.setItemLabelFormatter(new IFormatterDoubleCallBack() {
				@Override
				public String doubleFormatter(Double value) {
					DecimalFormat df = new DecimalFormat("#0");
					String label = df.format(value).toString();
					return label;
				}
			});

			chart.getAreaFillPaint().setAlpha(254);
			chart.setAreaAlpha(174);
			// 隐藏坐标轴与图例
			chart.getDataAxis().hide();
			// Axes and legend stay hidden here because chartBg draws the visible axis labels
			// underneath.
			chart.getCategoryAxis().hide();

			chart.getPlotLegend().hide();

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
		}
	}

	/**
	 * A non-empty list drives both charts; null or empty resets them to an empty plot with a fixed
	 * scale.
	 */
	public void setData(List<AreaDayCS> list) {
		if (list != null && list.size() > 0) {
			mLabels.clear();
			mDataset.clear();
			dataSeries = new LinkedList<Double>();
			
			// Reset so the loop below finds the largest amount in the list.
			maxVale = 0d;
			stepValue = 0d;
			
			for (AreaDayCS cs : list) {
				dataSeries.add(cs.getConsumeMoney());
				mLabels.add(cs.getConsumeTime() + "");
				if (maxVale < cs.getConsumeMoney()) {
					maxVale = cs.getConsumeMoney();
				}
			}
			// Step is a sixth of the maximum, at least 1; below 30 one step of headroom is added.
			// Max 120 gives step 20 and axis 120; max 12 gives step 2 and axis 14; max 3 gives
			// step 1 and axis 4; all zeros give step 1 and axis 1.
			stepValue = maxVale / 6;
			
			if (stepValue < 1) {
				stepValue = 1;
			}
			
			if (maxVale < 30) {
				maxVale += stepValue;
			}

			// 设定数据轴最大值与步长
			chart.getDataAxis().setAxisMax(maxVale);
			chart.getDataAxis().setAxisSteps(stepValue);

			// 线1的数据集
			line = new AreaData("日均消费", dataSeries, Color.rgb(110, 154, 231),
					Color.parseColor("#c0d7f5"));
			line.setDotStyle(XEnum.DotStyle.HIDE);
			line.getPlotLine().getLinePaint().setStrokeWidth(3);
			mDataset.add(line);

			mBgLabels.clear();
			
			// The background chart gets the same max and step so its grid matches the series.
			chartBg.getDataAxis().setAxisMax(maxVale);
			chartBg.getDataAxis().setAxisSteps(stepValue);
			
			// Up to 10 days, every day is labelled as M-d, parsed from yyyy-MM-dd.
			if (list.size() < 11) {
				for (AreaDayCS cs : list) {
					mBgLabels.add(DateUtils.formatDate(DateUtils.parseDate(cs.getConsumeTime(), "yyyy-MM-dd"), "M-d"));
				}
			} else {
				mBgLabels.add(DateUtils.formatDate(DateUtils.parseDate(list.get(0).getConsumeTime(), "yyyy-MM-dd"), "M-d"));
				
				// From 11 days on the labels are the first day, then every stepcout-th index from
				// stepcout + 1 while below size - stepcout, then the last day; for 30 days
				// stepcout is 5 and the labels come from indexes 0, 6, 11, 16, 21 and 29.
				int stepcout = list.size() / 6;
				int nowSize = stepcout + 1;
				
				while (nowSize < list.size() - stepcout) {
					mBgLabels.add(DateUtils.formatDate(DateUtils.parseDate(list.get(nowSize).getConsumeTime(), "yyyy-MM-dd"), "M-d"));
					nowSize += stepcout;
				}
				
				mBgLabels.add(DateUtils.formatDate(DateUtils.parseDate(list.get(list.size() - 1).getConsumeTime(), "yyyy-MM-dd"), "M-d"));
			}
			
			invalidate();
			
		} else {
			mLabels.clear();
			mDataset.clear();
			
			// Empty data keeps a fixed maximum of 1200 with steps of 200 on both charts.
			maxVale = 1200;
			stepValue = 200;
			
			chart.getDataAxis().setAxisMax(maxVale);
			chart.getDataAxis().setAxisSteps(stepValue);
			
			mBgLabels.clear();
			
			chartBg.getDataAxis().setAxisMax(maxVale);
			chartBg.getDataAxis().setAxisSteps(stepValue);
			
			invalidate();
		}

	}

	private void chartBgRender() {
		try {

			// 设置绘图区默认缩进px值
			int[] ltrb = getAreaDefaultSpadding();
			chartBg.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);

			chartBg.disableHighPrecision();// 禁用高精度模式

			chartBg.disablePanMode();

			// Only categories are given; no data source is set on chartBg, so it contributes the
			// grid and axis labels.
			chartBg.setCategories(mBgLabels);

			chartBg.setCrurveLineStyle(XEnum.CrurveLineStyle.BEELINE);

			// 设定数据轴最大值与步长
			chartBg.getDataAxis().setAxisMax(maxVale);
			chartBg.getDataAxis().setAxisSteps(stepValue);

			// 轴设定
			chartBg.getPlotGrid().showHorizontalLines();
			chartBg.getPlotGrid().showVerticalLines();
			chartBg.getPlotGrid().setHorizontalLineStyle(XEnum.LineStyle.SOLID);
			chartBg.getPlotGrid().setVerticalLineStyle(XEnum.LineStyle.SOLID);
			chartBg.getPlotGrid().getHorizontalLinePaint().setStrokeWidth(0.1f);
			chartBg.getPlotGrid().getHorizontalLinePaint()
					.setColor(Color.parseColor("#edeeef"));
			chartBg.getPlotGrid().getVerticalLinePaint().setStrokeWidth(0.1f);
			chartBg.getPlotGrid().getVerticalLinePaint()
					.setColor(Color.parseColor("#edeeef"));

			chartBg.getDataAxis().hideAxisLine();
			chartBg.getDataAxis().hideTickMarks();
			chartBg.getCategoryAxis().hideAxisLine();
			chartBg.getCategoryAxis().hideTickMarks();

			chartBg.getDataAxis().getTickLabelPaint()
					.setColor(Color.parseColor("#979797"));
			chartBg.getDataAxis()
					.getTickLabelPaint()
					.setTextSize(
							DisplayUtils.dip2px(getContext(), 8));
			chartBg.getCategoryAxis().getTickLabelPaint()
					.setColor(Color.parseColor("#979797"));
			chartBg.getCategoryAxis()
					.getTickLabelPaint()
					.setTextSize(
							DisplayUtils.dip2px(getContext(), 8));

			chartBg.getDataAxis().setLabelFormatter(
					new IFormatterTextCallBack() {
						@Override
						public String textFormatter(String value) {

							// Tick values arrive as text; zero or negative ticks are left blank
							// and others shown as whole numbers, e.g. 0.0 gives an empty label and
							// 40.0 gives 40.
							Double tmp = Double.parseDouble(value);

							String s = "";

							if (tmp <= 0) {
								s = "";
							} else {
								DecimalFormat df = new DecimalFormat("#0");
								s = df.format(tmp).toString();
							}

							return s;
						}

					});

			// 图例样式
			chartBg.getPlotLegend().hide();

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
		}
	}

	@Override
	public void render(Canvas canvas) {
		try {
			// The background grid and labels go down first and the series is painted over them.
			chartBg.render(canvas);
			chart.render(canvas);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}
}
