/*
 * Runs a chat screen with the financier passed as the serialized extra "lcs". It first shows any
 * conversation cached as JSON in preferences, then requests page 1 of talks. loadMore fetches
 * later pages with a separate callback, and sendMessage appends the user's text locally before
 * sending it. messages, chatAdapter and the flags noMore, loadingMore and initialized are
 * package-private or shared with the listeners and callbacks, each of which receives this
 * activity.
 */
package com.android.beikejinfu.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.adapter.ChatAdapter;
import com.android.beikejinfu.model.ChatMessage;
import com.android.beikejinfu.model.Member;
import com.android.beikejinfu.pulltorefresh.library.PullToRefreshListView;
import com.android.beikejinfu.ui.swipeback.SwipeBackActivity;
import com.android.beikejinfu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class MyManagerChat extends SwipeBackActivity {

	Activity activity;
	PullToRefreshListView listView;
	ListView innerListView;
	ChatAdapter chatAdapter;
	List<ChatMessage> messages;
	EditText inputView;
	private TextView titleView;
	TextView sendButton;
	private ImageView titleHead;
	ImageView addButton;
	private DisplayImageOptions displayOptions;

	private Member lcs;
	private int pageNo = 1;
	int pageSize = 15;
	/**
	 * loadingMore starts true, and loadMore sets it true again for each request. noMore makes
	 * loadMore show a toast instead of requesting.
	 */
	boolean noMore = false, loadingMore = true;
	boolean userScrolled = false, initialized = false;
	InputMethodManager inputMethodManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mymanager_chat);
		activity = this;
		lcs = (Member) getIntent().getSerializableExtra("lcs");
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Head images are drawn as circles, decoded as RGB_565, and cached in memory and on disk.
		// They fall back to mine_head when the URI is empty or loading fails.
		displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.mine_head).showImageForEmptyUri(R.drawable.mine_head)
				.showImageOnFail(R.drawable.mine_head).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new CircleBitmapDisplayer()).imageScaleType(ImageScaleType.EXACTLY).build();
		initViews();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title_name);
		titleHead = (ImageView) findViewById(R.id.title_head);
		inputView = (EditText) findViewById(R.id.inputView);
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		innerListView = listView.getRefreshableView();
		messages = new ArrayList<ChatMessage>();
		chatAdapter = new ChatAdapter(activity, messages);
		innerListView.setAdapter(chatAdapter);
		if (lcs != null) {
			titleView.setText(lcs.getName());
			ImageLoader.getInstance().displayImage(lcs.getHead(), titleHead, displayOptions);
		}
		if (!preferences.getLCStalk().equalsIgnoreCase("")) {
			try {
				// Gson builds a new list, so the adapter made above still points at the old one,
				// which is why a new adapter is set for it. A parse error is caught and leaves the
				// empty list from above in place.
				messages = new com.google.gson.Gson().fromJson(preferences.getLCStalk(), new com.google.gson.reflect.TypeToken<List<ChatMessage>>() {}.getType());
				// The cached list gets its own adapter only while initialized is false.
				if (!initialized) {
					chatAdapter = new ChatAdapter(activity, messages);
					innerListView.setAdapter(chatAdapter);
					scrollToBottom();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		appContext.getFinancierTalks(activity, pageNo, pageSize, new LcsTalksCallback(this));

		addButton = (ImageView) findViewById(R.id.add);
		sendButton = (TextView) findViewById(R.id.send);
		inputView.addTextChangedListener(new ChatTextWatcher(this));
		inputView.setOnEditorActionListener(new ChatEditorActionListener(this));

		addButton.setOnClickListener(new EmptyClickListener(this));

		sendButton.setOnClickListener(new SendClickListener(this));

		inputView.setOnClickListener(new LoadMoreClickListener(this));
		innerListView.setOnScrollListener(new HideKeyboardScrollListener(this));
		innerListView.setOnItemClickListener(new HideKeyboardItemClickListener(this));

		innerListView.setOnScrollListener(new LoadMoreScrollListener(this));
	}

	final void loadMore() {
		if (noMore) {
			ToastUtils.show(activity, R.string.no_datas);
		} else {
			loadingMore = true;
			// The page number advances before the request; for example, from page 1 it asks for
			// page 2 with 15 items per page.
			pageNo++;
			appContext.getFinancierTalks(activity, pageNo, pageSize, new LcsMoreTalksCallback(this));
		}
	}

	final void sendMessage() {
		ChatMessage msgItem = new ChatMessage();
		msgItem.setLcs(false);
		// The text is read before the input is cleared below, and the same string goes to both the
		// local list and the server.
		String content = inputView.getText().toString();
		msgItem.setContent(content);
		messages.add(msgItem);
		chatAdapter.notifyDataSetChanged();
		inputView.setText("");
		scrollToBottom();
		appContext.talkToFinancier(activity, content, new TalkToLcsCallback(this));
	}

	final void scrollToBottom() {
		// A zero delay still queues the scroll on the UI thread, so it runs after the current
		// work, such as the list update, has finished.
		inputView.postDelayed(new ScrollToBottomRunnable(this), 0);
	}
}
