package com.cyvorio.teacher.modules.students.hmkdetail;

import com.solsabex.framework.app.fragment.BaseUIFragment;

/**
 * 作业明细页面当前正确答案界面基类
 */
public class BaseAnalysisFragment extends BaseUIFragment{
}
