/*
 * Builds and shows the app's dialogs. Each static method inflates a layout, fills its views from
 * the arguments and wraps the view in an AlertDialog, Dialog or ProgressDialog. It then wires the
 * buttons either to close the dialog or to call one of the nested listener interfaces with that
 * dialog. Most methods show the dialog themselves, while getPositiveAlertDialog and
 * getCommonProgressDialog return it unshown for the caller. Wherever a listener is called, this
 * class does not dismiss the dialog, so the listener decides whether it closes. The only shared
 * state is the static express-company index: each showChangeLotigics call resets it, its spinner
 * writes it and its confirm button reads it.
 */
package com.ralsatix.mendian.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.model.storeaftersale.StoreExpressCompanyBean;
import com.ralsatix.mendian.widgets.ClearEditText;
import com.ralsatix.mendian.widgets.nicespinner.NiceSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用自定义对话框
 *
 */
public class DialogUtil {

    private String afterText;

    /* 点击监听器 */
    public interface PositiveListener {
        /**
         * Receives the dialog whose confirm view was tapped. The callers here never dismiss it, so
         * an implementation that wants the dialog closed must call dismiss itself.
         */
        void OnPositiveClick(Dialog dialog);
    }

    public interface NegativeListener {
        /**
         * Receives the dialog whose cancel view was tapped. As with the positive callback, closing
         * the dialog is left to the implementation.
         */
        void OnNegativeClick(Dialog dialog);
    }

    public interface PositiveAndEditListener {
        /**
         * Receives the dialog and the trimmed text of its input field at the moment of the tap.
         * The text is not parsed or range-checked before delivery, so it may be empty.
         */
        void OnPositiveAndEditClick(AlertDialog dialog, String editNum);
    }

    /**
     *
     * @param context
     * @param title
     * @param msg 内容
     * @param positiveText 确定文字
     * @param pListener 确定监听器
     * @param negativeText 取消文字
     * @param nListener 取消监听器
     */
    public static void showAlertDialog(Context context, String title, String msg, String positiveText, PositiveListener pListener, String negativeText, NegativeListener nListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
        TextView titleView = (TextView) view.findViewById(R.id.title);
        TextView textView = (TextView) view.findViewById(R.id.message);
        TextView positiveButton = (TextView) view.findViewById(R.id.positiveButton);
        TextView negativeButton = (TextView) view.findViewById(R.id.negativeButton);
        // A blank title leaves the title view in whatever text and visibility the layout declares.
        // Only a non-blank title is written and forced visible.
        if (StringUtils.isNotBlank(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        // The message is set unconditionally, so a null or empty msg shows as an empty text view.
        textView.setText(msg);

        Builder localBuilder = new Builder(context);
        localBuilder.setView(view);
        // The dialog is created before the click handlers are attached so that each handler can
        // capture it and hand it to its listener.
        final AlertDialog dialog = localBuilder.create();
        positiveButton.setText(positiveText);
        negativeButton.setText(negativeText);
        // Neither listener is null-checked here, so passing null makes the corresponding tap throw
        // a NullPointerException.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pListener.OnPositiveClick(dialog);
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nListener.OnNegativeClick(dialog);
            }
        });

