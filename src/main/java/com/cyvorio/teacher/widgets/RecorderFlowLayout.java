/*
 * FlowLayout that shows one inflated voice item per LabelValue recording and plays them through a
 * bound SongPlayer. The recorders list and the child views are kept index-aligned. Items are
 * appended in list order, removeRecorder drops the view and the entry at the same index, and
 * playNext maps list indexes straight to getChildAt. bindPlayer attaches playerListener to the
 * player's status manager, and unbindPlayer detaches it. The item click and delete listeners, the
 * Handler and the SongListener are each constructed with this layout. changeListener.onFinished
 * fires after each addRecorder and removeRecorder, but not after setRecorders.
 */
package com.cyvorio.teacher.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.audio.bean.Song;
import com.solsabex.framework.player.audio.SongPlayer;
import com.solsabex.framework.player.listener.SongListener;
import com.solsabex.framework.utils.ScreenUtils;
import com.cyvorio.teacher.base.bean.LabelValue;
import com.cyvorio.teacher.grammar.R;

import java.util.ArrayList;
import java.util.List;

public class RecorderFlowLayout extends FlowLayout {

	/**
	 * This is null until bindPlayer runs. The play and pause calls are wrapped in try/catch, so
	 * their exceptions are only printed.
	 */
	private SongPlayer audioPlayer;
	private OnFinishedListener changeListener;
	/**
	 * After setRecorders this is the caller's own list reference. getRecorders returns the same
	 * live list.
	 */
	private List recorders = new ArrayList();
	/**
	 * Index of the recorder most recently started. It is shifted in removeRecorder and is not
	 * reset by setRecorders.
	 */
	private int currentIndex;
	/**
	 * This class never assigns it; it only reads it in playRecorder and isPlaying.
	 */
	boolean playing = false;
	private boolean deleteVisible = true;

	public RecorderFlowLayout(Context context) {
		super(context, null);
	}

	public RecorderFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public RecorderFlowLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public void bindPlayer(SongPlayer player) {
		audioPlayer = player;
		audioPlayer.getPlayStatusManager().addListener(playerListener);
	}
	
	@SuppressLint("HandlerLeak")
	Handler handler = new RecorderHandler(this);

	// Plays the recorder after the current one; returns false if there is none.
	final boolean playNext() {
		// A next item exists only below the last index. With 3 recorders, currentIndex 1 plays
		// index 2, and currentIndex 2 returns false.
		if (currentIndex < recorders.size() - 1) {
			LabelValue lv = (LabelValue) recorders.get(currentIndex + 1);
			View itemView = getChildAt(currentIndex + 1);
			ImageView playIcon = (ImageView) itemView.findViewById(R.id.iv_voice_item_tip);
			playRecorder(lv, playIcon);
			return true;
		}
		return false;
	}

	final void playRecorder(LabelValue lv, ImageView playIcon) {
		// A non-empty text means a local file path in text. Otherwise label is used as the path
		// with isLocal false.
		boolean isLocal = !TextUtils.isEmpty(lv.text);
		String pathLocal = !TextUtils.isEmpty(lv.text) ? lv.text : lv.label;
		int index = recorders.indexOf(lv);
		// Tapping the item that is current while playing pauses it. Any other item starts playing
		// and becomes current.
		if (playing && index == currentIndex) {
			try {
				audioPlayer.pause();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Song hzSong = new Song();
			hzSong.path = pathLocal;
			hzSong.isLocal = isLocal;
			currentIndex = index;
			// The started item's play icon is stored as this layout's tag.
			setTag(playIcon);
			try {
				audioPlayer.play(hzSong);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

	private void addRecorderView(final LabelValue lv) {
		View recorderView = View.inflate(getContext(), R.layout.layout_voice_item, null);
		View layoutVoice = recorderView.findViewById(R.id.layout_voice_item);
		TextView tvlength = (TextView) recorderView.findViewById(R.id.tv_voice_item_length);
		tvlength.setText(lv.count + "\"");
		ImageView deleteView = (ImageView) recorderView.findViewById(R.id.dv_voice_item_delete);
		ImageView playView = (ImageView) recorderView.findViewById(R.id.iv_voice_item_tip);
		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		int itemMax = dm.widthPixels/2;
		// Width is half the screen width scaled by count over 50, plus 60 dp. On a 1080 px screen
		// at density 3 with count 10, that gives 540*10/50 = 108, plus 180, for 288 px.
		int itemWidth = (int) ((int) (itemMax * lv.count / 50.0F) + dm.density * 60.0F);
		ViewGroup.LayoutParams layoutParams = layoutVoice.getLayoutParams();
		layoutParams.width = itemWidth;
		// The listeners capture the LabelValue rather than an index, so they stay valid after
		// earlier items are removed.
		layoutVoice.setOnClickListener(new RecorderImageClickListener(this, lv, playView));
		if(deleteVisible){
			deleteView.setVisibility(View.VISIBLE);
		}else{
			deleteView.setVisibility(View.GONE);
		}
		deleteView.setOnClickListener(new RecorderDeleteClickListener(this, lv));
		// Each item is 37 dp tall with 5 dp top and bottom margins.
		FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.dpToPx(37));
		lp.topMargin = lp.bottomMargin = ScreenUtils.dpToPx(5);
		addView(recorderView, lp);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	public void setDeleteViewVisible(boolean visible) {
		deleteVisible = visible;
	}

	public void setOnRecorderChangedListener(OnFinishedListener listener) {
		changeListener = listener;
	}

	public void addRecorder(LabelValue lv) {
		if (recorders != null) {
			recorders.add(lv);
			addRecorderView(lv);
			if (changeListener != null) {
				changeListener.onFinished();
			}
		}
	}

	final void removeRecorder(LabelValue lv) {
		// A recording not in the list is ignored, and no callback fires.
		if (recorders == null || !recorders.contains(lv)) {
			return;
		}
		int index = recorders.indexOf(lv);
		// The view is removed at the list index, which relies on views and list entries sharing
		// positions.
		removeViewAt(index);
		recorders.remove(lv);
		// Removing an item before the current one shifts currentIndex down, so current 3 with
		// index 1 removed becomes 2. Removing the current item leaves the index pointing at its
		// successor.
		if (index < currentIndex) {
			currentIndex--;
		}
		if (changeListener != null) {
			changeListener.onFinished();
		}
	}

	public void setRecorders(List recorders) {
		if (recorders == null)
			return;
		this.recorders = recorders;
		// All views are rebuilt from the new list, and changeListener is not notified.
		removeAllViews();
		for (LabelValue lv : (List<LabelValue>) recorders) {
			addRecorderView(lv);
		}
	}

	/**
	 * Restores the default play icon on every item that has one.
	 */
	final void resetPlayIcons() {
		for (int i = 0; i < getChildCount(); i++) {
			View itemView = getChildAt(i);
			if (itemView == null)
				continue;
			ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_voice_item_tip);
			if (imageView != null)
				imageView.setImageResource(R.drawable.bt_recorder_item_voice);
		}
	}

	public void unbindPlayer() {
		if (audioPlayer != null) {
			audioPlayer.getPlayStatusManager().removeListener(playerListener);
		}
	}

	public boolean isPlaying() {
		return playing;
	}
	
	public List getRecorders() {
		if(recorders == null) recorders = new ArrayList();
		return recorders;
	}
	
	/**
	 * playerListener is created with the layout and is the listener that bindPlayer adds and
	 * unbindPlayer removes.
	 */
	SongListener playerListener = new RecorderPlayListener(this);

}
