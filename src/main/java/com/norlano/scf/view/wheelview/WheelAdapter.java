package com.norlano.scf.view.wheelview;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {
	/**
	 * 总个数
	 */
	int getItemsCount();

	/**
	 * 返回某个item的内容物
	 * @param index the item index
	 * @return the item text
	 */
	String getItem(int index);

	/**
	 * Returns maximum item length. It is used to determine the width of wheel
	 * @return the maximum item length
	 */
	int getMaximumLength();
}
