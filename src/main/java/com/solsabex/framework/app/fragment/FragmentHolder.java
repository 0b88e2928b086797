package com.solsabex.framework.app.fragment;

public abstract class FragmentHolder {
    private BaseUIFragment fragment;

    public FragmentHolder(BaseUIFragment f) {
        this.fragment = f;
    }

    public BaseUIFragment getFragment() {
        return fragment;
    }

    /**
     * Does nothing by default; subclasses override it to react to show or hide.
     */
    public void onVisibilityChanged(boolean show) {
    }
}
