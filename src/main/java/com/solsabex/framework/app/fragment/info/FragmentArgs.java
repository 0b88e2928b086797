package com.solsabex.framework.app.fragment.info;

/**
 * 配置 {@link BaseUIFragment} 的参数信息
 */
public class FragmentArgs {
    /**
     * 唯一标识
     */
    public int type;
    /**
     * Fragment 的 Title
     */
    public String title;
    /**
     * 更加详细的 Subtitle
     */
    public String subtitle;
    /**
     * 此 Fragment 应放在容易的哪个 position
     */
    public int position;

    /**
     * 唯一标识和 Title 相同对 HFragment 进行定义
     * 
     * @param type
     * @param title
     */
    public FragmentArgs(int type, String title) {
        // Constructors without position leave it at 0; those without subtitle leave it null.
        this.type = type;
        this.title = title;
    }

    /**
     * 唯一标识和 Title 相同对 HFragment 进行定义
     * 
     * @param type
     * @param title
     * @param subtitle
     */
    public FragmentArgs(int type, String title, String subtitle) {
        this(type, title);
        this.subtitle = subtitle;
    }

    /**
     * 唯一标识和 Title 相同对 HFragment 进行定义
     * 
     * @param type
     * @param position
     * @param title
     */
    public FragmentArgs(int type, int position, String title) {
        // Delegating keeps title and subtitle assignment in one place; position is set afterwards.
        this(type, title);
        this.position = position;
    }

    /**
     * 唯一标识和 Title 相同对 HFragment 进行定义
     * 
     * @param type
     * @param position
     * @param title
     * @param subtitle
     */
    public FragmentArgs(int type, int position, String title, String subtitle) {
        this(type, title, subtitle);
        this.position = position;
    }
}
