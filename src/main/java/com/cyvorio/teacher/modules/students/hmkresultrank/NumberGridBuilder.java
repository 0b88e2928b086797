/*
 * Fills a LinearLayout with rows of up to five TextView cells, one horizontal row layout per line,
 * spacing the cells so five fit evenly between 30 dp side margins. Each cell gets a default size,
 * text size and white text. The optional callback then receives each cell with its 0-based index
 * so it can change the cell's look.
 */
package com.cyvorio.teacher.modules.students.hmkresultrank;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvorio.teacher.grammar.R;

public class NumberGridBuilder {

    /**
     * 按每行 5 个的方式生成数字格子，并添加到容器中
     *
     * @param context        当前应用的 Context 对象
     * @param rootLayout     显示数字格子的容器 LinearLayout
     * @param number         需要生成的格子数量，不大于 0 时不做任何处理
     * @param cellBindingCtx 对于每个格子可以单独设置其背景色和文字颜色，可传递 null，传递为 null 则
     *                       表示格子需要设置默认的背景色和文字颜色
     */
    public static void buildNumberGrid(Context context, LinearLayout rootLayout, int number, NumberCellCallback cellBindingCtx) {
        // A count of zero or less leaves the container untouched: it is neither cleared nor shown.
        if (number > 0) {
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            float density = context.getResources().getDisplayMetrics().density;
            int cellHeight = context.getResources().getDimensionPixelSize(R.dimen.num_text_height);
            int cellWidth = context.getResources().getDimensionPixelSize(R.dimen.num_text_width);
            int cellVGap = context.getResources().getDimensionPixelSize(R.dimen.num_text_vertical_gap);
            int leftMargin = (int) (density * 30);
            int rightMargin = (int) (density * 30);
            // Each cell gets this gap on both sides, so five cells and ten gaps fill the row; e.g.
            // width 1080, density 3 and cell width 120 give (1080 - 90 - 90 - 600) / 10 = 30.
            int cellHGap = (screenWidth - leftMargin - rightMargin - 5 * cellWidth) / 10;

            // Clearing first makes a rebuild replace the old grid.
            rootLayout.removeAllViews();
            rootLayout.setVisibility(View.VISIBLE);

            int lineCellCount = 5; // 每行 5 个格子
            int lineCount = 1;
            // E.g. a number of 7 gives 7 / 5 + 1 = 2 rows, holding 5 and 2 cells.
            if (number > 5) {
                lineCount = number / lineCellCount + 1;
            }

            int count;
            for (int i = 0; i < lineCount; i++) {
                LinearLayout ll = new LinearLayout(context);
                LinearLayout.LayoutParams llLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                llLayoutParams.leftMargin = leftMargin;
                llLayoutParams.rightMargin = rightMargin;

                for (int j = 0; j < lineCellCount; j++) {
                    // count is the cell's overall 0-based index; the inner loop stops once it
                    // reaches number.
                    count = i * 5 + j;
                    if (count >= number) {
                        break;
                    }

                    TextView tv = new TextView(context);
                    LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(cellWidth, cellHeight);
                    tvLayoutParams.setMargins(cellHGap, cellVGap, cellHGap, cellVGap);
                    tvLayoutParams.gravity = Gravity.CENTER;
                    ll.addView(tv, tvLayoutParams);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.work_detail_number_size));
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextColor(context.getResources().getColor(R.color.white));

                    // The callback runs after the defaults, so colours it sets override the white
                    // text.
                    if (null != cellBindingCtx) {
                        cellBindingCtx.onBindCell(tv, count);
                    }
                }

                rootLayout.addView(ll, llLayoutParams);
            }
        }
    }

}
