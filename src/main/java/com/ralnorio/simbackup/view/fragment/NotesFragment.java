/*
 * Shows the notes of one notebook as a paged list and puts a pattern or password unlock in front
 * of encrypted notebooks. Loads run on AsyncTasks that read NotesDatabaseHelper and pass the
 * result to UIHandler as message 263. The handler picks the lock, unlock or list layout from the
 * first notebook's flags and the shared BaseApplication.isNoteBookLock and firstNoteBookLock
 * flags, then appends that page's notes to mCurrentNotesList. EventBus tags, the UPDATE_NOTES_LIST
 * broadcast, pull-to-refresh, load-more and the sort menu all reset or advance currentPage and
 * call the same two loaders. Receivers registered in initData are undone in onDestroyView.
 */
package com.ralnorio.simbackup.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.github.ihsg.patternlocker.DefaultLockerNormalCellView;
import com.github.ihsg.patternlocker.DefaultStyleDecorator;
import com.github.ihsg.patternlocker.OnPatternChangeListener;
import com.github.ihsg.patternlocker.PatternLockerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralnorio.simbackup.BaseApplication;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.NotesAdapter;
import com.ralnorio.simbackup.base.LazyLoadFragment;
import com.ralnorio.simbackup.contract.NoteContract;
import com.ralnorio.simbackup.db.NotesDatabaseHelper;
import com.ralnorio.simbackup.entity.EventBusEntity;
import com.ralnorio.simbackup.entity.NotesBookEntity;
import com.ralnorio.simbackup.entity.NotesClassifyStatusEntity;
import com.ralnorio.simbackup.presenter.NotePresenter;
import com.ralnorio.simbackup.utils.DialogUtils;
import com.ralnorio.simbackup.utils.FastDouble;
import com.ralnorio.simbackup.utils.RecyclerHelper;
import com.ralnorio.simbackup.utils.WeakRefHolder;
import com.ralnorio.simbackup.view.activity.CloudBackupActivity;
import com.ralnorio.simbackup.view.activity.NotesActivity;
import com.ralnorio.simbackup.view.activity.NotesBookActivity;
import com.ralnorio.simbackup.view.activity.NotesBookAddLockActivity;
import com.ralnorio.simbackup.view.activity.NotesPreviewActivity;
import com.ralnorio.simbackup.view.activity.PatternLockerActivity;
import com.ralnorio.simbackup.view.activity.SearchNotesActivity;
import com.ralnorio.simbackup.view.activity.SetupNotesFontSizeActivity;
import com.ralnorio.simbackup.widget.CustomBottomPopup;
import com.ralnorio.simbackup.widget.PasswordEditText;
import com.ralnorio.simbackup.widget.RippleLockerHitCellView;
import com.wynsbin.vciv.VerificationCodeInputView;
import com.zg.lib_common.CloudDiskSPGlobalUtils;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.ToastUtils;
import com.zg.lib_common.VerifyUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 备忘录  fragment  界面
 */
