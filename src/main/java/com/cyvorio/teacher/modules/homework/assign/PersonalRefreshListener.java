/*
 * Action that reloads the groups of the host pager's first page, cast to AssignPersonalFragment,
 * passing false. It does nothing while the host's pagerAdapter is null.
 */
package com.cyvorio.teacher.modules.homework.assign;

class PersonalRefreshListener implements Action {
    final AssignHomeworkFragment fragment;
    PersonalRefreshListener(AssignHomeworkFragment hostFragment) {
        this.fragment = hostFragment;
    }

    @Override
    public void execute() {
        if (fragment.pagerAdapter != null) {
            AssignPersonalFragment pagerFragment = (AssignPersonalFragment) fragment.pagerAdapter
                    .getItem(0);
            pagerFragment.reloadGroups(false);
        }
    }
}
