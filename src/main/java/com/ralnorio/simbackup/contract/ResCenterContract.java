/*
 * Pairs a presenter that loads resource-center data from a string argument with a view callback
 * that receives a ResCenterItemEntity.
 */
package com.ralnorio.simbackup.contract;

import com.ralnorio.simbackup.base.BaseView;
import com.ralnorio.simbackup.entity.ResCenterItemEntity;

public interface ResCenterContract {
    interface IResCenterView extends BaseView{
        void success(ResCenterItemEntity resCenterItemEntity);

    }
    interface IResCenterPresenter{
        void getResCenterData(String stringData);
    }

}
