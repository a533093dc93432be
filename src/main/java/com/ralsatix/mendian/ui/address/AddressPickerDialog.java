/*
 * A province, city and region picker dialog with three wheels, filled from AddressDatabase, that
 * reports the chosen names and codes through OnSelectedListener. The constructor builds the views
 * and then loads the data: all provinces, plus the cities of the first province and the regions of
 * that first city. Scrolling the province wheel reloads the cities and then the regions; scrolling
 * the city wheel reloads only the regions. While a wheel scrolls, the select button has no click
 * listener. It gets one back only at the end of updateRegion, after the lists have been swapped.
 * setAddress preselects entries by code.
 */
package com.ralsatix.mendian.ui.address;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatix.mendian.R;

import haitao.wheel.widget.OnWheelScrollListener;
import haitao.wheel.widget.WheelView;
import haitao.wheel.widget.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddressPickerDialog extends Dialog {
    private Context mContext;

    private WheelView mProvinceView;
    private WheelView mCityView;
    private WheelView mRegionView;
    private TextView mButton;

    private List<AddressDatabase.AddressObject> mProvinceList;
    private List<AddressDatabase.AddressObject> mCityList;
    private List<AddressDatabase.AddressObject> mRegionList;

    private OnSelectedListener mListener;

    private AddressAdapter mCityAdapter;
    private AddressAdapter mRegionAdapter;

    private AddressDatabase mDatabase;

    /**
     * Each wheel's current index is read against the list field behind it, so each field must
     * always hold the list its adapter shows. The callback carries only the levels that have
     * entries. With no cities it passes the province alone. With cities but no regions it passes
     * the province and city. The other arguments are null. Nothing is reported when no province is
     * loaded or no listener is set.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                AddressDatabase.AddressObject pro = null;
                if (mProvinceList != null && mProvinceList.size() > 0) {
                    pro = mProvinceList.get(mProvinceView.getCurrentItem());
                }

                AddressDatabase.AddressObject city = null;
                if (mCityList != null && mCityList.size() > 0) {
                    city = mCityList.get(mCityView.getCurrentItem());
                }

                AddressDatabase.AddressObject region = null;
                if (mRegionList != null && mRegionList.size() > 0) {
                    region = mRegionList.get(mRegionView.getCurrentItem());
                }

                if (pro == null) return;
                if (city == null) {
                    mListener.setAddress(pro.name, pro.code, null, null, null, null);
                    return;
                }

                if (region == null) {
                    mListener.setAddress(pro.name, pro.code, city.name, city.code, null, null);
                    return;
                }

                mListener.setAddress(pro.name, pro.code, city.name, city.code, region.name, region.code);
            }
        }
    };

    public AddressPickerDialog(Context context, OnSelectedListener listener) {
        super(context);

        // The application context is what inflates the layout and builds the adapters and the
        // database.
        mContext = context.getApplicationContext();
        mListener = listener;

        initView();
        initData();
    }

    @SuppressLint({"NewApi", "InflateParams"})
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.address_dialog, null);

        // Android requires window features to be requested before any content is added, so this
        // call must come before addContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // get screen width
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width;
        // Display.getSize is only available from API 13, so older devices fall back to the
        // deprecated getWidth.
        if (Build.VERSION.SDK_INT > 12) {
            Point outSize = new Point();
            wm.getDefaultDisplay().getSize(outSize);
            width = outSize.x;
        } else {
            width = wm.getDefaultDisplay().getWidth();
        }

        // config content layout params
        LinearLayout.LayoutParams rootLp = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);

        // add to content view
        addContentView(layout, rootLp);
        // The dialog theme's background is inset at both sides, which would cut the screen-wide
        // content off at the right; a plain background lets the window take the content's width.
        getWindow().setBackgroundDrawableResource(R.color.white);

        // init wheel view
        mProvinceView = (WheelView) layout.findViewById(R.id.address_diglog_province);
        mCityView = (WheelView) layout.findViewById(R.id.address_diglog_city);
        mRegionView = (WheelView) layout.findViewById(R.id.address_diglog_region);

        // config wheel view
        mProvinceView.setVisibleItems(8);
        mCityView.setVisibleItems(8);
        mRegionView.setVisibleItems(8);

        // button selected
        mButton = (TextView) layout.findViewById(R.id.address_diglog_selected);
    }

    /**
     * If no provinces load, this returns early. The wheels then have no adapters and the button
     * never gets a click listener, so the dialog cannot report a selection.
     */
    private void initData() {
        mDatabase = new AddressDatabase(mContext);
        mProvinceList = mDatabase.getProvince();
        if (mProvinceList == null || mProvinceList.size() == 0) {
            return;
        }

        mCityList = mDatabase.getCity(mProvinceList.get(0).code);
        mRegionList = mDatabase.getRegion(mCityList.get(0).code);

        // add to wheel view
        mProvinceView.setViewAdapter(new AddressAdapter(mContext, mProvinceList));
        mCityAdapter = new AddressAdapter(mContext, mCityList);
        mCityView.setViewAdapter(mCityAdapter);
        mRegionAdapter = new AddressAdapter(mContext, mRegionList);
        mRegionView.setViewAdapter(mRegionAdapter);

        // Removing the button listener when scrolling starts, and restoring it only after the
        // dependent lists reload, stops a tap from pairing a new province index with the old city
        // list.
        mProvinceView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                mButton.setOnClickListener(null);
            }
            @Override
            public void onScrollingFinished(WheelView wheel) {
                updateCity(mProvinceView.getCurrentItem());
            }
        });

        // The city wheel has the same guard. When it finishes scrolling, only the regions reload,
        // for the city now selected.
        mCityView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                mButton.setOnClickListener(null);
            }
            @Override
            public void onScrollingFinished(WheelView wheel) {
                updateRegion(mCityView.getCurrentItem());
            }
        });

        mButton.setOnClickListener(mOnClickListener);
    }

    /**
     * Reloads the cities of the province at position and resets the city wheel to its first entry.
     * It then loads that first city's regions through updateRegion(0), which also restores the
     * button listener. With no cities, refreshData stores an empty list, so the city wheel shows
     * no rows.
     */
    private void updateCity(int position) {
        if (mProvinceList != null && mProvinceList.size() > 0) {
            mCityList = mDatabase.getCity(mProvinceList.get(position).code);
        } else {
            mCityList = null;
        }

        mCityAdapter.refreshData(mCityList);
        mCityView.invalidateWheel(true);

        if (mCityList != null && mCityList.size() > 0) {
            mCityView.setCurrentItem(0);
        }

        updateRegion(0);
    }

    /**
     * This is the last step of both scroll paths, so this is where the select button is
     * re-enabled. When there are no cities, mRegionList becomes null and the region wheel is
     * emptied.
     */
    private void updateRegion(int position) {
        if (mCityList != null && mCityList.size() > 0) {
            mRegionList = mDatabase.getRegion(mCityList.get(position).code);
        } else {
            mRegionList = null;
        }

        mRegionAdapter.refreshData(mRegionList);
        mRegionView.invalidateWheel(true);

        if (mRegionList != null && mRegionList.size() > 0) {
            mRegionView.setCurrentItem(0);
        }

        mButton.setOnClickListener(mOnClickListener);
    }

    /**
     * The three arguments are matched against each entry's code field, not its name. Any code that
     * is not found leaves its wheel at index 0. For example, a province code that matches the
     * third province gives pPosition 2. The city and region lists are loaded from the given codes,
     * not from the matched positions. The wheels are moved only after all three lists are
     * refreshed, so each index refers to its new list.
     */
    public void setAddress(String province, String city, String region) {
        if (mProvinceList == null || mProvinceList.size() <= 0) {
            return;
        }

        int pPosition = 0;
        int cPosition = 0;
        int rPosition = 0;

        for (int i = 0; i < mProvinceList.size(); i ++) {
            if (mProvinceList.get(i).code.equals(province)) {
                pPosition = i;
                break;
            }
        }

        mCityList = mDatabase.getCity(province);
        mCityAdapter.refreshData(mCityList);
        for (int j = 0; j < mCityList.size(); j ++) {
            if (mCityList.get(j).code.equals(city)) {
                cPosition = j;
                break;
            }
        }

        mRegionList = mDatabase.getRegion(city);
        mRegionAdapter.refreshData(mRegionList);

        for (int k = 0; k < mRegionList.size(); k ++) {
            if (mRegionList.get(k).code.equals(region)) {
                rPosition = k;
                break;
            }
        }

        mProvinceView.setCurrentItem(pPosition);
        mCityView.setCurrentItem(cPosition);
        mRegionView.setCurrentItem(rPosition);
    }

    /**
     * Lower levels arrive as null names and codes when the picker had no entries at that level.
     */
    public interface OnSelectedListener {
        void setAddress(String province, String provinceCode,
                        String city, String cityCode, String region, String regionCode);
    }

    /**
     * Holds a list reference that refreshData replaces. The item count and text always come from
     * whichever list is current.
     */
    private class AddressAdapter extends AbstractWheelTextAdapter {
        private List<AddressDatabase.AddressObject> addressList = new ArrayList<>();

        protected AddressAdapter(Context context, List<AddressDatabase.AddressObject> list) {
            super(context, R.layout.address_picker_item, 0);
            this.addressList = list;

            setItemTextResource(R.id.address_picker_item);
        }

        public void refreshData(List<AddressDatabase.AddressObject> list) {
            // A null list is stored as an empty one, so getItemsCount returns 0 instead of
            // failing.
            if (list == null) this.addressList = new ArrayList<>();
            else this.addressList = list;
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return addressList.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Names longer than six characters become their first seven characters plus "...". An
            // eight-character name loses its last character. A seven-character name stays whole
            // and only gains the "...".
            String name = addressList.get(index).name;
            if (name.length() > 6) {
                name = name.substring(0, 7) + "...";
            }

            return name;
        }
    }
}
