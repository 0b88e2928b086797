/*
 * Drives the profile tab: it shows the current user's name, subject, school and avatar, and shows
 * or hides the authentication, activity, invitation, reward and search-question entries based on
 * the teacher extension info. Loading goes through the base fragment's loadData, then onProcess,
 * then onGet or onFail, with three action codes. When the view is created, an uncached auth
 * refresh runs and then chains a profile load, and each time the tab becomes visible a normal auth
 * load runs. A local receiver for user-info changes is registered with the view and removed on
 * destroy. Taps go through ProfileClickListener, which calls the open methods here.
 */
package com.cyvorio.teacher.modules.main;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.teacher.base.bean.ApiResult;
import com.cyvorio.teacher.base.bean.AuthInfo;
import com.cyvorio.teacher.base.bean.PageMeta;
import com.cyvorio.teacher.base.database.table.PushDao;
import com.cyvorio.teacher.base.db.entity.Task;
import com.cyvorio.teacher.base.db.entity.UserItem;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.base.BaseClickListener;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.InfoFormatter;
import com.cyvorio.teacher.modules.debugs.DebugFragment;
import com.cyvorio.teacher.modules.message.EMChatFragment;
import com.cyvorio.teacher.modules.profile.ActivityWebViewFragment;
import com.cyvorio.teacher.modules.profile.SearchQuestionFragment;
import com.cyvorio.teacher.modules.profile.SettingsFragment;
import com.cyvorio.teacher.modules.profile.UserAuthNotyetFragment;
import com.cyvorio.teacher.modules.profile.UserInfoEditFragment;
import com.cyvorio.teacher.widgets.CircleBitmapDisplayer;
import com.cyvorio.teacher.widgets.DebugTapCounter;

/**
 * Profile subscreen. updateAuthAndActivities dereferences the row fields without null checks, so
 * it must only run after bindViews has filled them in onViewCreatedImpl.
 */
@SuppressWarnings({"NullableProblems", "FieldCanBeLocal"})
public class MainProfileFragment extends BaseUIFragment {

    // Action codes passed to loadData and switched on in onProcess, onGet and onFail. 1 fetches
    // the user profile, 2 fetches the teacher extension info through HttpProvider.get, and 3
    // fetches the same info through getNoCache and then chains a profile load.
    private static int LOADER_PROFILE = 1;
    private static int LOADER_AUTH_INFO = 2;
    private static int LOADER_AUTH_REFRESH = 3;

    private View invitationLayout;
    private View activityLayout;
    private View rewardLayout;
    private View authLayout;

    private View debugLayout;

    private View searchQuestionLayout;

    private TextView nameText;
    private TextView subjectText;
    private TextView schoolText;
    private TextView activityDescText;
    private TextView invitationDescText;
    private TextView rewardDescText;

    private ImageView iconView;
    private TextView activityTitleText;
    private TextView invitationTitleText;
    private TextView rewardTitleText;
    private TextView searchQuestionTitleText;
    private TextView authStatusText;
    private TextView authTitleText;
    private View feedbackLayout;

    // Current user. It is seeded from AccountHelper in onCreateImpl and replaced by each
    // successful profile load; refreshUserInfo renders it, and updateAuthAndActivities writes auth
    // fields into it before saving.
    UserItem userInfo;

    // Last teacher extension info received from either auth action.
    AuthInfo authInfo;

    private View experienceTopLayout;

    // One listener is shared by every clickable row; bindStatTags attaches statistics tags to it.
    private BaseClickListener clickListener = new ProfileClickListener(this);

    // Taps counted in the current debug-toggle sequence; 0 means no sequence is running.
    private int debugTapCount;

    private View helpLayout;

    // Counter started on each counted tap. A later tap only counts while its getCount is above
    // zero. onDestroyImpl stops the last one.
    private DebugTapCounter debugTapCounter;

    private BroadcastReceiver userInfoReceiver = new ProfileUserInfoReceiver(this);

