/*
 * Applies a recommend response to the fragment: a success refreshes its status icons, while a
 * failure shows a short toast whose text is picked by error code.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.widget.Toast;

import com.solsabex.framework.network.ResponseResult;
import com.cyvorio.teacher.base.db.entity.HomeworkInfo;

class RecommendResultRunnable implements Runnable {

    final RecommendCallback parent;
    final ResponseResult response;
    final HomeworkInfo item;

    RecommendResultRunnable(RecommendCallback parent,
                            ResponseResult response, HomeworkInfo item) {
        this.parent = parent;
        this.response = response;
        this.item = item;
    }

    @Override
    public void run() {
        if (response.isSuccess()) {
            parent.fragment.refreshStatusIcons();
        } else {
            String errMsg = "";
            // Code "21202" is answered with the "already recommended" text. It also writes "1"
            // into the item's url field and refreshes the icons, just as a success would.
            if ("21202".equals(response.getErrorCode())) {
                errMsg = "已经推荐过了！";
                item.url = "1";
                parent.fragment.refreshStatusIcons();
            } else if ("20011".equals(response.getErrorCode())) {
                errMsg = "答案不存在！";
            } else if ("20005".equals(response.getErrorCode())) {
                errMsg = "作业不存在！";
            } else if ("20013".equals(response.getErrorCode())) {
                errMsg = "学生不存在！";
            }
            Toast.makeText(parent.fragment.getActivity(), errMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
