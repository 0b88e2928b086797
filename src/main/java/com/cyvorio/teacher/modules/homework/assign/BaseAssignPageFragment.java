/*
 * Base for assign pages: after the parent's create work it sets style 1 and turns sliding off.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.os.Bundle;

import com.solsabex.framework.app.fragment.BaseUIFragment;

public class BaseAssignPageFragment extends BaseUIFragment {

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setStyle(1);
        setSlideable(false);

    }
}
