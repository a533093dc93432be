/*
 * Shows a numeric keypad in a popup whose digit keys are shuffled on each construction, writes key
 * presses into an attached EditText, and reports the entered text through OnPwdInputListener. The
 * constructor builds the grid before the popup's window settings are applied. attachEditText must
 * be called before any key is pressed, because both the grid click handler and the edit_pop_text
 * click handler read mEditText. Each key press rewrites both the EditText and the password field.
 * The listener fires when the done cell is pressed with exactly six characters, or when
 * edit_pop_text is tapped while the text is a positive number.
 */
package com.ralsatix.mendian.ui.member.myself.ui;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralsatix.mendian.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class EditPopupWindow extends PopupWindow  {

    private Context          mContext;
    private EditText         mEditText;
    private OnPwdInputListener onPwdInputListener;

    private KeyAdapter keyAdapter;
    private GridView   gvKeyboard;
    /**
     * Twelve single-entry maps, one per grid cell, where the list index equals the grid position
     * and the "num" key holds the cell label.
     */
    private ArrayList<Map<String, String>> numList;
    private TextWatcher textWatcher;
    /**
     * Holds the last text the keypad wrote and stays null until the first key press; the backspace
     * and done branches test it rather than the EditText.
     */
    private String password;//用户输入密码的字符串
    private TextView mEditPopText;

    /**
     * initView runs before setContentView, so the grid is filled before the view becomes the popup
     * content. Setting focusable lets the popup take touches and key events from the window below
     * it.
     */
    public EditPopupWindow(Context context){
        this.mContext = context;
        View contentView = View.inflate(mContext, R.layout.editpopup_layout,
                null);
        initView(contentView);
        setContentView(contentView);
        setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.share_pop_bottom_anim);
        setBackgroundDrawable(new BitmapDrawable());
    }

    private void initView(View contentView) {
        gvKeyboard = (GridView) contentView.findViewById(R.id.gv_keyboard);
        mEditPopText = (TextView) contentView.findViewById(R.id.edit_pop_text);
        initKeyboard();
    }

    /**
     * Tapping edit_pop_text dismisses the popup and clears focus whether or not the listener is
     * called. The listener only gets the text when it is non-empty and parses to a value above 0,
     * for example "12.5", but not "0".
     */
    public void attachEditText(EditText editText){
        this.mEditText = editText;
        hideSystemSofeKeyboard(mContext, mEditText);
        mEditPopText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShowing()){
                    if(!TextUtils.isEmpty(mEditText.getText().toString()) &&
                            Double.parseDouble(mEditText.getText().toString())>0){
                        if(onPwdInputListener!=null){
                            onPwdInputListener.onPwdInput(mEditText.getText().toString());
                        }
                    }
                    dismiss();
                    mEditText.clearFocus();
                }
            }
        });
    }

    /**
     * From API 11, setShowSoftInputOnFocus(false) is called through reflection, so the field can
     * keep focus and a cursor without opening the system keyboard. Any exception is printed and
     * ignored. Older versions fall back to TYPE_NULL. Both paths then hide any keyboard already
     * open for the field's window.
     */
    public static void hideSystemSofeKeyboard(Context context, EditText editText) {
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
			editText.setInputType(InputType.TYPE_NULL);
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Swaps each index with a random index, then lays out 12 cells. Positions 0–8 take the first
     * nine shuffled digits, 9 is ".", 10 takes the tenth digit and 11 is empty. For example, a
     * shuffle starting 3,7 and ending 5 gives cell 0 "3", cell 1 "7" and cell 10 "5".
     */
    private void initKeyboard() {
        //打乱0~9的数字顺序
        int[] numArrays = new int[10];
        for (int i = 0; i < 10; i++) {
            numArrays[i] = i;
        }
        Random random = new Random();
        for (int i = 0; i < numArrays.length; i++) {
            int rand = random.nextInt(numArrays.length);
            int temp = numArrays[i];
            numArrays[i] = numArrays[rand];
            numArrays[rand] = temp;
        }

        numList = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            Map<String, String> map = new HashMap<>();
            if (i < 9) {
                map.put("num", String.valueOf(numArrays[i]));
            } else if (i == 9) {
                map.put("num", ".");
            } else if (i == 10) {
                map.put("num", String.valueOf(numArrays[9]));
            } else if (i == 11) {
                map.put("num", "");
            }
            numList.add(map);
        }

        keyAdapter = new KeyAdapter(mContext, numList);
        gvKeyboard.setAdapter(keyAdapter);
        gvKeyboard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0–8 and 10 append their digit label to the current EditText text, so
                // the EditText content, not password, is the base for each append.
                if (position < 11 && position != 9) {      //点击0~9按钮
                    password = new StringBuilder(mEditText.getText().toString())
                            .append(numList.get(position).get("num"))
                            .toString();
                    mEditText.setText(password);
                } else if (position == 11) {      //点击退格键
                    // Cell 11 removes the last character of the EditText text, and only does so
                    // while password is non-empty.
                    if (!TextUtils.isEmpty(password) && !password.equals("")) {
                        password = new StringBuilder(mEditText.getText().toString())
                                .deleteCharAt(mEditText.getText().toString().length()-1)
                                .toString();
                        mEditText.setText(password);
                    }
                } else if (position == 9) {      //点击完成键

                    Log.d("完成", "点击完成");
                    // Cell 9 acts as the done key. It reports only a six-character password, for
                    // example "123456"; "12345" is ignored, and the popup stays open in both
                    // cases.
                    if (!TextUtils.isEmpty(password) && !password.equals("") && password.length()==6) {
                        onPwdInputListener.onPwdInput(mEditText.getText().toString());
                    }

                }
            }
        });

    }

    public void setOnPwdInputListener(OnPwdInputListener onPwdInputListener) {
        this.onPwdInputListener = onPwdInputListener;
    }

}
