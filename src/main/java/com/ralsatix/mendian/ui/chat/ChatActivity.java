/*
 * Runs a one-to-one chat screen between the store and one member. It shows stored messages page by
 * page, pulls the member's recent messages from the server, and sends text and image messages.
 * History flows from the local database through loadRecords into mChatList, which the adapter
 * displays, and older pages are prepended when the list is scrolled to the top. SendMessageHandler
 * then applies adapter notifications and scrolling. Outgoing messages are stored and shown with
 * send state 2 and set to 0 or 1 when the send succeeds or fails; images are compressed, saved,
 * uploaded to OSS, and their URL sent. Incoming messages arrive as EventBus events, and a
 * conversation with no message for 48 hours blocks sending.
 */
package com.ralsatix.mendian.ui.chat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.umeng.analytics.MobclickAgent;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.contants.OSSConstants;
import com.ralsatix.mendian.event.ChatMessageEvent;
import com.ralsatix.mendian.event.MemoNameEvent;
import com.ralsatix.mendian.greendao.ChatDBManager;
import com.ralsatix.mendian.manager.ChatManager;
import com.ralsatix.mendian.model.chat.ChatMessageBean;
import com.ralsatix.mendian.model.chat.MemberChatListBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.chat.adapter.ChatRecyclerAdapter;
import com.ralsatix.mendian.ui.member.customer.CustomerInfoActivity;
import com.ralsatix.mendian.utils.EventBusUtils;
import com.ralsatix.mendian.utils.FileUtils;
import com.ralsatix.mendian.utils.KeyBoardUtils;
import com.ralsatix.mendian.utils.KeyboardChangeListener;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.PhotoUtils;
import com.ralsatix.mendian.utils.PictureUtil;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.pulltorefresh.WrapContentLinearLayoutManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the keyboard listener to keep the newest row in view, and the permission callbacks
 * that gate the photo picker on camera and storage access.
 */
public class ChatActivity extends BaseActivity implements KeyboardChangeListener.KeyBoardListener, EasyPermissions.PermissionCallbacks {

    /**
     * Intent extra keys read in onCreate; startActivity fills all three of them.
     */
    public static final String PARAMS_MEMBER_ID = "params_member_id";
    public static final String PARAMS_MEMBER_NAME = "params_member_name";
    public static final String PARAMS_LAST_CHATTIME = "params_last_chattime";
    /**
     * Request code for CustomerInfoActivity (0x999 is 2457); the user_name extra of its result
     * replaces the title.
     */
    public static final int REQUEST_TO_CUSTOMER_CODE = 0x999;

    private static final int PICK_REQUEST_CODE = 100;

    /**
     * Shared by the permission request and the app-settings dialog, so both report back under the
     * same code.
     */
    private static final int RP_CAMERA_AND_STORAGE = 10;

    private static final int IMAGE_SIZE = 100 * 1024;

    private WrapContentLinearLayoutManager mLlManager;
    private ChatRecyclerAdapter chatListAdapter;
    /**
     * Rows the adapter displays. The list is handed to the adapter in init and afterwards only
     * changed in place with clear and add, never reassigned.
     */
    public List<ChatMessageBean> mChatList = new ArrayList<>();

    /**
     * Index of the next database page to read when loading history. It starts at the count from
     * getPagesOfMemberId and moves down toward 0, where the load status becomes LOAD_END. number
     * is the page size of 20 rows.
     */
    public int recordPage = 0;
    public int number = 20;
    /**
     * Rebuilt by each loadRecords call: the newly read pages followed by the rows already shown.
     */
    public List<ChatMessageBean> pagelist = new ArrayList<>();

    /**
     * Message codes for SendMessageHandler; each one selects how the adapter is notified and where
     * the list scrolls.
     */
    public static final int SEND_OK = 0x1110;
    public static final int RECERIVE_OK = 0x1111;
    public static final int PULL_TO_REFRESH_DOWN = 0x111;
    public static final int NOTIFY = 0x10;
    public static final int REFRESH = 0x11;
    public static final int LOAD_LOCAL_FIRST = 0x1010;

    /**
     * imageList holds the local path or URL of each image message in row order. imagePosition maps
     * a row index in mChatList to that image's index in imageList. For example, rows [text, image,
     * text, image] give {1:0, 3:1}.
     */
    public ArrayList<String> imageList = new ArrayList<>();
    public HashMap<Integer, Integer> imagePosition = new HashMap<>();
    public int bottomStatusHeight = 0;  // 屏幕真实高度与使用高度的差值，即导航栏高度
    public int listSlideHeight = 0;  // 列表滑动的距离
    /**
     * Set by loadRecords and cleared by the handler once the loaded rows are shown; downLoad does
     * nothing while it is true.
     */
    public boolean isDown = false;
    /**
     * Static, so it is shared by every ChatActivity instance. loadRecords sets it and the
     * handler's PULL_TO_REFRESH_DOWN case scrolls to it.
     */
    private static int currentSelection;// 当前选中的,用于返回当前屏幕

