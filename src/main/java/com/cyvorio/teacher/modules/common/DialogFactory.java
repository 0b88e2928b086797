/*
 * Builds the app's dialogs and popup windows from layout resources, wires each button, list or
 * picker to listener objects the caller passes in, and returns them unshown so the caller decides
 * when to call show. Most dialogs share createBaseDialog for window style and animation. Many
 * reuse createCommonDialog, which places a content view inside a common frame with an optional
 * title and up to two buttons. The date and birthday dialogs fill NumberPickers through the
 * private setup helpers, whose values follow java.util.Calendar fields. Popup factories return
 * focusable PopupWindows that accept outside touches and use one of two animation styles.
 */
package com.cyvorio.teacher.modules.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.base.image.ImageLoader;
import com.solsabex.framework.utils.ScreenUtils;
import com.cyvorio.teacher.base.bean.AnswerChartBean;
import com.cyvorio.teacher.base.util.HtmlTextUtil;
import com.cyvorio.teacher.base.util.InputUtils;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.widgets.numberpicker.NumberPicker;
import com.cyvorio.teacher.widgets.numberpicker.OnValueChangedListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 对话框工厂
 */
@SuppressLint("ClickableViewAccessibility")
public class DialogFactory {

    /**
     * 判题引导页
     */
    public static Dialog createCorrectGuideDialog(Activity activity, int margin, int type, View.OnClickListener convertListener) {
        // Only two layouts are possible: type 0 shows the single-choice image, and any other value
        // shows the multi-choice layout, whose top margin is set to margin in pixels.
        View view = View.inflate(activity, R.layout.dialog_correct_guide, null);
        View multiLayout = view.findViewById(R.id.correct_guide_multi_layout);
        ImageView singleImg = (ImageView) view.findViewById(R.id.img_guide_correct_2);
        if (type == 0) {//单选
            multiLayout.setVisibility(View.GONE);
            singleImg.setVisibility(View.VISIBLE);
        } else {//多选
            multiLayout.setVisibility(View.VISIBLE);
            singleImg.setVisibility(View.GONE);
            // The cast holds only while the multi layout's parent in dialog_correct_guide is a
            // RelativeLayout; a different parent type makes this line throw ClassCastException.
            RelativeLayout.LayoutParams multiParams = (RelativeLayout.LayoutParams) multiLayout.getLayoutParams();
            multiParams.topMargin = margin;
            multiLayout.setLayoutParams(multiParams);
        }
        // The whole guide view is the click target, so a tap anywhere goes to convertListener;
        // nothing here dismisses the dialog.
        view.setOnClickListener(convertListener);

        // Built directly rather than through createBaseDialog, so it gets the IphoneDialog style
        // but not the DialogAnim window animation.
        Dialog dialog = new Dialog(activity, R.style.IphoneDialog);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * 创建语音判题引导页
     */
    public static Dialog createRecorderCorrectGuideDialog(final Activity activity, int offset, boolean top, View.OnClickListener convertListener) {
        // The overlay is built in code rather than inflated; its background color comes from
        // color_black_50.
        RelativeLayout layout = new RelativeLayout(activity);
        layout.setBackgroundColor(activity.getResources().getColor(R.color.color_black_50));
        if (top) {
            ImageView imageView = new ImageView(activity);
            imageView.setImageResource(R.drawable.bt_guide_recorder_correct_1);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The top margin goes through ScreenUtils.dpToPx, so offset is in the units that method
            // scales.
            layoutParams.topMargin = ScreenUtils.dpToPx(offset - imageView.getHeight());
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layout.addView(imageView,layoutParams);
        } else {
            // Without top, the image is pinned to the bottom-right corner and offset is not used.
            ImageView imageView = new ImageView(activity);
            imageView.setImageResource(R.drawable.bt_guide_recorder_correct_2);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.alignWithParent = true;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layout.addView(imageView,layoutParams);
        }
        layout.setOnClickListener(convertListener);

        Dialog dialog = new Dialog(activity, R.style.IphoneDialog);
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * 创建老师活动Dialog
     */
    public static Dialog createActivityDialog(final Activity activity, String url, View.OnClickListener convertListener, ActionCallback actionCallback) {
        View view = View.inflate(activity, R.layout.dialog_activity, null);
        Dialog dialog = createBaseDialog(activity);
        dialog.setContentView(view);
        // Outside touches do not cancel this dialog; the delete view, which dismisses it through
        // DismissClickListener, is the exit the layout provides.
        dialog.setCanceledOnTouchOutside(false);

        ImageView imageView = (ImageView) view.findViewById(R.id.dialog_activity_img);
        // The image loads asynchronously with ActivityImageCallback given the target view and
        // actionCallback, so the dialog can be returned and shown before the picture arrives.
        ImageLoader.getInstance().loadImage(url, "", new ActivityImageCallback(activity, imageView, actionCallback));
        imageView.setOnClickListener(convertListener);

        View delView = view.findViewById(R.id.dialog_activity_delete);
        delView.setOnClickListener(new DismissClickListener(dialog));

        return dialog;
    }

    /**
     * 分享对话框
     */
    public static Dialog createShareDialog(Activity act, List data, DialogActionListener listener, AdapterView.OnItemClickListener itemlistener) {
        View view = View.inflate(act, R.layout.dialog_share_gridview, null);
        Dialog dialog = createBaseDialog(act);
        dialog.setContentView(view);
        // Touching outside cancels this dialog, unlike the activity dialog above.
        dialog.setCanceledOnTouchOutside(true);

        // One listener object, holding the dialog, serves both buttons, so button handling is
        // changed in DialogButtonListener rather than per button.
        DialogButtonListener onClickListener = new DialogButtonListener(listener, dialog);
        GridView grid = (GridView) view.findViewById(R.id.dialog_share_gridview);

        TextView confirmView = (TextView) view.findViewById(R.id.dialog_share_confirm);
        TextView calcelView = (TextView) view.findViewById(R.id.dialog_share_cancel);
        confirmView.setOnClickListener(onClickListener);
        calcelView.setOnClickListener(onClickListener);

        // Cells come straight from data through setItems; a cell click goes to itemlistener with
        // its position, separately from the two buttons.
        BaseListAdapter adpter = new ShareGridAdapter(act);
        adpter.setItems(data);
        grid.setAdapter(adpter);
        grid.setOnItemClickListener(itemlistener);

        return dialog;
    }

    /**
     * 构建基础对话框
     */
    private static Dialog createBaseDialog(Context context) {
        // IphoneDialog supplies the window style and DialogAnim the enter and exit animation;
        // every factory method that calls this gets both.
        Dialog dialog = new Dialog(context, R.style.IphoneDialog);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.DialogAnim);
        return dialog;
    }

    /**
     * 基础对话框
     */
    @SuppressLint("ClickableViewAccessibility")
    public static Dialog createCommonDialog(Context context, View contentView, String title, String confirmText, String cancelText,
                                            DialogActionListener listener) {
        Dialog dialog = createBaseDialog(context);
        View view = View.inflate(context, R.layout.dialog_common, null);
        // Side padding scales with screen width against a 720-pixel reference: on a
        // 1080-pixel-wide screen where dpToPx(35) gives 105, padding is 1080 * 105 / 720 = 157
        // pixels. Multiplying before dividing keeps integer division from truncating 105 / 720 to
        // zero.
        int padding = BaseApp.getAppContext().getResources().getDisplayMetrics().widthPixels * ScreenUtils.dpToPx(35) / 720;
        view.setPadding(padding, 0, padding, 0);

        ViewGroup layout = (ViewGroup) view.findViewById(R.id.dialog_common_container);
        // contentView must not already have a parent; ViewGroup.addView throws
        // IllegalStateException if it does, so each call needs a freshly inflated or created view.
        layout.addView(contentView);
        dialog.setContentView(view);

        View titleContainer = view.findViewById(R.id.dialog_common_title_container);
        // A null or empty title hides the whole title container, which is how the answer-detail
        // dialog gets a frame with no title.
        if (TextUtils.isEmpty(title)) {
            titleContainer.setVisibility(View.GONE);
        } else {
            TextView titleText = (TextView) view.findViewById(R.id.dialog_common_title);
            titleText.setText(title);
        }

        dialog.setCanceledOnTouchOutside(true);

        View divider = view.findViewById(R.id.dialog_common_devider);
        // Cancellation, including the outside touches enabled above, is reported to
        // DialogCancelListener, and touches on the window's decor view are routed to
        // OutsideTouchListener, which is given the dialog.
        dialog.setOnCancelListener(new DialogCancelListener());
        if (dialog.getWindow() != null && dialog.getWindow().getDecorView() != null) {
            dialog.getWindow().getDecorView().setOnTouchListener(new OutsideTouchListener(dialog));
        }
        // 按钮处理
        DialogButtonListener onClickListener = new DialogButtonListener(listener, dialog);
        List<TextView> opts = new ArrayList<TextView>();
        TextView confirmView = (TextView) view.findViewById(R.id.dialog_common_confirm);
        // Each button appears only when its text is non-empty; a missing button also hides the
        // divider, so the divider shows only when both buttons do.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
            confirmView.setVisibility(View.VISIBLE);
            confirmView.setOnClickListener(onClickListener);
            opts.add(confirmView);
        } else {
            confirmView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        TextView calcelView = (TextView) view.findViewById(R.id.dialog_common_cancel);
        if (!TextUtils.isEmpty(cancelText)) {
            calcelView.setText(cancelText);
            calcelView.setVisibility(View.VISIBLE);
            calcelView.setOnClickListener(onClickListener);
            opts.add(calcelView);
        } else {
            calcelView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        View optsContainer = view.findViewById(R.id.dialog_common_opt_container);
        // With neither text, the whole button row is hidden, leaving title and content only, as in
        // the debug and list dialogs.
        if (TextUtils.isEmpty(confirmText) && TextUtils.isEmpty(cancelText)) {
            optsContainer.setVisibility(View.GONE);
        }

        return dialog;
    }

    /**
     * 答案详情
     */
    public static Dialog createAnswerDetailDialog(Context context, AnswerChartBean chartBean,
                                                  String strRight) {
        View contentView = View.inflate(context, R.layout.dialog_answer_detail, null);

        TextView contentText = (TextView) contentView.findViewById(R.id.dialog_answer_detail_content);
        TextView studentCntText = (TextView) contentView.findViewById(R.id.dialog_answer_detail_studentcnt);
        TextView rightRateText = (TextView) contentView.findViewById(R.id.dialog_answer_detail_rightrate);
        GridView gridView = (GridView) contentView.findViewById(R.id.dialog_answer_detail_studentlist);

        // With no option code the raw answer is shown; otherwise every underscore in the option
        // becomes "未选" and a full stop is appended, so option "_" displays as "未选.".
        if (TextUtils.isEmpty(chartBean.option)) {
            contentText.setText(chartBean.answer);
        } else {
            contentText.setText(chartBean.option.replace("_", "未选") + ".");
        }
        // The answer text turns opaque green (0xff22cd7f) when strRight equals either the option
        // code or the answer text; an empty strRight keeps the default color.
        if (!TextUtils.isEmpty(strRight)) {
            if (strRight.equals(chartBean.option) || strRight.equals(chartBean.answer)) {
                contentText.setTextColor(0xff22cd7f);
            }
        }
        // A null student list shows a count of 0 rather than failing.
        if (chartBean.studentList != null) {
            studentCntText.setText("共" + chartBean.studentList.size() + "人");
        } else {
            studentCntText.setText("共0人");
        }

        // rightRate is a fraction; multiplying by 100 and casting truncates toward zero, so 0.876
        // shows as "87%" and 1.0 as "100%".
        rightRateText.setText((int) (chartBean.rightRate * 100) + "%");


        BaseListAdapter adapter = new AnswerDetailAdapter(context);
        // The adapter receives the list as is, which is null when the bean has no students.
        adapter.setItems(chartBean.studentList);
        gridView.setAdapter(adapter);
        // Empty title, confirm and cancel strings make createCommonDialog hide the title and the
        // button row, leaving outside touch or back to close the dialog.
        Dialog dialog = createCommonDialog(context, contentView, "", "", "", new EmptyDialogActionListener());

        return dialog;
    }

    /**
     * 日期时间选择
     */
    public static Dialog createDatePickerDialog(Context context, TimePickListener listener) {
        View contentView = View.inflate(context, R.layout.dialog_datapicker, null);
        NumberPicker minuteNP = (NumberPicker) contentView.findViewById(R.id.dialog_makehomework_minute);
        NumberPicker monthNP = (NumberPicker) contentView.findViewById(R.id.dialog_makehomework_month);
        NumberPicker dayNP = (NumberPicker) contentView.findViewById(R.id.dialog_makehomework_day);
        NumberPicker hourNP = (NumberPicker) contentView.findViewById(R.id.dialog_makehomework_hour);

        // The title starts as the current year from a default-locale calendar; this same calendar
        // and the title view are later handed to MonthChangeListener.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        String formatTime = String.valueOf(calendar.get(Calendar.YEAR));
        Dialog dialog = createBaseDialog(context);
        // The frame is built here the same way createCommonDialog builds it, but both buttons are
        // wired to DatePickerConfirmListener, which is given the title view, all four pickers and
        // the context.
        View view = View.inflate(context, R.layout.dialog_common, null);
        int padding = BaseApp.getAppContext().getResources().getDisplayMetrics().widthPixels * ScreenUtils.dpToPx(35) / 720;
        view.setPadding(padding, 0, padding, 0);

        ViewGroup messageView = (ViewGroup) view.findViewById(R.id.dialog_common_container);
        messageView.addView(contentView);
        dialog.setContentView(view);
        View titleContainer = view.findViewById(R.id.dialog_common_title_container);
        TextView titleText = (TextView) view.findViewById(R.id.dialog_common_title);
        titleText.setText(formatTime);

        // Passing -1 as the current value makes the month and day pickers fall back to the date
        // three days from now; the 3 is that offset in days.
        setupMonthPicker(monthNP, 3, new MonthChangeListener(monthNP, calendar, titleText), -1);
        setupDayPicker(dayNP, 3, -1);
        setupHourPicker(hourNP);
        setupMinutePicker(minuteNP);
        dialog.setCanceledOnTouchOutside(true);

        View divider = view.findViewById(R.id.dialog_common_devider);
        dialog.setOnCancelListener(new DialogCancelListener());
        if (dialog.getWindow() != null && dialog.getWindow().getDecorView() != null) {
            dialog.getWindow().getDecorView().setOnTouchListener(new OutsideTouchListener(dialog));
        }
        // 按钮处理
        DatePickerConfirmListener onClickListener = new DatePickerConfirmListener(listener, dialog, titleText, monthNP, dayNP, hourNP, minuteNP, context);
        List<TextView> opts = new ArrayList<TextView>();
        TextView confirmView = (TextView) view.findViewById(R.id.dialog_common_confirm);
        if (!TextUtils.isEmpty("确定")) {
            confirmView.setText("确定");
            confirmView.setVisibility(View.VISIBLE);
            confirmView.setOnClickListener(onClickListener);
            opts.add(confirmView);
        } else {
            confirmView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        TextView calcelView = (TextView) view.findViewById(R.id.dialog_common_cancel);
        if (!TextUtils.isEmpty("取消")) {
            calcelView.setText("取消");
            calcelView.setVisibility(View.VISIBLE);
            calcelView.setOnClickListener(onClickListener);
            opts.add(calcelView);
        } else {
            calcelView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        View optsContainer = view.findViewById(R.id.dialog_common_opt_container);
        if (TextUtils.isEmpty("确定") && TextUtils.isEmpty("取消")) {
            optsContainer.setVisibility(View.GONE);
        }

        return dialog;
    }

    /**
     * 生日选择
     */
    public static Dialog createBirthdayPickerDialog(Context context, String birthday, TimePickListener listener) {
        View contentView = View.inflate(context, R.layout.dialog_datapicker_birthday, null);
        NumberPicker yearNP = (NumberPicker) contentView.findViewById(R.id.dialog_makehomework_year);
        NumberPicker monthNP = (NumberPicker) contentView.findViewById(R.id.dialog_makehomework_month);
        NumberPicker dayNP = (NumberPicker) contentView.findViewById(R.id.dialog_makehomework_day);

        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(birthday)) {
            // birthday holds seconds since the epoch; multiplying by 1000 gives the milliseconds
            // Date expects, e.g. "1500" becomes 1500000. A non-numeric string makes Long.parseLong
            // throw NumberFormatException, and null or empty keeps today's date.
            date.setTime(Long.parseLong(birthday) * 1000);
        }
        calendar.setTime(date);
        // The pickers start at the birthday's year, month and day, each checked against its range
        // inside the setup helper; the day offset 3 matters only for the fallback.
        setupYearPicker(yearNP, calendar.get(Calendar.YEAR));
        setupMonthPicker(monthNP, 3, null, calendar.get(Calendar.MONTH));
        setupDayPicker(dayNP, 3, calendar.get(Calendar.DAY_OF_MONTH));
        // Confirm goes through BirthdayConfirmListener, which holds the three pickers and the
        // caller's listener.
        Dialog dialog = DialogFactory.createCommonDialog(context, contentView, "选择日期", "确定", "取消", new BirthdayConfirmListener(yearNP, monthNP, dayNP, listener));

        return dialog;
    }

    /**
     * 弹出调试框
     */
    public static Dialog createDebugDialog(final Context context, String title, String content) {
        View view = View.inflate(context, R.layout.dialog_debug, null);
        TextView textView = (TextView) view.findViewById(R.id.debug_txt);
        textView.setText(content);
        // Null confirm and cancel texts hide the button row, so this dialog shows only title and
        // text.
        return createCommonDialog(context, view, title, null, null, null);
    }

    /**
     * 班级移交
     */
    public static Dialog createClassTransferTipsDialog(Context context, String title, String confirm, String cancel, String highlightContent, int imgSrcId, DialogActionListener listener) {
        View view = View.inflate(context, R.layout.dialog_class_transfer_tips, null);
        int padding = BaseApp.getAppContext().getResources().getDisplayMetrics().widthPixels * ScreenUtils.dpToPx(35) / 720;
        view.setPadding(padding, 0, padding, 0);
        Dialog dialog = createBaseDialog(context);
        dialog.setContentView(view);
        // Touching outside does not cancel this tips dialog, and unlike createCommonDialog no
        // cancel or decor-view touch listeners are attached.
        dialog.setCanceledOnTouchOutside(false);

        View divider = view.findViewById(R.id.dialog_common_devider);

        TextView tv = (TextView) view.findViewById(R.id.dialog_correct_title);
        // With a title, the first occurrence of title inside highlightContent is colored with
        // color_base; content "Move class A?" with title "class A" gives index 5 and a span over
        // characters 5 to 12, end exclusive.
        if (TextUtils.isEmpty(title)) {
            tv.setText(highlightContent);
        } else {
            SpannableString highlight = new SpannableString(highlightContent);
            int index = highlightContent.indexOf(title);
            highlight.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_base)), index, index + title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(highlight);
        }

        ImageView imageView = (ImageView) view.findViewById(R.id.dialog_title_icon);
        imageView.setImageResource(imgSrcId);

        // Both buttons share this listener, and the divider and button row follow the same
        // show-and-hide rules as createCommonDialog.
        DialogButtonListener clickListener = new DialogButtonListener(listener, dialog);

        List<TextView> opts = new ArrayList<TextView>();
        TextView confirmView = (TextView) view.findViewById(R.id.dialog_common_confirm);
        if (!TextUtils.isEmpty(confirm)) {
            confirmView.setText(confirm);
            confirmView.setVisibility(View.VISIBLE);
            confirmView.setOnClickListener(clickListener);
            opts.add(confirmView);
        } else {
            confirmView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        TextView cancelView = (TextView) view.findViewById(R.id.dialog_common_cancel);
        if (!TextUtils.isEmpty(cancel)) {
            cancelView.setText(cancel);
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setOnClickListener(clickListener);
            opts.add(cancelView);
        } else {
            cancelView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        View optContainer = view.findViewById(R.id.dialog_common_opt_container);
        if (TextUtils.isEmpty(confirm) && TextUtils.isEmpty(cancel)) {
            optContainer.setVisibility(View.GONE);
        }

        return dialog;
    }

    /**
     * 批改标记提醒
     */
    @SuppressLint("ClickableViewAccessibility")
    public static Dialog createCorrectMarkRemindDialog(Context context, String title, String confirm, String cancel, String tipsTile, int imgSrcId,
                                                       InputDialogListener listener) {
        View view = View.inflate(context, R.layout.dialog_correct_markrmd_tips, null);
        int padding = BaseApp.getAppContext().getResources().getDisplayMetrics().widthPixels * ScreenUtils.dpToPx(35) / 720;
        view.setPadding(padding, 0, padding, 0);
        Dialog dialog = createBaseDialog(context);
        dialog.setContentView(view);
        // Unlike the class-transfer tips, this dialog cancels on outside touch and gets the same
        // cancel and decor-view touch listeners as createCommonDialog.
        dialog.setCanceledOnTouchOutside(true);

        View divider = view.findViewById(R.id.dialog_common_devider);

        TextView tv = (TextView) view.findViewById(R.id.dialog_correct_title);
        tv.setText(title);

        ImageView imageView = (ImageView) view.findViewById(R.id.dialog_correct_icon);
        imageView.setImageResource(imgSrcId);

        CheckBox markRmdCheckBox = (CheckBox) view.findViewById(R.id.dialog_correct_markrmd);

        dialog.setOnCancelListener(new DialogCancelListener());
        if (dialog.getWindow() != null && dialog.getWindow().getDecorView() != null) {
            dialog.getWindow().getDecorView().setOnTouchListener(new OutsideTouchListener(dialog));
        }

        // The checkbox is passed to CorrectMarkClickListener together with the caller's listener
        // and the dialog; both buttons use that one listener.
        CorrectMarkClickListener clickListener = new CorrectMarkClickListener(listener, dialog, markRmdCheckBox);

        List<TextView> opts = new ArrayList<TextView>();
        TextView confirmView = (TextView) view.findViewById(R.id.dialog_common_confirm);
        if (!TextUtils.isEmpty(confirm)) {
            confirmView.setText(confirm);
            confirmView.setVisibility(View.VISIBLE);
            confirmView.setOnClickListener(clickListener);
            opts.add(confirmView);
        } else {
            confirmView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        TextView cancelView = (TextView) view.findViewById(R.id.dialog_common_cancel);
        if (!TextUtils.isEmpty(cancel)) {
            cancelView.setText(cancel);
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setOnClickListener(clickListener);
            opts.add(cancelView);
        } else {
            cancelView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        View optContainer = view.findViewById(R.id.dialog_common_opt_container);
        if (TextUtils.isEmpty(confirm) && TextUtils.isEmpty(cancel)) {
            optContainer.setVisibility(View.GONE);
        }

        return dialog;
    }

    public static Dialog createMessageDialog(Context context, String title, String confirm, String cancel, String message, DialogActionListener listener) {
        // A null context returns null instead of a dialog, so callers must check the result before
        // calling show.
        if (context != null) {
            View contentView = View.inflate(context, R.layout.dialog_message, null);
            TextView textView = (TextView) contentView.findViewById(R.id.dialog_message_txt);
            textView.setText(message);
            return createCommonDialog(context, contentView, title, confirm, cancel, listener);
        }
        return null;
    }

    /**
     * 填空提交对话框
     */
    public static Dialog createFillBlankDialog(Context context, String title, String confirm, String cancel, String hint, InputDialogListener listener) {
        View view = View.inflate(context, R.layout.dialog_fill_black, null);

        EditText editText = (EditText) view.findViewById(R.id.result_text);
        // Focus is cleared and then handed to InputUtils.focusInput before the dialog is built
        // around the field.
        editText.clearFocus();
        InputUtils.focusInput(editText);
        // An empty hint keeps whatever hint the layout defines, while the hint color below is
        // always set.
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        editText.setHintTextColor(Color.parseColor("#c6c6c6"));

        // InputConfirmListener pairs the caller's listener with the EditText; InputDismissListener
        // gets the same field and the context, and runs on every dismissal, including cancel.
        Dialog dialog = createCommonDialog(context, view, title, confirm, cancel, new InputConfirmListener(listener, editText));
        dialog.setOnDismissListener(new InputDismissListener(editText, context));

        return dialog;
    }

    /**
     * 展示通用列表对话框
     */
    public static Dialog createCommonListDialog(Context context, String title, List data, AdapterView.OnItemClickListener listener) {
        View view = View.inflate(context, R.layout.dialog_common_list, null);
        ListView listView = (ListView) view.findViewById(R.id.dialog_common_list);
        // CommonListAdapter receives the context for both of its constructor parameters; rows come
        // from data, row clicks go to listener, and the dialog has no buttons.
        BaseListAdapter solveQuestionAdapter = new CommonListAdapter(context, context);
        solveQuestionAdapter.setItems(data);
        listView.setAdapter(solveQuestionAdapter);
        listView.setOnItemClickListener(listener);
        return createCommonDialog(context, view, title, null, null, null);
    }

    /**
     * 展示通用列表选择框
     */
    public static Dialog createTwoColumnListDialog(Context context, String title, List leftData, List rightData,
                                                   AdapterView.OnItemClickListener listener, DialogActionListener dialogListener) {
        View view = View.inflate(context, R.layout.dialog_common_list, null);
        ListView listView = (ListView) view.findViewById(R.id.dialog_common_list);
        // The adapter shows leftData as its rows while also holding rightData; row clicks go to
        // TwoColumnItemClickListener, which is given both lists and the adapter.
        BaseListAdapter solveQuestionAdapter = new TwoColumnListAdapter(context, context, rightData);
        solveQuestionAdapter.setItems(leftData);
        listView.setAdapter(solveQuestionAdapter);

        TwoColumnItemClickListener itemClickListener = new TwoColumnItemClickListener(leftData, rightData, solveQuestionAdapter);
        listView.setOnItemClickListener(itemClickListener);

        // Only a confirm button labelled "确定" is shown, and dialogListener is handed to its button
        // listener.
        return createCommonDialog(context, view, title, "确定", null, dialogListener);
    }

    /**
     * 展示通用PopupWindow
     */
    public static PopupWindow createPopupList(Context context, int width, List data,
                                              AdapterView.OnItemClickListener listener) {
        View view = View.inflate(context, R.layout.dialog_popup_list, null);
        ListView listView = (ListView) view.findViewById(R.id.dialog_popup_list);
        PopupBaseAdapter adapter = new PopupBaseAdapter(context);
        adapter.setItems(data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);

        // The last argument makes the popup focusable, so it takes key and touch focus while
        // showing; width is in pixels and height wraps the list.
        PopupWindow window = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        // A non-null background drawable, even an empty BitmapDrawable, is what lets outside
        // touches and the back key dismiss a PopupWindow on older Android versions.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setAnimationStyle(R.style.PopupAnimation);
        return window;
    }

    /**
     * 展示列表对话框
     */
    public static Dialog createSingleListDialog(Context context, String title, List data, AdapterView.OnItemClickListener listener) {
        View contentView = View.inflate(context, R.layout.dialog_common_list, null);

        ListView listView = (ListView) contentView.findViewById(R.id.dialog_common_list);
        PopupBaseAdapter adapter = new PopupBaseAdapter(context);
        adapter.setItems(data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        return createCommonDialog(context, contentView, title, null, null, null);
    }

    /**
     * 展示作业筛选弹窗对话框
     */
    public static PopupWindow createPaperFilterPopup(Context context, int width, List data, int level,
                                                     AdapterView.OnItemClickListener listener, View.OnClickListener clickListener) {
        View view = View.inflate(context, R.layout.dialog_paper_filter_pop, null);
        ListView listView = (ListView) view.findViewById(R.id.dialog_paper_filter_list);
        // PaperFilterAdapter is given both level and width; the popup's own size below depends on
        // neither.
        BaseListAdapter adapter = new PaperFilterAdapter(context, context, level, width);
        adapter.setItems(data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        // A click on the root view goes to clickListener, separately from row clicks on the list.
        view.setOnClickListener(clickListener);

        // The popup fills the screen. width is the selected row's index (callers pass it), not the window's width.
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setAnimationStyle(R.style.PopupWindowDialogWithDim);
        return window;
    }

    /**
     * 展示筛选弹窗对话框
     */
    public static PopupWindow createPaperFilterPopupWithLevel(Context context, int width, List data,
                                                              AdapterView.OnItemClickListener listener, View.OnClickListener clickListener) {
        View view = View.inflate(context, R.layout.dialog_paper_filter_pop, null);
        ListView listView = (ListView) view.findViewById(R.id.dialog_paper_filter_list);
        // Same full-screen popup as above, but the adapter is built with the constructor that
        // takes no level.
        BaseListAdapter adapter = new PaperFilterAdapter(context, context, width);
        adapter.setItems(data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        view.setOnClickListener(clickListener);

        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setAnimationStyle(R.style.PopupWindowDialogWithDim);
        return window;
    }

    /**
     * 选择照片来源弹窗（相册/相机）
     */
    public static PopupWindow createPhotoAssignPopup(Context context, OnMenuSelectedListener callback) {
        View view = View.inflate(context, R.layout.dialog_photo_assign_pop, null);
        TextView openAlbum = (TextView) view.findViewById(R.id.assign_photo_from_album);
        TextView openCamera = (TextView) view.findViewById(R.id.assign_photo_from_camera);
        TextView cancel = (TextView) view.findViewById(R.id.assign_photo_cancel);
        View empty = view.findViewById(R.id.assign_photo_empty);

        // Each of the four targets, including the assign_photo_empty view, gets its own listener
        // class wrapping the same callback.
        openAlbum.setOnClickListener(new PhotoAlbumClickListener(callback));
        openCamera.setOnClickListener(new PhotoCameraClickListener(callback));
        cancel.setOnClickListener(new PhotoCancelClickListener(callback));
        empty.setOnClickListener(new PhotoEmptyClickListener(callback));

        // Like the filter popups, it covers the whole screen and uses the PopupWindowDialogWithDim
        // animation style.
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setAnimationStyle(R.style.PopupWindowDialogWithDim);
        return window;
    }

    /**************************************************PRIVATE*******************************************************/

    /**
     * 初始化小时选择
     */
    private static void setupHourPicker(NumberPicker hourNP) {
        // Hour values are the Calendar field values 0 to 23 with two-digit labels built one per
        // value, so value 7 shows "07".
        Calendar calendar = Calendar.getInstance();
        int minHour = calendar.getMinimum(Calendar.HOUR_OF_DAY);
        int maxHour = calendar.getMaximum(Calendar.HOUR_OF_DAY);
        hourNP.setMinValue(minHour);
        hourNP.setMaxValue(maxHour);
        List<String> hours = new ArrayList<>();
        DecimalFormat decimalFormat = new DecimalFormat("00");
        for (int i = minHour; i <= maxHour; i++) {
            hours.add(decimalFormat.format(i));
        }

        hourNP.setDisplayedValues(hours.toArray(new String[hours.size()]));

        // Moving one day ahead leaves the hour of day unchanged in ordinary cases, so the picker
        // starts at the current hour.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        hourNP.setValue(calendar.get(Calendar.HOUR_OF_DAY));
    }

    /**
     * 初始化分钟选择（5分钟间隔）
     */
    private static void setupMinutePicker(NumberPicker minuteNP) {
        Calendar calendar = Calendar.getInstance();
        int minMinute = calendar.getMinimum(Calendar.MINUTE);
        int maxMinute = calendar.getMaximum(Calendar.MINUTE);
        // The picker works on indices 0 to 11 and shows five-minute labels; index i stands for i *
        // 5 minutes, e.g. index 7 shows "35", and it starts at index 0, "00".
        minuteNP.setMinValue(0);
        minuteNP.setMaxValue(11);
        String[] minuteArr = new String[]{"00", "5", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55"};
        minuteNP.setDisplayedValues(minuteArr);

        minuteNP.setValue(0);
    }

    /**
     * 初始化年份选择
     */
    private static void setupYearPicker(NumberPicker yearNP, int currYear) {
        Calendar calendar = Calendar.getInstance();//取当前日期。
        int endYear = calendar.get(Calendar.YEAR);
        // The range runs from 1925 to the current year, and each label is the year number itself,
        // so value and label match.
        int startYear = 1925;
        yearNP.setMinValue(startYear);
        yearNP.setMaxValue(endYear);
        List<String> years = new ArrayList<>();

        for (int i = startYear; i <= endYear; i++) {
            years.add(i + "");
        }

        yearNP.setDisplayedValues(years.toArray(new String[years.size()]));

        // A year outside that range, such as one after the current year, falls back to the current
        // year.
        if (currYear >= startYear && currYear <= calendar.get(Calendar.YEAR)) {
            yearNP.setValue(currYear);
        } else {
            yearNP.setValue(calendar.get(Calendar.YEAR));
        }
    }

    /**
     * 初始化日选择
     */
    private static void setupDayPicker(NumberPicker dayNP, int day, int currDay) {
        Calendar calendar = Calendar.getInstance();
        // The range is 1 to getMaximum, the largest day of any month (31 for the Gregorian
        // calendar), not the length of a chosen month; labels read "01日" to "31日".
        int minDay = calendar.getMinimum(Calendar.DAY_OF_MONTH);
        int maxDay = calendar.getMaximum(Calendar.DAY_OF_MONTH);
        dayNP.setMinValue(minDay);
        dayNP.setMaxValue(maxDay);
        List<String> days = new ArrayList<>();
        DecimalFormat decimalFormat = new DecimalFormat("00");
        for (int i = minDay; i <= maxDay; i++) {
            days.add(decimalFormat.format(i) + "日");
        }

        dayNP.setDisplayedValues(days.toArray(new String[days.size()]));

        // The fallback is the day of month `day` days from now: with day 3 on the 30th of a 31-day
        // month, the picker starts at 2. currDay of -1 always takes this path.
        calendar.add(Calendar.DAY_OF_MONTH, day);
        if (currDay >= minDay && currDay <= maxDay) {
            dayNP.setValue(currDay);
        } else {
            dayNP.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        }
    }

    /**
     * 初始化月选择
     */
    private static void setupMonthPicker(NumberPicker monthNP, int day, OnValueChangedListener listener, int currMonth) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months run 0 to 11 while labels add one, so value 0 shows "01月" and value 11
        // shows "12月"; anything reading getValue gets the zero-based month.
        int minMonth = calendar.getMinimum(Calendar.MONTH);
        int maxMonth = calendar.getMaximum(Calendar.MONTH);
        monthNP.setMinValue(minMonth);
        monthNP.setMaxValue(maxMonth);
        List<String> months = new ArrayList<>();
        DecimalFormat decimalFormat = new DecimalFormat("00");
        for (int i = minMonth; i <= maxMonth; i++) {
            months.add(decimalFormat.format(i + 1) + "月");
        }

        monthNP.setDisplayedValues(months.toArray(new String[months.size()]));

        // The fallback month comes from the date `day` days ahead, so near a month's end it can be
        // the next month, and in late December it wraps to value 0.
        calendar.add(Calendar.DAY_OF_MONTH, day);
        if (currMonth >= minMonth && currMonth <= maxMonth) {
            monthNP.setValue(currMonth);
        } else {
            monthNP.setValue(calendar.get(Calendar.MONTH));
        }

        // The birthday dialog passes null here; the date-time dialog passes a MonthChangeListener.
        monthNP.setOnValueChangedListener(listener);
    }

    /**
     * 网页内容对话框
     */
    public static Dialog createWebViewDialog(Context context, String title, String html, String confirm, String cancel, DialogActionListener listener) {
        // The WebView is created in code and its HTML loaded through HtmlTextUtil before being
        // placed in the common frame.
        WebView view = new WebView(context);
        HtmlTextUtil.loadHtml(view, html);
        return createCommonDialog(context, view, title, confirm, cancel, listener);
    }

}
