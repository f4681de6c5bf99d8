/*
 * Shows one centred popup that renames, deletes or creates a notebook, chosen by dialogType,
 * writing each change through NotesDatabaseHelper and mirroring it in the NotesBookCheckAdapter
 * list. onCreate picks which layout section to show and wires every button, both text inputs and
 * the encryption switch to this object. onClick then validates the input and performs the action.
 * Editing either input clears both warning labels, and the switch keeps encryptionStatus current
 * for creation. Delete does not remove the notebook row: it updates the row with its deleted flag
 * set, and an encrypted notebook first needs the stored password.
 */
package com.ralnorio.simbackup.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.ralnorio.simbackup.BaseApplication;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.NotesBookCheckAdapter;
import com.ralnorio.simbackup.db.NotesDatabaseHelper;
import com.ralnorio.simbackup.entity.EventBusEntity;
import com.ralnorio.simbackup.entity.NotesBookEntity;
import com.ralnorio.simbackup.services.CustomServices;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Popup for notebook actions. dialogType picks the mode: 1 renames notesBookHome, 3 deletes it, 5
 * creates a new notebook. Any other value does nothing on confirm except dismiss.
 */
public class CustomNotesBookDialog extends CenterPopupView implements TextWatcher, CompoundButton.OnCheckedChangeListener, View.OnClickListener {


    private final Context mContext;
    /**
     * Value 5, creation, changes nothing in onCreate and is handled only in onClick. Rename and
     * creation both use the create section, which stays in place unless delete hides it.
     */
    private int dialogType; //dialogType 1 重命名 dialogType 3 删除
    private NotesDatabaseHelper mHelper;
    private RelativeLayout mCreateNotesBook;
    private RelativeLayout mDelNotesBook;
    private RelativeLayout mDelNotesBookEncrypt;
    /**
     * Set to 1 while the switch is on and 0 otherwise. It starts at 0, so a notebook created
     * without touching the switch is unencrypted. Only creation reads it.
     */
    private int encryptionStatus;
    private NotesBookCheckAdapter mAdapter;
    /**
     * Null when creating. In that case onCreate leaves the layout untouched, and a rename or
     * delete confirm changes nothing.
     */
    private NotesBookEntity notesBookHome;
    private int itemPosition;

    EditText mEtInput,mEditTextInput;
    Switch mSwEncryptionSwitch;
    TextView mTvCancel, mTvConfirm, mTvNotesBookName, mTvDelCancel, mTvDelConfirm, mTvDelTitle, mTvDelNotesBookWarning;

    TextView mTvDelEncryptTitle, mTvDelEncrypt, mTvDelEncryptConfirm, mTvNewNotesBookWarning;

    /**
     * itemPosition is the adapter row of notesBookHome. Rename and delete use it to replace or
     * remove that row.
     */
    public CustomNotesBookDialog(@NonNull Context context, int dialogType, int itemPosition, NotesBookEntity notesBookHome, NotesBookCheckAdapter adapter) {
        super(context);
        mContext = context;
        this.dialogType = dialogType;
        this.notesBookHome = notesBookHome;
        this.mAdapter = adapter;
        this.itemPosition = itemPosition;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_notes_book_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Set here rather than in the constructor, so it is only available once the popup has been
        // created; every confirm path in onClick uses it.
        mHelper = NotesDatabaseHelper.getInstance(mContext);
        mCreateNotesBook = findViewById(R.id.rl_new_notes_book);
        mDelNotesBook = findViewById(R.id.rl_del_notes_book);
        mDelNotesBookEncrypt = findViewById(R.id.rl_del_encrypt_notes_book);
        mEtInput = findViewById(R.id.et_input);
        mEditTextInput =findViewById(R.id.et_del_encrypt_input);
        mTvNotesBookName = findViewById(R.id.tv_title);
        mSwEncryptionSwitch = findViewById(R.id.sw_encryption_switch);
        mTvDelTitle = findViewById(R.id.tv_del_title);
        mTvDelEncryptTitle =findViewById(R.id.tv_del_encrypt_title);
        mTvDelCancel = findViewById(R.id.tv_del_cancel);
        mTvDelEncrypt = findViewById(R.id.tv_del_encrypt_cancel);
        mTvDelConfirm = findViewById(R.id.tv_del_confirm);
        mTvDelEncryptConfirm =findViewById(R.id.tv_del_encrypt_confirm);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mTvNewNotesBookWarning = findViewById(R.id.tv_new_notes_book_warning);
        mTvDelNotesBookWarning = findViewById(R.id.tv_del_notes_book_warning);
        mTvConfirm.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mTvDelCancel.setOnClickListener(this);
        mTvDelEncrypt.setOnClickListener(this);
        mTvDelConfirm.setOnClickListener(this);
        mTvDelEncryptConfirm.setOnClickListener(this);
        // Both inputs share this watcher, so typing in either one clears the warnings of both
        // sections.
        mEtInput.addTextChangedListener(this);
        mEditTextInput.addTextChangedListener(this);
        mSwEncryptionSwitch.setOnCheckedChangeListener(this);

        if (notesBookHome != null) {
            if (dialogType == 1) {
                // A rename keeps the book's existing encryption status (copied in onClick), so the
                // switch is hidden.
                mSwEncryptionSwitch.setVisibility(GONE);
                mTvNotesBookName.setText("重命名笔记本");
                mEtInput.setText(notesBookHome.getNotesBookName());
                // Places the cursor after the prefilled name.
                mEtInput.setSelection(mEtInput.getText().length());
            } else if (dialogType == 3) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("删除 "+notesBookHome.getNotesBookName());
                // The span runs from the first space to the end, so it covers the space and the
                // whole name. For the name "Work" the text is 7 characters long and the bold span
                // covers indices 2 to 7.
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), spannableStringBuilder.toString().indexOf(" "), spannableStringBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Status 0 shows the plain confirm section. Any other value shows the password
                // section instead.
                if (notesBookHome.getNotesBookEncryptStatus() == 0) {
                    mCreateNotesBook.setVisibility(GONE);
                    mDelNotesBook.setVisibility(VISIBLE);
                    mTvDelTitle.setText(spannableStringBuilder);

                } else{
                    // Masks the typed password.
                    mEditTextInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mCreateNotesBook.setVisibility(GONE);
                    mDelNotesBookEncrypt.setVisibility(VISIBLE);
                    mTvDelEncryptTitle.setText(spannableStringBuilder);
                    // Makes the name input unfocusable, so in this mode only the password field
                    // takes typing.
                    mEtInput.setFocusable(false);
                }
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        LogUtils.e("==afterTextChanged==" + s.toString());
        // A warning therefore lasts only until the next edit in either field.
        mTvDelNotesBookWarning.setText("");
        mTvNewNotesBookWarning.setText("");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        encryptionStatus = isChecked ? 1 : 0;
    }

