/*
 * A ViewModel holding one LiveData of ViewModelBusBean, created on first access; callers observe
 * it through mutableLiveData1 and publish through postValue, which LiveData delivers on the main
 * thread.
 */
package com.ralnorio.simbackup.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralnorio.simbackup.entity.ViewModelBusBean

class ViewModelBus : ViewModel() {
        private var mutableLiveData: MutableLiveData<ViewModelBusBean>? = null
        val mutableLiveData1: MutableLiveData<ViewModelBusBean>
            @JvmName("getMutableLiveData1")
            get() {
                // Later reads return the same instance, so every observer and every post share one
                // LiveData.
                if (mutableLiveData == null) {
                    mutableLiveData = MutableLiveData()
                }
                return mutableLiveData as MutableLiveData<ViewModelBusBean>
            }

        fun postValue(viewModelBusBean: ViewModelBusBean){
            // Reading mutableLiveData1 creates the LiveData if it does not exist yet.
            mutableLiveData1.postValue(viewModelBusBean)
        }

        override fun onCleared() {
            super.onCleared()
        }
}
