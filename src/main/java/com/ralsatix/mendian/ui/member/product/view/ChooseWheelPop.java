/*
 * Two-column linked picker built on WheelPicker. The first wheel lists the groups of a PushPdTag,
 * and the second lists the property values of the chosen group. setPushTag and setCity must be
 * called before the centre view is built: makeCenterView reads mPushTagUtils and mPushPdTag, and
 * both selection handlers call city without a null check. Choosing a group resets the second index
 * to 0, reloads the second wheel, and notifies the optional listeners and city.proviceAll.
 * Choosing a value reports the group name and the value's fields through city.cityAll. The wheels
 * start from the stored indices.
 */
package com.ralsatix.mendian.ui.member.product.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.picker.LinkagePicker;
import cn.qqtheme.framework.picker.WheelPicker;
import cn.qqtheme.framework.util.LogUtils;
import cn.qqtheme.framework.widget.WheelView;

import com.ralsatix.mendian.model.PushPdTag;
import com.ralsatix.mendian.utils.PushTagUtils;

import java.util.List;

public class ChooseWheelPop extends WheelPicker {

    private LinkagePicker.OnWheelLinkageListener onWheelLinkageListener;

    private LinkagePicker.OnWheelListener onWheelListener;
    /**
     * Group picked by the last first-wheel selection; null until the first wheel fires.
     */
    private PushPdTag.GroupsBean firstItem;
    private PushTagUtils mPushTagUtils;

    private PushPdTag mPushPdTag;//集合对象
    /**
     * Receives every selection from both wheels; it must be non-null before the user scrolls
     * either wheel.
     */
    private testCity city;

    public void setPushTag(PushPdTag pushTag) {
        mPushPdTag = pushTag;
        mPushTagUtils = PushTagUtils.getSingleton();
    }

    public void setCity(testCity testCityWbb) {
        this.city = testCityWbb;
    }
    /**
     * 选中位置
     */
    private int selectedFirstIndex = 0;
    private int selectedSecondIndex = 0;
    private int selectedThirdIndex = 0;
    private PushPdTag.GroupsBean.PropertyValuesBean secondItem;

    /**
     * 第一列权重
     */
    private float firstColumnWeight = 1.0F;
    /**
     * 第二列权重
     */
    private float secondColumnWeight = 1.0F;
    /**
     * 第三列权重
     */
    private float thirdColumnWeight = 1.0F;

    /**
     * Instantiates a new picker.
     *
     * @param activity the activity
     */
    public ChooseWheelPop(Activity activity) {
        super(activity);
    }


    /**
     * Sets on wheel linkage listener.
     *
     * @param onWheelLinkageListener the on wheel linkage listener
     */
    public void setOnWheelLinkageListener(LinkagePicker.OnWheelLinkageListener onWheelLinkageListener) {
        this.onWheelLinkageListener = onWheelLinkageListener;
    }

    /**
     * Sets on wheel listener.
     *
     * @param onWheelListener the on wheel listener
     */
    public void setOnWheelListener(LinkagePicker.OnWheelListener onWheelListener) {
        this.onWheelListener = onWheelListener;
    }

    /**
     *
     * @return the views
     */
    @Override
    @NonNull
    protected View makeCenterView() {
        // Each column has width 0 and a layout weight, so the row is split by weight. The default
        // 1.0 and 1.0 give two equal halves.
        float provinceWeight = firstColumnWeight;
        float cityWeight = secondColumnWeight;
        float thirdColumnWeight = this.thirdColumnWeight;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        final WheelView provinceWheelView = createWheelView();
        provinceWheelView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, provinceWeight));
        layout.addView(provinceWheelView);

        final WheelView cityWheelView = createWheelView();
        cityWheelView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, cityWeight));


        layout.addView(cityWheelView);
        /**此处穿进去的是集合title*/
        provinceWheelView.setItems(mPushTagUtils.getGroup(mPushPdTag), selectedFirstIndex);
        // The first wheel's index is used directly on mPushPdTag.getGroups(). The list shown from
        // getGroup must therefore have the same order and length as getGroups().
        provinceWheelView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                firstItem = mPushPdTag.getGroups().get(index);
                selectedFirstIndex = index;
                LogUtils.verbose(this, "change second data after first wheeled");
                // Switching group makes the old second-column position meaningless, so both lower
                // indices go back to 0.
                selectedSecondIndex = 0;
                selectedThirdIndex = 0;
                /**联动二级*/
                List<PushPdTag.GroupsBean.PropertyValuesBean> snds = firstItem.getPropertyValues();
                // Takes element 0 of the new group's values; a group with an empty property list
                // makes this get throw IndexOutOfBoundsException.
                secondItem = snds.get(selectedSecondIndex);
                cityWheelView.setItems(snds, selectedSecondIndex);
                if (onWheelLinkageListener != null) {
                    // Second and third positions are reported as 0 to match the reset above.
                    onWheelLinkageListener.onLinkage(selectedFirstIndex, 0, 0);
                }
                if (onWheelListener != null) {
                    onWheelListener.onFirstWheeled(selectedFirstIndex, firstItem.getGroupName());
                }
                city.proviceAll(firstItem.getGroupName(),firstItem.getGroupId());
                cityWheelView.setItems(firstItem.getPropertyValues());
            }

        });
        /**初始状态下面显示的第一组数据*/
        cityWheelView.setItems(mPushTagUtils.getElement(mPushPdTag, selectedFirstIndex), selectedSecondIndex);
        cityWheelView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                int position2=provinceWheelView.getSelectedIndex();
                // The value is looked up under selectedFirstIndex, the index stored by the first
                // wheel's handler, not under the wheel's current index read into position2.
                secondItem = mPushPdTag.getGroups().get(selectedFirstIndex).getPropertyValues().get(index);
                selectedSecondIndex = index;
                if (onWheelLinkageListener != null) {
                    onWheelLinkageListener.onLinkage(selectedFirstIndex, selectedSecondIndex, 0);
                }
                if (onWheelListener != null) {
                    onWheelListener.onSecondWheeled(selectedSecondIndex, secondItem.getPropertyValue());

                }
                // The group name comes from getGroup at the first wheel's current index. Along
                // with it go the value text, value id, value group id and selectedFirstIndex as
                // the position. For example, group 2 and value 0 send group 2's name and position
                // 2.
                city.cityAll(mPushTagUtils.getGroup(mPushPdTag).get(provinceWheelView.getSelectedIndex()).getGroupName(),secondItem.getPropertyValue(),secondItem.getId(),secondItem.getPropertyValueGroupId(),selectedFirstIndex);
            }

        });
        return layout;
    }


    /**
     * Callback for picker selections: proviceAll gets a group's name and id, and cityAll gets the
     * group name plus the chosen value's text, id, group id and the first-column position.
     */
    public interface  testCity{
        void proviceAll(String groupName,Integer Id);
        void cityAll(String groupName,String copyid,Integer Id,int propertyValueGroupId,int postion);
    }
}