        // show() runs only after both handlers are attached, so no tap can reach an unwired
        // button.
        dialog.show();
    }

    /**
     *
     * @param context
     * @param title
     * @param positiveText
     * @param pListener
     * @param negativeText
     * @param nListener
     */
    public static void showAlertDialog2(Context context, String title, String positiveText, PositiveListener pListener, String negativeText, NegativeListener nListener) {
        // Reuses the two-button layout whose views are named for cancel and ok. The view with id
        // btn_cancel receives positiveText and the positive listener, and btn_ok receives the
        // negative ones, so which side each action appears on follows the layout.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_article_rubbish, null);
        TextView titleView = (TextView) view.findViewById(R.id.article_content);
        TextView positiveButton = (TextView) view.findViewById(R.id.btn_cancel);
        TextView negativeButton = (TextView) view.findViewById(R.id.btn_ok);

        // Only the content text is configurable. A blank title leaves the layout's own text and
        // visibility in place.
        if (StringUtils.isNotBlank(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }

        Builder localBuilder = new Builder(context);
        localBuilder.setView(view);
        final AlertDialog dialog = localBuilder.create();
        positiveButton.setText(positiveText);
        negativeButton.setText(negativeText);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pListener.OnPositiveClick(dialog);
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nListener.OnNegativeClick(dialog);
            }
        });

        dialog.show();
    }

    /**
     *
     * @param context
     * @param title
     * @param positiveText
     * @param pListener
     * @param negativeText
     * @param nListener
     */
    public static void showAlertDialog3(Context context, SpannableString title, String positiveText, PositiveListener pListener, String negativeText, NegativeListener nListener) {
        // Same wiring as showAlertDialog2, but the method takes styled text so that spans such as
        // colours carry into the content view.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_article_rubbish, null);
        TextView titleView = (TextView) view.findViewById(R.id.article_content);
        TextView positiveButton = (TextView) view.findViewById(R.id.btn_cancel);
        TextView negativeButton = (TextView) view.findViewById(R.id.btn_ok);

        // title must be non-null, because toString() is called before the blank check. The
        // SpannableString itself, not its string form, is what gets displayed.
        if (StringUtils.isNotBlank(title.toString())) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }

        Builder localBuilder = new Builder(context);
        localBuilder.setView(view);
        final AlertDialog dialog = localBuilder.create();
        positiveButton.setText(positiveText);
        negativeButton.setText(negativeText);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pListener.OnPositiveClick(dialog);
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nListener.OnNegativeClick(dialog);
            }
        });

        dialog.show();
    }
    /**
     * 显示特惠价商品的对话框
     * @param context
     * @param content
     */
    public static void showExtraPriceDialog(final Context context, String content) {
        // A plain Dialog is used here rather than an AlertDialog, so its window is sized and
        // styled directly below.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_insider_layout, null);
        ImageView closeDialog = (ImageView) view.findViewById(R.id.close_order_dialog);
        TextView textView = (TextView) view.findViewById(R.id.dialog_insider_text);
        textView.setText(content);

        final Dialog dialog = new Dialog(context);
        // The title feature must be requested before setContentView, which is why this runs before
        // the content view is attached further down.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // The transparent background lets the inflated layout provide the visible frame instead of
        // the default dialog window background.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 60% of the screen width, truncated to an int. For example, a 1080 px screen
        // gives (int)(1080 * 0.6) = 648 px.
        lp.width = (int) (ScreenUtils.getScreenWidth() * 0.6);// 宽度
        dialogWindow.setAttributes(lp);
        // The close image is the only way out, because the dialog is neither cancelable nor closed
        // by outside touches. It also restores the activity window's alpha to 1, which undoes the
        // dimming applied after show.
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                backgroundAlpha(context, 1f);
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();

        // Dims the host activity to 30% opacity while the dialog is up. The context must therefore
        // be an Activity, as required by backgroundAlpha.
        backgroundAlpha(context, 0.3f);
    }

    /**
     * 设置屏幕的透明度
     *
     * @param bgAlpha
     */
    public static void backgroundAlpha(Context context, float bgAlpha) {
        // Casts the context to Activity, so any other Context type throws ClassCastException. The
        // modified params are written back through setAttributes so that the window picks up the
        // new alpha.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        // Expected range is 0.0 (fully transparent) to 1.0 (opaque). showExtraPriceDialog passes
        // 0.3f to dim the window and 1f to restore it.
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     *
     * @param context
     * @param content
     * @param positiveText
     */
    public static void showlogOutDialog(final Context context, String content, String positiveText, PositiveListener listener) {
        // Uses the same centred, transparent, 60%-width window setup as showExtraPriceDialog, but
        // does not dim the activity.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_logout_alert, null);
        view.findViewById(R.id.dialog_logout_layout);
        TextView textView = (TextView) view.findViewById(R.id.dialog_logout_text);
        TextView positiveButton = (TextView) view.findViewById(R.id.positiveButton);
        textView.setText(content);

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (ScreenUtils.getScreenWidth() * 0.6);// 宽度
        dialogWindow.setAttributes(lp);
        positiveButton.setText(positiveText);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the dialog and is responsible for dismissing it and carrying
                // out the follow-up action.
                listener.OnPositiveClick(dialog);
            }
        });
        // Outside touches don't close the dialog, but cancelable is left at the Dialog default.
        // The back key can therefore still dismiss it without calling the listener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Builds the one-button variant of the dialog_alert layout and returns it unshown, so the
     * caller decides when show() runs and can keep the reference to dismiss it later. Only the
     * message and the positive view are filled; the title and negative button stay as the layout
     * declares them.
     */
    public static AlertDialog getPositiveAlertDialog(Context context, String msg, String positiveText, PositiveListener pListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
        TextView textView = (TextView) view.findViewById(R.id.message);
        TextView positiveButton = (TextView) view.findViewById(R.id.positiveButton);
        textView.setText(msg);

        Builder localBuilder = new Builder(context);
        localBuilder.setView(view);
        final AlertDialog dialog = localBuilder.create();
        positiveButton.setText(positiveText);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pListener.OnPositiveClick(dialog);
            }
        });
        return dialog;
    }

    /**
     * Identical to getPositiveAlertDialog, except that it shows the dialog immediately and returns
     * nothing. Only the listener ever receives the dialog reference.
     */
    public static void showPositiveAlertDialog(Context context, String msg, String positiveText, PositiveListener pListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
        TextView textView = (TextView) view.findViewById(R.id.message);
        TextView positiveButton = (TextView) view.findViewById(R.id.positiveButton);
        textView.setText(msg);

        Builder localBuilder = new Builder(context);
        localBuilder.setView(view);
        final AlertDialog dialog = localBuilder.create();
        positiveButton.setText(positiveText);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pListener.OnPositiveClick(dialog);
            }
        });
        dialog.show();
    }

    /**
     * 增加/减少商品数量
     *
     * @param context
     * @param maxNum     最大能购买的数量
     * @param showNum    显示的数量，即当前购买的数量
     * @param pListener
     */
    public static void editSkuNum(Context context, int maxNum, int showNum, final PositiveAndEditListener pListener) {
        // maxNum is only displayed in the stock line. Nothing compares the entered quantity with
        // it, so the listener has to reject values above stock or otherwise out of range.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit, null);
        TextView titleView = (TextView) view.findViewById(R.id.dialog_edit_title);
        TextView textView = (TextView) view.findViewById(R.id.dialog_edit_message);
        TextView skuChooseText = (TextView) view.findViewById(R.id.dialog_edit_sku_choose);
        EditText editText = (EditText) view.findViewById(R.id.dialog_edit);
        TextView editShowText = (TextView) view.findViewById(R.id.dialog_show_text);
        TextView positiveButton = (TextView) view.findViewById(R.id.dialog_edit_positiveButton);
        TextView negativeButton = (TextView) view.findViewById(R.id.dialog_edit_negativeButton);
        titleView.setText("设置订购量");
        textView.setText("SKU库存:  " + maxNum + "件");
        skuChooseText.setText("订购量:    ");
        titleView.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        editShowText.setText("件");
        editText.setHint("请输入数量");
        // Concatenating showNum with an empty string turns the int into the prefilled text, for
        // example 3 becomes "3".
        editText.setText(showNum + "");
        // TYPE_CLASS_NUMBER without the decimal or signed flags gives a digits-only keyboard for
        // whole quantities.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        Builder localBuilder = new Builder(context);
        localBuilder.setView(view);
        final AlertDialog dialog = localBuilder.create();
        positiveButton.setText("确定");
        negativeButton.setText("取消");
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed text is passed as a string, so an empty field reaches the listener
                // as "".
                pListener.OnPositiveAndEditClick(dialog, editText.getText().toString().trim());
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only dismisses. There is no negative listener, so callers are not told
                // about cancellation.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * 改变商品价格，也具有通用性
     *
     * @param context
     * @param isNumber
     * @param msg
     * @param title
     * @param showText
     * @param hintText
     * @param positiveText
     * @param pListener
     * @param negativeText
     * @param nListener
     */
    public static void showEditDialog(Context context, boolean isNumber, String msg, String title, String showText, String hintText, String endText, String positiveText, final PositiveAndEditListener pListener, String negativeText, final NegativeListener nListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit, null);
        TextView titleView = (TextView) view.findViewById(R.id.dialog_edit_title);
        TextView textView = (TextView) view.findViewById(R.id.dialog_edit_message);
        final EditText editText = (EditText) view.findViewById(R.id.dialog_edit);
        TextView editShowText = (TextView) view.findViewById(R.id.dialog_show_text);
        TextView positiveButton = (TextView) view.findViewById(R.id.dialog_edit_positiveButton);
        TextView negativeButton = (TextView) view.findViewById(R.id.dialog_edit_negativeButton);

        // Title and message are written and shown only when non-blank. Otherwise those views keep
        // the layout's default visibility.
        if (StringUtils.isNotBlank(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isNotBlank(msg)) {
            textView.setText(msg);
            textView.setVisibility(View.VISIBLE);
        }
        // The hint shows only while the field is empty, that is, when showText is empty or null.
        editText.setHint(hintText);
        editText.setText(showText);
        // endText is a unit label shown after the field. When it is blank the label is hidden with
        // GONE, so the input can take its space.
        if (StringUtils.isNotBlank(endText)) {
            editShowText.setText(endText);
            editShowText.setVisibility(View.VISIBLE);
        } else {
            editShowText.setVisibility(View.GONE);
        }

        // Only numeric mode gets the decimal keyboard and the formatting watcher below. Otherwise
        // the field keeps the layout's input type and accepts any text.
        if (isNumber) {
            editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // The number class combined with the decimal flag gives a digits-and-point keyboard.
            // This call overrides whatever input type the previous line set.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // The watcher rewrites the text inside onTextChanged, and each setText re-enters the
            // watcher with the corrected text. The corrections only shorten or fix the text, so
            // the re-entry stops once no rule fires.
            editText.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Keeps at most two digits after the point. For example, "12.345" has 6 -
                        // 1 - 2 = 3 digits after index 2, so it is cut to subSequence(0, 5) =
                        // "12.34" and the cursor moves to the end.
                        if (s.toString().contains(".")) {
                            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                                s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                                editText.setText(s);
                                editText.setSelection(s.length());
                            }
                        }

                        // trim is taken after the truncation above, so the later checks see the
                        // shortened text.
                        String trim = s.toString().trim();
                        // A lone "." becomes "0.", with the cursor placed after the point at
                        // position 2.
                        if (trim.substring(0).equals(".")){
                            s = "0" + s;
                            editText.setText(s);
                            editText.setSelection(2);
                        }

                        // Leading-zero rule: text starting with "0." is allowed, such as "0.5".
                        // Any other text that starts with 0 and is longer than one character, such
                        // as "05", is reset to just "0", and the callback returns before the range
                        // check.
                        if(s.toString().startsWith("0") && trim.length()>1 && s.toString().substring(1,2).equals(".")){

                        }else{
                            if (s.toString().startsWith("0") && trim.length()>1){
                                editText.setText(s.subSequence(0, 1));
                                editText.setSelection(1);
                                return;
                            }
                        }

                        // Values above 100000 are pulled back by deleting the sixth character.
                        // "1234567" becomes "12345" + "7" = "123457", which re-enters and becomes
                        // "12345"; "100000.5" becomes "10000.5". If parsing fails, price stays 0
                        // and the text is left as typed.
                        if (StringUtils.isNotBlank(trim)) {
                            double price = 0;
                            try {
                                price = Double.parseDouble(trim);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (price > 100000) {
                                String substring = trim.substring(0, 5);
                                if (trim.length() > 6) {
                                    substring += trim.substring(6);
                                }
                                editText.setText(substring);
                                editText.setSelection(substring.length());
                            }
                        }

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
        }


        Builder localBuilder = new Builder(context);
        localBuilder.setView(view);
        final AlertDialog dialog = localBuilder.create();
        positiveButton.setText(positiveText);
        negativeButton.setText(negativeText);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delivers the trimmed field text. In numeric mode it has passed the watcher's
                // format rules but may still be empty or end with a point, such as "0.".
                pListener.OnPositiveAndEditClick(dialog, editText.getText().toString().trim());
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike editSkuNum, cancel here is delegated to nListener, which must dismiss the
                // dialog itself if it should close.
                nListener.OnNegativeClick(dialog);
            }
        });

        dialog.show();
    }

    /**
     *
     * @param context
     * @param showCancleImg
     * @param title
     * @param msg
     * @param btText
     * @param pListener
     */
    public static void showEditPromptDialog(Context context, boolean showCancleImg, String title, String msg, String btText, final PositiveListener pListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_prompt, null);
        ImageView mCancelImg = (ImageView) view.findViewById(R.id.dialog_cancel_img);
        TextView titleText = (TextView) view.findViewById(R.id.dialog_show_text1);
        TextView msgText = (TextView) view.findViewById(R.id.dialog_show_text2);
        TextView mPositive = (TextView) view.findViewById(R.id.dialog_positiveButton);
        // Hidden views use INVISIBLE rather than GONE, so the layout keeps their space and the
        // remaining views do not shift. A blank title or message is hidden the same way.
        if (showCancleImg) {
            mCancelImg.setVisibility(View.VISIBLE);
        } else {
            mCancelImg.setVisibility(View.INVISIBLE);
        }

        if (StringUtils.isBlank(title)) {
            titleText.setVisibility(View.INVISIBLE);
        } else {
            titleText.setText(title);
            titleText.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isBlank(msg)) {
            msgText.setVisibility(View.INVISIBLE);
        } else {
            msgText.setText(msg);
            msgText.setVisibility(View.VISIBLE);
        }
        // A blank btText keeps the button label from the layout.
        if (StringUtils.isNotBlank(btText)) {
            mPositive.setText(btText);
        }

        Builder localBuilder = new Builder(context);
        localBuilder.setView(view);
        final AlertDialog dialog = localBuilder.create();

        mCancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancel image only dismisses; pListener is not told about it.
                dialog.dismiss();
            }
        });
        mPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pListener.OnPositiveClick(dialog);
            }
        });
        // Neither back nor outside touches close this dialog. When showCancleImg is false, the
        // positive listener is therefore the only way the dialog can close.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    public interface PositiveExpressListener {
        /**
         * Receives the chosen spinner position and the trimmed tracking number. The position
         * indexes the company list passed to showChangeLotigics, and the third argument is the
         * tracking number text, not a company name.
         */
        void OnPositiveClick(AlertDialog dialog, int selectIndex, String selectText);
    }

    /* 记录上一次选中的快递公司位置 */
    private static int mSelectExpressIndex = -1;

    /**
     * 物流发货弹出框，用户选择物流公司、输入物流单号
     *
     * @param context
     * @param allExpressCompanys
     * @param listener
     */
    public static void showChangeLotigics(Context context, List<StoreExpressCompanyBean> allExpressCompanys, final PositiveExpressListener listener) {
        // Resets the shared static index so that a selection left from an earlier dialog cannot
        // satisfy the confirm check. Because the field is static, two of these dialogs open at
        // once would share it.
        mSelectExpressIndex = -1;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_change_express, null);
        ImageView mCloseImg = (ImageView) view.findViewById(R.id.dialog_close_img);
        NiceSpinner mExpressSpinner = (NiceSpinner) view.findViewById(R.id.sale_order_delivery_express_spinner);
        ClearEditText mExpressNumber = (ClearEditText) view.findViewById(R.id.sale_order_delivery_number_et);
        TextView mNegativeButton = (TextView) view.findViewById(R.id.dialog_negative_button);
        TextView mPositiveButton = (TextView) view.findViewById(R.id.dialog_positive_button);

        ArrayList<String> companyStrList = new ArrayList<>();
        // One spinner entry per bean, in list order, taken from getCnName. Spinner position i
        // therefore matches allExpressCompanys.get(i).
        for (StoreExpressCompanyBean company : allExpressCompanys) {
            companyStrList.add(company.getCnName());
        }
        mExpressSpinner.attachDataSource(companyStrList);
        mExpressSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Records the picked position in the static field. onNothingSelected leaves the
                // field unchanged.
                mSelectExpressIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        Builder localBuilder = new Builder(context);
        localBuilder.setView(view);
        final AlertDialog dialog = localBuilder.create();

        mCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        mNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs in order: a company must have been picked through the spinner
                // listener, then the tracking number must be non-blank. Each failure shows a toast
                // and returns with the dialog still open.
                if (mSelectExpressIndex == -1) {
                    ToastUtils.show("请选择快递公司");
                    return;
                }

                String expressNumber = mExpressNumber.getText().toString().trim();
                if (StringUtils.isBlank(expressNumber)) {
                    ToastUtils.show("请输入快递单号");
                    return;
                }

                // The dialog is not dismissed here; the listener closes it once it has used the
                // index and number.
                listener.OnPositiveClick(dialog, mSelectExpressIndex, expressNumber);
            }
        });
        dialog.show();
    }

    /**
     * 购物车点击结算
     *
     * @param context
     * @param negativeStr
     * @param positiveStr
     */
    public static void showBrandSettlementTips(Context context, String negativeStr, String positiveStr, final PositiveListener pListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_cart_tips, null);
        TextView mNegativeText = (TextView) view.findViewById(R.id.dialog_cart_negative_text);
        TextView mPositiveText = (TextView) view.findViewById(R.id.dialog_cart_positive_text);
        TextView mNegativeButton = (TextView) view.findViewById(R.id.dialog_cart_negative_button);
        TextView mPositiveButton = (TextView) view.findViewById(R.id.dialog_cart_positive_button);
        TextView mNegativeTips = (TextView) view.findViewById(R.id.dialog_cart_negative_tips);
        TextView mPositiveTips = (TextView) view.findViewById(R.id.dialog_cart_positive_tips);
        // The two tip views get a bold sans-serif typeface created at runtime, while the strings
        // passed in go into the separate text views beside each button.
        Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        mNegativeTips.setTypeface(font);
        mPositiveTips.setTypeface(font);
        mNegativeText.setText(negativeStr);
        mPositiveText.setText(positiveStr);

        Builder localBuilder = new Builder(context);
        localBuilder.setView(view);
        final AlertDialog dialog = localBuilder.create();

        mNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The negative side only dismisses the dialog and has no callback.
                dialog.dismiss();
            }
        });
        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the positive side reports back, and the dialog stays open until pListener
                // dismisses it.
                pListener.OnPositiveClick(dialog);
            }
        });
        dialog.show();
    }

    /**
     * 只有一个确定按钮
     *
     * @param context
     * @param showCancleImg
     * @param title
     * @param msg
     */
    public static void showPromptDialog(Context context, boolean showCancleImg, String title, String msg) {
        // Same layout and visibility rules as showEditPromptDialog, but both the cancel image and
        // the button simply dismiss, and the back key can still cancel the dialog.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_prompt, null);
        ImageView mCancelImg = (ImageView) view.findViewById(R.id.dialog_cancel_img);
        TextView titleText = (TextView) view.findViewById(R.id.dialog_show_text1);
        TextView msgText = (TextView) view.findViewById(R.id.dialog_show_text2);
        TextView mPositive = (TextView) view.findViewById(R.id.dialog_positiveButton);
        if (showCancleImg) {
            mCancelImg.setVisibility(View.VISIBLE);
        } else {
            mCancelImg.setVisibility(View.INVISIBLE);
        }
        if (StringUtils.isBlank(title)) {
            titleText.setVisibility(View.INVISIBLE);
        } else {
            titleText.setText(title);
            titleText.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isBlank(msg)) {
            msgText.setVisibility(View.INVISIBLE);
        } else {
            msgText.setText(msg);
            msgText.setVisibility(View.VISIBLE);
        }
        Builder localBuilder = new Builder(context);
        localBuilder.setView(view);
        final AlertDialog dialog = localBuilder.create();
        mCancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        mPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * @param context
     * @param title
     * @param msg
     * @param positiveText
     * @param pListener
     * @param negativeText
     * @param nListener
     */
    public static void showWxShareCommandDialog(Context context, String title, String msg, String positiveText, PositiveListener pListener, String negativeText, NegativeListener nListener) {

        View view = LayoutInflater.from(context).inflate(R.layout.wx_share_command_dialog, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.wx_share_command_dialog_title);
        TextView tvMsg = (TextView) view.findViewById(R.id.wx_share_command_dialog_msg);
        TextView tvPositiveButton = (TextView) view.findViewById(R.id.wx_share_command_dialog_positive_button);
        TextView tvNegativeButton = (TextView) view.findViewById(R.id.wx_share_command_dialog_negative_button);

        // The null check means a null title skips the title view entirely. A blank title likewise
        // leaves the layout's own visibility.
        if (title != null && StringUtils.isNotBlank(title.toString())) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }

        tvMsg.setText(msg);

        Builder builder = new Builder(context);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        // A blank positiveText removes that button with GONE, whereas a blank negativeText below
        // uses INVISIBLE, so the negative side keeps its slot in the row.
        if (StringUtils.isBlank(positiveText)) {
            tvPositiveButton.setVisibility(View.GONE);
        } else {
            tvPositiveButton.setVisibility(View.VISIBLE);
        }

        tvPositiveButton.setText(positiveText);

        tvPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are null-checked, so a null listener turns its button into a no-op and
                // the dialog stays open.
                if (pListener != null) {
                    pListener.OnPositiveClick(alertDialog);
                }
            }
        });

        if (StringUtils.isBlank(negativeText)) {
            tvNegativeButton.setVisibility(View.INVISIBLE);
        } else {
            tvNegativeButton.setVisibility(View.VISIBLE);
        }
        tvNegativeButton.setText(negativeText);
        tvNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nListener != null) {
                    nListener.OnNegativeClick(alertDialog);
                }
            }
        });

        // A transparent window background lets the inflated layout's own background show in place
        // of the default dialog frame.
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Back and outside touch both cancel the dialog without calling either listener.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();


        android.view.WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        double width = 600;
        params.width = (int) width;
        double height = 100;
        params.height = (int) height;
    }

    public static void showSignDialog(Context context, DialogInterface.OnClickListener listener) {
    }

    /**
     * Same button rules as showWxShareCommandDialog, applied to the member layout. A blank title
     * or message is removed with GONE, so the dialog shrinks to the content that is present.
     */
    public static void showMemberNormalDialog(Context context, String title, String msg, String positiveText, PositiveListener pListener, String negativeText, NegativeListener nListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.member_normal_dialog, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_title);
        TextView tvMsg = (TextView) view.findViewById(R.id.dialog_msg);
        TextView tvPositiveButton = (TextView) view.findViewById(R.id.dialog_positive_button);
        TextView tvNegativeButton = (TextView) view.findViewById(R.id.dialog_negative_button);

        if (StringUtils.isNotBlank(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(msg)) {
            tvMsg.setText(msg);
            tvMsg.setVisibility(View.VISIBLE);
        } else {
            tvMsg.setVisibility(View.GONE);
        }

        Builder builder = new Builder(context);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        if (StringUtils.isBlank(positiveText)) {
            tvPositiveButton.setVisibility(View.GONE);
        } else {
            tvPositiveButton.setVisibility(View.VISIBLE);
        }

        tvPositiveButton.setText(positiveText);

        tvPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pListener != null) {
                    pListener.OnPositiveClick(alertDialog);
                }
            }
        });

        if (StringUtils.isBlank(negativeText)) {
            tvNegativeButton.setVisibility(View.INVISIBLE);
        } else {
            tvNegativeButton.setVisibility(View.VISIBLE);
        }
        tvNegativeButton.setText(negativeText);
        tvNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nListener != null) {
                    nListener.OnNegativeClick(alertDialog);
                }
            }
        });

        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * Spannable overload. title may be null and is skipped when blank, but msg is set
     * unconditionally, whereas the String version hides a blank message.
     */
    public static void showMemberNormalDialog(Context context, Spannable title, Spannable msg, String positiveText, PositiveListener pListener, String negativeText, NegativeListener nListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.member_normal_dialog, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_title);
        TextView tvMsg = (TextView) view.findViewById(R.id.dialog_msg);
        TextView tvPositiveButton = (TextView) view.findViewById(R.id.dialog_positive_button);
        TextView tvNegativeButton = (TextView) view.findViewById(R.id.dialog_negative_button);

        if (title != null && StringUtils.isNotBlank(title.toString())) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }

        tvMsg.setText(msg);

        Builder builder = new Builder(context);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        if (StringUtils.isBlank(positiveText)) {
            tvPositiveButton.setVisibility(View.GONE);
        } else {
            tvPositiveButton.setVisibility(View.VISIBLE);
        }

        tvPositiveButton.setText(positiveText);

        tvPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pListener != null) {
                    pListener.OnPositiveClick(alertDialog);
                }
            }
        });

        if (StringUtils.isBlank(negativeText)) {
            tvNegativeButton.setVisibility(View.INVISIBLE);
        } else {
            tvNegativeButton.setVisibility(View.VISIBLE);
        }
        tvNegativeButton.setText(negativeText);
        tvNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nListener != null) {
                    nListener.OnNegativeClick(alertDialog);
                }
            }
        });

        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * Has no action buttons; only the close image, back or outside touch dismiss it. Title and
     * message are set unconditionally.
     */
    public static void showMemberNoBtnDialog(Context context, String title, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.member_no_btn_dialog, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_title);
        TextView tvMsg = (TextView) view.findViewById(R.id.dialog_msg);
        tvTitle.setText(title);
        tvMsg.setText(msg);

        Builder builder = new Builder(context);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        View closeImgView = view.findViewById(R.id.dialog_close_img);
        closeImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }


    /**
     * Returns the already-shown dialog so the caller can dismiss it later. A blank title or a
     * blank second message is removed with GONE.
     */
    public static AlertDialog showMemberSingleBtnDialog(Context context, String title, String msg, String msg2, String btnText, PositiveListener pListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.member_single_btn_dialog, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_title);
        TextView tvMsg = (TextView) view.findViewById(R.id.dialog_msg);
        TextView tvMsg2 = (TextView) view.findViewById(R.id.dialog_msg_2);
        TextView mBtn = (TextView) view.findViewById(R.id.dialog_positive_button);

        if (StringUtils.isBlank(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
        tvMsg.setText(msg);
        if (StringUtils.isBlank(msg2)) {
            tvMsg2.setVisibility(View.GONE);
        } else {
            tvMsg2.setText(msg2);
            tvMsg2.setVisibility(View.VISIBLE);
        }

        Builder builder = new Builder(context);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        // btnText is not blank-checked, so an empty value gives an empty button label.
        mBtn.setText(btnText);
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pListener != null) {
                    pListener.OnPositiveClick(alertDialog);
                }
            }
        });
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();

        return alertDialog;
    }

    /**
     * Colour overload: msgColorId and msg2ColorId are colour resource ids resolved through
     * getResources().getColor, so an id that does not exist throws Resources.NotFoundException. A
     * blank title or msg2 is hidden with INVISIBLE, which keeps its space, and msg2's colour is
     * applied only when it is shown.
     */
    public static void showMemberSingleBtnDialog(Context context, String title, String msg, int msgColorId, String msg2, int msg2ColorId, String btnText, PositiveListener pListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.member_single_btn_dialog, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_title);
        TextView tvMsg = (TextView) view.findViewById(R.id.dialog_msg);
        TextView tvMsg2 = (TextView) view.findViewById(R.id.dialog_msg_2);
        TextView mBtn = (TextView) view.findViewById(R.id.dialog_positive_button);

        if (StringUtils.isBlank(title)) {
            tvTitle.setVisibility(View.INVISIBLE);
        } else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }

        tvMsg.setText(msg);
        tvMsg.setTextColor(context.getResources().getColor(msgColorId));
        if (StringUtils.isBlank(msg2)) {
            tvMsg2.setVisibility(View.INVISIBLE);
        } else {
            tvMsg2.setText(msg2);
            tvMsg2.setTextColor(context.getResources().getColor(msg2ColorId));
            tvMsg2.setVisibility(View.VISIBLE);
        }

        Builder builder = new Builder(context);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        mBtn.setText(btnText);
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pListener != null) {
                    pListener.OnPositiveClick(alertDialog);
                }
            }
        });
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * Title-colour overload. The colour is applied before the blank check, while a blank title is
     * only hidden with INVISIBLE and a blank msg2 is removed with GONE.
     */
    public static void showMemberSingleBtnDialog(Context context, String title, int titleColorId, String msg, String msg2, String btnText, PositiveListener pListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.member_single_btn_dialog, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_title);
        TextView tvMsg = (TextView) view.findViewById(R.id.dialog_msg);
        TextView tvMsg2 = (TextView) view.findViewById(R.id.dialog_msg_2);
        TextView mBtn = (TextView) view.findViewById(R.id.dialog_positive_button);

        tvTitle.setTextColor(context.getResources().getColor(titleColorId));
        if (StringUtils.isBlank(title)) {
            tvTitle.setVisibility(View.INVISIBLE);
        } else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
        tvMsg.setText(msg);
        if (StringUtils.isBlank(msg2)) {
            tvMsg2.setVisibility(View.GONE);
        } else {
            tvMsg2.setText(msg2);
            tvMsg2.setVisibility(View.VISIBLE);
        }

        Builder builder = new Builder(context);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        mBtn.setText(btnText);
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pListener != null) {
                    pListener.OnPositiveClick(alertDialog);
                }
            }
        });
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * Returns an unshown ProgressDialog that outside touches never cancel; isCanCancel alone
     * decides whether the back key can. The caller must show it and later dismiss it.
     */
    public static ProgressDialog getCommonProgressDialog(Context context, String message, boolean isCanCancel) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(isCanCancel);
        return progressDialog;
    }

}