    private SendMessageHandler sendMessageHandler;
    private long mStoreId;
    private long mMemberId;
    /**
     * Creation time in ms of the member's last message; judgeOverdue compares it with now to
     * decide whether sending is blocked.
     */
    private long mUserLastChatTime;
    private String mMemberName;
    @Bind(R.id.title_bar_finish)
    TextView mTitleBarBack;
    @Bind(R.id.title_bar_title)
    TextView mTitleBarText;
    @Bind(R.id.title_bar_account)
    ImageView mAccountImg;

    @Bind(R.id.voice_iv)
    ImageView mVoiceIv;
    @Bind(R.id.mess_et)
    EditText mEditTextContent;
    @Bind(R.id.message_send)
    TextView mMessageSendButton;
    @Bind(R.id.emoji)
    ImageView mEmoji;
    @Bind(R.id.emoji_group)
    LinearLayout emojiGroupView;
    @Bind(R.id.send_emoji_icon)
    TextView mSendEmojiView;
    @Bind(R.id.mess_iv)
    ImageView mMessIv;
    @Bind(R.id.chat_content_layout)
    RecyclerView mChatRecyclerView;
    @Bind(R.id.layout_root_rl)
    RelativeLayout mActivityRootView;
    @Bind(R.id.chat_overdue_layout)
    TextView mOverdueLayout;

    private ChatDBManager mChatDbManager;
    private List<String> emojiResList;
    private OSS mOss;

    private int position;

    private KeyboardChangeListener mKeyboardChangeListener;

