/*
 * Stepper list for choosing how many of each SKU to buy, with rows sorted so in-stock SKUs come
 * first. setData partitions the list in place and hands it to the inner adapter. Each row's
 * NumComponent is capped by that SKU's stock, and an optional per-person limit is checked on every
 * increase and typed edit. Current quantities are read back from the row views through
 * getViewByPosition rather than from the data. Every accepted change notifies the
 * OnSkuNumChangeListener.
 */
package com.ralsatix.mendian.ui.cart;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.SkuData;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.MyListView;
import com.ralsatix.mendian.widgets.NumComponent;

import java.util.ArrayList;
import java.util.List;

public class SkuChooseView extends LinearLayout {
	private Context mContext;
	private MyListView mListView;
	private LayoutInflater inflater;
	private SkuInfoAdapter adapter;
	/**
	 * Reset to false by setData; when true, getView hides the stepper for each row.
	 */
	private boolean fromOrder = false;
	private OnSkuNumChangeListener mListener;
	private int countNum;
	/**
	 * -1 means no per-person limit; any other value is checked against the total chosen across all
	 * rows.
	 */
	private int mUserCanBuyNum = -1;
	/**
	 * Becomes true once a limit other than -1 is given; setting -1 later does not clear it.
	 */
	private boolean isActivity = false;
	/**
	 * The same list instance is cleared and refilled by each getChooseData call.
	 */
	private List<SkuData> chooseData = new ArrayList<>();
	
	public SkuChooseView(Context context) {
		super(context);
		this.mContext = context;
	}

