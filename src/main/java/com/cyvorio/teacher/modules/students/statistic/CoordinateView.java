/*
 * Base view for the student statistics charts. It lays out a five-by-five grid whose rows map
 * rates from 0 to 100 in steps of 20, draws the top border, the chart name bitmap and the Y grid,
 * and scrolls horizontally through one column per HomeworkRecord. setData stores the list, the
 * user info and the fragment, then reruns initChart, which needs measured sizes, before redrawing.
 * onTouchEvent decides between vertical and horizontal drags and moves offsetX, which subclasses
 * add to each column's x when drawing. showPopup picks one of three popups by where the touch
 * lands and fills it from the record at selectedIndex, which subclasses set.
 */
package com.cyvorio.teacher.modules.students.statistic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solsabex.framework.utils.ScreenUtils;
import com.cyvorio.teacher.base.bean.UserInfo;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.students.StudentInfoFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 统计图表的坐标系基类
 */
public abstract class CoordinateView extends View {
    // 图表原点的 X 坐标
    protected float graphLeft;
    // 图表的底部 y 轴的坐标值
    protected float graphBottom;
    // 图表的右边宽度
    protected float graphRight;
    // 图表上边距离画布顶部的高度
    protected float graphTopMargin;
    // 图表中行和列的数量
    protected int columnCount;
    protected int rowCount;
    // 图表列的宽和行的高度
    protected float columnWidth;
    protected float rowHeight;
    // 图表横向滚动的 X 方向的偏移量
    protected float offsetX;

    // 绘制图形的画笔
    protected Paint linePaint;
    // 绘制文字的画笔
    protected Paint textPaint;

    // 图表顶部上面一条边框线的颜色
    protected int borderTopColor;
    // 图表顶部下面一条边框线的颜色
    protected int borderBottomColor;
    // 图表的主色（绿色）
    protected int greenColor;
    // 图表反差颜色
    protected int yellowColor;
    // Y 轴普通文字的颜色
    protected int blackColor;
    protected int leapColor;
    // 白色文字的颜色
    protected int whiteColor;

    protected Context context;
    /**
     * Records are cast to HomeworkRecord wherever they are read; the list's size sets the
     * scrollable columns and the offset bounds.
     */
    protected List dataList;
    protected StudentInfoFragment studentInfoFragment;
    /**
     * showPopup writes the selected record's homeworkId and date into this object, so it must be
     * set before any popup opens.
     */
    protected com.cyvorio.teacher.base.bean.UserInfo pointInfo;
    /**
     * The last popup shown; initChart resets it to the top popup, so subclasses can dismiss it
     * even before any popup has appeared.
     */
    protected SectionRatePopup currentPopup;
    /**
     * Set by subclasses when a touch lands on one of a column's bars; pressedX and pressedY then
     * hold the popup anchor in view coordinates.
     */
    protected boolean rightBarPressed;
    protected boolean leftBarPressed;
    protected float pressedX;
    protected float pressedY;
    /**
     * The column index chosen by a subclass; showPopup ignores values outside the list.
     */
    protected int selectedIndex;
    /**
     * Bounds for offsetX: max keeps the first column at graphLeft and min shows the last five
     * columns; UP or CANCEL clamps offsetX into them.
     */
    protected float maxOffsetX;
    protected float minOffsetX;

    /**
     * Three popup variants, recreated on every initChart; showPopup chooses one by whether the
     * touch is near the left edge, near the right edge or neither.
     */
    private SectionRatePopup topPopup;
    private SectionRatePopup leftPopup;
    private SectionRatePopup rightPopup;
    /**
     * Reused by drawDashedLine so a dashed line does not allocate a new Path.
     */
    private Path path = new Path();
    /**
     * Dashes of 8 on and 2 off, repeated, starting 8 pixels into the pattern.
     */
    private PathEffect dashEffect = new DashPathEffect(new float[]{8, 2, 8, 2}, 8);
    /**
     * 1 until the gesture direction is decided, 2 for a vertical drag (the parent may intercept),
     * 3 for a horizontal drag (this view scrolls).
     */
    private int dragMode = 1;
    /**
     * The last touch point used for the move delta; downX advances on each horizontal move.
     */
    private float downX = 0;
    private float downY = 0;
    // 白色文字的画笔
    private Paint whiteLabelPaint;
    // Y 轴标签的画笔
    private Paint yLabelPaint;
    // Y 轴特殊显示值的画笔
    private Paint highlightLabelPaint;
    // 标签日期文字的画笔
    private Paint dateLabelPaint;
    // 普通文字的画笔
    private Paint plainLabelPaint;
    // 图表右上角的名称 Bitmap
    private Bitmap graphNameBitmap;
    // 图表右上角名称绘制位置
    private RectF graphNameRect;
    // 横向基准线画笔
    private Paint baselinePaint;
    // 横向虚线画笔
    private Paint gridPaint;

