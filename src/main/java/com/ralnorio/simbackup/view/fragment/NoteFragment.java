/*
 * Shows the user's notes as a paged list read from NotesDbManager. It switches between the normal
 * list and the waste list, and between two sort orders, using the shared
 * NotesClassifyStatusEntity. Each load sends the current page number and a size argument of 100
 * together with NotesHandler; the handler stores the result in pageNotes, appends it to notes and
 * hands notes to the adapter. Pull-to-refresh and EventBus events with flags 0 clear notes and
 * restart from page 1, while load-more advances page and queries only after a full page. Long
 * presses open bottom menus that change the database, remove the row at that position from both
 * notes and the adapter, and start a NOTES sync. The view fields are assigned by
 * NoteFragment_ViewBinding.
 */
package com.ralnorio.simbackup.view.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.InputDialog;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.NotesAdapter;
import com.ralnorio.simbackup.entity.CommonEventVBusEntity;
import com.ralnorio.simbackup.entity.NoteEntity;
import com.ralnorio.simbackup.entity.NotesClassifyStatusEntity;
import com.ralnorio.simbackup.services.CustomServices;
import com.ralnorio.simbackup.view.activity.NotesAct;
import com.ralnorio.simbackup.view.activity.SearchNotesAct;
import com.ralnorio.simbackup.widget.CommonPopu;

import modules.app.main.base.BaseMvpFragment;
import modules.app.main.contract.NoteView;
import modules.app.main.db.NotesDbManager;
import modules.app.main.presenter.NotePresenter;
import modules.app.main.util.ClickUtils;
import modules.app.main.util.SoftInputUtils;
import modules.logging.core.util.Logger;
import modules.tools.common.StorageUtils;
import modules.tools.common.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * notes fragment
 */
