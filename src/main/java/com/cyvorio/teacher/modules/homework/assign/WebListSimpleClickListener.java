package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;

class WebListSimpleClickListener implements View.OnClickListener {

    final AssignWebListFragment this$0;

    WebListSimpleClickListener(final AssignWebListFragment assignwebfragment) {
            super();
            this$0 = assignwebfragment;
    }

    @Override
    public void onClick(View v) {
            // Every click calls openPhotoQuestion; the clicked view is not checked.
            this$0.openPhotoQuestion();
    }
}
