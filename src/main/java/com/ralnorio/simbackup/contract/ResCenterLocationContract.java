/*
 * Pairs a presenter that loads location data for a unit string with a view callback that receives
 * a ResCenterLocationItemEntity.
 */
package com.ralnorio.simbackup.contract;

import com.ralnorio.simbackup.base.BaseView;
import com.ralnorio.simbackup.entity.ResCenterLocationItemEntity;

public interface ResCenterLocationContract {
    interface IResCenterLocationView extends BaseView{
        void success(ResCenterLocationItemEntity resCenterLocationItemEntity);

    }
    interface IResCenterLocationPresenter{
        /**
         * The only input is the unit string, which is passed through as given.
         */
        void getLocationData(String unit);
    }

}
