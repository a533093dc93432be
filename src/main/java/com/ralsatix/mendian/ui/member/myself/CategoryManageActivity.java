/*
 * Shows a list of category names that the user can add to from a text field, and rename or delete
 * through the adapter's row buttons. onCreate inflates the layout, binds the views, attaches a
 * CategoryManageAdapter to the list and then fills the activity's list with fixed starting names,
 * handing it to the adapter with setData. The add listener inserts into that same list and asks
 * the adapter to refresh.
 */
package com.ralsatix.mendian.ui.member.myself;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.member.myself.adapter.CategoryManageAdapter;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类管理
 */
public class CategoryManageActivity extends BaseActivity {
    @Bind(R.id.cateogr_manager_bar)
    TitleBar mTitlebar;
    @Bind(R.id.category_manager_layout)
    LinearLayout mCategoryLayout;
    @Bind(R.id.category_manager_edit)
    EditText mEdit;
    @Bind(R.id.category_manager_add)
    Button mAdd;
    @Bind(R.id.category_manager_list_view)
    ListView mListView;

    private InputMethodManager inputMethodManager;
    private CategoryManageAdapter mAdapter;
    /**
     * Holds the category names shown; new names go in at index 0, and the add path caps the size
     * at 15.
     */
    List<String> list=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_manage);
        // Binding must come before any use of the view fields below, which are null until then.
        ButterKnife.bind(this);
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        mTitlebar.setTitle("分类管理");
        mAdapter=new CategoryManageAdapter(this);
        mListView.setAdapter(mAdapter);

        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so a name padded with spaces is stored without them and
                // whitespace-only input counts as blank.
                String categoryName = mEdit.getText().toString().trim();
                if (StringUtils.isNotBlank(categoryName)) {
                    // When more than one name exists, the new name is compared with every entry by
                    // exact, case-sensitive equality and rejected with a toast on a match.
                    if (list.size()>1) {
                        for (int i = 0; i < list.size(); i++) {
                            if (categoryName.equals(list.get(i))) {
                                ToastUtils.show(CategoryManageActivity.this, "您已创建过该分类");
                                return;
                            }
                        }
                    }
                    // Example: with the 12 starting names, three more adds succeed and bring the
                    // size to 15; the next attempt takes the else branch, shows the limit toast
                    // and hides the keyboard, keeping the typed text.
                    if (list.size()<15) {
                        mEdit.setText(null);
                        list.add(0,categoryName);
                        mAdapter.notifyDataSetChanged();
                        // Scrolling to row 0 shows the name just inserted at the top.
                        mListView.setSelection(0);
                    }else{
                        ToastUtils.show(CategoryManageActivity.this, "最多可创建15个分类");
                        closeKey();
                    }
                } else {
                    // Blank input only hides the soft keyboard.
                    closeKey();
                }
            }
        });

        // getData must run after mAdapter is created, since it hands the list to the adapter.
        getData();//获取数据

    }

    private void getData() {
        list.add("分类");
        list.add("上装");
        list.add("套装");
        list.add("夏装");
        list.add("超短裙");
        list.add("下装");
        list.add("春装");
        list.add("秋装");
        list.add("冬装");
        list.add("裤子");
        list.add("短袖");
        list.add("T恤");
        mCategoryLayout.setVisibility(View.VISIBLE);
        mAdapter.setData(list);
    }

    /**
     * Hides the soft keyboard using the edit field's window token; the manager is fetched in
     * onCreate, so this needs onCreate to have run.
     */
    private void closeKey() {
        inputMethodManager.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
    }

}
