/*
 * Drives two WheelViews as a two-level picker. setPicker fills the first wheel from a flat list
 * and the second from the first entry of a list of lists. With linkage on, a change listener on
 * the first wheel swaps the second wheel's list to match the new first-level position.
 * setCurrentItems and getCurrentItems work with positions as indexes into those lists, and the
 * third slot is always 0.
 */
package com.norlano.scf.view.wheelview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norlano.scf.R;

import java.util.ArrayList;

/**
 * 两级选项滚轮（如车牌的省份和字母）。构造时传入放滚轮的容器视图，
 * 容器里没有滚轮（view_wheel_options 中的 id）时，把 view_wheel_options 加进容器。
 * 联动时第二级滚轮显示第一级当前项对应的列表。调用 setPicker 前先设置 screenheight。
 */
public class WheelOptions {

    /**
     * 屏幕高度（px），用于计算文字大小
     */
    public int screenheight;

    private WheelView wv_option1;
    private WheelView wv_option2;

    private ArrayList<String> mOptions1Items;
    private ArrayList<ArrayList<String>> mOptions2Items;
    private boolean linkage;

    public WheelOptions(View view) {
        // Inflation happens only when the first wheel id is absent, so callers can pass either a
        // container that already holds the wheels or an empty ViewGroup to fill.
        if (view.findViewById(R.id.wheel_options1) == null && view instanceof ViewGroup) {
            LayoutInflater.from(view.getContext()).inflate(R.layout.view_wheel_options, (ViewGroup) view, true);
        }
        wv_option1 = (WheelView) view.findViewById(R.id.wheel_options1);
        wv_option2 = (WheelView) view.findViewById(R.id.wheel_options2);
    }

    /**
     * options2Items.get(i) 是第一级第 i 项对应的第二级列表；linkage 为 false 时第二级始终用第一个列表
     */
    public void setPicker(ArrayList<String> options1Items, ArrayList<ArrayList<String>> options2Items,
                          boolean linkage) {
        this.linkage = linkage;
        this.mOptions1Items = options1Items;
        this.mOptions2Items = options2Items;

        wv_option1.setAdapter(new ArrayWheelAdapter<String>(mOptions1Items));
        wv_option1.setCurrentItem(0);
        // A null or empty second-level list hides the second wheel with GONE, so it takes up no
        // space.
        if (mOptions2Items != null && mOptions2Items.size() > 0) {
            wv_option2.setAdapter(new ArrayWheelAdapter<String>(mOptions2Items.get(0)));
            wv_option2.setCurrentItem(0);
            wv_option2.setVisibility(View.VISIBLE);
        } else {
            wv_option2.setVisibility(View.GONE);
        }

        // The text size is 2.5% of the screen height, so 1920 px gives 48 px. With screenheight
        // left at 0, the wheels keep their default size.
        int textSize = screenheight > 0 ? screenheight * 5 / 200 : 0;
        if (textSize > 0) {
            wv_option1.setTextSize(textSize);
            wv_option2.setTextSize(textSize);
        }

        // The listener reads mOptions2Items each time it fires, so it uses whatever lists the
        // latest setPicker call stored.
        if (this.linkage && mOptions2Items != null) {
            wv_option1.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    // A first-level position beyond the number of second-level lists leaves the
                    // second wheel as it is.
                    if (newValue < mOptions2Items.size()) {
                        // The position is read before setAdapter because setAdapter clamps the
                        // current item to the new list's last index.
                        int option2 = wv_option2.getCurrentItem();
                        ArrayList<String> list = mOptions2Items.get(newValue);
                        wv_option2.setAdapter(new ArrayWheelAdapter<String>(list));
                        // 新列表里没有原位置时回到第一项
                        wv_option2.setCurrentItem(option2 < list.size() ? option2 : 0);
                    }
                }
            });
        }
    }

    /**
     * 设置各级当前项，option3 为第三级（这里只有两级，忽略）
     */
    public void setCurrentItems(int option1, int option2, int option3) {
        wv_option1.setCurrentItem(option1);
        // Setting the list explicitly for option1 means option2 indexes the matching list even
        // when the first wheel's position did not change and no listener fired.
        if (linkage && mOptions2Items != null && option1 >= 0 && option1 < mOptions2Items.size()) {
            wv_option2.setAdapter(new ArrayWheelAdapter<String>(mOptions2Items.get(option1)));
        }
        // A non-cyclic wheel ignores an out-of-range option2 and keeps its previous position.
        wv_option2.setCurrentItem(option2);
    }

    /**
     * 各级当前项的位置 {第一级, 第二级, 第三级}，没有的级为 0
     */
    public int[] getCurrentItems() {
        int[] currentItems = new int[3];
        currentItems[0] = wv_option1.getCurrentItem();
        currentItems[1] = wv_option2.getCurrentItem();
        currentItems[2] = 0;
        return currentItems;
    }
}
