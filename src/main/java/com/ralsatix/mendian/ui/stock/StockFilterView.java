/*
 * Shows a three-column category picker, with each column backed by its own StockFilterAdapter.
 * setData stores the default category for each level as that column's current one, fills the first
 * column, opens the lower columns that lead to those defaults, and attaches the row click
 * handlers. A tap toggles the current category of its level, clears the levels below it and loads
 * the tapped row's children into the next column. Confirm and back both copy every current
 * category into the chosen one and pass the three chosen values to their listener. Taps do nothing
 * until setData has attached the click handlers.
 */
package com.ralsatix.mendian.ui.stock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.StockCategory;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.List;

/**
 * 进货列表页面的分类筛选视图
 */
public class StockFilterView extends LinearLayout {
	private Context mContext;

	private TextView mConfirmButton;
    private View mBack;

	private ListView mParentCategoryListView;//一级分类
	private StockFilterAdapter mParentCategoryAdapter;

	private ListView mChildCategoryListView;//二级分类
	private StockFilterAdapter mChildCategoryAdapter;

    private ListView mThirdChildCategoryListView;//三级分类
    private StockFilterAdapter mThirdChildCategoryAdapter;

    private TitleBar mTitleBar;

	public StockFilterView(Context context) {
		super(context);
		init(context);
	}


	public StockFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public StockFilterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		// The layout is inflated with this view as its parent, so the lookups below search this
		// view's own children.
		View layoutView = View.inflate(context, R.layout.jiucoin_deduct_category_select_view, this);


        mConfirmButton = (TextView) layoutView.findViewById(R.id.titlebar_confirm);
        mBack = layoutView.findViewById(R.id.title_bar_back);
		mConfirmButton.setText("确定");

