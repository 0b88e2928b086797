/*
 * Shows a pager of images with a "current / total" counter; the URL lists and the start index come
 * from the fragment arguments. onCreateImpl reads the arguments and closes the fragment when there
 * are no image URLs. onViewCreatedImpl then wires the pager to a page-change listener that holds
 * the counter text, and to an adapter that receives this fragment.
 */
package com.cyvorio.teacher.modules.students.hmkdetail;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.teacher.grammar.R;

import java.util.ArrayList;

public class ImagePreviewerFragment extends BaseUIFragment {
    private ViewPager pager;
    private int startPosition;
    private ImagePreviewerAdapter adapter;

    /**
     * Read from the keys "imgage_url_array" and "image_url_array_correct", which must match the
     * keys StudentAnswerCompFragment.openImagePreview writes.
     */
    ArrayList imageUrls;
    ArrayList correctImageUrls;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        imageUrls = getArguments().getStringArrayList("imgage_url_array");
        correctImageUrls = getArguments().getStringArrayList("image_url_array_correct");
        startPosition = getArguments().getInt("start_postion", 0);
        // A null or empty list closes the fragment; the null checks in onViewCreatedImpl skip
        // pager setup if the view is still built.
        if(imageUrls == null || imageUrls.size() == 0)
            finish();
    }

    @Override
    public View onCreateViewImpl(Bundle bundle) {
        View rootView = View.inflate(getActivity(), R.layout.activity_image_previewer, null);
        return rootView;
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        TextView curIndexText = (TextView) view.findViewById(R.id.cur_index_text);
        // The counter starts at "1" even when startPosition is later; the page-change listener is
        // given this same view.
        curIndexText.setText("1");
        pager = (ViewPager) view.findViewById(R.id.image_view_pager);
        pager.setOnPageChangeListener(new ImagePageChangeListener(this, curIndexText));
        // The adapter is built only while the field is null. The start page is set after the
        // adapter is attached, because the pager needs its pages first.
        if(adapter == null && imageUrls != null) {
            adapter = new ImagePreviewerAdapter(this, getActivity());
            pager.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            pager.setCurrentItem(startPosition);
        }
        if(imageUrls != null) {
            TextView countText = (TextView) view.findViewById(R.id.count_text);
            // The total shows as " / n"; for example, 4 URLs give " / 4" next to the current
            // index.
            countText.setText(" / " + imageUrls.size());
        }
    }

}
