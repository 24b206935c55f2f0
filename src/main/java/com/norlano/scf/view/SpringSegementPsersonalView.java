/*
 * Draws a tier track from a list of SegPersonalSlide entries and a current count, labelling each
 * dot with a "-￥" per-ton offer amount above and a start amount with a "t" suffix below. setData
 * stores the inputs, and refreshData flags whether the list has entries and invalidates the view.
 * Each onDraw calls calculateData to turn the width from onMeasure into segment lengths and the
 * index of the last reached tier. It then draws the grey base line, the highlighted reached
 * segments, the dots and labels, and a proportional partial fill toward the next tier.
 */
package com.norlano.scf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.norlano.scf.entity.SegPersonalSlide;

import java.util.List;

public class SpringSegementPsersonalView extends View {

	private int mWidth;
	private int mHeight;
	private float radius;
	private Paint mPaint;
	private Paint textPaint;
	private String textStr = "暂无数据";
	private List<SegPersonalSlide> lslide;

	/**
	 * Segment length in pixels ending at each tier; the first entry is 0 and the rest cover the
	 * gap from the previous tier.
	 */
	private float[] coutStep;
	/**
	 * Span of start amounts from the first tier to the last, used to scale each gap.
	 */
	private float maxCount;
	/**
	 * Count set by setData; calculateData lowers it to the last tier's start amount when it is
	 * higher.
	 */
	private float currentCount;
	/**
	 * Floor for any segment length, keeping narrow gaps visible.
	 */
	private float minWidth;
	/**
	 * Running x offset from the left inset while walking the tiers.
	 */
	private float tempStep;
	private float lastStep;
	/**
	 * Last tier reached by the count, or -1 when none is reached.
	 */
	private int segementPos;
	private int slideCount;
	/**
	 * true until a non-empty list arrives; onDraw skips all drawing while it is set.
	 */
	private boolean dataNull = true;

	public SpringSegementPsersonalView(Context context) {
		super(context);
		initView(context);
	}

