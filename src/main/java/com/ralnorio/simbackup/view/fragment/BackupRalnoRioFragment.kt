/*
 * Shows a screen with two RecyclerViews, one for items and one for folder names, by attaching the
 * mItemAdapter and mAdapterFolderName fields. Loading, event and progress callbacks do nothing,
 * and no presenter is created.
 */
package com.ralnorio.simbackup.view.fragment

import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.adapter.BackupRalnoRioFolderNameAdapter
import com.ralnorio.simbackup.adapter.BackupRalnoRioItemAdapter
import com.ralnorio.simbackup.base.BasePresenter
import com.ralnorio.simbackup.base.LazyLoadFragment
import com.ralnorio.simbackup.databinding.FragmentBackupRalnoRioBinding

class BackupRalnoRioFragment :   LazyLoadFragment<BasePresenter<*>,FragmentBackupRalnoRioBinding>(){

    private var mAdapterFolderName: BackupRalnoRioFolderNameAdapter? = null
    private var mItemAdapter: BackupRalnoRioItemAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_backup_super_card
    }

    override fun initView() {

    }

    /**
     * The views get whatever the two adapter fields hold when this runs, because nothing in this
     * class assigns those fields.
     */
    override fun initData() {
        mBinding!!.recyclerview.adapter = mItemAdapter
        mBinding!!.recyclerviewFolderName.adapter = mAdapterFolderName
    }

    override fun initEvent() {

    }

    override fun showProgressDialog() {

    }

    override fun hideProgressDialog() {

    }

    override fun onError(result: String?) {

    }

    override fun loadData() {

    }

    override fun initPresenter(): BasePresenter<*>? {
        return null
    }

}
