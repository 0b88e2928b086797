package com.cyvorio.teacher.modules.homework.assign;

/**
 * 书籍教材选择完成回调，刷新作业数据列表
 */
class GrammarBookSelectListener implements AssignFinishCallback {

    final GrammarBookClickListener clickListener;

    GrammarBookSelectListener(GrammarBookClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onFinished() {
        // Clears homeworkService only when it exists, then always calls loadGrammarBook on the host.
        if (clickListener.fragment.homeworkService != null) {
            clickListener.fragment.homeworkService.clear();
        }
        clickListener.fragment.loadGrammarBook();
    }
}