	public SpringSegementPsersonalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public SpringSegementPsersonalView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		// The dot radius doubles as the horizontal inset of the track at both ends.
		radius = dipToPx(4f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!dataNull) {
			// Run on every draw so width and count changes are picked up.
			calculateData();
			mPaint = new Paint();
			mPaint.setAntiAlias(true);
			textPaint = new Paint();
			textPaint.setAntiAlias(true);
			// 默认灰色
			mPaint.setColor(Color.rgb(226, 225, 225));
			mPaint.setStyle(Paint.Style.FILL);

			canvas.drawRect(radius, (mHeight / 2) - (dipToPx(1)), mWidth
					- radius, (mHeight / 2) + (dipToPx(1)), mPaint);
			tempStep = 0;
			for (int i = 0; i < slideCount; i++) {
				// Segments up to the reached tier are highlighted; the dot below inherits this
				// colour, or grey for unreached tiers.
				if (i <= segementPos) {
					mPaint.setColor(Color.rgb(255, 210, 127));
					canvas.drawRect(radius + tempStep,
							(mHeight / 2) - (dipToPx(1)), radius + tempStep
									+ coutStep[i], (mHeight / 2)
									+ (dipToPx(1)), mPaint);
				} else {
					mPaint.setColor(Color.rgb(226, 225, 225));
				}
				// After adding, tempStep is tier i's offset, so its dot is drawn at radius +
				// tempStep.
				tempStep = tempStep + coutStep[i];
				canvas.drawCircle(radius + tempStep, mHeight / 2, radius, mPaint);
				// The current tier's labels are enlarged to 10sp and highlighted; other tiers use
				// 8sp grey.
				if (segementPos == i) {
					textPaint.setColor(Color.rgb(255, 158, 5));
					textPaint.setTextSize(spToPx(10));
				} else {
					textPaint.setColor(Color.rgb(151, 151, 151));
					textPaint.setTextSize(spToPx(8));
				}
				// Labels keep inside the view: the first starts at x 0, the last ends at mWidth,
				// and middle ones are centred on their dot.
				if (i == 0) {
					textStr = "-￥" + lslide.get(i).getTonOfferMoney();
					canvas.drawText(textStr, 0,
							(mHeight / 2) - radius - dipToPx(4), textPaint);
					textStr = lslide.get(i).getAmountStart() + "t";
					canvas.drawText(textStr, 0, (mHeight / 2) + radius
							+ dipToPx(10), textPaint);
				} else if (i == slideCount - 1) {
					textStr = "-￥" + lslide.get(i).getTonOfferMoney();
					canvas.drawText(textStr, mWidth - getTextWidth(textPaint, textStr),
							(mHeight / 2) - radius - dipToPx(4), textPaint);
					textStr = lslide.get(i).getAmountStart() + "t";
					canvas.drawText(textStr, mWidth - getTextWidth(textPaint, textStr), (mHeight / 2)
							+ radius + dipToPx(10), textPaint);
				} else {
					textStr = "-￥" + lslide.get(i).getTonOfferMoney();
					canvas.drawText(textStr, tempStep
							- (getTextWidth(textPaint, textStr) / 2) + radius,
							(mHeight / 2) - radius - dipToPx(4), textPaint);
					textStr = lslide.get(i).getAmountStart() + "t";
					canvas.drawText(textStr, tempStep - getTextWidth(textPaint, textStr) / 2 + radius,
							(mHeight / 2) + radius + dipToPx(10), textPaint);
				}
			}
			// If the last tier is reached, only the end dot colour is set; otherwise, with some
			// tier reached, a partial fill is drawn and the colour reset to grey.
			if (slideCount == (segementPos + 1)) {
				mPaint.setColor(Color.rgb(255, 210, 127));
			} else if (segementPos >= 0) {
				mPaint.setColor(Color.rgb(255, 210, 127));
				tempStep = 0;
				for (int i = 0; i < (segementPos + 1); i++) {
					tempStep = tempStep + coutStep[i];
				}
				// The fill is (count - reached start) / (next start - reached start) of the next
				// segment; for the final segment, the rest of the track to the right inset is
				// used. For example, starts 50 and 150 with a count of 75 give 0.25.
				if (segementPos + 1 == coutStep.length - 1) {
					lastStep = ((currentCount - lslide.get(segementPos)
							.getAmountStart()) / (lslide.get(segementPos + 1)
							.getAmountStart() - lslide.get(segementPos)
							.getAmountStart()))
							* (mWidth - radius * 2 - tempStep);
				} else {
					lastStep = ((currentCount - lslide.get(segementPos)
							.getAmountStart()) / (lslide.get(segementPos + 1)
							.getAmountStart() - lslide.get(segementPos)
							.getAmountStart()))
							* coutStep[segementPos + 1];
				}
				canvas.drawRect(radius + tempStep, (mHeight / 2)
						- (dipToPx(1)), radius + tempStep + lastStep,
						(mHeight / 2) + (dipToPx(1)), mPaint);
				mPaint.setColor(Color.rgb(226, 225, 225));
			}
			// End dot at the right inset, highlighted only when all tiers are reached.
			canvas.drawCircle(mWidth - radius, mHeight / 2, radius, mPaint);
		}
	}

	/**
	 * Sums per-character widths, each rounded up to whole pixels; returns 0 when the text is null
	 * or empty.
	 */
	public int getTextWidth(Paint paint, String text) {
		int iRet = 0;
		if (text != null && text.length() > 0) {
			int len = text.length();
			float[] widths = new float[len];
			paint.getTextWidths(text, widths);
			for (int j = 0; j < len; j++) {
				iRet += (int) Math.ceil(widths[j]);
			}
		}
		return iRet;
	}

	/**
	 * Converts sp with scaledDensity and rounds to nearest: 8sp at 2.0 gives 16.
	 */
	public int spToPx(float spValue) {
		final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	/**
	 * Converts dp with density and rounds to nearest: 15dp at 2.75 gives 41.
	 */
	public int dipToPx(float dpValue) {
		final float scale = getContext().getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public String getTextStr() {
		return textStr;
	}

	/**
	 * The value set here is replaced by the next onDraw, which reuses textStr for every label.
	 */
	public void setTextStr(String textStr) {
		this.textStr = textStr;
	}

	/**
	 * call setData() to refresh UI
	 * 
	 * @param slideList
	 * @param cCount
	 */
	public void setData(List<SegPersonalSlide> slideList, int cCount) {
		this.lslide = slideList;
		this.currentCount = cCount;

		// Redraw happens through refreshData, which also decides whether there is anything to
		// draw.
		refreshData();
	}

	/**
	 * marks whether there is data to draw and redraws the view
	 */
	public void refreshData() {
		if (lslide != null && lslide.size() > 0) {
			dataNull = false;
		} else {
			dataNull = true;
		}
		invalidate();
	}

	/**
	 * 计算线段长度
	 */
	public void calculateData() {
		// Assumes at least one tier; the dataNull check in onDraw guards this call.
		slideCount = lslide.size();
		maxCount = lslide.get(slideCount - 1).getAmountStart()
				- lslide.get(0).getAmountStart();
		// The count is capped at the last tier's start amount, and the capped value is kept.
		if (currentCount > lslide.get(slideCount - 1).getAmountStart()) {
			currentCount = lslide.get(slideCount - 1).getAmountStart();
		}
		coutStep = new float[slideCount];
		// Width minus one radius, split into twice as many parts as there are tiers: 412 - 12 with
		// 4 tiers gives 50.
		minWidth = (mWidth - radius) / (slideCount * 2);
		segementPos = -1;
		for (int i = 0; i < slideCount; i++) {
			// Ends as the last tier whose start the count has reached, or -1 when none is reached.
			if (currentCount >= lslide.get(i).getAmountStart()) {
				segementPos = i;
			}
			if (i == 0) {
				coutStep[i] = 0;
			} else {
				// Proportional length over the inset track: starts 0, 20, 100 on a 400px track
				// give 80 and 320.
				float tempLenght = ((lslide.get(i).getAmountStart() - lslide
						.get(i - 1).getAmountStart()) / maxCount)
						* (mWidth - radius * 2);
				if (tempLenght < minWidth) {
					coutStep[i] = minWidth;
				} else {
					coutStep[i] = tempLenght;
				}
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

		// EXACTLY and AT_MOST both take the offered width; otherwise the width is 0.
		if (widthSpecMode == MeasureSpec.EXACTLY
				|| widthSpecMode == MeasureSpec.AT_MOST) {
			// 确切的值
			mWidth = widthSpecSize;
		} else {
			mWidth = 0;
		}

		if (heightSpecMode == MeasureSpec.AT_MOST
				|| heightSpecMode == MeasureSpec.UNSPECIFIED) {
			// wrap_content
			mHeight = dipToPx(15);
		} else {
			// fill_parent
			mHeight = heightSpecSize;
		}

		// These sizes become the mWidth and mHeight used by calculateData and onDraw.
		setMeasuredDimension(mWidth, mHeight);

	}

}
