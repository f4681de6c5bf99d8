/*
 * Pairs a feedback-posting presenter with a view callback that receives the FeedBackEntity from
 * the reply.
 */
package com.ralnorio.simbackup.contract;

import com.ralnorio.simbackup.base.BaseView;
import com.ralnorio.simbackup.entity.FeedBackEntity;

public interface FeedBackContract {
    interface IView extends BaseView {
        void FeedBackSuccess(FeedBackEntity feedBackEntity);
    }
    interface IPresenter {
        /**
         * All three arguments are passed as Strings, including type.
         */
        void postFeedBack(String user_id, String order_analyse_num,String type);
    }
}
