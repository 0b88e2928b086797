package com.cyvorio.teacher.modules.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.base.db.entity.ClassInfo;
import com.cyvorio.teacher.base.db.entity.Task;
import com.cyvorio.teacher.base.database.table.ClassDao;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.message.EMChatFragment;
import com.cyvorio.teacher.modules.message.adapter.ChatHistoryAdapter;
import com.cyvorio.teacher.modules.message.adapter.ConversationSelectListener;
import com.cyvorio.teacher.modules.message.chat.ChatMessageListener;
import com.cyvorio.teacher.modules.message.chat.ChatService;
import com.cyvorio.teacher.modules.message.chat.MessageListener;
import com.cyvorio.teacher.widgets.pulltorefresh.Mode;
import com.cyvorio.teacher.widgets.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

public class MainMessageFragment extends BaseUIFragment
{
	private ChatService messageService;
	private PullToRefreshListView listView;
	private ChatHistoryAdapter adapter;
	private View topView;
	private List groupsNoNotify = new ArrayList();
	private List usersNoNotify = new ArrayList();
	
	private List sortConversations(List orgList) {
		Collections.sort(orgList, new Comparator() {

			@Override
			public int compare(Object lhs, Object rhs) {
				Task l = (Task) lhs;
				Task r = (Task) rhs;
				if(l.timestamp < r.timestamp){
					return 1;
				}else if(l.timestamp > r.timestamp){
					return -1;
				}
				return 0;
			}
		});
		return orgList;
	}
	
	private ConversationSelectListener itemListener = new ConversationSelectListener() {
		@Override
		public void onItemClick(Task item) {
			Bundle args = new Bundle();
			args.putSerializable("chatItem", item);
			showFragment((EMChatFragment) Fragment.instantiate(getActivity(), EMChatFragment.class.getName(), args));
		}
	};
	
	private void loadNotificationSettings(){//接收消息设置
		EMChatOptions chatOptions = EMChatManager.getInstance().getChatOptions();
		groupsNoNotify = chatOptions.getGroupsOfNotificationDisabled();
		usersNoNotify = chatOptions.getUsersOfNotificationDisabled();
	}
	
	private View.OnClickListener topClickListener = new View.OnClickListener() {
				
		@Override
		public void onClick(View view) {
		}
	};
	
	// 聊天的消息和连接事件来自聊天线程，界面在主线程刷新
	private Runnable refreshRunnable = new Runnable() {
		@Override
		public void run() {
			refreshConversations();
		}
	};

	private Runnable titleRunnable = new Runnable() {
		@Override
		public void run() {
			updateTitle();
		}
	};

	private MessageListener conversationListener = new MessageListener() {
		@Override
		public void onMessageRefresh() {
			TaskScheduler.post(refreshRunnable);
		}
		@Override
		public void onNewMessage(EMMessage emMessage) {
			TaskScheduler.post(refreshRunnable);
		}
	};
	

	private ChatMessageListener messageListener = new ChatMessageListener() {
		@Override
		public void onReadAckForGroupMessage() {
		}
		@Override
		public void onReadAckForChatMessage() {
		}
		
		@Override
		public void onCmdMessage() {
			loadNotificationSettings();
		}
	};
	
	
	private EMConnectionListener connectionListener = new EMConnectionListener() {
		@Override
		public void onDisconnected(int error) {
			TaskScheduler.post(titleRunnable);
		}
		
		@Override
		public void onConnected() {
			TaskScheduler.post(titleRunnable);
			// 登录后会话已载入
			TaskScheduler.post(refreshRunnable);
		}
	};
	
	@Override
	public View onCreateViewImpl(Bundle bundle)
	{
		View root = View.inflate(getActivity(), R.layout.layout_chatlist, null);
		getTitleBar().setTitle("消息");
		((TeacherFragmentHelper)getUIFragmentHelper()).getTitleBar().setBackBtnVisible(false);
		return root;
	}
	
	final void updateTitle()
    {
        if (EMChatManager.getInstance().isConnected()) {
        	getTitleBar().setTitle("消息");
        } else {
        	getTitleBar().setTitle("消息(未连接)");
        }
    }
	
