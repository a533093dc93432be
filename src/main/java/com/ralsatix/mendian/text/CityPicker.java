/*
 * Two linked scroll pickers inside a LinearLayout: the first lists groups taken from a PushPdTag,
 * and the second lists the elements of the group chosen in the first. onFinishInflate binds both
 * pickers, so setPusTag may only run after inflation. setCity must be set before any scroll ends,
 * because both listeners call it without a null check. Each finished selection reports names and
 * ids to the testCity callback, then posts REFRESH_VIEW so the handler calls the
 * OnSelectingListener afterwards. getCity_string reads both current selections at any time.
 */
package com.ralsatix.mendian.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.PushPdTag;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.PushTagUtils;

public class CityPicker extends LinearLayout {

	private ScrollerNumberPicker provincePicker;
	public ScrollerNumberPicker cityPicker;
	/**
	 * Last group index seen by endSelect; starting at -1 makes the very first finished scroll
	 * count as a change.
	 */
	private int tempProvinceIndex = -1;
	private int temCityIndex = -1;
	private testCity city;
	private String city_string;
    private Context context;
    private PushTagUtils mPushTagUtils;
    private PushPdTag mPushPdTag;

    public CityPicker(Context context) {
		super(context);
		this.context = context;
	}

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

	public CityPicker(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
    }

    public void setCity(testCity t) {
    	this.city = t;
    }
    /**
     * Fills the first picker with the group labels and the second with the elements of the group
     * at position 0 of getGroupId_list, then installs both listeners; picker row positions are
     * used directly as indexes into getGroupId_list.
     */
    public void setPusTag(PushPdTag mPushPdTag) {
        this.mPushPdTag = mPushPdTag;
        mPushTagUtils = PushTagUtils.getSingleton();

        provincePicker.setData(mPushTagUtils.getColOrSizeSys(mPushPdTag));
        provincePicker.setDefault(0);
        cityPicker.setData(mPushTagUtils.getElement(mPushTagUtils.getGroupValueMap(mPushPdTag), mPushTagUtils.getGroupId_list().get(0)));
        cityPicker.setDefault(0);

        provincePicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {

			@Override
			public void endSelect(int id, String text) {
                if (text == null || text.equals(""))
                    return;
                // Only a changed group reloads the second picker; if that picker has no selected
                // text the method returns early, so the index is not stored and no refresh is
                // posted.
                if (tempProvinceIndex != id) {
                    String citySelectedText = cityPicker.getSelectedText();
                    if (citySelectedText == null || citySelectedText.equals(""))
                        return;
                    cityPicker.setData(mPushTagUtils.getElement(mPushTagUtils.getGroupValueMap(mPushPdTag), mPushTagUtils.getGroupId_list().get(id)));
                    cityPicker.setDefault(0);

					city.proviceAll(text, mPushTagUtils.getGroupId_list().get(id));

                    int listSize = Integer.valueOf(provincePicker.getListSize());
                    if (id > listSize) {
                        provincePicker.setDefault(listSize - 1);
                    }
                }
                tempProvinceIndex = id;

				// The listener callback is posted to the handler's queue rather than called inline.
				Message message = new Message();
				message.what = REFRESH_VIEW;
				handler.sendMessage(message);
			}

			@Override
			public void selecting(int id, String text) {
			}
		});

        cityPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {

			@Override
			public void endSelect(int id, String text) {
                if (text == null || text.equals(""))
                    return;
                // Element rows are matched to getElementId_list by picker index, so that list must
                // keep the order of the data given to the second picker.
                if (temCityIndex != id) {
                    String provinceSelectedText = provincePicker.getSelectedText();
                    if (provinceSelectedText == null || provinceSelectedText.equals(""))
                        return;
                    LogUtils.d("selectedId", id + text);
                    // The fixed label 自定义 has no element id, so -1 is passed in its place.
                    if (text.equals("自定义"))
                        city.cityAll(provinceSelectedText, text, -1, mPushTagUtils.getGroupId_list().get(provincePicker.getSelected()), provincePicker.getSelected());
                    else
                        city.cityAll(provinceSelectedText, text, mPushTagUtils.getElementId_list().get(id),
                                mPushTagUtils.getGroupId_list().get(provincePicker.getSelected()), provincePicker.getSelected());
                    int listSize = Integer.valueOf(cityPicker.getListSize());
                    if (id > listSize) {
                        cityPicker.setDefault(listSize - 1);
                    }
                }
                temCityIndex = id;
				Message message = new Message();
				message.what = REFRESH_VIEW;
				handler.sendMessage(message);
			}

			@Override
			public void selecting(int id, String text) {
			}
		});
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Inflation adds the layout's children to this view; the casts below assume R.id.province
		// and R.id.city are ScrollerNumberPicker views.
		LayoutInflater.from(getContext()).inflate(R.layout.city_picker, this);
		View provinceView = this.findViewById(R.id.province);
		provincePicker = (ScrollerNumberPicker) provinceView;

		View cityView = this.findViewById(R.id.city);
		cityPicker = (ScrollerNumberPicker) cityView;
	}

	private final static int REFRESH_VIEW = 0x001;
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case REFRESH_VIEW:
				if (onSelectingListener != null)
					onSelectingListener.selected(true);
				break;
			default:
				break;
			}
		};
	};
	private OnSelectingListener onSelectingListener;

	public void setOnSelectingListener(OnSelectingListener onSelectingListener) {
		this.onSelectingListener = onSelectingListener;
	}

	/**
	 * Joins the two selected texts with one space, e.g. group A and element B give "A B", and also
	 * keeps the result in city_string.
	 */
	public String getCity_string() {
		city_string = provincePicker.getSelectedText() + " "
				+ cityPicker.getSelectedText();
		return city_string;
	}

	public interface OnSelectingListener {
		public void selected(boolean selected);
	}
	/**
	 * proviceAll receives a group label and its id; cityAll receives both labels, the element id
	 * or -1, the group id and the group's picker index.
	 */
	public interface testCity {
		public void proviceAll(String name,Integer id);
		public void cityAll(String name,String c,Integer cityId,int groupId, int groupSelId);
	}
}
