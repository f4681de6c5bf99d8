/*
 * Loads file lists for the delivery screen and pushes each result to the view. Category and cached
 * lists come from DeliveryModel, and lists under a given root path come from
 * DeliveryOtherFileModel. Every callback ends in IView.updateFileList, so the view gets each list
 * the same way and cannot tell which call produced it.
 */
package com.ralnorio.simbackup.presenter;

import com.ralnorio.simbackup.contract.DeliveryContract;
import com.ralnorio.simbackup.modules.DeliveryModel;
import com.ralnorio.simbackup.modules.DeliveryOtherFileModel;
import com.zg.lib_common.entity.FileBean;

import io.reactivex.functions.Consumer;

import java.util.List;

public class DeliveryPresenter implements DeliveryContract.IPresenter {
    private DeliveryModel IModel;
    private DeliveryOtherFileModel deliveryOtherFileModel;
    private DeliveryContract.IView IView;

    /**
     * Unlike most presenters here, it takes the view in its constructor, builds both models at
     * once and does not extend BasePresenter.
     */
    public DeliveryPresenter(DeliveryContract.IView IView) {
        this.IView = IView;
        IModel = new DeliveryModel();
        deliveryOtherFileModel = new DeliveryOtherFileModel();
    }

    @Override
    public void getFileList(String fileType) {
        IModel.getFileList(fileType, new Consumer<List<FileBean>>() {
            @Override
            public void accept(List<FileBean> fileBeans) throws Exception {
                IView.updateFileList(fileBeans);
            }
        });
    }

    /***
     * 获取其他目录下文件
     * @param rootPath
     */
    public void getOtherFileList(String rootPath){
        deliveryOtherFileModel.getFileList(rootPath, new Consumer<List<FileBean>>() {
            @Override
            public void accept(List<FileBean> fileBeans) throws Exception {
                IView.updateFileList(fileBeans);
            }
        });
    }

    /**
     * position goes to the model's cache lookup together with the file type.
     */
    public void getPictureFileListFromCache(String fileType, int position) {
        IModel.getFileListFromCache(fileType, position, new Consumer<List<FileBean>>() {
            @Override
            public void accept(List<FileBean> fileBeans) throws Exception {
                IView.updateFileList(fileBeans);
            }
        });
    }

}
