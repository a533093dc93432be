/*
 * A list row of two goods cells, left and right. Cell and image sizes are worked out once from the
 * screen width. onFinishInflate binds each cell to a HomeItem, stores that HomeItem as the cell's
 * tag and sizes the cell. The fill overloads set visibility and hand data to both HomeItems. A
 * click reads the tagged HomeItem's data to open goods detail. Because the fields are set up in
 * onFinishInflate, the view must be inflated from a layout before any fill call.
 */
package com.ralsatix.mendian.ui.category.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.HomeCategoryModule;
import com.ralsatix.mendian.model.HomeGoodsMeta;
import com.ralsatix.mendian.model.Product;
import com.ralsatix.mendian.ui.member.goodsdetail.GoodsDetailActivity;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.widgets.HomeItem;

/**
 * 商品类目列表中的商品Item
 */
public class HomeItemView extends LinearLayout implements View.OnClickListener, HomeModuleViewItem {

	/**
	 * These static sizes are shared by every instance.
	 */
	private static int mItemWidth;

	//图片宽高，宽高相同
	private static int mImageWidth, mImageHeight;
	//商品item图片边距
	private static int mImageMargin3_1, mImageMargin3_2;

	private HomeItem left, right;
	private View leftView, rightView;

	//商品数据
	private HomeGoodsMeta leftGoods, rightGoods;

	private boolean fromSearch;
	/**
	 * 是否来自 导购的标记
	 */
	private boolean fromGuide;

	static {
		// Runs once, at class load. For a width of 750, the item is 375 and the image is 345. The
		// margins are (375-345)/3 = 10 and 375-345-10 = 20.
		int width = ScreenUtils.getScreenWidth();
		mItemWidth = width >> 1;
		mImageWidth = (int) (width * 345f / 750f);
		mImageHeight = mImageWidth;
		mImageMargin3_1 = (mItemWidth - mImageWidth) / 3;
		mImageMargin3_2 = mItemWidth - mImageWidth - mImageMargin3_1;
	}

	public HomeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public HomeItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeItemView(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		leftView = findViewById(R.id.left_item);
		rightView = findViewById(R.id.right_item);

		left = new HomeItem(getContext());
		// The tag is how onClick finds the HomeItem for a tapped cell.
		leftView.setTag(left);
		left.init(leftView);

		right = new HomeItem(getContext());
		rightView.setTag(right);
		right.init(rightView);

		//重置Item容器宽度
		leftView.getLayoutParams().width = mItemWidth;
		rightView.getLayoutParams().width = mItemWidth;
		// The two cells get the same two margins in swapped order.
		left.setImageSize(mImageWidth, mImageWidth, mImageMargin3_2, mImageMargin3_1);
		right.setImageSize(mImageWidth, mImageWidth, mImageMargin3_1, mImageMargin3_2);

		leftView.setOnClickListener(this);
		rightView.setOnClickListener(this);
	}

	/**
	 * Both null hides the whole row. Only right null leaves the right cell INVISIBLE, so the left
	 * cell keeps its half width. Only left null makes the left cell INVISIBLE. Both HomeItems
	 * still receive their data, even when it is null. This overload uses whatever fromSearch and
	 * fromGuide values were stored last.
	 */
	public void fill(HomeGoodsMeta left, HomeGoodsMeta right) {
		//两个都为空，隐藏自己
		if (left == null && right == null) {
			setVisibility(View.GONE);
		} else if (right == null) {
			setVisibility(View.VISIBLE);
			//显示左边格子
			leftView.setVisibility(View.VISIBLE);
			//隐藏右边格子
			rightView.setVisibility(View.INVISIBLE);
			this.left.setData(left, fromSearch, fromGuide);
			this.right.setData(right, fromSearch, fromGuide);
		} else {
			setVisibility(View.VISIBLE);
			//显示两个格子
			leftView.setVisibility(left == null ? View.INVISIBLE : View.VISIBLE);
			rightView.setVisibility(View.VISIBLE);
			this.left.setData(left, fromSearch, fromGuide);
			this.right.setData(right, fromSearch, fromGuide);
		}
	}

	/**
	 * Visibility works the same as in the HomeGoodsMeta overload. fromMenddian becomes fromGuide,
	 * and fromSearch keeps its earlier value.
	 */
	public void fill(Product left, Product right, boolean fromMenddian) {
		//制定 是否来自 导购
		this.fromGuide = fromMenddian;
		//两个都为空，隐藏自己
		if (left == null && right == null) {
			setVisibility(View.GONE);
		} else if (right == null) {
			setVisibility(View.VISIBLE);
			//显示左边格子
			leftView.setVisibility(View.VISIBLE);
			//隐藏右边格子
			rightView.setVisibility(View.INVISIBLE);
			this.left.setData(left, fromMenddian);
			this.right.setData(right, fromMenddian);
		} else {
			setVisibility(View.VISIBLE);
			//显示两个格子
			leftView.setVisibility(left == null ? View.INVISIBLE : View.VISIBLE);
			rightView.setVisibility(View.VISIBLE);
			this.left.setData(left, fromMenddian);
			this.right.setData(right, fromMenddian);
		}
	}

	@Override
	public void onClick(View v) {
		// The data type held by the HomeItem picks the getter. The id string goes through
		// Integer.parseInt, which throws if it is not numeric.
		HomeItem item = (HomeItem) v.getTag();
		if (item != null) {
			if (item.getData() instanceof HomeGoodsMeta) {
				GoodsDetailActivity.startActivity(getContext(),
						Integer.parseInt(((HomeGoodsMeta) item.getData()).getId()));
			} else if (item.getData() instanceof Product) {
				GoodsDetailActivity.startActivity(getContext(), Integer.parseInt(((Product) item.getData()).getId()));
			}
		}
	}

	@Override
	public void fill(HomeCategoryModule module) {
		fill(module.getLocalLeft(), module.getLocalRight());
	}

	/**
	 * The flags persist, so later fills that do not pass flags still use them.
	 */
	public void fill(HomeGoodsMeta leftGoods, HomeGoodsMeta rightgoods, boolean fromSearch, boolean fromGuide) {
		this.fromSearch = fromSearch;
		this.fromGuide = fromGuide;
		fill(leftGoods, rightgoods);
	}
}
