/*
 * When run, finishes the fragment reached through the given group click listener's fragment field.
 */
package com.cyvorio.teacher.modules.homework.assign;

class PersonalRefreshTaskRunner implements Runnable{
    final AssignGrammarBookGroupClickListener holder;

    PersonalRefreshTaskRunner(AssignGrammarBookGroupClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.fragment.finish();
    }
}
