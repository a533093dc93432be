/*
 * Lists the user's delivery addresses, fetched from AddressManager on each resume, and lets the
 * user open, edit or delete one, or make it the default. When the caller sets the boolean extra
 * "from" to true, tapping a row returns that address to the caller with RESULT_OK. Otherwise
 * tapping a row opens AddressNewActivity for editing. Leaving through the title-bar back view or
 * the back key goes through saveDefaultAddress, which decides what to report under result code
 * ADDRESS_BACK. The adapter, the click handlers and the exit logic all read the shared
 * mAddressList, which each successful fetch replaces.
 */
package com.ralsatix.mendian.ui.address;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.AddressManager;
import com.ralsatix.mendian.model.Address;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址管理
 * 
 */
public class AddressManagerActivity extends BaseActivity {

    private ListView mListView;

    private LayoutInflater mInflater;

    private AddressAdapter mAdapter;

    /**
     * Rows shown by the adapter. Each non-null fetch result replaces the whole list; the only
     * in-place change is to the default flags in doSelectAddressDefault.
     */
    private List<Address> mAddressList;

    /**
     * True when the caller wants an address picked and returned, read from the "from" extra.
     */
    private boolean mFrom;
    
    /**
     * Id of the address the caller already has selected, or -1 when the "address_id" extra is
     * blank or missing. saveDefaultAddress uses it to decide whether to leave the caller's choice
     * alone.
     */
    private long mAlreadySelectedId;