	public void refreshConversations()
	{
		try
		{
			loadConversations();
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}
	
	private void loadConversations()
	{
		loadNotificationSettings();
		boolean hasNew = false;
		List conversations = new ArrayList();
		Hashtable<String, EMConversation> ht = EMChatManager.getInstance().getAllConversations();
		if (ht != null)
		{
			ClassDao classDao = (ClassDao) DatabaseManager.getInstance().getTable(ClassDao.class);
			for (String userName : ht.keySet())
			{
				Task task = new Task();
				EMConversation conversation = ht.get(userName);
				EMMessage lastMessage = conversation.getLastMessage();
				if (lastMessage != null)
				{
					if(lastMessage.isUnread() && lastMessage.direct == EMMessage.Direct.RECEIVE){
						hasNew = true;
					}
					if (conversation.isGroup())
					{
						task.state = 4;
						task.content = lastMessage.getStringAttribute("toUserName", "");
						task.url = lastMessage.getStringAttribute("toUserPhoto", "");
						if (TextUtils.isEmpty(task.content)) {
							ClassInfo info = classDao.findByGroupId(userName);
							if (info != null) {
								task.content = info.className;
								task.url = info.image;
							}
						}
						if (groupsNoNotify != null && groupsNoNotify.contains(userName)) {
							task.selected = true;
						}
					}
					else
					{
						String type = lastMessage.getStringAttribute("type", "");
						if (!TextUtils.isEmpty(type))
						{
							task.state = Integer.parseInt(type);
							// 老师发出的（题目链接）以对方命名
							boolean received = lastMessage.direct == EMMessage.Direct.RECEIVE;
							task.content = lastMessage.getStringAttribute(received ? "userName" : "toUserName", "");
							task.url = lastMessage.getStringAttribute(received ? "userPhoto" : "toUserPhoto","");
						}
						else
						{
							if(userName.equals("10")){
								task.content = "语法盒子客服";
								task.url = TeacherApiUrls.getDefaultHeadPhotoUrl();
							}else{
								task.state = 2;
								if (lastMessage.direct == EMMessage.Direct.RECEIVE) {
									task.content = lastMessage.getStringAttribute("userName","");
									task.url = lastMessage.getStringAttribute("userPhoto","");
								} else {
									task.content = lastMessage.getStringAttribute("toUserName","");
									task.url = lastMessage.getStringAttribute("toUserPhoto","");
								}
								if (usersNoNotify != null && usersNoNotify.contains(userName)) {
									task.selected = true;
								}
							}
						}
					}
					task.timestamp = conversation.getLastMessage().getMsgTime();
					task.title = userName;
					conversations.add(task);
				}
			}
		}

		//按时间从新的到旧的排列
		
		if (conversations != null && !conversations.isEmpty())
		{
			showContent();
			if(adapter != null){
				adapter.setItems(sortConversations(conversations));
			}
		}
		else
		{
			((TeacherFragmentHelper)getUIFragmentHelper()).getEmptyView().showEmpty(2, "暂无消息");
		}
		
		notifyTabTips(hasNew);
	}
	
	@Override
	public void onDestroyImpl()
	{
		super.onDestroyImpl();
		if(messageService != null){
			messageService.getListenerRegistry().removeConnectionListener(connectionListener);
			messageService.getListenerRegistry().removeMessageListener(conversationListener);
			messageService.getListenerRegistry().removeLoginListener(messageListener);
		}
	}
	
	@Override
	public void onCreateImpl(Bundle bundle)
	{
		super.onCreateImpl(bundle);
		setSlideable(false);
	}
	
	@Override
	public void onViewCreatedImpl(View parent, Bundle savedInstanceState)
	{
		super.onViewCreatedImpl(parent, savedInstanceState);
		listView = (PullToRefreshListView) parent.findViewById(R.id.chatlist);
		adapter = new ChatHistoryAdapter(getActivity());
		adapter.setListener(itemListener);
		listView.setMode(Mode.DISABLED);
		listView.setAdapter(adapter);
		messageService = (ChatService) getActivity().getSystemService("com.cyvorio.wb.student_emchatservice");
		messageService.getListenerRegistry().addMessageListener(conversationListener);
		messageService.getListenerRegistry().addConnectionListener(connectionListener);
		messageService.getListenerRegistry().addLoginListener(messageListener);
		topView = parent.findViewById(R.id.message_virtual_top);
		topView.setOnClickListener(topClickListener);
		refreshConversations();
		updateTitle();
	}
	
	@Override
	public void setVisibleToUser(boolean visibleChange)
	{
		super.setVisibleToUser(visibleChange);
		if (visibleChange)
		{
			TaskScheduler.post(new Runnable() {
				@Override
				public void run() {
					refreshConversations();
				}
			});
		}
	}
	
	/**
	 * 通知tab红点状态的变化
	 */
	public void notifyTabTips(boolean hasNew) {
		Intent intent = new Intent("action_tab_tips");
        intent.putExtra("type", 0);
        intent.putExtra("visible", hasNew);
        BroadcastUtils.sendLocal(intent);
	}
}
