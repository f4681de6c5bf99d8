/*
 * Searches saved notes by title or content and opens the tapped note in NotesAct. Each text change
 * cancels a pending message 768 and posts a new one 300 ms later. SearchNotesHandler trims the
 * text, stores it in searchText and hands it to HandlerServices.startSearch with SEARCH_NOTES. The
 * found notes come back as message 512, which fills noteList and the adapter. onItemClick reads
 * noteList at the tapped position, so it relies on the adapter showing that same list.
 */
package com.ralnorio.simbackup.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.NotesAdapter;
import com.ralnorio.simbackup.base.BaseActivity;
import com.ralnorio.simbackup.entity.NoteEntity;
import com.ralnorio.simbackup.services.HandlerServices;

import e.d.a.a.p;
import e.d.a.a.u;
import app.backup.core.util.RecyclerViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SearchNotesAct extends BaseActivity implements TextWatcher, OnItemClickListener {
  public EditText mEtSearch;
  public TextView mTvCancel;
  public RecyclerView mRcv;
  public ProgressBar mPBar;
  public TextView mTvLoading;
  public LinearLayout mLayoutProgress;
  public ImageView mIvEmpty;
  public TextView mTvEmpty;
  /**
   * Set only by message 512; onItemClick indexes it by adapter position.
   */
  public ArrayList<NoteEntity> noteList;
  public NotesAdapter adapter;
  /**
   * Refers to the activity through a WeakReference; onDestroy empties its queue and sets this
   * field to null.
   */
  public SearchNotesAct.SearchNotesHandler handler = new SearchNotesAct.SearchNotesHandler(this);
  /**
   * Last text sent to the search, trimmed; for example, '  shop ' is searched as 'shop'.
   */
  public String searchText;

  @Override
  public int getLayoutId() {
    return R.layout.act_search_notes;
  }

  @Override
  public void initExtra() {
  }

  @Override
  public void initData() {
    // Needs mEtSearch and mTvEmpty already bound, since it writes into them.
    this.mEtSearch.setHint("请输入笔记标题或内容...");
    this.mTvEmpty.setText("您可以快速搜索笔记哦~");
  }

  @Override
  public void afterTextChanged(Editable s) {
    RecyclerViewUtils.reset(this.mRcv);
    u.b(new Object[]{"afterTextChanged:" + s.toString()});
    // Restart the delayed search so it only runs once typing pauses
    Handler searchHandler = this.handler;
    if(searchHandler != null) {
      searchHandler.removeMessages(768);
    }

    Message message = this.handler.obtainMessage();
    message.what = 768;
    message.obj = s.toString();
    // A shorter delay than the file search's 800 ms: two keys typed 100 ms apart search only the
    // full text, 300 ms after the second key.
    this.handler.sendMessageDelayed(message, 300L);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void bindListeners() {
    this.mEtSearch.addTextChangedListener(this);
    // Needs the adapter created in initView.
    this.adapter.setOnItemClickListener(this);
  }

  @Override
  public void initView() {
    p.b(this.mEtSearch);
    this.mRcv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    this.adapter = new NotesAdapter();
    this.mRcv.setAdapter(this.adapter);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if(this.handler != null) {
      this.handler.removeCallbacksAndMessages((Object)null);
      this.handler = null;
    }

    HandlerServices.release(this);
  }

  public void onViewClicked() {
    this.finish();
  }

  @Override
  public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    Intent intent = new Intent(this, NotesAct.class);
    // Passes the tapped note under the extra key notesInfo, then finishes, which removes the
    // search screen from the back stack.
    intent.putExtra("notesInfo", this.noteList.get(position));
    this.startActivity(intent);
    this.finish();
  }

  /**
   * Static, so queued messages hold the activity only weakly; activity is filled for one message
   * and cleared at the end.
   */
  private static class SearchNotesHandler extends Handler {
    public WeakReference<Activity> activityRef;
    public SearchNotesAct activity;

    public SearchNotesHandler(SearchNotesAct activity) {
      this.activityRef = new WeakReference(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      this.activity = (SearchNotesAct)this.activityRef.get();
      if(this.activity != null) {
        // 512 delivers the found notes, 768 starts a search for the given text
        switch(msg.what) {
          case 512:
            this.activity.noteList = (ArrayList) msg.obj;
            u.b(new Object[]{"mNoteList" + this.activity.noteList});
            // An empty result shows the empty icon and text and hides the list. The adapter keeps
            // its previous items, because setNewInstance below runs only for a non-empty list.
            this.activity.mIvEmpty.setVisibility(this.activity.noteList.isEmpty() ? View.VISIBLE : View.GONE);
            this.activity.mTvEmpty.setVisibility(this.activity.noteList.isEmpty() ? View.VISIBLE : View.GONE);
            this.activity.mRcv.setVisibility(this.activity.noteList.isEmpty() ? View.GONE : View.VISIBLE);
            if(this.activity.noteList != null && !this.activity.noteList.isEmpty()) {
              this.activity.adapter.setNewInstance(this.activity.noteList);
            }
            break;
          case 768:
            // msg.obj is the string posted by afterTextChanged; trimming means surrounding spaces
            // do not change the query.
            this.activity.searchText = msg.obj.toString().trim();
            u.b(new Object[]{"==currentStr==" + this.activity.searchText});
            HandlerServices.startSearch(this.activity, HandlerServices.SEARCH_NOTES, this.activity.handler, this.activity.searchText);
        }
        this.activity = null;

      }
    }
  }
}
