/*
 * Builds the chat list for one conversation by turning each stored message into a row adapter.
 * getMessageViewType sorts a message into a view type from its body type, direction and custom
 * attributes. refreshItems walks the conversation in order, picks a row adapter class by that
 * type, registers it at the message's index and then notifies the list. stopPlaying halts the
 * shared voice player held in VoicePlayHelper.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.solsabex.framework.app.adapter.MultiAdapter;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.teacher.base.db.entity.Task;
import com.cyvorio.teacher.modules.message.utils.VoicePlayHelper;

public class MessageAdapter extends MultiAdapter {
	private Context context;
	private Task conversationData;
	private EMConversation conversation;
	private BaseUIFragment fragment;

	public EMConversation getConversation(){
		return conversation;
	}
	
	public MessageAdapter(Context context, Task conversationData, BaseUIFragment fragment){
		this.context = context;
		this.conversationData = conversationData;
		this.fragment = fragment;
		// The conversation is looked up by the Task's title; refreshItems does nothing while it is
		// null.
		conversation = EMChatManager.getInstance().getConversation(conversationData.title);
		
	}

	@Override
	public int getViewTypeCount() {
		// Must cover every value getMessageViewType returns, 0 through 18, hence 19.
		return 19;
	}

	public int getMessageViewType(EMMessage message) {
		int viewType = 0;
		if (message.getType() == EMMessage.Type.TXT) {
			// 自定义消息类型由 "type" 属性给出
			String data = message.getStringAttribute("type", "");
			// For example, "type" = "12" returns 15 and "16" returns 17; a number outside the
			// switch, such as "3", breaks out, and a non-number makes parseInt throw into the
			// empty catch, so both fall through to plain text or voice call.
			if(!TextUtils.isEmpty(data)) {
				try {
					int messageType = Integer.parseInt(data);
					switch (messageType) {
						case 0:
						case 4:
						case 9:
						case 10:
						case 11:
							return 14;
						case 14:
						case 15:
						case 18:
							return 16;
						case 16:
							return 17;
						case 12:
							return 15;
						case 17:
							return 18;
						default:
							break;
					}
				}catch (Exception ex){

				}
			}
			// Each pair below gives received and sent messages different types; for example, a
			// received image is 5 and a sent one is 2.
			if (!message.getBooleanAttribute("is_voice_call", false)) {
				// 普通文字消息
				viewType = message.direct == EMMessage.Direct.RECEIVE ? 0 : 1;
			} else {
				// 语音电话
				viewType = message.direct == EMMessage.Direct.RECEIVE ? 13 : 12;
			}
		} else {
			if (message.getType() == EMMessage.Type.IMAGE) {
				// 图片消息
				viewType = message.direct == EMMessage.Direct.RECEIVE ? 5 : 2;
			} else if (message.getType() == EMMessage.Type.LOCATION) {
				// 位置消息
				viewType = message.direct == EMMessage.Direct.RECEIVE ? 4 : 3;
			} else if (message.getType() == EMMessage.Type.VOICE) {
				// 语音消息
				viewType = message.direct == EMMessage.Direct.RECEIVE ? 7 : 6;
			} else if(message.getType() == EMMessage.Type.VIDEO){
				// 视频消息
				viewType = message.direct == EMMessage.Direct.RECEIVE ? 9 : 8;
			} else if(message.getType() == EMMessage.Type.FILE){
				// 文件消息
				viewType = message.direct == EMMessage.Direct.RECEIVE ? 11 : 10;
			} else{
				// Any other body type gives -1; refreshItems still passes that to
				// TextMessageRowAdapter since -1 <= 13, or to GroupMessageAdapter in a group chat.
				viewType = -1;
			}
		}
		return viewType;
	}
	
	
	/**
	 * Rebuilds all rows from scratch on each call: it clears the old adapters, then adds one per
	 * message in conversation order, keyed by its index.
	 */
	public void refreshItems(){
		if(conversation != null){
	    	clearAdapters();
	    	for(int i=0; i<conversation.getMsgCount(); i++){	    		
	    		EMMessage msg = conversation.getMessage(i);
	    		// && binds tighter than ||, so the group-chat test applies only to types 0, 1 and
	    		// -1, while a received image (5) goes to GroupMessageAdapter in any chat.
	    		int type = getMessageViewType(msg);
	    		// Picture and video messages (which open from their rows), a group's texts and the
	    		// homework notices (14) go to GroupMessageAdapter; every other type up to 13 to
	    		// TextMessageRowAdapter.
	    		if(type == 14 || type == 2 || type == 5 || type == 8 || type == 9
	    				|| msg.getChatType() == EMMessage.ChatType.GroupChat && type <= 1)
	    			addAdapter(i, new GroupMessageAdapter(context, this, type, conversationData, fragment, msg, i));
	    		else if(type <= 13)
	    			addAdapter(i, new TextMessageRowAdapter(context, this, type
	    					, conversationData, fragment, msg, i));
	    		else if(type == 15)
	    			addAdapter(i, new SentQuestionLinkAdapter(context, this, type, conversationData, fragment, msg, i));
	    		else if(type == 16)
	    			addAdapter(i, new NoticeMessageRowAdapter(context,this,type,
	    					conversationData.title,fragment,msg,i));
	    		else if(type == 17)
	    			addAdapter(i, new ReceivedCreateClassAdapter(context, this, type, conversationData.title, fragment, msg, i));
	    		else if(type == 18)
	    			addAdapter(i, new HomeworkLinkAdapter(context, this, type, conversationData, fragment, msg, i));
	    	}
	    	notifyDataSetChanged();
    	}
	}
	
	/**
	 * Exceptions from stopping the player are printed and swallowed, so callers never see them.
	 */
	public void stopPlaying(){
		try {
			if(VoicePlayHelper.currentPlayer != null && VoicePlayHelper.isPlaying){
				VoicePlayHelper.currentPlayer.stopPlayVoice();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
