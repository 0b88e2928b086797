/*
 * Pages a full-screen image preview. One page view per URL in the fragment's imageUrls is inflated
 * up front. When the pager asks for a position, that view is attached, its image load is started
 * with a PreviewImageCallback, and a tap on it closes the preview. The page views are fixed at
 * construction while getCount reads imageUrls live, so the list must not grow afterwards.
 */
package com.cyvorio.teacher.modules.students.hmkdetail;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.teacher.grammar.R;

import java.util.ArrayList;
import java.util.List;

class ImagePreviewerAdapter extends PagerAdapter {

    final ImagePreviewerFragment fragment;
    /**
     * Null when imageUrls was null at construction.
     */
    private List pageViews;

    public ImagePreviewerAdapter(ImagePreviewerFragment fragment, Context context) {
        this.fragment = fragment;
        if (fragment.imageUrls != null) {
            this.pageViews = new ArrayList();
            for (int i = 0; i < fragment.imageUrls.size(); i++) {
                this.pageViews.add(View.inflate(fragment.getActivity(), R.layout.item_image_previewer, null));
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int index, Object arg2) {
        if (this.pageViews != null && index < this.pageViews.size()) {
            ViewPager viewPager = (ViewPager) container;
            // The view stays in pageViews and is added again if the page comes back.
            viewPager.removeView((View) this.pageViews.get(index));
        }
    }

    @Override
    public int getCount() {
        return this.fragment.imageUrls == null ? 0 : this.fragment.imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (this.fragment.imageUrls == null || this.pageViews == null) {
            return null;
        }
        ((ViewPager) container).addView((View) this.pageViews.get(position));
        ImageView imageView = (ImageView) ((View) this.pageViews.get(position)).findViewById(R.id.image);
        String imageUrl = (String) this.fragment.imageUrls.get(position);
        ImageLoader.getInstance().loadImage(imageUrl, "", new PreviewImageCallback(this, position, imageView));
        imageView.setOnClickListener(new PreviewImageClickListener(this));
        return this.pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself, so identity is what ties a view to its
        // page.
        return arg0 == arg1;
    }
}
