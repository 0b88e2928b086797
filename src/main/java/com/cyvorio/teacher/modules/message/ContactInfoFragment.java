/*
 * Shows one contact's details: avatar, name, sex icon, school and class list. onCreateImpl takes
 * the Task passed as the "userItem" argument. onCreateViewImpl sets the title and inflates the
 * layout, and onViewCreatedImpl binds the views, attaches the class adapter and calls loadData.
 * onProcess fetches the info from the server without the cache using userItem.title; onGet fills
 * the views from the returned ContactInfo, and onFail closes the screen.
 */
package com.cyvorio.teacher.modules.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.bean.ContactInfo;
import com.cyvorio.teacher.base.db.entity.Task;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.widgets.CircleBitmapDisplayer;

public class ContactInfoFragment extends BaseUIFragment {
    private Task userItem;

    private ImageView headImage;
    private TextView nameText;
    private ImageView sexIcon;
    private TextView schoolText;
    private ListView classListView;
    private ClassListAdapter classAdapter;

    @Override
    public ResponseResult onProcess(int action, int pageNo, Object... params) {
        String url = TeacherApiUrls.getStudentInfoUrl(AccountHelper.getCurrentUserId(), userItem.title);
        return new HttpProvider().getNoCache(url, new ContactInfo());
    }

    @Override
    public void onFail(int action, int pageNo, ResponseResult result) {
        super.onFail(action, pageNo, result);

        // Closes the fragment on failure, so the user is not left on an empty detail page.
        finish();
    }

    @Override
    public void onGet(int action, int pageNo, ResponseResult result) {
        super.onGet(action, pageNo, result);
        // This cast relies on onProcess having requested a ContactInfo result.
        ContactInfo userInfo = (ContactInfo)result;
        // 下载头像
        ImageLoader.getInstance().displayImage(userInfo.headPhoto, headImage, R.drawable.default_img,
                new CircleBitmapDisplayer());
        if(userInfo.userName != null) {
            nameText.setText(userInfo.userName);
        }
        // A sex of "2" selects the man icon and any other non-null value selects the woman icon. A
        // null sex leaves the icon unchanged, and so does a null name or school for its field.
        if(userInfo.sex != null) {
            if(userInfo.sex.equals("2")) {
                sexIcon.setImageResource(R.drawable.profile_icon_man);
            }else {
                sexIcon.setImageResource(R.drawable.profile_icon_woman);
            }
        }
        if(userInfo.school != null) {
            schoolText.setText(userInfo.school);
        }
        classAdapter.setItems(userInfo.classList);
    }

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
        // The view references are cleared when the view is destroyed; onViewCreatedImpl finds them
        // again if a new view is created.
        headImage = null;
        nameText = null;
        sexIcon = null;
        schoolText = null;
        classListView = null;
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);

        setSlideable(true);
        userItem = (Task) getArguments().getSerializable("userItem");
        if(userItem == null) {
            return;
        }
    }

    @Override
    public void onViewCreatedImpl(View contentView, Bundle savedInstanceState) {
        super.onViewCreatedImpl(contentView, savedInstanceState);

        headImage = (ImageView) contentView.findViewById(R.id.user_head_img);
        nameText = (TextView) contentView.findViewById(R.id.user_name_text);
        sexIcon = (ImageView) contentView.findViewById(R.id.user_sex_icon);
        schoolText = (TextView) contentView.findViewById(R.id.user_school_text);
        classListView = (ListView) contentView.findViewById(R.id.class_list_view);

        classAdapter = new ClassListAdapter(this, getActivity());
        classListView.setAdapter(classAdapter);
        classListView.setOnItemClickListener(new ClassItemClickListener(this));

        // Loading starts only after the views and the adapter exist, because onGet writes into
        // them.
        loadData(17, 1, new Object[]{new ContactInfo()});
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        setMenuVisibility(false);
        getTitleBar().setTitle("详细资料");
        return View.inflate(getActivity(), R.layout.layout_contact_info, null);
    }


}
