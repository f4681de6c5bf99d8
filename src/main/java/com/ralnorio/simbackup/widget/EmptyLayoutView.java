package com.ralnorio.simbackup.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralnorio.simbackup.R;

/**
 * The empty views the lists show: a picture above a line of text (layout empty_common), and the
 * "no network" view whose tap retries (layout not_net_work_error).
 */
public class EmptyLayoutView {

    public static View getEmptyView(Context context) {
        return getEmptyView(context, R.drawable.safebox_pic_empty, "此处没有任何文件哦～");
    }

    public static View getEmptyView(Context context, int drawableRes, String text) {
        View view = LayoutInflater.from(context).inflate(R.layout.empty_common, null);
        TextView tvEmpty = view.findViewById(R.id.tv_empty);
        Drawable top = ContextCompat.getDrawable(context, drawableRes);
        tvEmpty.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
        tvEmpty.setCompoundDrawablePadding(10);
        tvEmpty.setText(text);
        return view;
    }

    /**
     * A tap on the view calls onRetry.
     */
    public static View getNetWorkErrorView(Context context, View.OnClickListener onRetry) {
        SpannableString message = new SpannableString(context.getString(R.string.not_net_work_error));
        // Characters 6 and 7 of the message are the link-coloured part, as in the other no-network
        // views.
        message.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_4A4AD5)),
                6, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        View view = LayoutInflater.from(context).inflate(R.layout.not_net_work_error, null);
        TextView tvError = view.findViewById(R.id.tv_error);
        tvError.setText(message);
        view.setOnClickListener(onRetry);
        return view;
    }
}