    /**
     * Fraction of a column width from the column's left edge to where its bars and date labels are
     * centred; e.g. column 2 with width 100 sits at offsetX + 225.
     */
    protected final float barOffsetRatio = 0.25f;
    /**
     * Compared with the squared move distance, so a drag direction is fixed after about 5 pixels;
     * subclasses also use it as a horizontal hit tolerance in pixels.
     */
    protected final float touchSlop = 25;

    public CoordinateView(Context context) {
        super(context);
        this.context = context;
    }

    public CoordinateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CoordinateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Creates a new SimpleDateFormat on each call, using the default locale and time zone.
     */
    @SuppressLint("SimpleDateFormat")
    private String formatTime(long timeStamp, String formatStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatStr);
        return simpleDateFormat.format(new Date(timeStamp));
    }

    /**
     * The listener handed to the popup in showPopup; it is null here, and subclasses may override
     * it.
     */
    public View.OnClickListener getOnClickListener() {
        return null;
    }

    /**
     * Computes the layout from the measured size, so it gives usable geometry only after
     * measuring, when width and height are no longer 0. Paints are created once and kept across
     * calls, while colours, popups and the name bitmap are reloaded on every call.
     */
    protected void initChart() {
        graphLeft = ScreenUtils.dpToPx(30);
        graphBottom = getMeasuredHeight() - ScreenUtils.dpToPx(35);
        graphRight = getMeasuredWidth();
        graphTopMargin = ScreenUtils.dpToPx(45);
        columnCount = 5;
        rowCount = 5;
        columnWidth = (graphRight - graphLeft) / columnCount;
        rowHeight = (graphBottom - graphTopMargin) / rowCount;
        // More than five records start scrolled to the end: with 8 records and a columnWidth of
        // 100, offsetX = -(8 - 5) * 100 = -300, which equals minOffsetX, so the last five columns
        // show.
        if (null != dataList) {
            if (dataList.size() <= 5) {
                offsetX = graphLeft;
            } else {
                offsetX = -(dataList.size() - columnCount) * columnWidth;
            }
        } else {
            offsetX = graphLeft;
        }
        maxOffsetX = graphLeft;
        // Uses the same spacing as columnWidth; with fewer than five records min equals max,
        // leaving no scroll range.
        if (null != dataList && dataList.size() >= columnCount) {
            minOffsetX = -(dataList.size() - columnCount) * (graphRight - graphLeft) / columnCount;
        } else {
            minOffsetX = graphLeft;
        }

        borderTopColor = getResources().getColor(R.color.statistic_border_line_top);
        borderBottomColor = getResources().getColor(R.color.statistic_border_line_bottom);
        greenColor = getResources().getColor(R.color.statistic_green);
        blackColor = getResources().getColor(R.color.statistic_black);
        whiteColor = getResources().getColor(R.color.statistic_white);
        leapColor = getResources().getColor(R.color.statistic_green_leap);
        yellowColor = getResources().getColor(R.color.statistic_yellow);

        // The null checks keep these paints across repeated calls; the derived paints copy
        // linePaint or textPaint, so those two must be created first.
        if (null == linePaint) {
            linePaint = new Paint();
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(1);
            linePaint.setAntiAlias(true);
        }

        if (null == textPaint) {
            textPaint = new Paint();
            textPaint.setTypeface(Typeface.DEFAULT);
            textPaint.setAntiAlias(true);
        }

        if (null == baselinePaint) {
            baselinePaint = new Paint();
            baselinePaint.setColor(greenColor);
        }

        if (null == gridPaint) {
            gridPaint = new Paint(linePaint);
            gridPaint.setColor(greenColor);
            gridPaint.setAlpha(255);
        }

        if (null == yLabelPaint) {
            yLabelPaint = new Paint(textPaint);
            yLabelPaint.setTextSize(ScreenUtils.dpToPx(12));
            yLabelPaint.setColor(blackColor);
        }

        if (null == highlightLabelPaint) {
            highlightLabelPaint = new Paint(textPaint);
            highlightLabelPaint.setTextSize(ScreenUtils.dpToPx(13));
            highlightLabelPaint.setColor(greenColor);
        }

        if (null == dateLabelPaint) {
            dateLabelPaint = new Paint(textPaint);
            dateLabelPaint.setColor(greenColor);
            dateLabelPaint.setTextSize(ScreenUtils.dpToPx(12));
        }

        if (null == whiteLabelPaint) {
            whiteLabelPaint = new Paint(textPaint);
            whiteLabelPaint.setTextSize(ScreenUtils.dpToPx(13));
            whiteLabelPaint.setColor(whiteColor);
        }

        if (null == plainLabelPaint) {
            plainLabelPaint = new Paint(textPaint);
            plainLabelPaint.setTextSize(ScreenUtils.dpToPx(12));
        }

        // A fresh set of popups on each call, with currentPopup reset to the top one.
        topPopup = new SectionRatePopup(context, R.layout.layout_popupwindow_top);
        leftPopup = new SectionRatePopup(context, R.layout.layout_popupwindow_left);
        rightPopup = new SectionRatePopup(context, R.layout.layout_popupwindow_right);
        currentPopup = topPopup;
        graphNameBitmap = BitmapFactory.decodeResource(this.getResources(), getGraphaNameResource());
        // The name bitmap is scaled into a box 60 dp wide and about 19 dp tall, 10 dp from the
        // right edge.
        graphNameRect = new RectF(getMeasuredWidth() - ScreenUtils.dpToPx(70), 1,
                getMeasuredWidth() - ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(20));
    }

    /**
     * Replaces the data and recomputes the layout, so offsetX is reset as initChart decides.
     */
    public void setData(List data, UserInfo userInfo, StudentInfoFragment fragment) {
        this.dataList = data;
        this.pointInfo = userInfo;
        this.studentInfoFragment = fragment;
        initChart();
        invalidate();
    }

    public abstract int getGraphaNameResource();

    // 绘制顶部的双边框线和图表名称
    protected void drawBorders(Canvas canvas) {
        linePaint.setColor(borderTopColor);
        canvas.drawLine(0, 2, getMeasuredWidth(), 2, linePaint);
        linePaint.setColor(borderBottomColor);
        canvas.drawLine(0, 4, getMeasuredWidth(), 4, linePaint);

        if (null != graphNameBitmap) {
            canvas.drawBitmap(graphNameBitmap, null, graphNameRect, textPaint);
        }
    }

    /**
     * Does nothing unless selectedIndex is a valid index into dataList. Nothing is drawn on the
     * canvas; the popup is placed in window coordinates by adding the view's window position to
     * the touch point.
     */
    protected void showPopup(Canvas canvas, float downX, float downY) {
        if (null != dataList && selectedIndex < dataList.size() && selectedIndex >= 0) {
            String time = ((HomeworkRecord) dataList.get(selectedIndex)).sectionName;
            // A negative class rate shows as 0; an own rate of -1 or -2 picks the not-graded or
            // not-submitted label instead of a percentage.
            int classAverageRate = (int) ((HomeworkRecord) dataList.get(selectedIndex)).classRightRate;
            if (classAverageRate < 0) {
                classAverageRate = 0;
            }
            int userRate = (int) ((HomeworkRecord) dataList.get(selectedIndex)).rightRate;
            String userRateString;
            if (userRate == -1) {
                userRateString = "我的未批改";
            } else if (userRate == -2) {
                userRateString = "我的未交";
            } else {
                userRateString = "我的" + userRate + "%";
            }
            pointInfo.phone = ((HomeworkRecord) dataList.get(selectedIndex)).homeworkId;
            pointInfo.lastLoginTime = ((HomeworkRecord) dataList.get(selectedIndex)).date;
            int[] absLocation = new int[2];
            getLocationInWindow(absLocation);
            // Near the left edge (within half the left popup's width) the popup opens to the right
            // of the point, near the right edge it opens to the left, and otherwise it is centred
            // above it; each popup sits 10 px from the point.
            if (downX < leftPopup.getWidth() / 2) {
                int x = absLocation[0] + 10;
                int y = absLocation[1] - leftPopup.getHeight() / 2;
                leftPopup.showAt(this, x + downX, y + downY);
                currentPopup = leftPopup;
            } else if (graphRight - downX < rightPopup.getWidth() / 2) {
                int x = absLocation[0] - rightPopup.getWidth() - 10;
                int y = absLocation[1] - rightPopup.getHeight() / 2;
                rightPopup.showAt(this, x + downX, y + downY);
                currentPopup = rightPopup;
            } else {
                int x = absLocation[0] - topPopup.getWidth() / 2;
                int y = absLocation[1] - topPopup.getHeight() - 10;
                topPopup.showAt(this, x + downX, y + downY);
                currentPopup = topPopup;
            }
            // Text is bound after showAt, on whichever popup was just shown.
            currentPopup.bindText(time, "平均" + classAverageRate + "%", userRateString, getOnClickListener());
        }
    }

    /**
     * Sets the dash effect on the given paint, which keeps it for later draws.
     */
    protected void drawDashedLine(Canvas canvas, float x1, float y1, float x2, float y2, Paint paint) {
        path.reset();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        paint.setPathEffect(dashEffect);
        canvas.drawPath(path, paint);
    }

    // 绘制 Y 轴上文字，网格线
    protected void drawGridLines(Canvas canvas) {
        // Six lines for rates 0 to 100: index 0 is the solid baseline, index 3 (60) is drawn at
        // full alpha with the larger highlight label, and the rest are drawn at half alpha (128).
        // Labels end 7 dp left of graphLeft.
        for (int index = 0; index <= rowCount; index++) {
            String gridValue = String.valueOf(index * 20);
            float gridY = graphBottom - index * rowHeight;
            // The text baseline sits 3 dp below its grid line.
            float labelY = gridY + ScreenUtils.dpToPx(3);
            if (index == 0) {
                canvas.drawLine(graphLeft, gridY, graphRight, gridY, baselinePaint);
                canvas.drawText(gridValue, graphLeft - yLabelPaint.measureText(gridValue) - ScreenUtils.dpToPx(7), labelY, yLabelPaint);
            } else if (index == 3) {
                gridPaint.setAlpha(255);
                float labelX = graphLeft - highlightLabelPaint.measureText(gridValue) - ScreenUtils.dpToPx(7);
                drawDashedLine(canvas, graphLeft, gridY, graphRight, gridY, gridPaint);
                canvas.drawText(gridValue, labelX, labelY, highlightLabelPaint);
            } else {
                gridPaint.setAlpha(128);
                drawDashedLine(canvas, graphLeft, gridY, graphRight, gridY, gridPaint);
                canvas.drawText(gridValue, graphLeft - yLabelPaint.measureText(gridValue) - ScreenUtils.dpToPx(7), labelY, yLabelPaint);
            }
        }
    }

    // 绘制标签日期文字
    protected void drawDateLabels(Canvas canvas) {
        // Draws only the columns from start to end: start = floor(-offsetX / columnWidth), and end
        // is one column past the right edge, clamped to the list. E.g. offsetX -300, columnWidth
        // 100 and width 530 give start 3 and end 9, clamped to 7 for 8 records.
        if (dataList != null) {
            int start = (int) (-offsetX / columnWidth);
            if (start < 0) {
                start = 0;
            }
            int end = (int) ((getMeasuredWidth() - offsetX) / columnWidth) + 1;
            if (end >= dataList.size()) {
                end = dataList.size() - 1;
            }
            for (int index = start; index <= end; index++) {
                long dateStamp = ((HomeworkRecord) dataList.get(index)).date;
                // Records without a positive date get no labels.
                if (dateStamp > 0) {
                    String time = formatTime(dateStamp, "HH:mm");
                    String day = formatTime(dateStamp, "MM/dd");

                    // Widths come from fixed sample strings, so every label is centred on the same
                    // width whatever its digits.
                    float timeWidth = dateLabelPaint.measureText("88:88");
                    float timeX = offsetX + columnWidth * (index + barOffsetRatio) - timeWidth / 2;
                    canvas.drawText(time, timeX, graphBottom + ScreenUtils.dpToPx(14), dateLabelPaint);

                    float dayWidth = dateLabelPaint.measureText("03/04");
                    float dayX = offsetX + columnWidth * (index + barOffsetRatio) - dayWidth / 2;
                    canvas.drawText(day, dayX, graphBottom + ScreenUtils.dpToPx(30), dateLabelPaint);
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws only the frame; subclasses draw their data after calling this.
        super.onDraw(canvas);
        drawBorders(canvas);
        drawGridLines(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always consumes the event and redraws, except for a MOVE on a list of five or fewer
        // records, which returns false.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            dragMode = 1;
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Moves apply only while offsetX is inside its bounds; once a move pushes it past one,
            // later moves are ignored until UP or CANCEL clamps it back.
            if ((offsetX <= maxOffsetX && offsetX >= minOffsetX)) {
                if (null != dataList && dataList.size() <= 5) {
                    return false;
                }
                float moveX = event.getX() - downX;
                float moveY = event.getY() - downY;
                // 移动距离超过阈值后才确定拖动方向
                if (moveX * moveX + moveY * moveY > touchSlop && dragMode == 1) {
                    // 判断滑动方向
                    if (Math.abs(moveY) > Math.abs(moveX)) {
                        // A mostly vertical drag lets the parent intercept; a horizontal drag
                        // blocks it so this view keeps the gesture.
                        getParent().requestDisallowInterceptTouchEvent(false);
                        dragMode = 2;
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        dragMode = 3;
                    }
                }
                if (dragMode == 3) {
                    // Adding moveX and then resetting downX makes each move add only its own
                    // delta.
                    offsetX = offsetX + moveX;
                    downX = event.getX();
                }
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Gives interception back to the parent and clamps offsetX into [minOffsetX,
            // maxOffsetX].
            getParent().requestDisallowInterceptTouchEvent(false);
            downX = 0;
            if (offsetX >= maxOffsetX) {
                offsetX = maxOffsetX;
            } else if (offsetX <= minOffsetX) {
                offsetX = minOffsetX;
            }
        }
        invalidate();
        return true;
    }
}