public class NotesFragment extends LazyLoadFragment implements NoteContract.IView,
        OnItemLongClickListener, OnItemClickListener, OnRefreshListener, OnRefreshLoadMoreListener, VerificationCodeInputView.OnInputListener, OnPatternChangeListener {
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.refLayout)
    SmartRefreshLayout mRefLayout;
    @BindView(R.id.patternLockerView)
    PatternLockerView mPatternLockerView;
    @BindView(R.id.vciv_et)
    VerificationCodeInputView mVcivEt;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    /**
     * Panel holding the numeric code input or the mixed password field with its confirm button,
     * shown by UIHandler when the notebook is encrypted and the pattern switch is not "open".
     */
    @BindView(R.id.ll_notes_book_unlock)
    RelativeLayout mLlNotesBookUnlock;
    @BindView(R.id.tvForgetPwd)
    TextView mTvForgetPwd;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.ivAddNotes)
    ImageView mIvAddNotes;
    @BindView(R.id.ll_more)
    LinearLayout mLLMore;
    @BindView(R.id.rl_notes)
    RelativeLayout mRlNotes;
    @BindView(R.id.tv_in_notes)
    TextView mTvInNotes;
    /**
     * Lock cover that UIHandler shows for an encrypted default notebook while
     * BaseApplication.firstNoteBookLock is false; onPreExecute hides it once both unlock flags are
     * true.
     */
    @BindView(R.id.ll_lock)
    RelativeLayout mLlLock;
    @BindView(R.id.iv_lock)
    ImageView mIvLock;
    @BindView(R.id.tv_gestures_password)
    TextView mTvGesturesPassword;
    @BindView(R.id.tv_login_type_check)
    TextView mTvLoginTypeCheck;
    @BindView(R.id.ll_notes_pattern)
    LinearLayout mLlNotesPattern;

    @BindView(R.id.tv_patter_locker_tips)
    TextView mTvPatterLockerTips;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.et_put)
    PasswordEditText mEtPut;
    @BindView(R.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    /**
     * One-time initial loader: an AsyncTask instance can run only once, so onResume executes it
     * only while isFirst is false.
     */
    private LoadNotesDataAsync mAsync;
    private NotesDatabaseHelper mHelper;
    public int notesBookId;
    /**
     * Total note count of the current notebook, read in the background before each page query;
     * kept as a double so onLoadMore divides without integer truncation.
     */
    private double totalNum;/*总条数*/
    private int pageNum;     /*总页数*/
    private NotesAdapter mAdapter;
    private ArrayList<NotesBookEntity> mNotesList;
    private ArrayList<NotesBookEntity.Note> mCurrentNotesList;
    private UIHandler mHandler = new UIHandler(this);
    /**
     * Notes per page, passed to the helper as an int; also the divisor for the page count in
     * onLoadMore.
     */
    private double pageSize = 100;     /*每页显示条数  相等足够显示*/
    private int currentPage = 1; /*起始页*/
    private NotesClassifyStatusEntity mStatusEntity;/*备忘录  显示模式标记   true  平铺显示   false  分类显示*/
    private static final int MIN_SIZE = 4;/*最小手势9宫格验证*/
    /**
     * Stored pattern, compared with the drawn cell list's toString() form, such as "[0, 1, 2, 5]".
     */
    private String loginPatternPassword;
    /**
     * Stored login password, re-read in each onResume; whether it is all digits decides between
     * the code input and the free-text field.
     */
    private String locationPwd;/*本地密码*/
    private String notesPwd;/*备忘录输入密码*/
    /**
     * Toggle for tv_login_type_check: true while the password panel replaces the pattern panel.
     */
    private boolean checkPassword;
    private String passwordType;/*密码类型*/
    private String patternLockerError = "图案错误";
    private String drawUnLockMsg = "绘制解锁图案";
    /**
     * Sort order passed to every query; set by the "more" menu (true for position 1, false for
     * position 2) and reset to false when the notebook picker opens.
     */
    private boolean orderBy; /*排序*/
    private RippleLockerHitCellView mHitCellView;
    private DefaultLockerNormalCellView mNormalCellView;
    private DefaultStyleDecorator mStyleDecorator;
    private boolean isChangePassword;
    public static final String UPDATE_NOTES_LIST = "updateNotesList";
    public static final String UPDATE_NOTES_LIST_DEL_STATE = "updateNotesListDelState";
    /**
     * Set after the first onResume so the initial load runs only once per fragment instance.
     */
    private boolean isFirst;
    /**
     * Once true, refresh, load-more, sort changes and tag 1700 reload notebook notesBookId instead
     * of the default notebook; only the UPDATE_NOTES_LIST broadcast sets it back to false.
     */
    private boolean isCurrentNotesBook;
    private boolean mIsNotesForeground = false;//是否在前台
    /**
     * When true, the next numeric-unlock render in UIHandler skips popping the soft keyboard; the
     * handler then clears it, so it suppresses one popup only.
     */
    private boolean mIsVisibleSoft = false;//密码输入界面的软键盘是否可见
    @Override
    public NotePresenter initPresenter() {
        return new NotePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_notes;
    }

    @Override
    protected void initView() {
        // Message 1500 makes UIHandler read the cloud-restore status and show a dialog when it
        // equals 3.
        mHandler.sendEmptyMessage(1500);//检查云备份恢复状态
        //获取NotesDatabaseHelper
        mHelper = NotesDatabaseHelper.getInstance(getActivity());
        // Together with the next line, blocks touches on the list while the refresh header or
        // load-more footer is active, so items are not tapped while the list is being replaced.
        mRefLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        mRefLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        initPatterLockerView();
    }

    @Override
    protected void initData() {
        //Register  Broadcast
        registerReceiver();
        //EventBus
        EventBus.getDefault().register(this);
        //每次进入该页面进行基础数据加载
        mAsync = new LoadNotesDataAsync(this);
        // mCurrentNotesList is the accumulated list across pages; the adapter is always fed from
        // it, so it must exist before any load completes.
        mCurrentNotesList = new ArrayList<>();
        mStatusEntity = new NotesClassifyStatusEntity();
        mAdapter = new NotesAdapter();
        mRcv.setAdapter(mAdapter);
    }

    /**
     * 获取动态的默认笔记簿内容
     * 加载我的笔记簿的笔记数据
     */
    private void loadNotesDefData() {
        // Loads page currentPage of the default notebook, unless isCurrentNotesBook is already
        // true, in which case the task reads notesBookId instead.
        new LoadCurrentNotesDataAsync(this).execute();
    }

    /**
     * 获取动态的指定笔记簿Id的笔记数据
     */
    private void loadNotesBookById() {
        // Setting the flag first makes the task query by notesBookId, and keeps later refreshes
        // and pages on this notebook.
        isCurrentNotesBook = true;
        new LoadCurrentNotesDataAsync(this).execute();
    }

    /**
     * 列表刷新 EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshView(EventBusEntity entity) {
        // These tags drop the current notes and restart from page 1 before loading. Tag 17 does
        // not, so its load is appended to what is already shown.
        if (entity.getTag() == 16 || entity.getTag() == 19 || entity.getTag() == 1800 || entity.getTag() == 1700 || entity.getTag() == 1000) {
            //清除当前使用的所有数据
            if (!mCurrentNotesList.isEmpty()) {
                mCurrentNotesList.clear();
            }
            currentPage = 1;
            if (!mAdapter.getData().isEmpty()) {
                mAdapter.getData().clear();
            }
        }
        // Tags 17 and 16 switch to the notebook id carried in the event's flags; only 16 cleared
        // the list above, so a tag 17 load adds its notes to the ones already shown.
        if (entity.getTag() == 17 || entity.getTag() == 16) {
            notesBookId = entity.getFlags();
            loadNotesBookById();
        } else if (entity.getTag() == 19) {/*笔记簿移动*/
            // Clearing the typed password means a moved notebook must be unlocked again.
            notesPwd = "";
            notesBookId = entity.getFlags();
            currentPage = 1;
            loadNotesBookById();
        } else if (entity.getTag() == 1800) {/*解锁刷新界面*/
            // Setting both unlock flags before loading makes UIHandler choose the plain list
            // layout and onPreExecute hide the lock cover.
            BaseApplication.isNoteBookLock = true;
            BaseApplication.firstNoteBookLock = true;
            loadNotesBookById();
        } else if (entity.getTag() == 1700) {/*添加笔记回调*/
            //更新笔记列表数据  加载笔记簿中的数据
            if (isCurrentNotesBook) {
                loadNotesBookById();
            } else {
                loadNotesDefData();
            }
        } else if (entity.getTag() == 1000) {/*清空笔记  缩编 清空缓存重新进入列表 关闭横竖屏重新进入列表*/
            // Calling onResume directly re-reads the stored passwords and the password type before
            // the reload; isFirst is already true, so the initial loader is not run again.
            onResume();
            loadNotesBookById();
        }
    }

    private View getEmptyView() {
        // Inflated with a null parent because the adapter attaches the view itself as its empty
        // view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.empty_common, null);
        TextView mTvEmpty = view.findViewById(R.id.tv_empty);
        mTvEmpty.setText("点击“+”即可添加一条笔记~");
        return view;
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemLongClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mRefLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mRefLayout.setOnRefreshListener(this);
        mRefLayout.setOnLoadMoreListener(this);
        mVcivEt.setOnInputListener(this);
        mPatternLockerView.setOnPatternChangedListener(this);

        // Each soft-keyboard change is posted on EventBus as a Boolean of its current visibility;
        // this listener is removed again in onDestroyView.
        KeyboardUtils.registerSoftInputChangedListener(getActivity(), softKeyboardHeight -> EventBus.getDefault().post(KeyboardUtils.isSoftInputVisible(getActivity())));
    }

    private void initPatterLockerView() {
        // One decorator supplies the normal, fill, hit and error colors and the line width; the
        // hit cells below take their hit and error colors from the same decorator so both cell
        // types match.
        mStyleDecorator = new DefaultStyleDecorator(getResources().getColor(R.color.color_7188FD), getResources().getColor(R.color.color_FFFFFF), getResources().getColor(R.color.color_5D5DF2), getResources().getColor(R.color.color_FF6960), getResources().getDimensionPixelSize(R.dimen.dp_3));
        mNormalCellView = new DefaultLockerNormalCellView(mStyleDecorator, getActivity());
        DefaultStyleDecorator styleDecorator = mNormalCellView.getStyleDecorator();
        mHitCellView = new RippleLockerHitCellView();
        mHitCellView.setHitColor(styleDecorator.getHitColor());
        mHitCellView.setErrorColor(styleDecorator.getErrorColor());
        mPatternLockerView.setHitCellView(mHitCellView);
        mPatternLockerView.setNormalCellView(mNormalCellView);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        try {
            if (hidden) {
                // Hiding the fragment wipes any half-typed password, and key "4" records that the
                // notes screen is no longer in the foreground.
                mEtPut.setText("");
                //备忘录退出前台  记录标志
                WeakRefHolder.Companion.getINSTANCE().saveData("4", false);
            } else {
                //进入前台
                if (mNotesList != null && !mNotesList.isEmpty()) {
                    // Only a loaded notebook can set the flag; when mNotesList is null or empty,
                    // key "4" keeps its previous value.
                    if (mNotesList.get(0).getNotesBookEncryptStatus() == 1) {
                        //我的笔记簿是密码笔记簿  也算在前台
                        mIsNotesForeground = true;
                    } else {
                        mIsNotesForeground = false;
                    }
                    WeakRefHolder.Companion.getINSTANCE().saveData("4", mIsNotesForeground);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("bugp", "Exception");
        }
    }

    @Override
    protected void loadData() {
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(UPDATE_NOTES_LIST);
        // Not exported, so only broadcasts sent inside the app reach this receiver.
        ContextCompat.registerReceiver(requireActivity(), mUpdateViewBReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private BroadcastReceiver mUpdateViewBReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Resets to page 1 of the default notebook with both unlock flags set and
            // isCurrentNotesBook false, so the reload shows the default notebook's list without an
            // unlock step.
            if (intent.getAction() != null && intent.getAction().equals(UPDATE_NOTES_LIST)) {
                //清理列表数据
                if (!mAdapter.getData().isEmpty()) {
                    mAdapter.getData().clear();
                }
                if (!mCurrentNotesList.isEmpty()) {
                    mCurrentNotesList.clear();
                }
                currentPage = 1;
                //获取数据库帮助对象
                NotesDatabaseHelper helper = NotesDatabaseHelper.getInstance(getActivity());
                //关闭数据库
                helper.close();
                // The helper is closed before the reload and the task opens it again; both unlock
                // flags are set so UIHandler does not re-lock the view.
                BaseApplication.isNoteBookLock = true;
                BaseApplication.firstNoteBookLock = true;
                isCurrentNotesBook = false;
                // Prevents the numeric unlock from popping the keyboard once after this reload.
                mIsVisibleSoft = true;
                //更新UI
                loadNotesDefData();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The first resume starts LoadNotesDataAsync, which also makes sure the default notebook
        // exists.
        if (!isFirst) {
            //首次进入时加载数据
            mAsync.execute();
            isFirst = true;
        }
        // Each password is read first from the root path and, if that yields an empty string, from
        // the package path.
        loginPatternPassword = FileUtils.getContentByAES(getActivity(), Constanst.getRootPath(getActivity()) + Constanst.PWD_TXT_PATTER_LOCK);
        if (TextUtils.isEmpty(loginPatternPassword)) {
            loginPatternPassword = FileUtils.getContentByAES(getActivity(), Constanst.getPackagePath(getActivity()) + Constanst.PWD_TXT_PATTER_LOCK);
        }
        locationPwd = FileUtils.getContentByAES(getActivity(), Constanst.getRootPath(getActivity()) + Constanst.PWD_TXT_LOGIN);
        if (TextUtils.isEmpty(locationPwd)) {
            locationPwd = FileUtils.getContentByAES(getActivity(), Constanst.getPackagePath(getActivity()) + Constanst.PWD_TXT_LOGIN);
        }
        // A numeric password completes itself in onComplete(String), so the confirm button is only
        // needed for mixed passwords.
        if (VerifyUtils.isNumeric(locationPwd)) {/*纯数字密码*/
            passwordType = getString(R.string.digit_password);
            mTvConfirm.setVisibility(View.GONE);
        } else {/*字母加数字密码*/
            passwordType = getString(R.string.mixing_password);
            mTvConfirm.setVisibility(View.VISIBLE);
        }
        // The gesture-password entry is only made visible here, never hidden, when the pattern
        // switch reads "open".
        if (TextUtils.equals(FileUtils.getPatternLockSwitchTag(getActivity()), "open")) {
            mTvGesturesPassword.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @OnClick({R.id.ivAddNotes, R.id.ll_more, R.id.iv_search, R.id.ll_title, R.id.tv_in_notes, R.id.tv_confirm, R.id.tvForgetPwd, R.id.tv_gestures_password, R.id.tv_login_type_check, R.id.ll_notes_pattern})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivAddNotes:
                // A failed permission check stops the click; the same guard runs before search,
                // the notebook picker, locking and item taps.
                if (!initSDCardPermission()) {
                    return;
                }

                //判断存储卡空间是否已满  如果SD卡存储空间<20M  禁止添加文本
                if (!FileUtils.checkSdCardSpace(getActivity(), FileUtils.MB)) {
                    ToastUtils.showToast("存储卡空间不足20M，请先整理数据");
                    return;
                }

                // Adding needs a loaded notebook: its id and encryption status from element 0 go
                // to the editor, and a second tap within 500 ms is ignored.
                if (mNotesList != null && !mNotesList.isEmpty()) {
                    if (!FastDouble.isFastDoubleClick(view, 500L)) {
                        Intent intent = new Intent(getActivity(), NotesActivity.class);
                        WeakRefHolder.Companion.getINSTANCE().saveData("3", null);
                        intent.putExtra("currentNotesBookId", mNotesList.get(0).getNoteBookId());
                        intent.putExtra("encryptionLabeled", mNotesList.get(0).getNotesBookEncryptStatus());
                        intent.putExtra("isEditor", true);/*是否编辑*/
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ll_title:
                if (mNotesList == null) {
                    return;
                }
                // A locked default notebook blocks the notebook picker until the first unlock,
                // when firstNoteBookLock is true.
                if (mNotesList.get(0).getNotesBookDef() == 1 && mNotesList.get(0).getNotesBookEncryptStatus() == 1 && !BaseApplication.firstNoteBookLock) {
                    return;
                }
                if (!initSDCardPermission()) {
                    return;
                }
                orderBy = false;
                // Marks the first lock as passed, resets sort order, stops list flinging and hides
                // the code keyboard before leaving for the picker.
                BaseApplication.firstNoteBookLock = true;
                //强制停止滑动
                RecyclerHelper.forceStopRecyclerViewScroll(mRcv);
                mIsVisibleSoft = false;
                mVcivEt.hideSoftInput();
                if (!FastDouble.isFastDoubleClick(view, 500L)) {
                    Intent intent = new Intent(getActivity(), NotesBookActivity.class);
                    intent.putExtra("defNotesBook", mNotesList.get(0).getNotesBookDef());
                    intent.putExtra("notesBookId", mNotesList.get(0).getNoteBookId());
                    // Request code 3000 with a downward slide animation.
                    startActivityForResult(intent, 3000);
                    getActivity().overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
                }
                break;
            case R.id.iv_search:
                if (!initSDCardPermission()) {
                    return;
                }
                Intent intent2 = new Intent(getActivity(), SearchNotesActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_more:
                //强制停止滑动
                RecyclerHelper.forceStopRecyclerViewScroll(mRcv);
                // Anchored menu without a dimmed background; the lambda handles the choice by its
                // position in the array.
                new XPopup.Builder(getActivity())
                        .hasShadowBg(false) // 去掉半透明背景
                        .atView(mLLMore)
                        .offsetX(ConvertUtils.dp2px(15))
                        .asAttachList(new String[]{"笔记云备份", "时间升序", "时间降序", "字体设置"},
                                null,
                                (position, text) -> {
                                    switch (position) {
                                        case 0:
                                            // Cloud backup first needs a network connection, then
                                            // a cloud login; without a login a login dialog is
                                            // shown instead.
                                            if (!NetworkUtils.isConnected()) {
                                                ToastUtils.showLongToast("未连接网络,请检查网络");
                                                return;
                                            }
                                            if (!CloudDiskSPGlobalUtils.isCloudDiskLogin()) {
                                                DialogUtils.showCloudLoginDialog(getActivity(), "云盘登录", "云盘未登录，请先登录云盘", "取消", "去登录");
                                            } else {
                                                Intent intent1 = new Intent(getActivity(), CloudBackupActivity.class);
                                                intent1.putExtra("CLOUD_TYPE_NAME", 1);
                                                getActivity().startActivity(intent1);
                                            }
                                            break;
                                        case 1:
                                            orderBy = true;
                                            break;
                                        case 2:
                                            orderBy = false;
                                            break;
                                        case 3:
                                            Intent intent5 = new Intent(getActivity(), SetupNotesFontSizeActivity.class);
                                            getActivity().startActivity(intent5);
                                            break;
                                    }
                                    // A new sort order restarts from page 1 and reloads the
                                    // notebook in use; the adapter is not cleared here because
                                    // UIHandler replaces its list with mCurrentNotesList.
                                    if ((position == 1 || position == 2)) {
                                        //清除当前使用的所有数据
                                        if (!mCurrentNotesList.isEmpty()) {
                                            mCurrentNotesList.clear();
                                        }

                                        currentPage = 1;
                                        //更新笔记列表数据  加载笔记簿中的数据
                                        if (isCurrentNotesBook) {
                                            loadNotesBookById();
                                        } else {
                                            //更新笔记列表数据  加载我的笔记簿的笔记数据
                                            loadNotesDefData();
                                        }
                                    }

                                })
                        .show();
                break;
            case R.id.tv_in_notes:
                if (!initSDCardPermission()) {
                    return;
                }
                // Reads the name from element 0, so a notebook must already be loaded.
                intent2 = new Intent(getActivity(), NotesBookAddLockActivity.class);
                intent2.putExtra("notesBookName", mNotesList.get(0).getNotesBookName());
                startActivity(intent2);
                break;
            case R.id.tv_gestures_password:
                mVcivEt.hideSoftInput();
                // Type 4 plus the notebook name, stored pattern and password type are handed to
                // the pattern screen.
                Intent intent3 = new Intent(getActivity(), PatternLockerActivity.class);
                intent3.putExtra("PATTER_TYPE", 4);
                intent3.putExtra("NOTE_BOOK_NAME", mNotesList.get(0).getNotesBookName());
                intent3.putExtra("PASSWORD", loginPatternPassword);
                intent3.putExtra("PASSWORD_TYPE", passwordType);
                startActivity(intent3);
                break;
            case R.id.tv_login_type_check:
                // Switches between the two unlock methods: the first tap shows the password panel
                // (code input with keyboard for a numeric password, text field otherwise), the
                // next restores the pattern panel and resets the inputs.
                if (!checkPassword) {
                    checkPassword = true;
                    mLlNotesBookUnlock.setVisibility(View.VISIBLE);
                    mLlNotesPattern.setVisibility(View.GONE);
                    if (VerifyUtils.isNumeric(locationPwd)) {
                        mVcivEt.setVisibility(View.VISIBLE);
                        mVcivEt.showSoftInput();
                    } else {
                        mEtPut.setVisibility(View.VISIBLE);
                    }
                    mTvGesturesPassword.setText(getString(R.string.gestures_Password));
                } else {
                    checkPassword = false;
                    mLlNotesPattern.setVisibility(View.VISIBLE);
                    mLlNotesBookUnlock.setVisibility(View.GONE);
                    if (VerifyUtils.isNumeric(locationPwd)) {/*数字密码*/
                        mVcivEt.clearCode();
                        mEtPut.setVisibility(View.GONE);
                        mVcivEt.showSoftInput();
                    } else {
                        mVcivEt.setVisibility(View.GONE);
                        mEtPut.setText("");
                    }
                    mTvGesturesPassword.setText(passwordType);
                }
                break;
            case R.id.tvForgetPwd:
                ToastUtils.showToast("请到设置菜单中找回密码");
                break;
            case R.id.tv_confirm:/*是否通过*/
                // The trimmed entry must equal the stored password exactly; on a mismatch it is
                // discarded and a toast is shown.
                notesPwd = mEtPut.getText().toString().trim();
                if (!TextUtils.equals(locationPwd, notesPwd)) {
                    notesPwd = "";
                    ToastUtils.showToast(getResources().getString(R.string.incorrect_password));
                    return;
                }
                enterNotes();
                break;
            default:
                break;
        }
    }

    /**
     * 进入 笔记
     */
    private void enterNotes() {
        // Called after a correct code or password: sets key "4" to true, swaps the unlock panels
        // for the list and toolbar controls, and sets isNoteBookLock so later loads skip the
        // unlock layout.
        WeakRefHolder.Companion.getINSTANCE().saveData("4", true);
        mLlNotesBookUnlock.setVisibility(View.GONE);
        mLlNotesPattern.setVisibility(View.GONE);
        mRlNotes.setVisibility(View.VISIBLE);
        mEtPut.setText("");
        mLLMore.setVisibility(View.VISIBLE);
        mIvSearch.setVisibility(View.VISIBLE);
        mIvArrow.setVisibility(View.VISIBLE);
        mRcv.setVisibility(View.VISIBLE);
        mIvAddNotes.setVisibility(View.VISIBLE);
        BaseApplication.isNoteBookLock = true;
        KeyboardUtils.hideSoftInput(getActivity());
    }

    @Override
    public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Returning true consumes the long press so no click follows; if the permission check
        // fails it returns false and the press is not consumed.
        if (!initSDCardPermission()) {
            return false;
        }
        initBottomDialog(position, view);
        return true;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (!initSDCardPermission()) {
            return;
        }
        try {
            // The tapped note goes into WeakRefHolder under key "5" and its position into the
            // intent; a repeat within 500 ms is skipped, and an exception is only logged.
            if (!FastDouble.isFastDoubleClick(view, 500L)) {
                WeakRefHolder.Companion.getINSTANCE().saveData("5", mAdapter.getData().get(position));
                Intent intent = new Intent(getActivity(), NotesPreviewActivity.class);
                intent.putExtra("pos", position);
                intent.putExtra("editorNotes", false);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    //笔记编辑 长按菜单  对笔记进行操作
    private void initBottomDialog(int position, @NonNull View view) {
        // The popup gets the note, adapter, accumulated list, position and sort order, so actions
        // in it can change the shown list directly; it closes only from inside, not by back,
        // outside touch or drag.
        NotesBookEntity.Note bean = mAdapter.getData().get(position);
        new XPopup.Builder(getActivity())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .autoOpenSoftInput(true)
                .enableDrag(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        // The long-pressed row stays selected while the popup is open and is
                        // cleared on dismiss.
                        view.findViewById(R.id.layout_group).setSelected(true);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        view.findViewById(R.id.layout_group).setSelected(false);
                    }
                })
                .asCustom(new CustomBottomPopup(getActivity(), bean, mAdapter, mCurrentNotesList, position, orderBy)).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping pending messages stops the 263 and 1500 handlers from touching views after
        // destruction; the one-time loader is cancelled and released.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mAsync != null) {
            mAsync.cancel(true);
            mAsync = null;
        }
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes what initData and initEvent registered: the broadcast receiver, the EventBus
        // subscription and the keyboard listener.
        getActivity().unregisterReceiver(mUpdateViewBReceiver);
        EventBus.getDefault().unregister(this);
        KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow());
    }

    /**
     * Loads one page of the current notebook (by notesBookId when isCurrentNotesBook is true, else
     * the default one), showing the loading popup unless the refresh header or footer already
     * shows progress, and hands the result to UIHandler as message 263.
     */
    private static class LoadCurrentNotesDataAsync extends AsyncTask<Void, Void, ArrayList<NotesBookEntity>> {
        private WeakReference<Fragment> mWeak;
        private NotesFragment mFragment;

        public LoadCurrentNotesDataAsync(NotesFragment fragment) {
            mFragment = fragment;
            mWeak = new WeakReference<>(fragment);
        }

        @Override
        protected ArrayList<NotesBookEntity> doInBackground(Void... voids) {
            // On an exception an empty list is returned, so nothing from an earlier load is
            // shown again.
            try {
                // Each branch queries twice: once for the whole notebook to count its notes, then
                // for page currentPage of pageSize notes in the chosen order.
                if (mFragment.isCurrentNotesBook) {
                    mFragment.totalNum = mFragment.mHelper.queryNotesBookById(mFragment.notesBookId).get(0).getNotes().size();
                    mFragment.mNotesList = mFragment.mHelper.queryNotesBookById(mFragment.notesBookId, mFragment.orderBy, (int) mFragment.pageSize, mFragment.currentPage);
                } else {
                    // A page size of Integer.MAX_VALUE on page 1 returns every note, so the count
                    // is the notebook total.
                    mFragment.totalNum = mFragment.mHelper.queryNotesBookContainsNotes(1, mFragment.orderBy, Integer.MAX_VALUE, 1).get(0).getNotes().size();
                    mFragment.mNotesList = mFragment.mHelper.queryNotesBookContainsNotes(1, mFragment.orderBy, (int) mFragment.pageSize, mFragment.currentPage);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return new ArrayList<>();
            }
            // A null result becomes an empty list, so onPostExecute always gets a non-null list.
            return (mFragment.mNotesList == null) || mFragment.mNotesList.isEmpty() ? new ArrayList<>() : mFragment.mNotesList;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mFragment = (NotesFragment) mWeak.get();
            if (mFragment == null) {
                return;
            }
            // The empty view is removed before loading; UIHandler puts it back only if the
            // accumulated list is still empty.
            if (mFragment.mAdapter.hasEmptyView()) {
                mFragment.mAdapter.removeEmptyView();
            }
            /*已解锁时隐藏锁定界面*/
            if (BaseApplication.isNoteBookLock && BaseApplication.firstNoteBookLock) {
                // Both flags true means the notebook was unlocked, so the lock cover is hidden
                // before the result arrives.
                mFragment.mLlLock.setVisibility(View.GONE);
            }
            // During pull-to-refresh or load-more the header or footer already shows progress, so
            // the popup is dismissed instead of shown.
            if (mFragment.mRefLayout.isLoading() || mFragment.mRefLayout.isRefreshing()) {
                if (mFragment.mBasePopupView.isShow()) {
                    mFragment.mBasePopupView.dismiss();
                }
            } else {
                mFragment.mBasePopupView.show();
            }
        }

        @Override
        protected void onPostExecute(ArrayList<NotesBookEntity> notesBookEntities) {
            // The result replaces mNotesList before it is passed on, so clicks read element 0 of
            // this notebook.
            mFragment.mNotesList = notesBookEntities;
            Message message = mFragment.mHandler.obtainMessage();
            message.what = 263;
            message.obj = mFragment.mNotesList;
            mFragment.mHandler.sendMessage(message);
            mFragment.mBasePopupView.dismiss();
            // The helper is closed after every load and opened again by the next query.
            mFragment.mHelper.close();
        }
    }

    /**
     * 加载我的笔记簿的笔记数据
     */
    private static class LoadNotesDataAsync extends AsyncTask<Void, Void, ArrayList<NotesBookEntity>> {
        /**
         * Runs once from onResume: makes sure the default notebook exists, counts its notes, then
         * loads the first page and hands it to UIHandler as message 263.
         */
        private WeakReference<Fragment> mWeak;
        private NotesFragment mFragment;

        public LoadNotesDataAsync(NotesFragment fragment) {
            mFragment = fragment;
            mWeak = new WeakReference<>(fragment);
        }


        @Override
        protected ArrayList<NotesBookEntity> doInBackground(Void... voids) {
            //创建数据每次判断默认笔记簿  是否存在
            mFragment.mHelper.createDefNotesBook();
            // This full read exists only to set totalNum; when it returns null or empty, totalNum
            // keeps its earlier value.
            ArrayList<NotesBookEntity> list = mFragment.mHelper.queryNotesBookContainsNotes(1, mFragment.orderBy, Integer.MAX_VALUE, 1);
            if (list != null && !list.isEmpty()) {
                mFragment.totalNum = list.get(0).getNotes().size();
            }
            // currentPage is still 1 here, so this is the first page in the current sort order.
            return mFragment.mHelper.queryNotesBookContainsNotes(1, mFragment.orderBy, (int) mFragment.pageSize, mFragment.currentPage);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mFragment = (NotesFragment) mWeak.get();
            if (mFragment == null) {
                return;
            }
            // The popup stays up until onPostExecute dismisses it.
            mFragment.mBasePopupView.show();
        }

        @Override
        protected void onPostExecute(ArrayList<NotesBookEntity> notesBookEntities) {
            //更新UI
            mFragment.mNotesList = notesBookEntities;
            // Dismissed before the handler message is sent, so the popup never covers the list.
            mFragment.mBasePopupView.dismiss();
            Message message = mFragment.mHandler.obtainMessage();
            message.what = 263;
            message.obj = mFragment.mNotesList;
            mFragment.mHandler.sendMessage(message);
            // Closed here as in LoadCurrentNotesDataAsync.
            mFragment.mHelper.close();
        }
    }

    /**
     * Main-thread handler that holds the fragment weakly; message 1500 checks the cloud-restore
     * status and 263 renders a loaded notebook.
     */
    private static class UIHandler extends Handler {
        private WeakReference<Fragment> mWrf;
        private NotesFragment mFragment;
        private ArrayList<NotesBookEntity> mNotesList;

        public UIHandler(NotesFragment fragment) {
            mWrf = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The fragment is fetched again for each message and the message is dropped if it has
            // gone.
            mFragment = (NotesFragment) mWrf.get();
            if (mFragment == null) {
                return;
            }
            try {
                switch (msg.what) {
                    case 1500:
                        // Status 3 shows a single-button dialog.
                        int cloudBackupRecoverStatus = FileUtils.getCloudBackupRecoverStatus(mFragment.getActivity());
                        if (cloudBackupRecoverStatus == 3) {/*数据恢复后退出App*/
                            DialogUtils.showSingleImageButton(mFragment.getActivity());
                        }
                        break;
                    case 263:
                        mNotesList = (ArrayList<NotesBookEntity>) msg.obj;
                        // Everything is taken from element 0; an empty list throws here and the
                        // catch ends handling, so the block after the switch does not run.
                        mFragment.notesBookId = mNotesList.get(0).getNoteBookId();
                        mFragment.mTvTitle.setText(mNotesList.get(0).getNotesBookName());
                        mFragment.mIvLock.setVisibility(mNotesList.get(0).getNotesBookEncryptStatus() == 0 ? View.GONE : View.VISIBLE);
                        if (mNotesList.get(0).getNotesBookEncryptStatus() != 1) {
                            //备忘录退出前台  记录标志
                            WeakRefHolder.Companion.getINSTANCE().saveData("4", false);
                        }
                        // First branch: an encrypted default notebook before the first unlock
                        // shows only the lock cover. Second: any encrypted notebook while
                        // isNoteBookLock is false shows the pattern panel if the switch is "open",
                        // else the password panel. Otherwise the list is shown.
                        if (mNotesList.get(0).getNotesBookDef() == 1 && mNotesList.get(0).getNotesBookEncryptStatus() == 1 && !BaseApplication.firstNoteBookLock) {
                            /*密码默认笔记簿*/
                            mFragment.mLlLock.setVisibility(View.VISIBLE);
                            mFragment.mLLMore.setVisibility(View.GONE);
                            mFragment.mIvSearch.setVisibility(View.GONE);
                            mFragment.mIvArrow.setVisibility(View.GONE);
                            mFragment.mRcv.setVisibility(View.GONE);
                        } else if ((mNotesList.get(0).getNotesBookEncryptStatus() == 1 && !BaseApplication.isNoteBookLock)) {
                            /*指定的笔记簿Id  加锁  初始化加锁的图案密码  或者 默认笔记簿  已经加锁  没有进行解锁操作   或者  当前成为默认笔记簿  还未进行解锁操作*/
                            if (TextUtils.equals(FileUtils.getPatternLockSwitchTag(mFragment.getActivity()), "open")) {
                                //图案密码
                                mFragment.mRlNotes.setVisibility(View.GONE);
                                // Pattern mode hides the list area and password panel, resets the
                                // tip to its neutral color and text, and labels the switch link
                                // with the password type.
                                mFragment.mLLMore.setVisibility(View.GONE);
                                mFragment.mIvSearch.setVisibility(View.GONE);
                                mFragment.mLlNotesBookUnlock.setVisibility(View.GONE);
                                mFragment.mLlNotesPattern.setVisibility(View.VISIBLE);
                                mFragment.mTvLoginTypeCheck.setVisibility(View.VISIBLE);
                                mFragment.mTvPatterLockerTips.setTextColor(mFragment.getResources().getColor(R.color.color_515A6E));
                                mFragment.mTvPatterLockerTips.setText(mFragment.drawUnLockMsg);
                                mFragment.mTvLoginTypeCheck.setText(mFragment.passwordType);
                            } else {
                                //非图案密码  则展示密码控件
                                mFragment.mLlNotesPattern.setVisibility(View.GONE);
                                mFragment.mRcv.setVisibility(View.GONE);
                                mFragment.mLLMore.setVisibility(View.GONE);
                                mFragment.mLlLock.setVisibility(View.GONE);
                                mFragment.mIvSearch.setVisibility(View.GONE);
                                mFragment.mTvGesturesPassword.setVisibility(View.GONE);
                                mFragment.mLlNotesBookUnlock.setVisibility(View.VISIBLE);
                                mFragment.mIvArrow.setVisibility(View.VISIBLE);/*添加对向下箭头的展现*/
                                // Numeric passwords use the code input with its keyboard; mixed
                                // ones use the text field and the confirm button set in onResume.
                                if (VerifyUtils.isNumeric(mFragment.locationPwd)) {
                                    mFragment.mVcivEt.setVisibility(View.VISIBLE);
                                    mFragment.mEtPut.setVisibility(View.GONE);
                                    mFragment.mTvConfirm.setVisibility(View.GONE);
                                    // mIsVisibleSoft set by the broadcast receiver skips this
                                    // popup once; it is reset right after either way.
                                    if (!mFragment.mIsVisibleSoft) {
                                        mFragment.mVcivEt.showSoftInput();/*唤醒数字密码控件的弹出框*/
                                    }
                                    //标记软键盘是否可见

                                    mFragment.mIsVisibleSoft = false;
                                } else {
                                    mFragment.mEtPut.setVisibility(View.VISIBLE);
                                    mFragment.mVcivEt.setVisibility(View.GONE);
                                }
                                mFragment.mEtPut.setText("");
                                mFragment.mVcivEt.clearCode();
                            }
                            // Adding notes is hidden in both unlock modes.
                            mFragment.mIvAddNotes.setVisibility(View.GONE);
                        } else {
                            /*非默认笔记簿  非加锁笔记簿  展示列表  展示数据页面    ；默认笔记簿  没有锁命令  显示默认列表页面（我的笔记簿）*/
                            mFragment.mLlNotesPattern.setVisibility(View.GONE);
                            // Unlocked or unencrypted: every lock and unlock panel is hidden and
                            // the list with its toolbar actions is shown.
                            mFragment.mLlLock.setVisibility(View.GONE);
                            mFragment.mLlNotesBookUnlock.setVisibility(View.GONE);
                            mFragment.mIvSearch.setVisibility(View.VISIBLE);
                            mFragment.mLLMore.setVisibility(View.VISIBLE);
                            mFragment.mIvArrow.setVisibility(View.VISIBLE);
                            mFragment.mRcv.setVisibility(View.VISIBLE);
                            mFragment.mRlNotes.setVisibility(View.VISIBLE);
                            mFragment.mIvAddNotes.setVisibility(View.VISIBLE);

                        }
                        break;
                    default:
                        break;
                }
                if (msg.what == 263) {
                    // Pages accumulate here: with 250 notes and pageSize 100, three loads leave
                    // 100, 200 and then 250 notes in mCurrentNotesList.
                    mFragment.mCurrentNotesList.addAll(mNotesList.get(0).getNotes());
                    if (mFragment.mRefLayout.isLoading()) {
                        mFragment.mRefLayout.finishLoadMore();
                    }
                    if (mFragment.mRefLayout.isRefreshing()) {
                        mFragment.mRefLayout.finishRefresh();
                    }
                    // The adapter always shows the whole accumulated list, and the empty view is
                    // set when it has no notes.
                    mFragment.mAdapter.setList(mFragment.mCurrentNotesList);
                    if (mFragment.mCurrentNotesList.isEmpty()) {
                        mFragment.mAdapter.setEmptyView(mFragment.getEmptyView());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //清除当前使用的所有数据  更新数据
        if (!mCurrentNotesList.isEmpty()) {
            // A refresh drops every page and reloads page 1 of the notebook in use.
            mCurrentNotesList.clear();
        }
        if (!mAdapter.getData().isEmpty()) {
            mAdapter.getData().clear();
        }
        currentPage = 1;
        if (isCurrentNotesBook) {
            loadNotesBookById();
        } else {
            loadNotesDefData();
        }
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Page count rounds up: totalNum 250 with pageSize 100 gives 2.5, so 3 pages; at
        // currentPage 3 the footer reports no more data instead of loading.
        pageNum = (int) Math.ceil(totalNum / pageSize);
        if (currentPage < pageNum) {
            currentPage++;
            if (isCurrentNotesBook) {
                loadNotesBookById();
            } else {
                loadNotesDefData();
            }
        } else {
            mRefLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onInput(String content) {

    }

    @Override
    public void onComplete(String content) {
        // The code input calls this once all digits are in; a mismatch clears it for another try.
        if (!TextUtils.equals(locationPwd, content)) {
            mVcivEt.clearCode();
            ToastUtils.showToast(getResources().getString(R.string.incorrect_password));
            return;
        }
        enterNotes();
    }

    @Override
    public void onStart(@NotNull PatternLockerView patternLockerView) {

    }

    @Override
    public void onChange(@NotNull PatternLockerView patternLockerView, @NotNull List<Integer> list) {

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onComplete(@NotNull PatternLockerView patternLockerView, @NotNull List<Integer> list) {
        // Patterns under MIN_SIZE cells are drawn in the error state; longer ones are drawn normal
        // until the comparison below decides.
        patternLockerView.updateStatus(!isPatterLockerOk(list));
        mTvPatterLockerTips.setTextColor(getActivity().getColor(R.color.color_FF6960));
        // A short pattern is rejected before comparison; the tip already turned red above.
        if (list.size() < MIN_SIZE) {
            mTvPatterLockerTips.setText(patternLockerError);
        } else {
            // The drawn cells are compared by their List.toString() text against the stored
            // pattern.
            if (TextUtils.equals(list.toString(), loginPatternPassword)) {
                if (mNotesList != null && !mNotesList.isEmpty()) {
                    if (mNotesList.get(0).getNotesBookEncryptStatus() == 1) {
                        //我的笔记簿是密码笔记簿  也算在前台
                        mIsNotesForeground = true;
                    } else {
                        mIsNotesForeground = false;
                    }
                    WeakRefHolder.Companion.getINSTANCE().saveData("4", mIsNotesForeground);
                }
                // A correct pattern sets key "4" to true for an encrypted notebook (false
                // otherwise) before the list is revealed.
                refreshView();
            } else {
                patternLockerView.updateStatus(true);
                mTvPatterLockerTips.setText(patternLockerError);
            }
        }
    }

    @Override
    public void onClear(@NotNull PatternLockerView patternLockerView) {

    }

    /**
     * Reveals the list after a correct pattern and sets isNoteBookLock so later loads stay
     * unlocked.
     */
    private void refreshView() {
        BaseApplication.isNoteBookLock = true;
        mLlNotesPattern.setVisibility(View.GONE);
        mRlNotes.setVisibility(View.VISIBLE);
        mIvSearch.setVisibility(View.VISIBLE);
        mIvArrow.setVisibility(View.VISIBLE);
        mLLMore.setVisibility(View.VISIBLE);
        mIvAddNotes.setVisibility(View.VISIBLE);
        // Triggers onRefresh to load page 1 only when nothing has been loaded yet; otherwise the
        // notes already shown are kept.
        if (mCurrentNotesList.isEmpty()) {
            mRefLayout.autoRefresh();
        }
    }

    @Override
    public void onError(String msg) {

    }

    /**
     * 返回手势轨迹是否合法
     *
     * @return boolean
     */
    private boolean isPatterLockerOk(List<Integer> list) {
        // Valid only with at least MIN_SIZE cells: a null, empty or three-cell list fails, four
        // cells pass.
        return !(list == null || list.isEmpty()) && list.size() >= MIN_SIZE;
    }
}