    // Repeated quick taps toggle the debug entry
    final void toggleDebugLayout() {
        // The first tap starts a counter with target 2 and sets the count to 1. A later tap counts
        // only when the current counter's getCount is above 0; each counted tap starts a new
        // counter and adds 1. A tap when getCount is 0 does nothing.
        if (debugTapCount == 0) {
            debugTapCounter = new DebugTapCounter();
            debugTapCounter.setTarget(2);
            debugTapCounter.start();
            debugTapCount++;
        } else if (debugTapCounter.getCount() > 0) {
            debugTapCounter = new DebugTapCounter();
            debugTapCounter.setTarget(2);
            debugTapCounter.start();
            debugTapCount++;
            // Example: counted taps one to four raise the count to 4. The fifth makes it 5, flips
            // the debug row between GONE and VISIBLE, and resets both the count and the counter,
            // so the next five counted taps flip it back.
            if (debugTapCount >= 5) {
                if (debugLayout.getVisibility() == View.GONE) {
                    debugLayout.setVisibility(View.VISIBLE);
                } else {
                    debugLayout.setVisibility(View.GONE);
                }
                debugTapCount = 0;
                debugTapCounter.reset();
            }
        }
    }

    final void openDebugFragment() {
        DebugFragment fragment = (DebugFragment) Fragment.instantiate(getActivity(), DebugFragment.class.getName());
        showFragment(fragment);
    }

