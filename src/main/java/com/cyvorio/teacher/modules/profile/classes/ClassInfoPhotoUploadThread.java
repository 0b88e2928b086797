/*
 * Background thread that first saves the chosen head photo bitmap through the fragment and then
 * uploads the same bitmap, in that order.
 */
package com.cyvorio.teacher.modules.profile.classes;

import android.graphics.Bitmap;

class ClassInfoPhotoUploadThread extends Thread {
    final ClassInfoFragment fragment;
    final Bitmap bitmap;
    ClassInfoPhotoUploadThread(ClassInfoFragment fragment, Bitmap bitmap){
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public void run(){
        super.run();
        fragment.saveHeadPhoto(bitmap);
        fragment.uploadHeadPhoto(bitmap);
    }
}
