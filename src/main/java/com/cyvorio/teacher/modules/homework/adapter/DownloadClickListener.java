/*
 * Advances one homework's download state when its download control is clicked. It tells the
 * adapter's task controller about the change, saves the state and redraws the list.
 */
package com.cyvorio.teacher.modules.homework.adapter;

import android.view.View;

import com.cyvorio.teacher.base.db.entity.HomeworkItem;
import com.cyvorio.teacher.base.util.PrefsUtil;
import com.cyvorio.teacher.modules.common.AccountHelper;

import java.util.ArrayList;
import java.util.List;

class DownloadClickListener implements View.OnClickListener {

    final HomeworkListAdapter adapter;
    final HomeworkItem item;

    DownloadClickListener(HomeworkListAdapter a, HomeworkItem i) {
        adapter = a;
        item = i;
    }

    @Override
    public void onClick(View view) {
        // States cycle 1→2, 2→3, 3→2. Moving into 2 calls onFileRenamed with the user and homework
        // ids, and moving into 3 passes a one-item list to onFilesChanged. Any other state, such
        // as 4, stays as it is but is still saved and redrawn.
        switch (item.downloadState) {
            case 1:
                item.downloadState = 2;
                adapter.taskController.onFileRenamed(AccountHelper.getCurrentUserId(), item.homeworkId);
                break;
            case 2:
                item.downloadState = 3;
                List resources = new ArrayList();
                resources.add(item);
                adapter.taskController.onFilesChanged(resources);
                break;
            case 3:
                item.downloadState = 2;
                adapter.taskController.onFileRenamed(AccountHelper.getCurrentUserId(), item.homeworkId);
                break;
            default:
                break;
        }
        // The state is saved under the homework id because HomeworkListAdapter.getView reloads it
        // from PrefsUtil and overwrites the item's field with it when they differ.
        PrefsUtil.setDownloadState(item.homeworkId, item.downloadState);
        adapter.notifyDataSetChanged();
    }
}