    // Pushes the in-app web page screen, passing title and url as bundle arguments under the keys
    // "title" and "url", the same keys openHelpPage uses.
    void openWebPage(String title, String url) {
        ActivityWebViewFragment fragment;
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        fragment = (ActivityWebViewFragment) Fragment.instantiate(getActivity(), ActivityWebViewFragment.class.getName(), bundle);
        showFragment(fragment);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.layout_main_profile, null);
    }

    // Copies userInfo into the header views and does nothing when userInfo is null. Each view is
    // null-checked, so a call before bindViews just skips the unbound views.
    void refreshUserInfo() {
        if (userInfo != null) {
            if (nameText != null) {
                nameText.setText(userInfo.userName);
            }
            if (subjectText != null) {
                // A non-empty subjectCode takes priority and is turned into a display name by
                // InfoFormatter. It must be a decimal integer: "3" parses, while a non-numeric
                // code makes Integer.parseInt throw NumberFormatException. Without a code, the raw
                // subject text is shown.
                if (TextUtils.isEmpty(userInfo.subjectCode)) {
                    subjectText.setText(userInfo.subject);
                } else {
                    subjectText.setText(InfoFormatter.getSubjectName(Integer.parseInt(userInfo.subjectCode)));
                }
            }
            if (schoolText != null) {
                schoolText.setText(userInfo.schoolName);
            }
            if (iconView != null) {
                // The avatar request passes profile_icon_default as the default drawable and a
                // CircleBitmapDisplayer for display.
                ImageLoader.getInstance().displayImage(userInfo.headPhoto, iconView, R.drawable.profile_icon_default, new CircleBitmapDisplayer());
            }
        }
    }

    // Looks up every view from the inflated profile layout, renders the user, then wires the
    // shared click listener. It assumes the layout contains every id, since setOnClickListener on
    // a missing view throws NullPointerException.
    private void bindViews(View view) {
        nameText = (TextView) view.findViewById(R.id.profile_name);
        subjectText = (TextView) view.findViewById(R.id.profile_subject);
        schoolText = (TextView) view.findViewById(R.id.profile_school);
        iconView = (ImageView) view.findViewById(R.id.profile_icon);
        invitationLayout = view.findViewById(R.id.profile_invitation_layout);
        activityLayout = view.findViewById(R.id.profile_activity_layout);
        rewardLayout = view.findViewById(R.id.profile_reward_layout);
        authLayout = view.findViewById(R.id.profile_auth_layout);
        debugLayout = view.findViewById(R.id.profile_debug_layout);
        searchQuestionLayout = view.findViewById(R.id.profile_searchque_layout);
        helpLayout = view.findViewById(R.id.profile_help_layout);
        feedbackLayout = view.findViewById(R.id.settings_feedback_layout);
        authStatusText = (TextView) view.findViewById(R.id.profile_auth_status);
        activityTitleText = (TextView) view.findViewById(R.id.profile_activity_title);
        invitationTitleText = (TextView) view.findViewById(R.id.profile_invitation_title);
        rewardTitleText = (TextView) view.findViewById(R.id.profile_reward_title);
        searchQuestionTitleText = (TextView) view.findViewById(R.id.search_question_title);
        activityDescText = (TextView) view.findViewById(R.id.profile_activity_desc);
        invitationDescText = (TextView) view.findViewById(R.id.profile_invitation_desc);
        rewardDescText = (TextView) view.findViewById(R.id.profile_reward_desc);
        authTitleText = (TextView) view.findViewById(R.id.profile_auth_title);

        experienceTopLayout = view.findViewById(R.id.experience_top);
        experienceTopLayout.setOnClickListener(clickListener);

        // Renders the stored user right away, so the header is filled before any network profile
        // result arrives.
        refreshUserInfo();

        view.findViewById(R.id.profile_settings_layout).setOnClickListener(clickListener);//设置
        view.findViewById(R.id.profile_edit).setOnClickListener(clickListener);
        helpLayout.setOnClickListener(clickListener);
        authLayout.setOnClickListener(clickListener);
        iconView.setOnClickListener(clickListener);
        debugLayout.setOnClickListener(clickListener);
        rewardLayout.setOnClickListener(clickListener);
        activityLayout.setOnClickListener(clickListener);
        invitationLayout.setOnClickListener(clickListener);
        searchQuestionLayout.setOnClickListener(clickListener);
        feedbackLayout.setOnClickListener(clickListener);
    }

    void openSettings() {
        SettingsFragment fragment = (SettingsFragment) Fragment.instantiate(getActivity(),
                SettingsFragment.class.getName(), null);
        showFragment(fragment);
    }

    final void openUserInfoEdit() {
        UserInfoEditFragment fragment = (UserInfoEditFragment) Fragment.instantiate(getActivity(),
                UserInfoEditFragment.class.getName(), null);
        showFragment(fragment);
    }

    // Opens the chat screen for the fixed customer-service contact. The contact is passed as a
    // serializable Task under "chatItem", with its title, content and url fields set here, the url
    // being the default head photo.
    final void openCustomerChat() {
        EMChatFragment fragment;
        Bundle bundle = new Bundle();
        Task chatItem = new Task();
        chatItem.title = "10";
        chatItem.content = "示例学堂客服";
        chatItem.url = TeacherApiUrls.getDefaultHeadPhotoUrl();
        bundle.putSerializable("chatItem", chatItem);
        fragment = (EMChatFragment) Fragment.instantiate(getActivity(), EMChatFragment.class.getName(), bundle);
        showFragment(fragment);
    }

    // Opens the FAQ page for the current user and adds a help-service menu action handled by
    // ProfileRefreshClickListener.
    final void openHelpPage() {
        Bundle bundle = new Bundle();
        bundle.putString("url", TeacherApiUrls.getFaqUrl(AccountHelper.getCurrentUserId()));
        bundle.putString("title", "常见问题");
        ActivityWebViewFragment fragment = (ActivityWebViewFragment) Fragment.instantiate(getActivity(),
                ActivityWebViewFragment.class.getName(), bundle);
        fragment.setMenuAction(R.drawable.icon_help_service,
                new ProfileRefreshClickListener(this));
        showFragment(fragment);
    }

    // Same as openCustomerChat.
    final void openCustomerService() {
        openCustomerChat();
    }

    final void openSearchQuestion() {
        SearchQuestionFragment fragment = (SearchQuestionFragment) Fragment.instantiate(getActivity(),
                SearchQuestionFragment.class.getName(), null);
        showFragment(fragment);
    }

    final void openAuthNotYet() {
        UserAuthNotyetFragment fragment = (UserAuthNotyetFragment) Fragment.instantiate(getActivity(),
                UserAuthNotyetFragment.class.getName(), null);
        showFragment(fragment);
    }

    // Performs the request for the given action code, ignoring pageNo. It returns the parsed
    // result only when it is marked available, and null for a failed request or an unknown action.
    @Override
    public ResponseResult onProcess(int action, int pageNo, Object... params) {
        ResponseResult result;
        if (action == LOADER_PROFILE) {
            String url = TeacherApiUrls.getUserInfoUrl(AccountHelper.getCurrentUserId());
            // ApiResult carries the user object that onGet stores and saves.
            result = new HttpProvider().get(url, new ApiResult(), -1);
            if (result != null && result.isAvailable()) {
                return result;
            }
        } else if (action == LOADER_AUTH_INFO) {
            String url = TeacherApiUrls.getTeacherExtUrl(AccountHelper.getCurrentUserId());
            result = new HttpProvider().get(url, new AuthInfo(), -1);
            if (result != null && result.isAvailable()) {
                return result;
            }
        } else if (action == LOADER_AUTH_REFRESH) {
            String url = TeacherApiUrls.getTeacherExtUrl(AccountHelper.getCurrentUserId());
            // Same endpoint as action 2, but through getNoCache instead of get.
            result = new HttpProvider().getNoCache(url, new AuthInfo());
            if (result != null && result.isAvailable()) {
                return result;
            }
        }
        return null;
    }

    // Tags five of the rows by view id for statistics. Called from onViewCreatedImpl after
    // bindViews, and skipped if the listener is null.
    public void bindStatTags() {
        if (clickListener != null) {
            clickListener.setStatTag(R.id.profile_settings_layout, "b_settings");
            clickListener.setStatTag(R.id.profile_activity_layout, "b_events");
            clickListener.setStatTag(R.id.profile_invitation_layout, "b_invite");
            clickListener.setStatTag(R.id.profile_reward_layout, "b_award");
            clickListener.setStatTag(R.id.profile_help_layout, "b_help");
        }
    }

    @Override
    public void onPreAction(int action, int pageNo) {

    }

    // A profile result replaces userInfo, is saved to the PushDao table and rendered. Both auth
    // actions store the info and update the entries, and the refresh action then chains a profile
    // load, so on view creation the order is auth refresh first, then profile.
    @Override
    public void onGet(int action, int pageNo, ResponseResult result) {
        super.onGet(action, pageNo, result);
        if (action == LOADER_PROFILE) {
            userInfo = ((ApiResult) result).user;
            ((PushDao) DatabaseManager.getInstance().getTable(PushDao.class)).saveUserInfo(userInfo);
            refreshUserInfo();
        } else if (action == LOADER_AUTH_INFO) {
            authInfo = (AuthInfo) result;
            updateAuthAndActivities((AuthInfo) result);
        } else if (action == LOADER_AUTH_REFRESH) {
            authInfo = (AuthInfo) result;
            updateAuthAndActivities((AuthInfo) result);
            loadData(LOADER_PROFILE, 2);
        }
    }

    // A failed normal auth load hides the activity, invitation, reward and search rows. A failed
    // auth refresh still chains the profile load. A failed profile load changes nothing.
    @Override
    public void onFail(int action, int pageNo, ResponseResult result) {
        if (action == LOADER_AUTH_INFO) {
            updateAuthAndActivities(null);
        } else if (action == LOADER_AUTH_REFRESH) {
            loadData(LOADER_PROFILE, 2);
        }
    }

    // Seeds userInfo from the stored account, so bindViews can render the header before any
    // network result.
    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(false);

        setStyle(1);

        userInfo = AccountHelper.getCurrentUser();
    }

    // Binds views first, because the loads and receiver below rely on the fields being set. The
    // user-info receiver registered here is unregistered in onDestroyImpl.
    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        bindViews(view);
        IntentFilter intentFilter = new IntentFilter("com.cyvorio.teacher_userinfochange");
        BroadcastUtils.registerLocal(userInfoReceiver, intentFilter);
        loadData(LOADER_AUTH_REFRESH, 2);

        bindStatTags();
    }

    // Null data hides the four entry rows and leaves authLayout as it was. Otherwise, authLayout
    // is shown unless the status is 1 or authTitle is empty. Statuses 2, 3 and 0 get their own
    // labels, and any other status keeps the previous label. The activity, invitation and reward
    // rows each show when their meta has a non-empty title, while the search row shows only when
    // its meta code is 4.
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void updateAuthAndActivities(AuthInfo data) {
        if (data == null) {
            activityLayout.setVisibility(View.GONE);
            invitationLayout.setVisibility(View.GONE);
            rewardLayout.setVisibility(View.GONE);
            searchQuestionLayout.setVisibility(View.GONE);
        } else {
            if (authLayout != null) {
                if (data.authenticationStatus != 1 && !TextUtils.isEmpty(data.authTitle)) {
                    authLayout.setVisibility(View.VISIBLE);
                    if (data.authenticationStatus == 2) {
                        authStatusText.setText("重新认证");
                    } else if (data.authenticationStatus == 3) {
                        authStatusText.setText("进行中");
                    } else if (data.authenticationStatus == 0) {
                        authStatusText.setText("未认证");
                    }
                    // Only when the auth row is shown are status, region and avatar copied into
                    // the user and saved. The status is stored as a string, so 2 becomes "2".
                    if (userInfo != null) {
                        userInfo.authenticationStatus = data.authenticationStatus + "";
                        userInfo.region = data.region;
                        userInfo.avatar = data.avatar;

                        ((PushDao) DatabaseManager.getInstance().getTable(PushDao.class)).saveUserInfo(userInfo);
                    }

                    if (!TextUtils.isEmpty(data.authTitle)) {
                        authTitleText.setText(data.authTitle);
                    }
                } else {
                    authLayout.setVisibility(View.GONE);
                }
            }

            PageMeta activityMetat = data.activityMeta;
            PageMeta invitationMeta = data.invitationMeta;
            PageMeta rewardMeta = data.rewardMeta;
            PageMeta searchMeta = data.searchMeta;
            // Visibility depends on the title, but the texts shown are the subtitle and the
            // footer.
            if (activityMetat != null && !TextUtils.isEmpty(activityMetat.title)) {
                activityLayout.setVisibility(View.VISIBLE);
                activityTitleText.setText(activityMetat.subtitle);
                activityDescText.setText(activityMetat.footer);
                // Unlike the reward row below, an empty footer leaves whatever background the desc
                // view already has.
                if (!TextUtils.isEmpty(activityMetat.footer)) {
                    activityDescText.setBackgroundResource(R.drawable.bg_activity_desc);
                }
            } else {
                activityLayout.setVisibility(View.GONE);
            }

            if (invitationMeta != null && !TextUtils.isEmpty(invitationMeta.title)) {
                invitationLayout.setVisibility(View.VISIBLE);
                invitationTitleText.setText(invitationMeta.subtitle);
                invitationDescText.setText(invitationMeta.footer);
            } else {
                invitationLayout.setVisibility(View.GONE);
            }

            if (searchMeta != null && searchMeta.code == 4) {
                searchQuestionLayout.setVisibility(View.VISIBLE);
                searchQuestionTitleText.setText(searchMeta.subtitle);
            } else {
                searchQuestionLayout.setVisibility(View.GONE);
            }

            if (rewardMeta != null && !TextUtils.isEmpty(rewardMeta.title)) {
                rewardLayout.setVisibility(View.VISIBLE);
                rewardTitleText.setText(rewardMeta.subtitle);
                rewardDescText.setText(rewardMeta.footer);
                // Without a footer the background is cleared. setBackground exists only from API
                // 16, so older devices use setBackgroundDrawable, which is why the method carries
                // TargetApi.
                if (!TextUtils.isEmpty(rewardMeta.footer)) {
                    rewardDescText.setBackgroundResource(R.drawable.bg_activity_desc);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        rewardDescText.setBackground(null);
                    } else {
                        rewardDescText.setBackgroundDrawable(null);
                    }
                }
            } else {
                rewardLayout.setVisibility(View.GONE);
            }

        }
    }

    // Each time the tab becomes visible, the auth info reloads through the normal get so the
    // entries follow the server; becoming hidden triggers nothing.
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            loadData(LOADER_AUTH_INFO, 2);
        }
    }

    // Unregisters the receiver registered in onViewCreatedImpl and stops the last debug counter,
    // if one was ever created.
    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        BroadcastUtils.unregisterLocal(userInfoReceiver);
        if (debugTapCounter != null) {
            debugTapCounter.stop();
        }
    }
}