    @Override
    public void onClick(View v) {
        // The three cancel buttons share one path and the three confirm buttons share another;
        // dialogType decides what confirm does.
        switch (v.getId()) {
            case R.id.tv_del_encrypt_cancel:
            case R.id.tv_del_cancel:
            case R.id.tv_cancel:
                dismiss();
                CustomServices.newInstance(mContext, "NOTES");
                break;
            case R.id.tv_del_encrypt_confirm:
            case R.id.tv_del_confirm:
            case R.id.tv_confirm:
                // Both inputs are read on every confirm, whichever section is visible. Trimming
                // makes an input of only spaces count as empty.
                String newNotesBookName = mEtInput.getText().toString().trim();
                String inputPassword = mEditTextInput.getText().toString().trim();
                // Name checks apply to rename and creation. On failure the method returns before
                // dismiss and before the service call, so the popup stays open for a correction.
                if (dialogType == 1 || dialogType == 5) {
                    if (TextUtils.isEmpty(newNotesBookName)) {
                        mTvNewNotesBookWarning.setText("名称不能为空");
                        return;
                    } else {
                        // Rejects any name the helper reports as already present.
                        if (mHelper.queryNotesBookName(newNotesBookName)) {
                            mTvNewNotesBookWarning.setText("名称已存在");
                            return;
                        }
                    }
                }
                // Filled differently for each mode. The default-book delete branch does not use
                // it.
                NotesBookEntity notesBook = new NotesBookEntity();
                if (dialogType == 5) {
                    notesBook.setNotesBookName(newNotesBookName);
                    notesBook.setNotesBookEncryptStatus(encryptionStatus);
                    notesBook.setNoteBookLastModify(System.currentTimeMillis());
                    LogUtils.e("==currentTimeMillis=="+System.currentTimeMillis());
                    mHelper.insertNotesBook(notesBook);
                    // Inserted at adapter index 1, so the first row keeps its place: the list [A,
                    // B] becomes [A, new, B].
                    mAdapter.addData(1,notesBook);
                    ToastUtils.showToast(encryptionStatus == 1 ? "成功新建加密笔记本~" : "成功新建笔记本~");
                } else if (notesBookHome != null) {
                    if (dialogType == 1) {
                        // Every field except the name and the time is copied from notesBookHome.
                        // As a result the update keeps the book's id, default, encryption, deleted
                        // and selected values.
                        notesBook.setNoteBookId(notesBookHome.getNoteBookId());
                        notesBook.setNotesBookName(newNotesBookName);
                        notesBook.setNotesBookDef(notesBookHome.getNotesBookDef());
                        notesBook.setNotesBookEncryptStatus(notesBookHome.getNotesBookEncryptStatus());
                        notesBook.setNotesBookDel(notesBookHome.getNotesBookDel());
                        notesBook.setNotesBookSelect(notesBookHome.getNotesBookSelect());
                        notesBook.setNoteBookLastModify(System.currentTimeMillis());
                        mHelper.upDateNotesBook(notesBook);
                        // Replaces the row in place at itemPosition.
                        mAdapter.setData(itemPosition, notesBook);
                        ToastUtils.showToast("成功重命名笔记本~");
                        // Posts the same event code 1700 that CustomRecyclePopup posts after a
                        // restore.
                        EventBus.getDefault().post(new EventBusEntity(null, 0, null, 1700));
                    } else if (dialogType == 3) {
                        // Only encrypted books ask for a password.
                        if (notesBookHome.getNotesBookEncryptStatus() == 1) {
                            // Decrypts the stored password from the file under the root path. If
                            // that gives an empty result, it reads the copy under the package
                            // path.
                            String pwdStr = FileUtils.getContentByAES(mContext, Constanst.getRootPath(mContext) + Constanst.PWD_TXT_LOGIN);
                            if (TextUtils.isEmpty(pwdStr)) {
                                pwdStr = FileUtils.getContentByAES(mContext, Constanst.getPackagePath(mContext) + Constanst.PWD_TXT_LOGIN);
                            }
                            // An empty input is rejected before any comparison. Each failure sets
                            // the warning and returns without dismissing.
                            if (TextUtils.isEmpty(inputPassword)) {
                                mTvDelNotesBookWarning.setText("密码为空!");
                                return;
                            }
                            // If both stored copies are empty and the input is not, the strings
                            // differ and the delete is refused.
                            if (!TextUtils.equals(pwdStr, inputPassword)) {
                                mTvDelNotesBookWarning.setText(getResources().getString(R.string.incorrect_password));
                                return;
                            }
                        }
                        // Updates this book's notes. CustomRecyclePopup calls the same method with
                        // (0, 0) when restoring a book.
                        mHelper.queryNotesBookNotesUpdateNotesInfo(notesBookHome.getNoteBookId(), 1, 1);
                        // The default book sits at row 0. It is flagged deleted and non-default in
                        // place, then row 1 is promoted to default. With [Default, B], B becomes
                        // the default.
                        if (notesBookHome.getNotesBookDef() == 1 && itemPosition == 0) {
                            notesBookHome.setNotesBookDef(0);
                            notesBookHome.setNotesBookDel(1);
                            mHelper.upDateNotesBook(notesBookHome);
                            // Row 1 is read before the remove below, which would shift this row to
                            // index 0.
                            NotesBookEntity nextDefaultBook = mAdapter.getData().get(1);
                            nextDefaultBook.setNoteBookId(nextDefaultBook.getNoteBookId());
                            nextDefaultBook.setNotesBookName(nextDefaultBook.getNotesBookName());
                            nextDefaultBook.setNotesBookDef(1);
                            nextDefaultBook.setNotesBookEncryptStatus(nextDefaultBook.getNotesBookEncryptStatus());
                            nextDefaultBook.setNotesBookDel(nextDefaultBook.getNotesBookDel());
                            nextDefaultBook.setNoteBookLastModify(nextDefaultBook.getNoteBookLastModify());
                            // B takes over the selection only if the deleted default was selected.
                            // Otherwise B keeps its own selection value.
                            nextDefaultBook.setNotesBookSelect(notesBookHome.getNotesBookSelect() == 1 ? 1 : nextDefaultBook.getNotesBookSelect());
                            mHelper.upDateNotesBook(nextDefaultBook);
                        } else {
                            // For any other book, a copy is written with default 0, deleted 1 and
                            // selected 0, and the notesBookHome object itself is left unchanged.
                            notesBook.setNoteBookId(notesBookHome.getNoteBookId());
                            notesBook.setNotesBookName(notesBookHome.getNotesBookName());
                            notesBook.setNotesBookEncryptStatus(notesBookHome.getNotesBookEncryptStatus());
                            notesBook.setNoteBookLastModify(notesBookHome.getNoteBookLastModify());
                            notesBook.setNotesBookDef(0);
                            notesBook.setNotesBookDel(1);
                            notesBook.setNotesBookSelect(0);
                            mHelper.upDateNotesBook(notesBook);
                            // A deleted book that was selected passes its selection to row 0, and
                            // that change is saved.
                            if (notesBookHome.getNotesBookSelect() == 1) {
                                NotesBookEntity firstBook = mAdapter.getData().get(0);
                                firstBook.setNotesBookSelect(1);
                                mHelper.upDateNotesBook(firstBook);
                            }
                        }
                        // Deleting an encrypted book resets the global notebook lock flag to
                        // false.
                        if (notesBookHome.getNotesBookEncryptStatus() == 1)
                            BaseApplication.isNoteBookLock = false;
                        // The adapter row is removed only after all database writes that read
                        // neighbouring rows.
                        mAdapter.remove(itemPosition);
                        mAdapter.notifyItemRemoved(itemPosition);
                        ToastUtils.showToast("成功删除笔记本~");
                        Intent intent = new Intent();
                        // Sends a broadcast with action "updateNotesList" to any receivers
                        // registered for it.
                        intent.setAction("updateNotesList");
                        mContext.sendBroadcast(intent);
                    }
                }
                // Reached after every confirm that passes validation, including for dialogType
                // values other than 1, 3 and 5.
                dismiss();
                CustomServices.newInstance(mContext, "NOTES");
                break;
            default:
                // Any other clicked id starts the service without dismissing the popup.
                CustomServices.newInstance(mContext, "NOTES");
                break;
        }
    }
}
