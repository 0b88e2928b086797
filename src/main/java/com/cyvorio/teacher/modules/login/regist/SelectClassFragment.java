/*
 * Shows a class picker page. Clicking the class row opens a dialog holding a list of classes, and
 * choosing one passes its name to the listener. The dialog and its list are built once each time
 * the view is created. A selection dismisses the dialog, reports the item's value if a listener is
 * set, then finishes the page.
 */
package com.cyvorio.teacher.modules.login.regist;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.teacher.grammar.R;

import org.apache.http.message.BasicNameValuePair;

/**
 * 选择班级：点击“选择班级”弹出1班到20班的列表，选中后通知监听器并关闭页面。
 */
public class SelectClassFragment extends BaseUIFragment implements AdapterView.OnItemClickListener {

    View classView;
    Dialog classDialog;
    /**
     * Set by the opener. If it is null, a selection only closes the dialog and the page.
     */
    private OnClassSelectListener classSelectListener;

    /**
     * 设置选择班级的监听器
     */
    public void setOnClassSelectListener(OnClassSelectListener listener) {
        this.classSelectListener = listener;
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.layout_regist_select_class, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        getTitleBar().setTitle("选择班级");
        classView = view.findViewById(R.id.select_class);
        classView.setOnClickListener(new SelectClassClickListener(this));
        ListView classList = new ListView(getActivity());
        classList.setAdapter(new ClassListAdapter(this, getActivity()));
        classList.setOnItemClickListener(this);
        classDialog = new Dialog(getActivity());
        classDialog.setTitle("选择班级");
        classDialog.setContentView(classList);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The dialog is dismissed first, since the page that owns it is finished below.
        classDialog.dismiss();
        if (classSelectListener != null) {
            // Each list item is a BasicNameValuePair; only its value is passed on, as the class
            // name.
            classSelectListener.onClassSelected(
                    ((BasicNameValuePair) parent.getItemAtPosition(position)).getValue());
        }
        finish();
    }
}