    /**
     * Result code sent back on exit through saveDefaultAddress, distinct from the RESULT_OK used
     * when a row is picked in selection mode.
     */
    public static final int ADDRESS_BACK = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manager);

        mInflater = LayoutInflater.from(this);

        TitleBar header = (TitleBar) findViewById(R.id.address_title_bar);
        header.setTitle("地址管理");

        mFrom = getIntent().getBooleanExtra("from", false);
        
        String addressId = getIntent().getStringExtra("address_id");
        
        // The id arrives as text; any non-blank value must parse as a long, or parseLong throws
        // NumberFormatException.
        if (StringUtils.isBlank(addressId)) {
        	mAlreadySelectedId = -1;
		} else {
			mAlreadySelectedId = Long.parseLong(addressId);
		}

        mListView = (ListView) findViewById(R.id.address_list_view);
        mAdapter = new AddressAdapter();
        // Starts with an empty list so getCount returns 0 until the first fetch, started in
        // onResume, completes.
        mAddressList = new ArrayList<Address>();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mAddressList directly, matching the adapter's getItem.
                Address address = mAddressList.get(position);
                if (address != null) {
                    Intent intent = new Intent();
                    if (mFrom) {
                        // The full address joins province, city, district and detail with no
                        // separators between them.
                        String detail = address.getProvinceName() + address.getCityName() + address.getDistrictName()
                                + address.getAddrDetail();
                        intent.putExtra("name", address.getReceiverName());
                        intent.putExtra("phone", address.getTelephone());
                        intent.putExtra("detail", detail);
                        intent.putExtra("address_id", address.getAddrId());
                        intent.putExtra("address_province_city", address.getProvinceName() + address.getCityName());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // Outside selection mode a tap opens the editor with the Address as a
                        // serializable extra, the same as the edit button does.
                        intent.putExtra("address", address);
                        intent.setClass(AddressManagerActivity.this, AddressNewActivity.class);
                        startActivity(intent);
                    }
                }
            }

        });

        findViewById(R.id.address_new_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(AddressManagerActivity.this, AddressNewActivity.class));
            }
        });

        header.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation goes through saveDefaultAddress instead of a plain finish, so
                // the caller can be told which address to use.
                saveDefaultAddress();
            }
        });
    }

    @Override
    public void onBackPressed() {
        saveDefaultAddress();
    }

    /**
     * Decides what to report on exit, in this order. If there is no list, it reports has_default
     * false. With exactly one address it returns that address, whether or not it is the default.
     * If the caller's preselected id is still in the list, it finishes without setting a result.
     * Otherwise it returns the address flagged as default, or has_default false if none is.
     * Example: three addresses, the preselected one deleted, the second flagged default, so the
     * second is returned.
     */
    private void saveDefaultAddress() {
        final Intent i = new Intent();
    	if (mAddressList == null) {
    	    i.putExtra("has_default", false);
    		setResult(ADDRESS_BACK, i);
            finish();
    		return;
		}
    	if (mAddressList.size() == 1) {
    		Address address = mAddressList.get(0);
    		
    		String detail=address.getProvinceName()+address.getCityName()+address.getDistrictName()+address.getAddrDetail();
        	i.putExtra("has_default", true);
        	i.putExtra("name", address.getReceiverName());
        	i.putExtra("phone", address.getTelephone());
			i.putExtra("detail", detail);
			i.putExtra("address_id", address.getAddrId());
			i.putExtra("address_province_city", address.getProvinceName() + address.getCityName());
        	setResult(ADDRESS_BACK, i);
        	finish();
            return;
		}
    	// Finishing without setResult leaves the result code at Android's default RESULT_CANCELED,
    	// with no data.
    	if (mAlreadySelectedId != -1 && isExistSelectedAddress(mAlreadySelectedId)) {
    		finish();
    		return;
		}
    	
    	// An empty list falls through both checks above, and findDefaultAddress returns null for
    	// it, which gives has_default false.
    	Address addr = findDefaultAddress();
    	if (addr == null) {
    	    i.putExtra("has_default", false);
    		setResult(ADDRESS_BACK,i);
            finish();
            return;
		}else{
			String detail=addr.getProvinceName()+addr.getCityName()+addr.getDistrictName()+addr.getAddrDetail();
			i.putExtra("has_default", true);
			i.putExtra("name", addr.getReceiverName());
			i.putExtra("phone", addr.getTelephone());
			i.putExtra("detail", detail);
			i.putExtra("address_id", addr.getAddrId());
			i.putExtra("address_province_city", addr.getProvinceName() + addr.getCityName());
			setResult(ADDRESS_BACK,i);
            finish();
		}
    }

    /**
     * Linear scan that compares ids; returns false when the list is null or empty.
     */
    private boolean isExistSelectedAddress(long id) {
    	if (mAddressList != null) {
			for (Address address : mAddressList) {
				if (address.getAddrId() == id) {
					return true;
				}
			}
		}
		return false;
	}

    /**
     * Returns the first address flagged default in list order, or null. If several are flagged,
     * the earliest wins.
     */
    private Address findDefaultAddress() {
		if (mAddressList != null) {
			for (Address address : mAddressList) {
				if (address.getIsDefault()) {
					return address;
				}
			}
		}
		return null;
	}

	@Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("地址管理界面"); // 统计页面
        MobclickAgent.onResume(this);          //统计时长
        // Refetches on every resume, so additions, edits and deletions made in AddressNewActivity
        // show up on return.
        getData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("地址管理界面");// 保证 onPageEnd 在onPause 之前调用
		MobclickAgent.onPause(this);
    }

    private void getData() {
        AddressManager.getAddressList(new RequestListener<List<Address>>() {
            @Override
            public void onSuccess(List<Address> t) {
                // A null result leaves the previous list and display unchanged.
                if (t != null) {
                    mAddressList = t;
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure the message is shown and the old list stays.
                ToastUtils.show(msg);
            }

        });
    }

    /**
     * Reads mAddressList at call time. It also serves as the single click listener for every row's
     * default, edit and delete views.
     */
    private class AddressAdapter extends BaseAdapter implements View.OnClickListener {

        @Override
        public int getCount() {
            return mAddressList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return mAddressList.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            // The row position is used as the id, not the address id.
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Listeners are attached once per inflated row. The data each click needs comes from
            // the view tags set on every bind below.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.address_item, null);
                holder = new ViewHolder();
                holder.address = (TextView) convertView.findViewById(R.id.address_item_address);
                holder.name = (TextView) convertView.findViewById(R.id.address_item_name);
                holder.phone = (TextView) convertView.findViewById(R.id.address_item_phone);
                holder.addrDefault = (TextView) convertView.findViewById(R.id.address_default);

                holder.edit = convertView.findViewById(R.id.address_edit_btn);
                holder.delete = convertView.findViewById(R.id.address_delete_btn);

                holder.addrDefault.setOnClickListener(this);
                holder.edit.setOnClickListener(this);
                holder.delete.setOnClickListener(this);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Address address = mAddressList.get(position);
            // Tags are reset on each bind because recycled rows would otherwise still carry the
            // Address of the row they showed before.
            holder.addrDefault.setTag(address);
            holder.edit.setTag(address);
            holder.delete.setTag(address);

            if (address.getIsDefault()) {
                holder.addrDefault.setText("默认地址");
                holder.addrDefault.setTextColor(getResources().getColor(R.color.main_red));
                Drawable drawLeft = getResources().getDrawable(R.drawable.address_default);
                // setCompoundDrawables needs explicit bounds, so they are set to the drawable's
                // minimum size.
                drawLeft.setBounds(0, 0, drawLeft.getMinimumWidth(), drawLeft.getMinimumHeight());
                holder.addrDefault.setCompoundDrawables(drawLeft, null, null, null);
            } else {
                holder.addrDefault.setText("设为默认");
                holder.addrDefault.setTextColor(getResources().getColor(R.color.text_gray));
                Drawable drawLeft = getResources().getDrawable(R.drawable.address_not_default);
                drawLeft.setBounds(0, 0, drawLeft.getMinimumWidth(), drawLeft.getMinimumHeight());
                holder.addrDefault.setCompoundDrawables(drawLeft, null, null, null);
            }
            holder.address.setText(address.getProvinceName()+address.getCityName()+address.getDistrictName() + address.getAddrDetail());
            holder.name.setText(address.getReceiverName());
            holder.phone.setText(address.getTelephone());

            return convertView;
        }

        @Override
        public void onClick(View v) {
            // The tag holds the Address bound to this row in getView, and the view id selects the
            // action.
            Address address = (Address) v.getTag();
            switch (v.getId()) {
            case R.id.address_default:
                doSelectAddressDefault(address);
                break;
            case R.id.address_edit_btn:
                doEditAddress(address);
                break;
            case R.id.address_delete_btn:
                doDeleteAddress(address);
                break;
            }

        }

    }

    private class ViewHolder {
        private TextView address;
        public TextView name;
        private TextView phone;
        private TextView addrDefault;

        private View edit;
        private View delete;
    }

    /**
     * Does nothing when the address is already the default. On success the flags are updated
     * locally instead of refetching: only the address with the matching id becomes true.
     */
    private void doSelectAddressDefault(final Address address) {
        if (!address.getIsDefault()) {
            AddressManager.setDefaultAddress(address.getAddrId(), new RequestListener<Void>() {
                @Override
                public void onFailed(int code, String msg) {
                    ToastUtils.show("设置默认地址失败：" + msg);
                }

                @Override
                public void onSuccess(Void t) {
                    ToastUtils.show("设置默认地址成功");

                    for (Address addr : mAddressList) {
                        if (addr.getAddrId() == address.getAddrId()) {
                            addr.setIsDefault(true);
                        } else {
                            addr.setIsDefault(false);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void doDeleteAddress(final Address address) {
        // The delete request is sent only after the positive button is pressed. On success the
        // list is reloaded from the server rather than the row being removed locally.
        DialogUtil.showAlertDialog(this, null, "是否删除地址", "确定", new DialogUtil.PositiveListener() {
            @Override
            public void OnPositiveClick(Dialog dialog) {
                AddressManager.deleteAddress(address.getAddrId(), new RequestListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean t) {
                        getData();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtils.show(TextUtils.isEmpty(msg) ? "删除地址失败" : msg);
                    }
                });
                // The dialog closes as soon as the request starts, without waiting for its result.
                dialog.dismiss();
            }
        }, "取消", new DialogUtil.NegativeListener() {
            @Override
            public void OnNegativeClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens the same editor that a row tap opens outside selection mode.
     */
    private void doEditAddress(Address address) {
        Intent intent = new Intent(this, AddressNewActivity.class);
        intent.putExtra("address", address);
        startActivity(intent);
    }

}
