/*
 * Shows the app's version and an update button, and keeps this screen registered with the update
 * notifier for the fragment's whole life. onCreateImpl gets the UpdateManager from the hosting
 * activity and adds AboutAppCallback as a listener, and onDestroyImpl removes that same instance,
 * so the two steps must stay paired. The version text and the update click handler are bound in
 * onViewCreatedImpl, after onCreateViewImpl has inflated the layout.
 */
package com.cyvorio.teacher.modules.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.teacher.App;
import com.cyvorio.teacher.base.services.update.UpdateListener;
import com.cyvorio.teacher.base.services.update.UpdateManager;
import com.cyvorio.teacher.grammar.R;

/**
 *
 * 描述：关于我们
 *
 */
public class AboutAppFragment extends BaseUIFragment{

    UpdateManager updateManager;
    /**
     * Both listeners are built once per fragment and hold a reference to it. The same
     * updateListener object must be passed to both add and remove, or the removal does nothing.
     */
    private View.OnClickListener updateClickListener = new UpdateClickListener(this);
    private UpdateListener updateListener = new AboutAppCallback(this);

    @Override
    public void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        setSlideable(true);

        updateManager = (UpdateManager) getActivity().getSystemService("com.cyvorio.wb_update");
        updateManager.getUpdateNotifier().addUpdateListener(updateListener);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle bundle) {
        super.onViewCreatedImpl(view, bundle);
        String version = com.solsabex.framework.utils.VersionUtils.getVersionName(App.getAppContext());
        TextView versionTV = ((TextView) view.findViewById(R.id.profile_assist_version));
        versionTV.setText("语法盒子 V" + version);
        view.findViewById(R.id.profile_assist_update).setOnClickListener(updateClickListener);
    }

    @Override
    public View onCreateViewImpl(Bundle bundle) {
        getTitleBar().setTitle("关于我们");
        return View.inflate(getActivity(), R.layout.layout_about_app, null);
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();

        if (updateManager != null) {
            updateManager.getUpdateNotifier().removeUpdateListener(updateListener);
        }
    }
}