	public SkuChooseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}

	public SkuChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.mContext = context;
	}

	public void setLimitNum(int userCanBuyNum) {
		mUserCanBuyNum = userCanBuyNum;
		if (mUserCanBuyNum != -1) {
			isActivity = true;
		}
	}

	public void setListener(OnSkuNumChangeListener l) {
		mListener = l;// 告诉activity数量变化了
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mListView = (MyListView) findViewById(R.id.sku_choose_listview);
		inflater = LayoutInflater.from(getContext());
		adapter = new SkuInfoAdapter();
		mListView.setAdapter(adapter);
	}

	/**
	 * The caller's list is reordered in place and kept by reference; a null list gives an empty
	 * adapter.
	 */
	public void setData(List<SkuData> list) {
		fromOrder = false;

		if (list != null
				&& list.size() > 0) {
			descListByRemainCount(list);
		}
		this.list = list;
		adapter.setData(list);
	}


	private List<SkuData> list;

	/**
	 * Stable partition: rows with stock greater than 0 keep their order ahead of the rest, so
	 * [A:0, B:3, C:0, D:1] becomes [B, D, A, C]. The list passed in must support clear and addAll.
	 */
	private void descListByRemainCount(List<SkuData> list) {
		List<SkuData> remainList = null;
		if (remainList == null) {
			remainList = new ArrayList<>();
		}
		List<SkuData> noReaminList = null;
		if (noReaminList == null) {
			noReaminList = new ArrayList<>();
		}
		if (list != null && list.size() > 0) {
			for (SkuData sku : list) {
				if (sku.getRemainCount() > 0) {//有库存的放在前面
					remainList.add(sku);
				} else {
					noReaminList.add(sku);
				}
			}
		}
		list.clear();
		list.addAll(remainList);
		list.addAll(noReaminList);
		remainList.clear();
		noReaminList.clear();
	}

	/**
	 * 获取选中的数量的数据
	 */
	public List<SkuData> getChooseData() {
		chooseData.clear();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				// For a position not on screen, a fresh row is built through the adapter, so its
				// number is the initial value getView assigns.
				NumComponent numComponent = (NumComponent) getViewByPosition(
						i, mListView).findViewById(R.id.item_sku_num);

				SkuData data=list.get(i);

				// Copies the SKU's fields into a new object together with the row's current
				// number, leaving the source list unchanged.
				chooseData.add(
						new SkuData(data.getId(),data.getColor(),data.getSize(),data.getRemainCount(),
								data.getIsRemainCountLock(),data.getRemainCountLock(),data.getOnSaling(),
								numComponent.getNum(),data.getKey()));
			}
		}
		return chooseData;
	}

	/**
	 * Sums the numbers from every row, visible or not, using the same row lookup as getChooseData.
	 */
	public int getChooseNum() {
		countNum = 0;
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				NumComponent numComponent = (NumComponent) getViewByPosition(
						i, mListView).findViewById(R.id.item_sku_num);
				countNum += numComponent.getNum();
			}
		}
		return countNum;
	}

	public class SkuInfoAdapter extends BaseAdapter {
		private List<SkuData> mList;
		/**
		 * Shared across rows and set from the current SKU while binding a row that is not from an
		 * order.
		 */
		private long remainCount;

		public void setData(List<SkuData> list) {
			mList = list;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mList == null ? 0 : mList.size();
		}

		@Override
		public Object getItem(int i) {
			return mList.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View convertView, ViewGroup viewGroup) {
			SkuViewHolder holder = null;
			if (convertView == null) {
				holder = new SkuViewHolder();
				convertView = inflater.inflate(R.layout.item_sku_choose_view,
						null);
				holder.skuId = (TextView) convertView
						.findViewById(R.id.item_sku_id);
				holder.skuColor = (TextView) convertView
						.findViewById(R.id.item_sku_color);
				holder.skuSize = (TextView) convertView
						.findViewById(R.id.item_sku_size);
				holder.skuCount = (TextView) convertView
						.findViewById(R.id.item_sku_remain_count);
				holder.skuNum = (NumComponent) convertView
						.findViewById(R.id.item_sku_num);

				holder.mNoSkuNum = ((TextView) convertView
						.findViewById(R.id.item_no_skuNum));
				convertView.setTag(holder);
			} else {
				holder = (SkuViewHolder) convertView.getTag();
			}
			final SkuViewHolder holder1 = holder;
			SkuData skuData = mList.get(i);

			holder.skuId.setText(String.valueOf(skuData.getId()));
			holder.skuColor.setText(skuData.getColor());
			holder.skuSize.setText(skuData.getSize());

			if (fromOrder) {
				holder.skuNum.setVisibility(View.GONE);
			} else {
				int buyCount = skuData.getBuyCount();
				remainCount = skuData.getRemainCount();
				// Stock is a long but is cast to int for the stepper's upper bound.
				holder.skuNum.setMax((int) remainCount);//设置数量最大范围

				// The initial number is the smaller of buy count and stock: with stock 5 and buy
				// count 8 it starts at 5.
				if (remainCount > buyCount) {
					holder.skuNum.setInitialNum(buyCount);
				} else {
					holder.skuNum.setInitialNum((int) remainCount);
				}

				holder.skuNum.setMin(0);
			}
			holder.skuCount.setText(String.valueOf(remainCount));
			// With zero stock the stepper is hidden and the no-stock label is shown instead.
			if(remainCount == 0){
				holder.skuNum.setVisibility(View.GONE);
				holder.mNoSkuNum.setVisibility(View.VISIBLE);
			}else {
				holder.skuNum.setVisibility(View.VISIBLE);
				holder.mNoSkuNum.setVisibility(View.GONE);
			}
			// Listeners are set again on every bind because recycled rows otherwise keep handlers
			// for another position; holder1 is the final copy the anonymous classes capture.
			holder.skuNum
					.setListener(new NumComponent.OnNumChangeListener() {
						@Override
						public void add(int num) {
							// Called after the stepper has already increased, so the total
							// includes the new number. With a limit of 3 and 3 already chosen, one
							// more press gives 4 > 3, the row goes back by one, and the listener
							// is not told.
							if (mUserCanBuyNum != -1) {
								if (getChooseNum() > mUserCanBuyNum) {
									holder1.skuNum.setInitialNum(num - 1);// 避免超出限购数，在这还原一下。
									ToastUtils
											.showCenterTransparentToast(
													mContext,
													"每人限购" + mUserCanBuyNum
															+ "件!", 1500);
									return;
								}
							}
							if (mListener != null) {
								mListener.numChange();// 告诉activity数量变化了
							}
						}

						@Override
						public void minus(int num) {
							if (mListener != null) {
								mListener.numChange();// 告诉activity数量变化了
							}
						}

						@Override
						public void maxSize(int num) {

						}
					});
			// Tapping the number opens an edit dialog; the stock and current number are parsed
			// from the row's TextViews.
			holder.skuNum.mNumView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					final int maxNum = Integer.parseInt(holder1.skuCount
							.getText().toString());
					final int nowNum = Integer.parseInt(holder1.skuNum.mNumView
							.getText().toString());
					DialogUtil.editSkuNum(getContext(), maxNum, nowNum,
							new DialogUtil.PositiveAndEditListener() {
								@Override
								public void OnPositiveAndEditClick(
										AlertDialog dialog, String trim) {
									if (StringUtils.isNotBlank(trim)) {
										int editNum = Integer.parseInt(trim);
										// Over-stock input returns before dismiss, so the dialog
										// stays open for another try.
										if (editNum > maxNum) {
											ToastUtils.show("库存不足");
											return;
										}
										if (mUserCanBuyNum != -1) {// 促销
											int chooseNum = getChooseNum();// 已经选取的，再加上当前输入值，再减去当前值的量=选取的量
											// With a limit of 5, a total of 4 of which this row
											// has 2, typing 4 gives 4+4-2=6 > 5, which is
											// rejected.
											if ((chooseNum + editNum - nowNum) > mUserCanBuyNum) {
												ToastUtils
														.showCenterTransparentToast(
																mContext,
																"每人限购"
																		+ mUserCanBuyNum
																		+ "件!",
																1500);
												return;
											}
										}
										holder1.skuNum.mNumView.setText(""
												+ editNum);
									} else {
										// Blank input sets the row to 0.
										holder1.skuNum.mNumView.setText("0");
									}
									if (mListener != null) {
										mListener.numChange();// 告诉activity数量变化了
									}
									dialog.dismiss();
								}
							});
				}
			});
			return convertView;
		}

	}

	public static class SkuViewHolder {
		TextView skuId, skuColor, skuSize, skuCount;
		NumComponent skuNum;
		TextView mNoSkuNum;
	}

	/**
	 * 计算特定的item的view
	 */
	public View getViewByPosition(int pos, ListView listView) {
		// Visible positions run from first to first+childCount-1; with first 3 and 4 children that
		// is 3..6. Position 5 maps to child 2, while position 8 asks the adapter for a new view
		// with no convertView.
		final int firstListItemPosition = listView.getFirstVisiblePosition();
		final int lastListItemPosition = firstListItemPosition
				+ listView.getChildCount() - 1;
		if (pos < firstListItemPosition || pos > lastListItemPosition) {
			return listView.getAdapter().getView(pos, null, listView);
		} else {
			final int childIndex = pos - firstListItemPosition;
			return listView.getChildAt(childIndex);
		}
	}

	/**
	 * Called after each accepted quantity change, whether made with the stepper or with the edit
	 * dialog.
	 */
	public interface OnSkuNumChangeListener {
		void numChange();
	}
}
