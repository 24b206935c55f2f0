/*
 * Draws a trend of per-day user counts by stacking two AreaChart instances on one canvas. chartBg
 * draws only the grid, the tick labels and a thinned set of date labels. chart draws the filled
 * series with its own axes, grid and legend hidden. setData rebuilds both from a list of
 * AreaDayTrade and gives them the same axis maximum and step, so the area lines up with the grid.
 * onSizeChanged gives both the same drawing range, and render paints the background layer first.
 */
package com.norlano.scf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;

import com.norlano.scf.entity.AreaDayTrade;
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

public class CustomerAreaChartView extends BaseChartView {
	/**
	 * Log tag for exceptions caught while configuring or rendering either chart.
	 */
	private String TAG = "交易额统计趋势图";
	private AreaChart chart = new AreaChart();
	/**
	 * Holds one entry per data point; this layer's category axis is hidden, so these strings are
	 * not shown but give the area one category per point.
	 */
	private LinkedList<String> mLabels = new LinkedList<String>();
	private List<Double> dataSeries;
	/**
	 * Handed to chart once in chartRender, so setData clears and refills this same list rather
	 * than replacing it.
	 */
	private LinkedList<AreaData> mDataset = new LinkedList<AreaData>();
	private AreaData line;

	// 背景图表,只负责网格线和坐标轴标签
	private AreaChart chartBg = new AreaChart();
	/**
	 * Date labels drawn under the grid. Short lists get every day and long ones a sampled subset,
	 * so its size can differ from mLabels.
	 */
	private LinkedList<String> mBgLabels = new LinkedList<String>();

	/**
	 * These are the shared axis maximum and step for both layers, starting at 110 and 20 until
	 * setData overwrites them.
	 */
	private double maxVale = 110;
	private double stepValue = 20;

	public CustomerAreaChartView(Context context) {
		super(context);

		initView();
	}

