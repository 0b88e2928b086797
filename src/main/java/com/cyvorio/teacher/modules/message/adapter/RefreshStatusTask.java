/*
 * Runs after a send finishes to update a sent question row. It hides the holder's content title
 * for video messages and shows a short toast built from two string resources when the send failed.
 * On every run it asks the adapter to redraw, so the status switch in bindRow shows the new state.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.cyvorio.teacher.grammar.R;

class RefreshStatusTask implements Runnable {
    final SentQuestionLinkAdapter adapter;
    final EMMessage message;
    final SentQuestionViewHolder holder;
    RefreshStatusTask(final SentQuestionLinkAdapter sentQuestionLinkAdapter, final EMMessage message,
                      final SentQuestionViewHolder sentQuestionViewHolder) {
        this.adapter = sentQuestionLinkAdapter;
        this.message = message;
        this.holder = sentQuestionViewHolder;
    }

    @Override
    public void run() {
        if (this.message.getType() == EMMessage.Type.VIDEO) {
            this.holder.contentTitle.setVisibility(View.GONE);
        }

        // A successful send needs nothing beyond the redraw below.
        if (this.message.status == EMMessage.Status.SUCCESS) {

        } else if (this.message.status == EMMessage.Status.FAIL) {
            Toast.makeText(
                    this.adapter.context,
                    adapter.context.getString(R.string.send_fail)
                            + adapter.context
                            .getString(R.string.connect_failuer_toast),
                    Toast.LENGTH_SHORT).show();
        }

        this.adapter.notifyDataSetChanged();
    }
}