public class NoteFragment extends BaseMvpFragment<NotePresenter>
    implements NoteView,OnItemLongClickListener,
                OnItemClickListener
    ,OnRefreshListener , OnRefreshLoadMoreListener
{

    /**
     * Every view field from here to mLayoutToolbar is assigned by NoteFragment_ViewBinding and set
     * back to null by its unbind.
     */
    public RecyclerView mRcv;
    public ImageView mIvAddNotes;
    public LinearLayout mLayoutProgress;
    public ProgressBar mPBar;
    public ImageView mIvBack;
    public TextView mTvTitle;
    public ImageView mIvSetup;
    public ImageView mIvPhoto;
    public SmartRefreshLayout mRefLayout;
    public RelativeLayout mLayoutToolbar;
    public NotesAdapter adapter;



    /**
     * All notes loaded since the last reset, in load order; adapter callback positions index into
     * this list, so every removal is done on both this list and the adapter.
     */
    public ArrayList<NoteEntity> notes;
    //每页加载的结果
    public ArrayList<NoteEntity> pageNotes;
    /**
     * Receives query results from NotesDbManager; it is created with the fragment, so it exists
     * before initData issues the first query.
     */
    public NoteFragment.NotesHandler handler = new NotesHandler(this);
    public CommonPopu popup;
    /**
     * Running total of loaded notes. onRefresh resets it to 0.
     */
    public int loadedCount = 100;
    /**
     * 1-based page number sent with each query; every full reload sets it back to 1 and onLoadMore
     * advances it.
     */
    public int page = 1;
    //当前的状态信息
    public NotesClassifyStatusEntity status;

    public BottomMenu bottomMenu;




    @Override
    public int getLayoutId() {
        return R.layout.fra_note;
    }

    @Override
    public NotePresenter createPresenter() {
        return new NotePresenter();
    }


    /**
     * The lists and status object are built before the first query because the handler appends
     * into notes and createEmptyView reads status. The first load passes 4, the all-notes click
     * status, which loadNotes maps to 0 for the query's first argument.
     */
    @Override
    public void initData() {
        notes = new ArrayList<>();
        page = 1;
        status = new NotesClassifyStatusEntity();
        adapter = new NotesAdapter();
        mRcv.setAdapter(adapter);
        loadNotes(4);
    }

    @Override
    public void initListener() {
        adapter.setOnItemLongClickListener(this);
        adapter.setOnItemClickListener(this);
        mRefLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // The casts pick which setter receives this fragment, which implements both listener
        // interfaces through OnRefreshLoadMoreListener.
        mRefLayout.setOnRefreshListener((OnRefreshListener) this);
        mRefLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
    }



    @Override
    public void initView() {
        // Paired with the unregister call in onDestroy; without this registration onRefreshData
        // would never be delivered.
        EventBus.getDefault().register(this);
        mIvBack.setVisibility(View.GONE);
        mIvSetup.setVisibility(View.VISIBLE);
        mIvSetup.setImageDrawable(getResources().getDrawable(R.drawable.svg_ic_more));
        mIvPhoto.setVisibility(View.VISIBLE);
        mIvPhoto.setImageDrawable(getResources().getDrawable(R.drawable.svg_ic_search));
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.allNotes);
        mRefLayout.f(true);
        mRefLayout.e(true);
        mRcv.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
    }

    /**
     * 刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(CommonEventVBusEntity vBusEntity){
        // Only events with flags 0 reload; clearing notes and resetting page first keeps the
        // handler's append from adding to stale rows.
        if (vBusEntity.getFlags() == 0) {
            page = 1;
            if (!notes.isEmpty())notes.clear();
            // loadNotes maps click status 2 (the waste view) to 1 as the query's first argument
            // and every other status to 0, followed by the sort flag, a size argument of 100, the
            // current page and the handler.
            loadNotes(status.getClickStatus());
        }
    }

    /**
     * 加载数据
     */
    public final void loadNotes(int pageSize){
        //all == 4
        NotesDbManager.getInstance(getActivity()).queryNotes(pageSize == 2 ? 1 :0,status.isSort(),100,page,handler);
    }

    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ivAddNotes:   //添加笔记
                if (!isReady()) return;
                // The editor is not opened when StorageUtils.hasFreeSpace reports less than 20
                // free; the toast names the amount as 20M.
                if (!StorageUtils.hasFreeSpace(getActivity(),20)) {
                    ToastHelper.show("存储卡空间不足20M，请先整理数据");
                    return;
                }
                // A second tap within 500 ms leaves intent null, so nothing is started below.
                if (!ClickUtils.isFastClick(view,500L)){
                    //点击编辑
                    intent = new Intent(getActivity(), NotesAct.class);
                    intent.putExtra("isEditor",true);
                }
                break;
            case R.id.ivPhoto:
                if (!isReady()) return;
                //搜索页面跳转
                intent = new Intent(getActivity(), SearchNotesAct.class);
                break;
            case R.id.ivSetup:
                //弹出窗口
                SoftInputUtils.hide(mRcv);
                // A new popup is built on every tap and replaces the field, so the click lambdas
                // below hide the newest one.
                popup = new CommonPopu(getActivity());
                popup.setStyle(0);
                popup.showBelow(mLayoutToolbar);
                TextView tvFirstEdit = (TextView) popup.findView(R.id.tvFirstEdit);
                TextView tvCreateDesc = (TextView) popup.findView(R.id.tvCreateDesc);
                TextView tvCreateAsc = (TextView) popup.findView(R.id.tvCreateAsc);
                TextView tvWaste = (TextView) popup.findView(R.id.tvWaste);
                   // Both branches give the first entry the all-notes label; only the toolbar
                   // title depends on whether the waste view is active.
                   if (status.isWeast()) {
                    mTvTitle.setText(R.string.notesWaste);
                    tvFirstEdit.setText(R.string.allNotes);
                } else {
                       tvFirstEdit.setText(R.string.allNotes);
                       mTvTitle.setText(R.string.allNotes);
                   }

                // Leaving the waste view: click status 4 makes loadNotes send 0 again, and the add
                // and search icons hidden by the waste entry are shown again.
                tvFirstEdit.setOnClickListener(v -> {
                    status.setWeast(false);
                    status.setSelectStatus(!status.isSelectStatus());
                    tvFirstEdit.setText(R.string.allNotes);
                    mTvTitle.setText(R.string.allNotes);
                    status.setClickStatus(4);
                    mRefLayout.a();
                    mIvAddNotes.setVisibility(View.VISIBLE);
                    mIvPhoto.setVisibility(View.VISIBLE);
                    popup.hide();
                });

                // loadNotes reads the sort flag, so this change affects only the queries made
                // after this point.
                tvCreateDesc.setOnClickListener(V ->{
                    status.setSort(false);
                    mRefLayout.a();
                    popup.hide();
                });
                tvCreateAsc.setOnClickListener(V ->{
                    status.setSort(true);
                    mRefLayout.a();
                    popup.hide();
                });
                // Entering the waste view: click status 2 makes loadNotes send 1 and makes
                // createEmptyView show blank text; item taps are ignored while isWeast is true.
                tvWaste.setOnClickListener(v -> {
                    status.setWeast(true);
                    status.setClickStatus(2);
                    mRefLayout.a();
                    mTvTitle.setText(R.string.notesWaste);
                    mIvAddNotes.setVisibility(View.GONE);
                    mIvPhoto.setVisibility(View.GONE);
                    popup.hide();
                });
                break;
        }
        // Only the add and search branches can set intent; the setup branch always leaves it null.
        if (intent != null) startActivity(intent);
    }


    /**
     * Full reload: resets page and the running total and empties both notes and the adapter's data
     * before querying page 1, so the handler's append rebuilds the list from nothing.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //初始化
        page = 1;
        loadedCount = 0;
        if (!notes.isEmpty()) notes.clear();
        if (!adapter.getData().isEmpty()) adapter.getData().clear();
        loadNotes(status.getClickStatus());
    }

    /**
     * The page number advances before the size of the last page decides whether to query.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: if page 1 returned 100 notes, page becomes 2 and page 2 is queried; if a page
        // returned 37, page still advances but no query runs and c() is called on the layout.
        page++;
        if (pageNotes != null && pageNotes.size() == 100) {
            Logger.debug("==pageSize=="+loadedCount%2);
            loadNotes(status.getClickStatus());
        } else {
            mRefLayout.c();
        }
    }


    /**
     * handler
     */
    private static class NotesHandler extends Handler{
        //弱引用
        public WeakReference<Fragment> fragmentRef;
        public NoteFragment fragment;

        /**
         * Holds the fragment only through a weak reference; handleMessage reads it on each message
         * and stops once it is collected or cleared by onDestroy.
         */
        public NotesHandler(NoteFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            fragment = (NoteFragment) fragmentRef.get();
            if (fragment == null) return;
            // Only what 263 replaces pageNotes; the steps below run for any message and use
            // whichever page is stored.
            if (msg.what == 263) {
                fragment.pageNotes = (ArrayList<NoteEntity>) msg.obj;
            }
            // This is the running total of loaded notes.
            fragment.loadedCount += fragment.pageNotes.size();
            if (fragment.mRefLayout.f()) fragment.mRefLayout.b();
            if (fragment.mRefLayout.g()) fragment.mRefLayout.d();

            // Appends rather than replaces, which is why every reload clears notes first; after a
            // refresh, pages of 100 and then 37 leave 137 rows and a loadedCount of 137.
            fragment.notes.addAll(fragment.pageNotes);
            fragment.adapter.setList(fragment.notes);
            // A new empty view is built each time so its text follows the current click status.
            fragment.adapter.setEmptyView(fragment.createEmptyView());
        }
    }

    /**
     * Inflates the empty layout without a parent; the hint to tap "+" appears except in the waste
     * view (click status 2), where the add icon is hidden.
     */
    public final View createEmptyView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.empty_common,null);
        TextView tvEmpty = view.findViewById(R.id.tvEmpty);
        tvEmpty.setText(status.getClickStatus() == 2 ? "" : "点击“+”即可添加一条笔记~");
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping pending messages and clearing the weak reference makes any late query result
        // return early in handleMessage.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.fragmentRef.clear();
        }
        EventBus.getDefault().unregister(this);
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Consumes the long press and picks the menu by view mode; both the note id and the position
     * are passed because the menus change the database by id and the lists by position.
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        if (!isReady()) return false;
        if (status.isWeast()) {
            showWasteMenu(notes.get(position).getId(),position,view);
        } else {
            showNoteMenu(notes.get(position).getId(),position,view);
        }
        return true;
    }
    /**
     * Keeps the row's layout_group selected while the dialog is open, and both buttons clear it.
     * On OK, the note at position gets the typed title, the given id and the current time as its
     * last change, is written through updateNote, and a NOTES sync starts.
     */
    public final void showRenameDialog(int article ,int position,View view) {
        view.findViewById(R.id.layout_group).setSelected(true);
        InputDialog.show((AppCompatActivity)getActivity(),"提示","请输入要修改的名称","确定","取消")
                .setInputText(notes.get(position).getTitle()).setOnOkButtonClickListener((baseDialog, v, inputStr) -> {
            NoteEntity entity = notes.get(position);
            entity.setTitle(inputStr);
            entity.setId(article);
            entity.setLastModify(System.currentTimeMillis());
            NotesDbManager.getInstance(getActivity()).updateNote(entity);
            mRefLayout.a();
            view.findViewById(R.id.layout_group).setSelected(false);
            CustomServices.startSync(getActivity(),"NOTES");
            return false;
        }).setOnCancelButtonClickListener((baseDialog, v, inputStr) -> {
            view.findViewById(R.id.layout_group).setSelected(false);
            return false;
        });
    }
    public final void showNoteMenu(int art,int position,View view) {
        view.findViewById(R.id.layout_group).setSelected(true);
        // One-element array so the lambdas can set a flag; when rename is picked, the dismiss
        // listener leaves the row selected and the rename dialog clears it.
        final boolean[] renaming = {false};
        bottomMenu = BottomMenu.show((AppCompatActivity) getActivity(),
                new String[]{"重命名", "删除"},
                (menuText, index1) -> {
                    switch (index1) {
                        case 0:
                            renaming[0] = true;
                            showRenameDialog(art,position,view);
                            break;
                        case 1:
                            // Deletes by id in the database, then removes the same position from
                            // notes and the adapter so the positions stay aligned.
                            NotesDbManager.getInstance(getActivity()).deleteNote(art);
                            notes.remove(position);
                            adapter.remove(position);
                            adapter.notifyItemChanged(position);
                            break;
                    }
                    // Runs after both choices. For click status 3, the empty view is set when the
                    // list is empty and a() is called. For other statuses, the count is read only
                    // when notes is empty. A non-empty list gives 0 and sets the empty view. An
                    // empty list with 5 notes stored calls a(), and one with none stored sets the
                    // empty view.
                    if (status.getClickStatus() == 3) {
                        if (notes.isEmpty()) { adapter.setEmptyView(createEmptyView());}
                        mRefLayout.a();
                    } else  {
                        int total = notes.isEmpty() ? NotesDbManager.getInstance(getActivity()).countNotes() : 0;
                        if (total != 0) {
                            mRefLayout.a();
                        } else {
                            adapter.setEmptyView(createEmptyView());
                        }
                    }
                    CustomServices.startSync(getActivity(),"NOTES");
                }).setOnDismissListener(() ->{
                    if (renaming[0]) return;
                    view.findViewById(R.id.layout_group).setSelected(false);
                });

    }

    /**
     * Ignored in the waste view and for taps within 500 ms of the last one; otherwise opens the
     * note at position in NotesAct under the notesInfo extra. Any exception is printed and
     * swallowed.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (!isReady()) return;
        if (status.isWeast())  return;
        try {
            if (!ClickUtils.isFastClick(view, 500L)) {
                Intent intent = new Intent(getActivity(), NotesAct.class);
                intent.putExtra("notesInfo",notes.get(position));
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * name receives the note id from onItemLongClick; both choices act on the database by that id.
     */
    public final void showWasteMenu(int name,int position,View view) {
        view.findViewById(R.id.layout_group).setSelected(true);
        bottomMenu = BottomMenu.show((AppCompatActivity) getActivity(),
                new String[]{"恢复", "彻底删除"},
                (menuText, index1) -> {
                    switch (index1) {
                        case 0:
                            NotesDbManager.getInstance(getActivity()).restoreNote(name);
                            break;
                        case 1:
                            // Permanent removal first deletes every image file whose path
                            // ContentParser extracts from the note content, then the database row;
                            // restore touches only the database.
                            if (!modules.editor.core.util.ContentParser.extractImagePaths(notes.get(position).getContent()).isEmpty()) {
                                for (String s : modules.editor.core.util.ContentParser.extractImagePaths(notes.get(position).getContent())) {
                                    StorageUtils.deleteFile(getActivity(), new File(s));
                                }
                            }
                            NotesDbManager.getInstance(getActivity()).deletePermanently(name);
                            break;
                    }
                    // Both choices remove the row locally. Once the list is empty, a non-zero
                    // waste count calls a() on the layout; otherwise the empty view is set.
                    notes.remove(position);
                    adapter.remove(position);
                    if (notes.isEmpty()) {
                        int total = NotesDbManager.getInstance(getActivity()).countWaste();
                        if (total != 0) {
                            mRefLayout.a();
                        } else {
                            adapter.setEmptyView(createEmptyView());
                        }
                    }
                    CustomServices.startSync(getActivity(),"NOTES");
                });
        // Clears the row's selection however the menu closes, including after a choice.
        bottomMenu.setOnDismissListener(() ->{
            view.findViewById(R.id.layout_group).setSelected(false);
        });
    }


}