	public CustomerAreaChartView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView();
	}

	public CustomerAreaChartView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * The background layer is configured first; both methods read maxVale and stepValue, which
	 * still hold their initial values at this point.
	 */
	private void initView() {

		chartBgRender();
		chartRender();

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Both layers get the identical range and, from the render methods, identical padding, so
		// their plot areas coincide when overlaid.
		chartBg.setChartRange(w, h);
		chart.setChartRange(w, h);
	}

	private void chartRender() {
		try {
			// 设置绘图区默认缩进px值,留置空间显示Axis,Axistitle....
			int[] ltrb = getAreaDefaultSpadding();
			chart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);

			chart.disableHighPrecision();
			chart.disablePanMode();

			// 数据源
			chart.setCategories(mLabels);
			chart.setDataSource(mDataset);
			chart.setCrurveLineStyle(XEnum.CrurveLineStyle.BEELINE);

			// 坐标系最大值设定
			chart.getDataAxis().setAxisMax(maxVale);
			chart.getDataAxis().setAxisSteps(stepValue);

			// 隐藏所有的Grid
			chart.getPlotGrid().hideHorizontalLines();
			chart.getPlotGrid().hideVerticalLines();
			// 数据轴相关
			chart.getDataAxis().hideAxisLine();// 坐标线
			chart.getDataAxis().hideTickMarks();// 刻度线

			chart.getCategoryAxis().hideAxisLine();
			chart.getCategoryAxis().hideTickMarks();

			// Item values on the area are rounded to whole numbers, e.g. 12.6 becomes 13.
			chart.setItemLabelFormatter(new IFormatterDoubleCallBack() {
				@Override
				public String doubleFormatter(Double value) {
					DecimalFormat df = new DecimalFormat("#0");
					String label = df.format(value).toString();
					return label;
				}
			});

			chart.getAreaFillPaint().setAlpha(254);

			// Alpha runs 0 to 255; the fill is drawn at 174 on top of the background grid layer.
			chart.setAreaAlpha(174);
			// The visible axis labels come from chartBg, so this layer hides both axes and the
			// legend.
			chart.getDataAxis().hide();
			chart.getCategoryAxis().hide();
			chart.getPlotLegend().hide();

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
		}
	}

	/**
	 * Replaces the plotted series. A null or empty list clears both layers and resets the axis to
	 * 0 to 200 in steps of 40.
	 */
	public void setData(List<AreaDayTrade> list) {
		if (list != null && list.size() > 0) {
			mLabels.clear();
			mDataset.clear();
			dataSeries = new LinkedList<Double>();

			// 最大值设定
			maxVale = 0;
			stepValue = 0;

			// Each entry adds one value, one raw time string and a possible new maximum of
			// getUserNumber.
			for (AreaDayTrade trade : list) {
				dataSeries.add(Double.valueOf(trade.getUserNumber()));
				mLabels.add(trade.getConsumeTime() + "");
				if (maxVale < trade.getUserNumber()) {
					maxVale = trade.getUserNumber();
				}
			}
			// 步长取最大值的六分之一,至少为1
			stepValue = maxVale / 6;
			// For a maximum of 30 the step is 5; for a maximum of 4 the step of about 0.67 is
			// raised to 1.
			if (stepValue < 1) {
				stepValue = 1;
			}

			// A maximum below 2 is raised by 1 so a flat series still has axis height: 0 becomes
			// 1, and 1 becomes 2.
			if (maxVale < 2) {
				maxVale = maxVale + 1;
			}

			// 坐标系最大值设定
			chart.getDataAxis().setAxisMax(maxVale);
			chart.getDataAxis().setAxisSteps(stepValue);

			// A new AreaData is built on every call and added to the cleared mDataset, with dots
			// hidden and a 3px line.
			line = new AreaData(
					"日均消费人数",
					dataSeries,
					Color.rgb(110, 154, 231),
					Color.parseColor("#c0d7f5"));
			line.setDotStyle(XEnum.DotStyle.HIDE);
			line.getPlotLine().getLinePaint().setStrokeWidth(3);
			mDataset.add(line);

			// chartBg
			mBgLabels.clear();
			// 坐标系最大值设定
			chartBg.getDataAxis().setAxisMax(maxVale);
			// The background layer takes the same maximum and step so its grid matches the area's
			// scale.
			chartBg.getDataAxis().setAxisSteps(stepValue);

			// Lists of up to ten entries label every day, each reformatted from yyyy-MM-dd to M-d.
			if (list.size() < 11) {
				for (AreaDayTrade trade : list) {
					mBgLabels.add(DateUtils.formatDate(
							DateUtils.parseDate(trade.getConsumeTime(),
									"yyyy-MM-dd"), "M-d"));
				}
			} else {
				// 数据较多时只显示首尾及中间部分日期
				mBgLabels.add(DateUtils.formatDate(DateUtils.parseDate(
						list.get(0).getConsumeTime(), "yyyy-MM-dd"), "M-d"));
				// Longer lists label the first entry, then every size/6 entries, then the last.
				// With 30 entries stepcout is 5, so indices 0, 6, 11, 16, 21 and 29 are labelled.
				// The loop stops once an index reaches size - stepcout, which leaves at least
				// stepcout entries before the final label.
				int stepcout = list.size() / 6;
				int nowSize = stepcout + 1;
				while (nowSize < list.size() - stepcout) {
					mBgLabels.add(DateUtils.formatDate(DateUtils.parseDate(
							list.get(nowSize).getConsumeTime(), "yyyy-MM-dd"),
							"M-d"));
					nowSize += stepcout;
				}
				mBgLabels.add(DateUtils.formatDate(DateUtils.parseDate(
						list.get(list.size() - 1).getConsumeTime(),
						"yyyy-MM-dd"), "M-d"));
			}

			// Requests a redraw, and render then paints both layers with the new scale and labels.
			this.invalidate();
		} else {
			mLabels.clear();
			mDataset.clear();
			maxVale = 200;
			stepValue = 40;
			// 坐标系最大值设定
			chart.getDataAxis().setAxisMax(maxVale);
			chart.getDataAxis().setAxisSteps(stepValue);

			mBgLabels.clear();
			// 坐标系最大值设定
			chartBg.getDataAxis().setAxisMax(maxVale);
			chartBg.getDataAxis().setAxisSteps(stepValue);
			this.invalidate();
		}
	}

	/**
	 * Sets up the background layer: thin, solid, light grid lines in both directions and grey 8dp
	 * tick labels on both axes, with no axis lines, tick marks or legend.
	 */
	private void chartBgRender() {
		try {
			// 设置绘图区默认缩进px值,留置空间显示Axis,Axistitle....
			int[] ltrb = getAreaDefaultSpadding();
			chartBg.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);

			chartBg.disableHighPrecision();
			chartBg.disablePanMode();
			chartBg.setCategories(mBgLabels);
			chartBg.setCrurveLineStyle(XEnum.CrurveLineStyle.BEELINE);

			// 坐标系最大值设定
			chartBg.getDataAxis().setAxisMax(maxVale);
			chartBg.getDataAxis().setAxisSteps(stepValue);

			// 显示横向网格线
			chartBg.getPlotGrid().showHorizontalLines();
			// 显示垂直网格线
			chartBg.getPlotGrid().showVerticalLines();
			chartBg.getPlotGrid().setHorizontalLineStyle(XEnum.LineStyle.SOLID);
			chartBg.getPlotGrid().setVerticalLineStyle(XEnum.LineStyle.SOLID);
			chartBg.getPlotGrid().getHorizontalLinePaint()
					.setStrokeWidth(0.1f);
			chartBg.getPlotGrid().getHorizontalLinePaint()
					.setColor(Color.parseColor("#edeeef"));
			chartBg.getPlotGrid().getVerticalLinePaint().setStrokeWidth(0.1f);
			chartBg.getPlotGrid().getVerticalLinePaint()
					.setColor(Color.parseColor("#edeeef"));

			// 数据轴相关
			chartBg.getDataAxis().hideAxisLine();// 坐标线
			chartBg.getDataAxis().hideTickMarks();// 刻度线

			chartBg.getCategoryAxis().hideAxisLine();
			chartBg.getCategoryAxis().hideTickMarks();

			chartBg.getDataAxis().getTickLabelPaint()
					.setColor(Color.parseColor("#979797"));
			chartBg.getDataAxis().getTickLabelPaint()
					.setTextSize(DisplayUtils.dip2px(getContext(), 8));
			chartBg.getCategoryAxis().getTickLabelPaint()
					.setColor(Color.parseColor("#979797"));
			chartBg.getCategoryAxis().getTickLabelPaint()
					.setTextSize(DisplayUtils.dip2px(getContext(), 8));

			// The tick value arrives as a string and is parsed back to a number. Anything under 1
			// gets an empty label, so the zero line is unlabelled; other values show as whole
			// numbers.
			chartBg.getDataAxis().setLabelFormatter(new IFormatterTextCallBack() {

				@Override
				public String textFormatter(String value) {
					Double tmp = Double.parseDouble(value);
					String s = "";
					// 小于1的刻度不显示标签
					if (tmp < 1) {
						s = "";
					} else {
						DecimalFormat df = new DecimalFormat("#0");
						s = df.format(tmp).toString();
					}
					return s;
				}
			});

			chartBg.getPlotLegend().hide();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
		}
	}

	@Override
	public void render(Canvas canvas) {
		try {
			// Order matters: the grid layer is painted first and the area layer over it.
			chartBg.render(canvas);
			chart.render(canvas);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

}
