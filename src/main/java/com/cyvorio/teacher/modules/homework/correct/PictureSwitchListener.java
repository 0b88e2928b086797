/*
 * Reacts to a new picture index by moving the fragment's pager there, when a pager exists, and
 * then passing the same index to recorderUpdateListener, when one is set.
 */
package com.cyvorio.teacher.modules.homework.correct;

class PictureSwitchListener implements PageIndexCallback {

    final MultiPictureAnswerItemFragment fragment;

    PictureSwitchListener(MultiPictureAnswerItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndexChanged(int index) {
        if (fragment.pager != null) {
            fragment.pager.setCurrentItem(index);
        }

        if (fragment.recorderUpdateListener != null) {
            fragment.recorderUpdateListener.onIndexChanged(index);
        }
    }
}