		// Confirms first so the listener receives the highlighted categories; a level with no
		// selection is passed as null.
		mConfirmButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
                confirmChoose();
				if (onRightButtonClickListener != null) {
					onRightButtonClickListener.onRightButtonClick(
							mParentCategoryAdapter.getChooseCategory(),//一级分类的数据
							mChildCategoryAdapter.getChooseCategory(),//二级分类的数据
                            mThirdChildCategoryAdapter.getChooseCategory());//三级分类的数据

				}
			}
		});

        // Back also confirms, so leaving the view keeps whatever is highlighted as the result.
        mBack.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                confirmChoose();
                if (onBackButtonClickListener != null) {
                    onBackButtonClickListener.onBackButtonClick(
                            mParentCategoryAdapter.getChooseCategory(),//一级分类的数据
                            mChildCategoryAdapter.getChooseCategory(),//二级分类的数据
                            mThirdChildCategoryAdapter.getChooseCategory());//三级分类的数据
                }
            }
        });


		mParentCategoryListView = (ListView) layoutView.findViewById(R.id.first_category_listview);
		mChildCategoryListView = (ListView) layoutView.findViewById(R.id.second_category_listview);
        mThirdChildCategoryListView = (ListView) layoutView.findViewById(R.id.third_category_listview);
		// Each level has its own adapter, so each one keeps its own current and chosen category.
		mParentCategoryAdapter = new StockFilterAdapter(mContext);
		mChildCategoryAdapter = new StockFilterAdapter(mContext);
        mThirdChildCategoryAdapter = new StockFilterAdapter(mContext);
		mParentCategoryListView.setAdapter(mParentCategoryAdapter);
		mChildCategoryListView.setAdapter(mChildCategoryAdapter);
        mThirdChildCategoryListView.setAdapter(mThirdChildCategoryAdapter);

	}

	public void setData(List<StockCategory> list,//分类列表
                        StockCategory mParentDefault,//默认一级分类
                        StockCategory mChildDefault,//默认二级分类
                        StockCategory mThirdChildDefault) {//默认三级分类
		//设置当前选中的分类

		//赋值一级分类
		mParentCategoryAdapter.setCurrentCategory(mParentDefault);


		// The current categories must be set before fillParentCategory, which reads them to decide
		// which child lists to open.
		mChildCategoryAdapter.setCurrentCategory(mChildDefault);


        mThirdChildCategoryAdapter.setCurrentCategory(mThirdChildDefault);

        fillParentCategory(list);
		// Needed because setCurrentCategory does not redraw, and a column whose list did not
		// change would otherwise keep its old highlight.
		notifyData();//刷新各级分类
	}


	/**
	 * Redraws all three columns, for example after currents were changed from outside through
	 * resetChoose.
	 */
	public void notifyData() {
		mParentCategoryAdapter.notifyDataSetChanged();
		mChildCategoryAdapter.notifyDataSetChanged();
        mThirdChildCategoryAdapter.notifyDataSetChanged();
	}

	/**
	 * 填充一级分类
	 * @param list
	 */
	private void fillParentCategory(final List<StockCategory> list) {

		// The first column is replaced before the empty check, so a null or empty list clears it;
		// in that case no lower column is opened and no click handler is attached.
		mParentCategoryAdapter.setList(list);

		if (list == null || list.size() == 0) {
			return;
		}



        //根据默认的二级分类来刷新二级分类
        int selectPosition = 0;//被选中的二级分类所属的父类
        // Runs only when there is a second-level default. The parent index is found by the parent
        // default's id and stays 0 when no parent default is set or none matches. Example: if the
        // parent default has the id of the third entry, selectPosition becomes 2 and the child
        // column shows list[2]'s children.
        if (mChildCategoryAdapter.getCurrentCategory() != null) {
            for (int i = 0; i < list.size(); i++) {
                if (mParentCategoryAdapter.getCurrentCategory() != null && list.get(i).getId() == mParentCategoryAdapter.getCurrentCategory().getId()) {
                    selectPosition = i;
                    break;
                }
            }
            mChildCategoryAdapter.setList(list.get(selectPosition).getChildCategories());
            mChildCategoryListView.setVisibility(View.VISIBLE);
        }

        // The same search one level down: the third column gets the children of the second-level
        // default, found among the children of the parent chosen above, with index 0 as the
        // fallback.
        if (mThirdChildCategoryAdapter.getCurrentCategory() != null) {
            int selectPosition1 = 0;//被选中的三级分类所属的父类
            for (int i = 0; i < list.get(selectPosition).getChildCategories().size(); i++) {
                if (list.get(selectPosition).getChildCategories().get(i).getId() == mChildCategoryAdapter.getCurrentCategory().getId()) {
                    selectPosition1 = i;
                    break;
                }
            }
            mThirdChildCategoryAdapter.setList(list.get(selectPosition).getChildCategories().get(selectPosition1).getChildCategories());
            mThirdChildCategoryListView.setVisibility(View.VISIBLE);
        }

		// The handlers capture this call's list, so first-column taps index into the list that was
		// passed here.
		mParentCategoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                //这里需要判断是否已经被选中了
                if (mParentCategoryAdapter.getCurrentCategory() != null && list.get(pos).getId() == mParentCategoryAdapter.getCurrentCategory().getId()) {
                    mParentCategoryAdapter.setCurrentCategory(null);
                } else {
                    mParentCategoryAdapter.setCurrentCategory(list.get(pos));
                }

                if (mChildCategoryAdapter != null) {
                    // Every tap on a parent clears both lower levels, so a child choice never
                    // stays under a different parent.
                    mChildCategoryAdapter.setCurrentCategory(null);
                }

                if (mThirdChildCategoryAdapter != null) {
                    mThirdChildCategoryAdapter.setCurrentCategory(null);
                }

                // Only the first column is redrawn here; setList at the end of this handler
                // redraws the second column.
                mParentCategoryAdapter.notifyDataSetChanged();

				// The second column opens only while a parent is selected and has children, so
				// deselecting a parent hides it.
				if (mParentCategoryAdapter.getCurrentCategory() != null
						&& list.get(pos).getChildCategories() != null
						&& list.get(pos).getChildCategories().size() > 0) {
					mChildCategoryListView.setVisibility(View.VISIBLE);
				} else {
                    mChildCategoryListView.setVisibility(View.GONE);
                }
                //需要把第三级分类也隐藏掉
                mThirdChildCategoryListView.setVisibility(View.GONE);

                // Loads the tapped parent's children even when it was just deselected or has none;
                // a null list shows as empty.
                mChildCategoryAdapter.setList(list.get(pos).getChildCategories());
            }
		});

        mChildCategoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // The row is read from this column's adapter because its items come from the last
                // setList call, not from the captured parent list.
                StockFilterAdapter dataAdapter = (StockFilterAdapter) parent.getAdapter();
                //这里需要判断是否已经被选中了
                if (mChildCategoryAdapter.getCurrentCategory() != null && ((StockCategory) dataAdapter.getItem(pos)).getId() == mChildCategoryAdapter.getCurrentCategory().getId()) {
                    mChildCategoryAdapter.setCurrentCategory(null);
                } else {
                    mChildCategoryAdapter.setCurrentCategory((StockCategory)dataAdapter.getItem(pos));
                }
                if (mThirdChildCategoryAdapter != null) {
                    mThirdChildCategoryAdapter.setCurrentCategory(null);
                }

                // The third column is redrawn by setList below, which also clears the highlight
                // removed just above.
                mChildCategoryAdapter.notifyDataSetChanged();

                if (mChildCategoryAdapter.getCurrentCategory() != null
                        && ((StockCategory)dataAdapter.getItem(pos)).getChildCategories() != null
                        && ((StockCategory)dataAdapter.getItem(pos)).getChildCategories().size() > 0) {
                    // Opens the third column only when a child is selected and has children;
                    // deselecting hides it.
                    mThirdChildCategoryListView.setVisibility(View.VISIBLE);
                } else {
                    mThirdChildCategoryListView.setVisibility(View.GONE);
                }

                mThirdChildCategoryAdapter.setList(((StockCategory)dataAdapter.getItem(pos)).getChildCategories());
            }
        });

        mThirdChildCategoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                StockFilterAdapter dataAdapter = (StockFilterAdapter) parent.getAdapter();
                //这里需要判断是否已经被选中了
                if (mThirdChildCategoryAdapter.getCurrentCategory() != null && ((StockCategory) dataAdapter.getItem(pos)).getId() == mThirdChildCategoryAdapter.getCurrentCategory().getId()) {
                    mThirdChildCategoryAdapter.setCurrentCategory(null);
                } else {
                    mThirdChildCategoryAdapter.setCurrentCategory((StockCategory)dataAdapter.getItem(pos));
                }
                mThirdChildCategoryAdapter.notifyDataSetChanged();
            }
        });
	}

	//获取一级分类
	public StockCategory getParentCategory() {
		// Returns the confirmed choice, not the highlighted one; it changes only after
		// confirmChoose.
		return mParentCategoryAdapter.getChooseCategory();
	}
	//获取二级分类
	public StockCategory getChildCategory() {
		return mChildCategoryAdapter.getChooseCategory();
    }
    //获取三级分类
    public StockCategory getThirdCategory() {
        return mThirdChildCategoryAdapter.getChooseCategory();
    }

	//确定选择结果
	public void confirmChoose() {
        // Copies the highlighted category into the chosen one at each level; a level with nothing
        // highlighted becomes null.
        mParentCategoryAdapter.setChooseCategory(mParentCategoryAdapter.getCurrentCategory());
        mChildCategoryAdapter.setChooseCategory(mChildCategoryAdapter.getCurrentCategory());
        mThirdChildCategoryAdapter.setChooseCategory(mThirdChildCategoryAdapter.getCurrentCategory());
	}

    /**
     * 重置选择
     */
    public void resetChoose() {
        // Clears both selections without redrawing, so callers call notifyData for the highlight
        // to disappear.
        mParentCategoryAdapter.setChooseCategory(null);
        mChildCategoryAdapter.setChooseCategory(null);
        mThirdChildCategoryAdapter.setChooseCategory(null);
        mParentCategoryAdapter.setCurrentCategory(null);
        mChildCategoryAdapter.setCurrentCategory(null);
        mThirdChildCategoryAdapter.setCurrentCategory(null);
    }

	/**
	 * Both listeners are optional; without one, the button only confirms.
	 */
	private OnRightButtonClickListener onRightButtonClickListener;
    private OnBackButtonClickListener onBackButtonClickListener;
    public void setOnRightButtonClickListener(OnRightButtonClickListener listener) {
		this.onRightButtonClickListener = listener;
	}

    public void setOnBackButtonClickListener(OnBackButtonClickListener listener) {
        this.onBackButtonClickListener = listener;
    }
	interface OnRightButtonClickListener {
		/**
		 * Any argument is null when its level had nothing selected at confirm time.
		 */
		void onRightButtonClick(StockCategory parentCategory, StockCategory childCategory, StockCategory thirdChildCategory);
    }


    interface OnBackButtonClickListener {
        void onBackButtonClick(StockCategory parentCategory, StockCategory childCategory, StockCategory thirdChildCategory);
    }
}
