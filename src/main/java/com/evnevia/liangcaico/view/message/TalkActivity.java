/*
 * Runs one chat screen. initData looks up the conversation from the "ID" intent extra, registers
 * an IMHandler callback that feeds incoming messages to addMessage, and sets up the list. Outgoing
 * text, preset phrases and picked images go through pushMessage, which shows the item and then
 * optionally sends it over the conversation. addMessage and pushMessage share timeFlag to decide
 * when a time separator row goes in. The attachment panel and the soft keyboard are swapped with
 * 120 ms delayed posts, and onDestroy unregisters the callback.
 */
package com.evnevia.liangcaico.view.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.AVFile;
import cn.leancloud.im.v2.AVIMConversation;
import cn.leancloud.im.v2.AVIMException;
import cn.leancloud.im.v2.callback.AVIMConversationCallback;
import cn.leancloud.im.v2.messages.AVIMImageMessage;
import cn.leancloud.im.v2.messages.AVIMTextMessage;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.base.BaseActivity;
import com.evnevia.liangcaico.bean.MessageBean;
import com.evnevia.liangcaico.handler.IMHandler;
import com.evnevia.liangcaico.widget.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class TalkActivity extends BaseActivity {

	private RecyclerView mListView;
	private EditText mContent;
	private ImageView mMore;
	private LinearLayout mMoreView;
	private LinearLayout mImage;
	private LinearLayout mFile;
	private LinearLayout mResume;
	private LinearLayout mCommon;
	private RelativeLayout mRoot;
	private ImageView mMessageMore;

	TalkMessageAdapter mAdapter;
	AVIMConversation conversation;
	/** This chat's receive callback, released when the chat closes. */
	IMHandler.Callback callback;

	/**
	 * Time in ms when the last message was appended. It starts at 0, so the first message of the
	 * session always gets a separator row.
	 */
	private long timeFlag = 0;

	@Override
	protected void initViews() {
		mListView = findViewById(R.id.list_view);
		mContent = findViewById(R.id.content);
		mMore = findViewById(R.id.more);
		mImage = findViewById(R.id.image);
		mResume = findViewById(R.id.resume);
		mFile = findViewById(R.id.file);
		mCommon = findViewById(R.id.common);
		mMoreView = findViewById(R.id.more_view);
		mMessageMore = findViewById(R.id.message_more);
		mRoot = findViewById(R.id.root);
	}

	@Override
	protected void initData() {
		String ID = getIntent().getStringExtra("ID");
		conversation = IMHandler.getInstance().getConversation(ID);
		// With no conversation, no callback is registered and the dialog cannot be cancelled. Its
		// OK button is the only way out, and it finishes the activity.
		if (conversation == null) {
			MessageDialog.show(TalkActivity.this, "该会话已失效", "请稍后重试", "返回").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
				@Override
				public boolean onClick(BaseDialog baseDialog, View v) {
					finish();
					return false;
				}
			}).setCancelable(false);
		} else {
			// The assignment keeps a reference to the callback so that onDestroy can remove this
			// exact instance.
			IMHandler.getInstance().addCallback(callback = new IMHandler.Callback() {
				@Override
				public void msg(MessageBean messageBean) {
					addMessage(messageBean);
				}
			});
		}
		// The adapter and list are set up in both branches, so the views are wired even while the
		// invalid-conversation dialog is showing.
		mAdapter = new TalkMessageAdapter();
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		// Stacking from the end keeps a short conversation at the bottom, next to the input,
		// instead of at the top.
		linearLayoutManager.setStackFromEnd(true);
		mListView.setLayoutManager(linearLayoutManager);
		mListView.setAdapter(mAdapter);
	}

	/**
	 * 收到对方消息
	 */
	public void addMessage(MessageBean messageBean) {
		// The limit is 5*60*1000 = 300000 ms. If the last message was at 10:00, one arriving at
		// 10:04 joins it directly, while one at 10:06 first gets a LINE row.
		if (System.currentTimeMillis() - timeFlag > 5*60*1000) {
			MessageBean timeBean = new MessageBean();
			timeBean.setType(MessageBean.LINE);
			mAdapter.addData(timeBean);
		}
		timeFlag = System.currentTimeMillis();
		mAdapter.addData(messageBean);
		// The scroll waits 120 ms so the new row is laid out before the list scrolls to index
		// getItemCount() - 1.
		mListView.postDelayed(() -> {
			mListView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
		}, 120);
	}


	@Override
	public void initListener() {
		// The send action is consumed (true) even when the field is empty, but only non-empty text
		// is sent and cleared. Other actions return false so the default handling still runs.
		mContent.setOnEditorActionListener((v, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_SEND) {
				if (!TextUtils.isEmpty(mContent.getText())) {
					MessageBean messageBean = MessageBean.create(mContent.getText().toString());
					pushMessage(messageBean);
					mContent.setText("");
				}
				return true;
			}
			return false;
		});
		// Touching the input closes the panel and opens the keyboard. Returning false lets the
		// EditText still handle the touch, for example to place the cursor.
		mContent.setOnTouchListener((v, event) -> {
			hideMoreView(mContent, true);
			return false;
		});
		mMore.setOnClickListener(v -> {
			showMoreView();
		});

		// The resume card is only shown locally. It is not sent, and it neither updates timeFlag
		// nor adds a separator.
		mResume.setOnClickListener(v -> {
			MessageBean messageBean = new MessageBean();
			messageBean.setType(MessageBean.RESUME_MINE);
			mAdapter.addData(messageBean);
			mListView.postDelayed(() -> {
				mListView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
			}, 120);

		});


		mRoot.setOnClickListener(v -> {
			hideMoreView(mContent, false);
		});

		// Any touch on the list closes the panel and keyboard. Returning false keeps scrolling and
		// item touches working.
		mListView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
			@Override
			public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
				hideMoreView(mListView, false);
				return false;
			}

			@Override
			public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
			}

			@Override
			public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
			}
		});

		mImage.setOnClickListener(v -> {
			pickImage();
		});
		mFile.setOnClickListener(v -> {
		});
		// The preset phrase takes the same path as typed text, so it is shown and sent.
		mCommon.setOnClickListener(v -> {
			MessageBean messageBean = MessageBean.create("你好，请问贵公司还招人吗？");
			pushMessage(messageBean);
		});

	}


	/**
	 * Hides the panel after 120 ms and moves focus to the given view. With openInput the keyboard
	 * is shown for mContent at once; otherwise it is hidden from whichever view has focus, if any.
	 */
	private void hideMoreView(View view, boolean openInput) {
		view.postDelayed(() -> {
			mMoreView.setVisibility(View.GONE);
			view.setFocusable(true);
			view.setFocusableInTouchMode(true);
			view.requestFocus();
			view.requestFocusFromTouch();
		}, 120);
		if (openInput) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(mContent, InputMethodManager.SHOW_IMPLICIT);
		} else {
			InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null && getCurrentFocus() != null)
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Hides the keyboard first and shows the panel 120 ms later, so the panel appears once the
	 * keyboard has retracted rather than both at once.
	 */
	private void showMoreView() {
		InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && getCurrentFocus() != null)
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		mMoreView.postDelayed(() -> {
			mMoreView.setVisibility(View.VISIBLE);
			mMoreView.setFocusable(true);
			mMoreView.setFocusableInTouchMode(true);
			mMoreView.requestFocus();
			mMoreView.requestFocusFromTouch();
		}, 120);


	}

	private void pushMessage(MessageBean messageBean) {
		pushMessage(messageBean, true);
	}

	/**
	 * Passing false shows the item without sending it. pickImage uses this because what it shows
	 * (the local media) differs from what it sends (an uploaded file).
	 */
	private void pushMessage(MessageBean messageBean, boolean sendIM) {
		if (System.currentTimeMillis() - timeFlag > 5*60*1000) {
			MessageBean timeBean = new MessageBean();
			timeBean.setType(MessageBean.LINE);
			mAdapter.addData(timeBean);
		}
		timeFlag = System.currentTimeMillis();
		mAdapter.addData(messageBean);
		mListView.postDelayed(() -> {
			mListView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
		}, 120);

		if (sendIM)
			sendIM(messageBean);
	}

	/**
	 * The overload is picked by the argument's static type. A failed send is told to the user; the
	 * item stays in the list.
	 */
	private void sendIM(AVIMImageMessage imageMessage) {
		conversation.sendMessage(imageMessage, new AVIMConversationCallback() {
			@Override
			public void done(AVIMException e) {
				if (e == null) {
					Logger.d("发送成功！");
				} else {
					e.printStackTrace();
					showMessage("发送失败，请检查网络后重试");
				}
			}
		});
	}

	/**
	 * Builds a text message from the bean's content and carries its attrs along, so extra fields
	 * travel with the text.
	 */
	private void sendIM(MessageBean messageBean) {
		AVIMTextMessage msg = new AVIMTextMessage();
		msg.setText(messageBean.getContent());
		msg.setAttrs(messageBean.getAttrs());
		conversation.sendMessage(msg, new AVIMConversationCallback() {
			@Override
			public void done(AVIMException e) {
				if (e == null) {
					Logger.d("发送成功！");
				} else {
					e.printStackTrace();
					showMessage("发送失败，请检查网络后重试");
				}
			}
		});
	}

	/**
	 * Opens the gallery for a single image, with camera capture, scaling, free-style crop and
	 * compression. Only the first result is used.
	 */
	private void pickImage() {
		PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
				.imageEngine(GlideEngine.createGlideEngine())
				.selectionMode(PictureConfig.SINGLE)
				.isCamera(true)
				.scaleEnabled(true)
				.freeStyleCropEnabled(true)
				.isCompress(true)
				.minimumCompressSize(50)
				.forResult(new OnResultCallbackListener<LocalMedia>() {
					@Override
					public void onResult(List<LocalMedia> list) {
						if (list.size() > 0) {

							try {
								// The picked image is shown locally right away. The upload file is
								// always named "avatar.jpg". If withAbsoluteLocalPath throws, the
								// item stays shown, nothing is sent and the user is told. Which
								// sendIM overload runs depends on the declared return type of
								// MessageBean.create(AVFile).
								MessageBean bean = MessageBean.create(list.get(0));
								pushMessage(bean, false);
								AVFile file = AVFile.withAbsoluteLocalPath("avatar.jpg", list.get(0).getRealPath());
								sendIM(MessageBean.create(file));
							} catch (FileNotFoundException e) {
								e.printStackTrace();
								showMessage("图片读取失败，未能发送");
							}
						}
					}

					@Override
					public void onCancel() {
					}
				});
	}

	/**
	 * Picks one video, with camera recording capped by recordVideoSecond(15). Files over
	 * 100*1024*1024 = 104857600 bytes are refused with a message; others go through pushMessage
	 * and are sent.
	 */
	private void pickVideo() {
		PictureSelector.create(this).openGallery(PictureMimeType.ofVideo())
				.imageEngine(GlideEngine.createGlideEngine())
				.selectionMode(PictureConfig.SINGLE)
				.isCamera(true)
				.isCompress(true)
				.isAndroidQTransform(true)
				.recordVideoSecond(15)
				.minimumCompressSize(2048)
				.isPreviewVideo(true)
				.isWeChatStyle(true)
				.isOriginalImageControl(true)
				.forResult(new OnResultCallbackListener<LocalMedia>() {
					@Override
					public void onResult(List<LocalMedia> list) {
						if (list.size() > 0) {
							Logger.d(list.get(0).getSize());
							if (list.get(0).getSize() > 100 * 1024 * 1024) {
								showMessage("请选择小于" + 100 + "M的视频");
								return;
							}
							pushMessage(MessageBean.create(list.get(0)));
						}
					}

					@Override
					public void onCancel() {

					}
				});
	}

	/**
	 * Reads as many bytes as available() reports in a single read and encodes the bytes actually
	 * read with Base64.DEFAULT, which adds line breaks. It returns null when opening or reading
	 * throws. The stream is closed in finally either way.
	 */
	public static String fileToBase64(File file) {
		String base64 = null;
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			byte[] bytes = new byte[in.available()];
			int length = in.read(bytes);
			base64 = Base64.encodeToString(bytes, 0, length, Base64.DEFAULT);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return base64;
	}

	@Override
	protected void onDestroy() {
		// The callback is removed before super.onDestroy, so IMHandler stops delivering to this
		// closing screen.
		IMHandler.removeCallback(callback);
		super.onDestroy();
	}

	@Override
	public int setContentViewId() {
		return R.layout.activity_talk;
	}
}
