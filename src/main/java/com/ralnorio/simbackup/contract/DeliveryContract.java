/*
 * Splits file browsing into a model, a view and a presenter; unlike the other contracts, this is a
 * class, and its view does not extend BaseView.
 */
package com.ralnorio.simbackup.contract;

import com.zg.lib_common.entity.FileBean;

import io.reactivex.functions.Consumer;

import java.util.List;

public class DeliveryContract {

    public interface IModel{
        /**
         * The model passes the file list for a path to an RxJava Consumer instead of returning it.
         */
        void getFileList(String path, Consumer<List<FileBean>> consumer);
    }

    public interface IView{

        boolean onBackPressed();

        List<FileBean> getCurrentFileList();

        void updateFileList(List<FileBean> fileList);

        boolean selectedAll();

        void setEditStatus(int status);
    }

    /**
     * The presenter takes only a path; the view receives the result through updateFileList.
     */
    public interface IPresenter{
        void getFileList(String path);
    }
}
