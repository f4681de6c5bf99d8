/*
 * Pairs a presenter that loads more resource-center data with a view callback that receives a
 * ResMoreCenterItemEntity.
 */
package com.ralnorio.simbackup.contract;

import com.ralnorio.simbackup.base.BaseView;
import com.ralnorio.simbackup.entity.ResMoreCenterItemEntity;

public interface ResCenterMoreContract {
    interface IResCenterMoreView extends BaseView{
        void success(ResMoreCenterItemEntity entity);

    }
    interface IResCenterMorePresenter{
        void getResCenterMore(String stringData);
    }

}
