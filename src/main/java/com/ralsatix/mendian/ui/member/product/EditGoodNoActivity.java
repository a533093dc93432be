/*
 * Lets the user edit a product style number and hands the result back through EventBus rather than
 * setResult. The static starter passes the current number as an extra. onCreate binds the views
 * and pre-fills the field. The button then posts the non-blank text as an EditGoodNoEvent on the
 * default bus and closes, so only subscribers registered at that moment receive the new value.
 */
package com.ralsatix.mendian.ui.member.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.EditGoodNoEvent;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import org.greenrobot.eventbus.EventBus;

//编辑商品款号
public class EditGoodNoActivity extends BaseActivity {
    @Bind(R.id.edit_Good_No_title)
    TitleBar editGoodNoTitle;
    @Bind(R.id.edit_Good_No_edit)
    EditText editGoodNoEdit;
    @Bind(R.id.edit_Good_No_btn)
    Button editGoodNoBtn;
    /**
     * Intent extra key shared by the starter and initView.
     */
    public static final String EDIT_NO = "EDIT_NO";
    public static void startEditGoodActivity(Context context,String editGoodNo) {
        Intent intent = new Intent();
        // NEW_TASK lets callers start this screen from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EDIT_NO,editGoodNo);
        intent.setClass(context, EditGoodNoActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_good_no);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        editGoodNoTitle.setTitle("请输入商品款号");
        String name = getIntent().getStringExtra(EDIT_NO);
        if(StringUtils.isNotBlank(name)){
            editGoodNoEdit.setText(name);
            // Places the cursor after the pre-filled text so typing appends to it.
            editGoodNoEdit.setSelection(name.length());
        }
    }
    @OnClick(R.id.edit_Good_No_btn)
    public void editNo(View v){
        switch (v.getId()){
            case R.id.edit_Good_No_btn:
                // Blank input only shows a toast and keeps the screen open. Otherwise the text is
                // posted exactly as typed, without trimming, and the screen closes.
                if(StringUtils.isBlank(editGoodNoEdit.getText().toString())){
                    ToastUtils.show("商品款号不能为空");
                    break;
                }
                EventBus.getDefault().post(new EditGoodNoEvent(editGoodNoEdit.getText().toString()));
                finish();
                break;
        }
    }
}