    /**
     * Starts the chat for one member. lastChatTime drives the 48-hour expiry check, and a blank
     * memberName makes the title a guest label with the id.
     */
    public static void startActivity(Context context, long memberId, String memberName, long lastChatTime) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(PARAMS_MEMBER_ID, memberId);
        intent.putExtra(PARAMS_MEMBER_NAME, memberName);
        intent.putExtra(PARAMS_LAST_CHATTIME, lastChatTime);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);

        // A missing member id extra reads as 0.
        mMemberId = getIntent().getLongExtra(PARAMS_MEMBER_ID, 0);
        mMemberName = getIntent().getStringExtra(PARAMS_MEMBER_NAME);
        // The store id is kept as a string; the default "0" gives store 0, and a non-numeric
        // stored value makes Long.parseLong throw.
        String storeIdString = PreferencesUtils.getString("member_store_id", "0");
        if (StringUtils.isNotBlank(storeIdString)) {
            mStoreId = Long.parseLong(storeIdString);
        } else {
            LogUtils.e("ChatTAG", "ChatActivity StoreId为空");
            finish();
        }

        // Without this extra the last chat time is now, so the session starts out as not expired.
        mUserLastChatTime = getIntent().getLongExtra(PARAMS_LAST_CHATTIME, System.currentTimeMillis());

        // Order matters here. The OSS client must exist before any upload. The list, adapter and
        // handler are built in init before history loads. initOverdueLayout runs last so its
        // send-button listener replaces the one init sets.
        initOSS();
        initView();
        init();
        initOverdueLayout(mUserLastChatTime);

        // Registered after the views and adapter exist, because the event handlers below use them;
        // onDestroy unregisters.
        EventBusUtils.register(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the name is refreshed from the new intent. The member id, store and loaded history
        // stay as they were, and a blank name leaves the title unchanged.
        mMemberName = intent.getStringExtra(PARAMS_MEMBER_NAME);
        if (StringUtils.isNotBlank(mMemberName)) {
            mTitleBarText.setText(mMemberName);
        }
    }

    /**
     * Builds the OSS client that uploadImage uses, from the endpoint and the key pair in
     * OSSConstants.
     */
    private void initOSS() {
        String endpoint = OSSConstants.END_POINT;
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(OSSConstants.ACCESS_KEY_ID, OSSConstants.ACCESS_KEY_SECRET);
        mOss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
    }

    /**
     * Public address of an uploaded image: the image service base, a slash, and the object key.
     * For example, key "a.jpg" gives IMG_SERVICE + "/a.jpg".
     */
    private String generateImageUrl(String fileKey) {
        return OSSConstants.IMG_SERVICE + "/" + fileKey;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns paths in the SELECTED_PHOTOS extra, and a null intent or extra leaves
        // the selection empty so nothing is sent. Only the first path is sent, under a new random
        // object key ending in .jpg.
        if (resultCode == RESULT_OK && requestCode == PICK_REQUEST_CODE) {
            ArrayList<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }

            mSelectedPhotos.clear();

            if (photos != null) {
                mSelectedPhotos.addAll(photos);
            }

            if (mSelectedPhotos.size() > 0) {
                String fileKey = UUID.randomUUID().toString() + ".jpg";
                sendImageMessage(fileKey, mSelectedPhotos.get(0));
            }
        } else if (requestCode == REQUEST_TO_CUSTOMER_CODE) {
            if (data != null) {
                mMemberName = data.getStringExtra("user_name");
                mTitleBarText.setText(mMemberName);
            }
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the rows and unregisters from EventBus, matching the register call in onCreate.
        this.mChatList.clear();
        EventBusUtils.unregister(this);
    }

    private void initView() {

        // Falls back to a guest label followed by the member id when no name was passed.
        mTitleBarText.setText(StringUtils.isBlank(mMemberName) ? "游客"+mMemberId :mMemberName);

        mTitleBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        mAccountImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened for result, so a name changed there comes back through onActivityResult
                // under REQUEST_TO_CUSTOMER_CODE.
                Intent intent = new Intent(ChatActivity.this, CustomerInfoActivity.class);
                intent.putExtra("member_id", mMemberId);
                startActivityForResult(intent, REQUEST_TO_CUSTOMER_CODE);
            }
        });
    }

    /**
     * True when more than 48 hours (2*24*60*60*1000 = 172,800,000 ms) have passed since
     * lastChattime. A message 49 hours old counts as expired and one 47 hours old does not.
     * Exactly 48 hours is not expired, because the comparison is strict.
     */
    private boolean judgeOverdue(long lastChattime) {
        return System.currentTimeMillis() - lastChattime > (2 * 24 * 60 * 60 * 1000L);
    }

    /**
     * Shows or hides the expiry notice and replaces the send button's listener to match: an
     * expired session only shows a toast, a live one calls sendMessage. Runs on create and on
     * every incoming message, so a new message from the member re-enables sending.
     */
    private void initOverdueLayout(long lastChattime) {
        if (judgeOverdue(lastChattime)) {
            mOverdueLayout.setVisibility(View.VISIBLE);
            mMessageSendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.show("会话已过期，无法发送消息");
                }
            });
        } else {
            mOverdueLayout.setVisibility(View.GONE);
            mMessageSendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendMessage();
                }
            });
        }
    }

    private void init() {
        // The handler must exist before loadRecords posts to it, and mChatDbManager must exist
        // before the page count is read at the end of this method.
        mLlManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mChatRecyclerView.setLayoutManager(mLlManager);
        chatListAdapter = new ChatRecyclerAdapter(this, mChatList);
        mChatRecyclerView.setAdapter(chatListAdapter);
        mChatRecyclerView.setNestedScrollingEnabled(false);
        sendMessageHandler = new SendMessageHandler(this);
        chatListAdapter.notifyDataSetChanged();
        chatListAdapter.setSendErrorListener(new ChatRecyclerAdapter.SendErrorListener() {
            @Override
            public void onClick(int position) {
            }
        });

        mMessIv.setOnClickListener(sendImageLisenter);

        // First of two scroll listeners. Dragging cancels pending adapter callbacks, calls
        // setIsGif(false), resets the icons and hides the keyboard; going idle calls
        // setIsGif(true) and redraws all rows. The second listener, added in scrollRecycleView,
        // loads older history.
        mChatRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        chatListAdapter.mHandler.removeCallbacksAndMessages(null);
                        chatListAdapter.setIsGif(true);
                        chatListAdapter.notifyDataSetChanged();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // 禁止加载gif防卡顿
                        chatListAdapter.mHandler.removeCallbacksAndMessages(null);
                        chatListAdapter.setIsGif(false);
                        reset();
                        KeyBoardUtils.hideKeyBoard(ChatActivity.this, mEditTextContent);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        mChatDbManager = new ChatDBManager();
        mEmoji.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Opening the panel hides the keyboard first and shows the panel 200 ms later
                // through the handler. Closing it shows the keyboard again and restores the emoji
                // icon.
                if (emojiGroupView.getVisibility() == View.GONE) {
                    mEditTextContent.setVisibility(View.VISIBLE);
                    mMessIv.setBackgroundResource(R.mipmap.tb_more);

                    KeyBoardUtils.hideKeyBoard(ChatActivity.this, mEditTextContent);
                    sendMessageHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            emojiGroupView.setVisibility(View.VISIBLE);
                            mEmoji.setBackgroundResource(R.mipmap.chatting_setmode_keyboard_btn_normal);
                        }
                    }, 200);
                } else {
                    emojiGroupView.setVisibility(View.GONE);
                    mEmoji.setBackgroundResource(R.mipmap.emoji);
                    KeyBoardUtils.showKeyBoard(ChatActivity.this, mEditTextContent);
                }
            }
        });
        // Names f1 to f40.
        emojiResList = getExpressionRes(40);
        List<String> reslist = new ArrayList<>();

        mEditTextContent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                emojiGroupView.setVisibility(View.GONE);
                mEmoji.setBackgroundResource(R.mipmap.emoji);
                mMessIv.setBackgroundResource(R.mipmap.tb_more);

            }
        });

        mEditTextContent.setOnKeyListener(onKeyListener);
        // This listener is replaced when initOverdueLayout runs after init in onCreate.
        mMessageSendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                sendMessage();
            }
        });
        bottomStatusHeight = ScreenUtils.getBottomStatusHeight(this);

        // 滑到顶部时加载更多历史记录
        scrollRecycleView();

        initKeyboard();

        // Starting at the page count makes the first load read the highest-numbered pages;
        // loadRecords then counts down.
        recordPage = (int) mChatDbManager.getPagesOfMemberId(mStoreId, mMemberId, number);


        loadRecordsByRx(true);

    }

    private void initKeyboard() {
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setKeyBoardListener(this);
    }

    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        // Scrolling to mChatList.size() targets the position one past the last list index, which
        // keeps the newest row visible while the keyboard is open.
        if (isShow && mChatRecyclerView != null && mChatList != null) {
            mChatRecyclerView.scrollToPosition(mChatList.size());
        }
    }

    //判断是否由某些权限
    private void checkSelfPermission() {
        // The picker opens only when both camera and external storage are held. Otherwise both are
        // requested, and the outcome arrives in onPermissionsGranted or onPermissionsDenied.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            openPhotoPicker();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "请求相机与存取文件的权限",
                    RP_CAMERA_AND_STORAGE, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        if (requestCode == RP_CAMERA_AND_STORAGE) {
            // The picker opens only when both permissions were granted. If just one was granted, a
            // toast asks for the other; for example, camera granted alone prompts for storage.
            if (perms.size() == 2) {
                openPhotoPicker();
            } else {
                String s = perms.get(0);
                if (Manifest.permission.CAMERA.equals(s)) {
                    ToastUtils.show(this, "请授权开启存储(SD卡)权限");
                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(s)) {
                    ToastUtils.show(this, "请授权开启相机权限");
                }
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // When a permission is permanently denied, only system settings can grant it, so a dialog
        // leads there. An ordinary denial does nothing further.
        if (requestCode == RP_CAMERA_AND_STORAGE) {
            // Handle positive button
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this, "为了您能正常使用，请开启权限！")
                        .setTitle("提示")
                        .setPositiveButton("去设置")
                        .setNegativeButton("取消", null)
                        .setRequestCode(RP_CAMERA_AND_STORAGE)
                        .build().show();
            }
        }
    }

    /**
     * Paths from the most recent picker result, cleared and refilled on each PICK_REQUEST_CODE
     * result.
     */
    private ArrayList<String> mSelectedPhotos = new ArrayList<>();

    private void openPhotoPicker() {
        PhotoUtils.openPhotoPicker(this, 1, true, PICK_REQUEST_CODE);
    }

    private View.OnClickListener sendImageLisenter = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            checkSelfPermission();
        }
    };

    // 回车键发送消息
    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down of Enter sends, and the event is consumed. Key-up and all other
            // keys return false so the EditText handles them.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                sendMessage();
                return true;
            }
            return false;
        }
    };

    // 滑到顶部时加载更多历史记录
    private void scrollRecycleView() {
        mChatRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取第一个可见的ItemPosition
                    firstItemPosition = mLlManager.findFirstVisibleItemPosition();
                    // An empty list has nothing to page through, so the load status becomes
                    // LOAD_END and nothing is scheduled.
                    int items = mLlManager.getItemCount();
                    if (items == 0) {
                        if (chatListAdapter != null) {
                            // 没有更多
                            chatListAdapter.setLoadStatus(ChatRecyclerAdapter.LOAD_END);
                        }
                        return;
                    }

                    // Loading starts only when the first row is visible and the status is
                    // LOAD_MORE. Switching to LOADING first stops later idle events at the top
                    // from scheduling another load. downLoad then runs 800 ms later.
                    if (firstItemPosition == 0 && chatListAdapter != null) {

                        // 没有更多
                        if (chatListAdapter.getLoadStatus() == ChatRecyclerAdapter.LOAD_END) {
                            return;
                        }

                        // 还有更多，切换为加载中
                        if (chatListAdapter.getLoadStatus() == ChatRecyclerAdapter.LOAD_MORE) {
                            chatListAdapter.setLoadStatus(ChatRecyclerAdapter.LOADING);
                            sendMessageHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    downLoad();
                                }
                            }, 800);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    /**
     * Runs loadRecords; after the first load it also fetches the member's messages from the server
     * through loadUnreadMessage.
     */
    private void loadRecordsByRx(final boolean isFirstLoad) {
        // Subscribed on the main thread: loadRecords changes the lists that the adapter reads.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {

                loadRecords(isFirstLoad);

                e.onNext("");
                e.onComplete();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (isFirstLoad) {
                            loadUnreadMessage();
                        }
                    }
                });
    }

    private void loadUnreadMessage() {
        // Asks the server for page 0 of this member's messages. Non-empty results are filtered,
        // written to the database, and the shown list is rebuilt from it.
        ChatManager.getMemberChatMessageList(String.valueOf(mMemberId), 0, new RequestListener<MemberChatListBean>() {

            @Override
            public void onSuccess(MemberChatListBean memberChatListBean) {
                if (memberChatListBean != null) {

                    final List<ChatMessageBean> records = memberChatListBean.getRecords();
                    if (records != null && records.size() > 0) {
                        Observable.just(records)
                                .flatMap(new Function<List<ChatMessageBean>, ObservableSource<?>>() {
                                    @Override
                                    public ObservableSource<?> apply(List<ChatMessageBean> list) throws Exception {

                                        //过滤消息，只保留发送类型为1、2、3的
                                        ArrayList<ChatMessageBean> newRecords = new ArrayList<ChatMessageBean>();
                                        for (ChatMessageBean bean : list){
                                            // Messages whose sendType is not 1, 2 or 3 are neither
                                            // stored nor shown.
                                            if (bean.getSendType() == 2 || bean.getSendType() == 1 || bean.getSendType() == 3){
                                                newRecords.add(bean);
                                            }
                                        }

                                        // After storing, the page count is read again and
                                        // mChatList cleared before loadRecords. loadRecords
                                        // prepends what it reads to the existing rows, so without
                                        // the clear every row would appear twice. isLoadUnread
                                        // makes the result scroll to the bottom.
                                        mChatDbManager.insertOrReplaceList(newRecords);

                                        recordPage = (int) mChatDbManager.getPagesOfMemberId(mStoreId, mMemberId, number);
                                        mChatList.clear();
                                        loadRecords(false, true);
                                        return Observable.just(newRecords);
                                    }
                                })
                                // on the main thread, as loadRecords is (see loadRecordsByRx)
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Object>() {
                                    @Override
                                    public void accept(Object o) throws Exception {

                                    }
                                });
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Failure is only logged; the history already loaded from the database stays
                // shown.
                LogUtils.e("unreadmessage", "code=" + code + ",msg=" + msg);
            }
        });
    }

    private void loadRecords(boolean isFirstLoad) {
        loadRecords(isFirstLoad, false);
    }

    // 分页查询
    private void loadRecords(boolean isFirstLoad, boolean isLoadUnread) {
        // Marks a load as pending; the handler clears it when it processes LOAD_LOCAL_FIRST or
        // PULL_TO_REFRESH_DOWN.
        isDown = true;
        if (pagelist != null) {
            pagelist.clear();
        }

        // Reads page recordPage and, when it is above 0, also page recordPage-1, decrementing
        // recordPage; the lower-numbered page goes first. Trace with recordPage 3: pages 2 and 3
        // are read, recordPage becomes 2, then 1 after LOAD_MORE below. The next call reads pages
        // 0 and 1 and ends at 0 with LOAD_END.
        List<ChatMessageBean> page1List = mChatDbManager.loadPagesOfStoreIdAndMemberId(mStoreId, mMemberId, recordPage, number);
        List<ChatMessageBean> page2List = new ArrayList<ChatMessageBean>();
        if (recordPage > 0) {
            page2List = mChatDbManager.loadPagesOfStoreIdAndMemberId(mStoreId, mMemberId, --recordPage, number);
        }
        pagelist.addAll(page2List);
        pagelist.addAll(page1List);
        position = pagelist.size();

        if (pagelist.size() != 0) {
            // Row to return to after prepending: the number of new rows plus the visible span,
            // taken before the old rows are appended. For example, 40 new rows with rows 5 to 12
            // visible give 40 + 7 = 47.
            currentSelection = pagelist.size() + mLlManager.findLastVisibleItemPosition() - mLlManager.findFirstVisibleItemPosition();

            // New rows go in front of the existing ones, so rows shown before keep their order at
            // the end of the list.
            pagelist.addAll(mChatList);
            //将所有加载进来的记录存放在mChatList中
            mChatList.clear();
            mChatList.addAll(pagelist);

            // 填充imageList
            if (imageList != null) {
                imageList.clear();
            }
            if (imagePosition != null) {
                imagePosition.clear();
            }
            // Rebuilds the image index over the whole list. key counts every row and position
            // counts only rows with messageType 1. A stored local path is preferred over the
            // remote URL.
            int key = 0;
            int position = 0;
            for (ChatMessageBean cmb : mChatList) {
                if (cmb.getMessageType() == 1) {
                    if(StringUtils.isNotBlank(cmb.getImageLocal())){
                        imageList.add(cmb.getImageLocal());
                    }else{
                        imageList.add(cmb.getImagePicUrl());
                    }
                    imagePosition.put(key, position);
                    position++;
                }
                key++;
            }


            chatListAdapter.setImageList(imageList);
            chatListAdapter.setImagePosition(imagePosition);

            if (recordPage == 0) {
                // 所有记录加载完毕
                chatListAdapter.setLoadStatus(ChatRecyclerAdapter.LOAD_END);
            } else {
                // 还有更多
                chatListAdapter.setLoadStatus(ChatRecyclerAdapter.LOAD_MORE);
                recordPage--;
            }
            // First and unread loads jump to the bottom; a paging load restores currentSelection
            // instead.
            if (isFirstLoad) {
                sendMessageHandler.sendEmptyMessage(LOAD_LOCAL_FIRST);
            } else if (isLoadUnread) {
                sendMessageHandler.sendEmptyMessage(LOAD_LOCAL_FIRST);
            } else {
                sendMessageHandler.sendEmptyMessage(PULL_TO_REFRESH_DOWN);
            }
        } else {
            // Nothing was read; once no pages remain, the status becomes LOAD_END and the adapter
            // is refreshed.
            if (recordPage == 0) {
                // 所有记录加载完毕
                chatListAdapter.setLoadStatus(ChatRecyclerAdapter.LOAD_END);
                sendMessageHandler.sendEmptyMessage(NOTIFY);
            }
        }
    }

    // 加载更多聊天记录
    private void downLoad() {
        // Skipped while a previous load is still waiting for the handler.
        if (!isDown) {
            loadRecordsByRx(false);
        }
    }

    /**
     * Builds the names "f1" to "f" + count; for example, count 3 gives f1, f2, f3, and a count of
     * 0 or less gives an empty list.
     */
    public List<String> getExpressionRes(int count) {
        List<String> reslist = new ArrayList<String>();
        for (int x = 1; x <= count; x++) {
            String filename = "f" + x;

            reslist.add(filename);

        }
        return reslist;

    }

    /**
     * Puts the emoji and more buttons back to their default images; the drag case of the first
     * scroll listener calls this.
     */
    protected void reset() {
        mEmoji.setBackgroundResource(R.mipmap.emoji);
        mMessIv.setBackgroundResource(R.mipmap.tb_more);
    }

    // 发送文字消息
    private void sendMessage() {

        // Expiry is checked again at send time because the screen may have stayed open past 48
        // hours; the send button is switched to the toast-only listener.
        if (judgeOverdue(mUserLastChatTime)) {
            mOverdueLayout.setVisibility(View.VISIBLE);
            mMessageSendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.show("会话已过期，无法发送消息");
                }
            });
            ToastUtils.show("会话已过期，无法发送消息");
            return;
        }

        String content = mEditTextContent.getText().toString();
        // Blank input is rejected before anything is stored.
        if (StringUtils.isBlank(content)) {
            ToastUtils.show("聊天内容不能为空");
            return;
        }

        // The message is stored and shown before the network call, with sendType 0, messageType 0
        // rather than the image type 1, and sendState 2. The callback then writes 0 on success or
        // 1 on failure to the same object and row.
        final ChatMessageBean chatMessage = insertChatMessage(mStoreId, "AdminName", "", mMemberId, mMemberName, "", content, 0, 0, System.currentTimeMillis(), "", 2);
        mChatList.add(chatMessage);
        // The row's list index is fixed here. The adapter is notified at index + 1, the same
        // position SEND_OK uses when it calls notifyItemInserted(mChatList.size()) after the add.
        final int position = mChatList.size() - 1;
        sendMessageHandler.sendEmptyMessage(SEND_OK);
        ChatManager.sendMessage(mMemberId, 0, content, new RequestListener() {

            @Override
            public void onSuccess(Object s) {
                chatMessage.setSendState(0);
                mChatDbManager.getAbstractDao().update(chatMessage);
                chatListAdapter.notifyItemChanged(position + 1);
            }

            @Override
            public void onFailed(int code, String msg) {
                chatMessage.setSendState(1);
                mChatDbManager.getAbstractDao().update(chatMessage);
                ToastUtils.show(msg);
                chatListAdapter.notifyItemChanged(position + 1);
            }
        });


    }

    /**
     * 发送图片信息
     *
     * @param fileKey
     * @param localFile
     */
    private void sendImageMessage(final String fileKey, final String localFile) {

        // Runs on an IO thread: compresses the picked image, corrects its rotation and saves it to
        // a new path. The path is emitted only when the save succeeded and the file exists;
        // otherwise the stream completes empty and no message is created.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                String GalPicPath = FileUtils.getSavePicPath();

                Bitmap bitmap = PictureUtil.compressSizeImage(localFile);

                boolean isSave = FileUtils.saveBitmap(PictureUtil.reviewPicRotate(bitmap, localFile), GalPicPath);


                final File file = new File(GalPicPath);
                if (file.exists() && isSave) {
                    e.onNext(GalPicPath);
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String filePath) throws Exception {
                        // Back on the main thread, the message is stored with messageType 1, empty
                        // text and the saved path as imageLocal, then appended.
                        final ChatMessageBean sendMessage = insertChatMessage(mStoreId,
                                "AdminName",
                                "",
                                mMemberId,
                                mMemberName,
                                "",
                                "",
                                0,
                                1,
                                System.currentTimeMillis(),
                                filePath,
                                2);
                        final Long messageId = sendMessage.getId();
                        mChatList.add(sendMessage);
                        sendMessageHandler.sendEmptyMessage(SEND_OK);
                        // The new image's index is the current size of imagePosition, so a list
                        // that already holds two images gives it index 2.
                        imagePosition.put(mChatList.size() - 1, imagePosition.size());

                        imageList.add(filePath);

                        chatListAdapter.setImageList(imageList);
                        chatListAdapter.setImagePosition(imagePosition);
                        // The upload refers to the row by its index in mChatList, which at this
                        // point is the last one.
                        uploadImage(mChatList.size() - 1, messageId, fileKey, filePath);
                    }
                });

    }


    /**
     * @param position  列表的位置
     * @param messageId 消息的id
     * @param fileKey   OSS的key
     * @param filePath  上传的本地url
     */
    private void uploadImage(final int position, final long messageId, final String fileKey, final String filePath) {

        LogUtils.e("messageId", "messageId=" + messageId);
        // The row object is read once here and captured by every callback below, which update its
        // send state.
        final ChatMessageBean message = mChatList.get(position);
        PutObjectRequest put = new PutObjectRequest(OSSConstants.DEFAULT_BASE_PATH_NAME,
                fileKey, filePath);
        // Uploads the saved file to bucket DEFAULT_BASE_PATH_NAME under fileKey. Only after the
        // upload succeeds is the image URL sent as a type-1 message; failure at either step sets
        // send state 1, and success sets 0.
        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String imgUrl = generateImageUrl(fileKey);
                LogUtils.e("图片上传", "url=" + imgUrl + ", file = " + filePath);

                ChatManager.sendMessage(mMemberId, 1, imgUrl, new RequestListener() {
                    @Override
                    public void onSuccess(Object o) {

                        message.setSendState(0);
                        mChatDbManager.getAbstractDao().update(message);
                        chatListAdapter.notifyItemChanged(position + 1);
                        mChatRecyclerView.smoothScrollToPosition(mChatList.size());
                    }

                    @Override
                    public void onFailed(int code, String msg) {

                        message.setSendState(1);
                        mChatDbManager.getAbstractDao().update(message);

                        ToastUtils.show(msg);

                        chatListAdapter.notifyItemChanged(position + 1);
                        mChatRecyclerView.smoothScrollToPosition(mChatList.size());

                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常: the message is marked failed, on the main thread (the SDK calls this on
                // its own)
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        message.setSendState(1);
                        mChatDbManager.getAbstractDao().update(message);
                        chatListAdapter.notifyItemChanged(position + 1);
                    }
                });
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });

    }

    /**
     * 创建一条聊天记录并存入数据库
     *
     * @param content     内容
     * @param sendType    发送类型
     * @param messageType 消息类型
     * @param createTime  发送时间
     * @param imageLocal  本地图片路径
     * @param sendState   发送状态
     * @return
     */
    public ChatMessageBean insertChatMessage(long stordId, String adminName, String adminHeadimg, long memberId,
                                             String memberName, String memberHeadimg, String content, int sendType, int messageType, long createTime, String imageLocal, int sendState) {

        // Fills every field from the arguments, with the admin id fixed at 1, and inserts the bean
        // before returning it. Callers later update this same object when its send completes.
        ChatMessageBean chatMessage = new ChatMessageBean();
        chatMessage.setStoreId(stordId);
        chatMessage.setAdminId(1L);
        chatMessage.setAdminName(adminName);
        chatMessage.setAdminHeadimg(adminHeadimg);
        chatMessage.setMemberId(memberId);
        chatMessage.setMemberName(memberName);
        chatMessage.setMemberHeadimg(memberHeadimg);
        chatMessage.setTextContent(content);
        chatMessage.setSendType(sendType);
        chatMessage.setMessageType(messageType);
        chatMessage.setCreateTime(createTime);
        chatMessage.setImageLocal(imageLocal);
        chatMessage.setSendState(sendState);
        mChatDbManager.insert(chatMessage);

        return chatMessage;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page tracking for this screen starts here and ends in onPause.
        MobclickAgent.onPageStart("聊天界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("聊天界面");
        MobclickAgent.onPause(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatMessageEvent event) {

        // Events for other members are ignored.
        if (event.getChatMessage().getMemberId() != mMemberId) return;

        ChatMessageBean chatMessage = event.getChatMessage();

        // A new message from the member restarts the 48-hour window, which can re-enable sending.
        mUserLastChatTime = chatMessage.getCreateTime();
        initOverdueLayout(mUserLastChatTime);

        mChatList.add(chatMessage);
        chatListAdapter.notifyDataSetChanged();
        // An incoming image is indexed by its remote URL at the next free image index.
        if (chatMessage.getMessageType() == 1) {
            imagePosition.put(mChatList.size() - 1, imagePosition.size());
            imageList.add(chatMessage.getImagePicUrl());
            chatListAdapter.setImageList(imageList);
            chatListAdapter.setImagePosition(imagePosition);
        }
        mChatRecyclerView.scrollToPosition(mChatList.size());
        // Marks the message read on the server; neither outcome is acted on.
        updateUnreadMsg(event.getChatMessage().getId());
    }

    private void updateUnreadMsg(long msgId) {
        ChatManager.setMessageRead(msgId, new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemoNameEvent event) {
        // The field takes whatever name the event carries, but the title changes only when that
        // name is not blank.
        mMemberName = event.getName();
        if (StringUtils.isNotBlank(mMemberName)) {
            mTitleBarText.setText(mMemberName);
        }
    }

    /**
     * Processes the message codes on the looper it was created on, the main one in init. It holds
     * the activity only through a WeakReference and ignores messages once the activity has been
     * collected.
     */
    static class SendMessageHandler extends Handler {
        WeakReference<ChatActivity> mActivity;


        SendMessageHandler(ChatActivity activity) {
            mActivity = new WeakReference<ChatActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ChatActivity theActivity = mActivity.get();

            if (theActivity == null) {
                return;
            }


            switch (msg.what) {
                case SEND_OK:
                    theActivity.mEditTextContent.setText("");
                    // The row was appended before this message was sent, so its adapter position
                    // is mChatList.size(), one past its list index.
                    theActivity.chatListAdapter.notifyItemInserted(theActivity.mChatList.size());
                    theActivity.mChatRecyclerView.smoothScrollToPosition(theActivity.mChatList.size());
                    break;
                case LOAD_LOCAL_FIRST:
                    theActivity.chatListAdapter.notifyDataSetChanged();
                    theActivity.mChatRecyclerView.scrollToPosition(theActivity.mChatList.size());
                    // Clearing isDown lets the next scroll to the top load further history.
                    theActivity.isDown = false;
                    break;
                case PULL_TO_REFRESH_DOWN:

                    theActivity.chatListAdapter.notifyDataSetChanged();
                    // Returns to the row computed in loadRecords instead of jumping to the bottom.
                    theActivity.mChatRecyclerView.scrollToPosition(currentSelection);
                    theActivity.isDown = false;
                    break;
                case NOTIFY:
                    theActivity.chatListAdapter.notifyDataSetChanged();

                    break;
                case RECERIVE_OK:
                    theActivity.chatListAdapter.notifyDataSetChanged();
                    theActivity.mChatRecyclerView.scrollToPosition(theActivity.mChatList.size());
                    break;
                case REFRESH:
                    theActivity.chatListAdapter.notifyDataSetChanged();
                    theActivity.mChatRecyclerView.smoothScrollToPosition(theActivity.mChatList.size());
                    break;
                default:
                    break;
            }
        }
    }


}
