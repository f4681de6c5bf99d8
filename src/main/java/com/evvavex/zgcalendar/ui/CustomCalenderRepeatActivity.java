/*
 * Hosts a screen for building a custom repeat rule for a calendar event: the launching intent
 * supplies the start time, its time zone and an optional existing RRULE, which are loaded into a
 * RecurrenceModel that every wheel, checkbox and radio button then edits in place. Start-up runs
 * in a fixed order (view lookup, data setup that reads the model, then listener wiring), so
 * setting initial states fires no callbacks. The end condition (forever, until a date, or a fixed
 * count) is chosen in a popup whose choice shows the matching picker and schedules a delayed
 * scroll through a weakly bound Handler. Submitting converts the model to a rule string, posts it
 * on the EventBus and finishes.
 */
package com.evvavex.zgcalendar.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.evvavex.zgcalendar.R;
import com.evvavex.zgcalendar.Utils;
import com.evvavex.zgcalendar.calendarcommon2.EventRecurrence;
import com.evvavex.zgcalendar.entity.EventBean;
import com.evvavex.zgcalendar.entity.RecurrenceModel;
import com.evvavex.zgcalendar.eventmanagement.RepeatTheEventManagement;
import com.evvavex.zgcalendar.widget.CustomPopWindow;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens for clicks, date-wheel changes, weekday checkbox changes and the monthly-mode radio
 * group; each callback writes straight into mRecurrenceModel, which is the single state read on
 * submit.
 */
public class CustomCalenderRepeatActivity extends AppCompatActivity implements View.OnClickListener, DatePicker.OnWheelListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {

    private ImageView mIvBack;
    private ImageView mIvArrow;
    private TextView mTvEventState;
    private ImageView mIvSubmit;
    private LinearLayout mLLRepeatNumber;
    private LinearLayout mLLRepeatType;
    private LinearLayout mLLRepeat;
    private LinearLayout mLLRepeatTypeSelection;
    private LinearLayout mLLweeks;
    private LinearLayout mLLmonth;
    private LinearLayout mLLAsOf;
    private LinearLayout mLLLimitedNumberOf;
    private LinearLayout mLLTheEffectiveDate;
    private LinearLayout mLLViewGroup2;
    /**
     * Interval choices "1" to "99" as strings, so a picker index is always the interval minus one.
     */
    private ArrayList<String> relpeatNubmer = new ArrayList<>();
    /**
     * Occurrence-count choices "1" to "729" as strings, indexed the same way as the interval list.
     */
    private ArrayList<String> limitedNumberOfList = new ArrayList<>();
    private OptionPicker mOptionPickerNubmer;
    private OptionPicker mOptionPickerTepeatTypes;
    /**
     * Frequency labels for day, week, month and year; their order matches the model's freq codes 0
     * to 3, so the wheel index is stored as the freq directly.
     */
    private String[] repeatTypes = new String[]{"日", "周", "月", "年"};
    /**
     * True while the editing area is collapsed; toggled by each click on the repeat row.
     */
    private boolean isArrowStatus = false;
    private CustomPopWindow mCustomPopWindow;
    private TextView mTvValidState;
    private OptionPicker mOptionPickerLimitedNumberOf;
    private DatePicker datePicker;
    private String mFormatDataTime;
    /**
     * Weekday suffixes ordered Sunday first, indexed by Calendar.DAY_OF_WEEK minus one in
     * getDayOfWeek.
     */
    private static String[] weeks = new String[]{"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Label for the "nth weekday of the month" option; when already non-empty,
     * initMonthRepeatState reuses it instead of recomputing.
     */
    private String mRepeatSeveralWeeksAMonth;
    private RadioGroup mRgMonthStatus;
    private RadioButton mRbThirdThursday;
    private RadioButton mRbOnTheSameDayOfEveryMonth;
    private View mView1;
    /**
     * The editable recurrence state shared by every listener; filled from the intent in
     * initEventData and converted to a rule only on submit.
     */
    private RecurrenceModel mRecurrenceModel = new RecurrenceModel();
    /**
     * Parses the incoming RRULE and receives the model again on submit; its week start comes from
     * the user's first-day-of-week setting.
     */
    private EventRecurrence mRecurrence = new EventRecurrence();
    private NestedScrollView mNestedScrollView;
    /**
     * Kept so onDestroy can cancel the horizontal scroll animation.
     */
    private ObjectAnimator xTranslate;
    private ObjectAnimator yTranslate;
    /**
     * Posts the delayed scroll requests; cleared and nulled in onDestroy so no queued message
     * outlives the screen.
     */
    private UpDataUI mUpDataUI = new UpDataUI(this);
    private Bundle mBundle;
    private long mStartTime;
    private String mStatrTimeZone;
    private String mRrule;
    /**
     * 自定义时间重复选择内容
     */
    public static final String THE_CUSTOM = "custom";
    /**
     * Intent extra key for the existing RRULE text; an empty or absent value leaves the model at
     * its defaults.
     */
    public static final String THE_RRULE = "rrule";
    /**
     * Intent extra key for the event start in epoch milliseconds, read with getLong.
     */
    public static final String THE_START_TIME = "start_time";
    /**
     * Intent extra key for the start time zone ID; when empty the Time keeps its default zone.
     */
    public static final String THE_START_TIME_ZONE = "start_time_zone";
    /**
     * The event start, normalized so monthDay and weekDay are valid; the default weekday, the
     * nth-weekday values and the end date are all derived from it.
     */
    private Time newTime = new Time();
    private int index;
    private CheckBox mCbSunday, mCMonday, mCTuesday, mCWednesday, mCThursday, mCFriday, mCSaturday;
    private CheckBox[] mCheckBoxes = new CheckBox[7];
    /**
     * Seven label arrays, one per weekday from Sunday, each listing the first to last occurrence
     * wordings; filled in initMonthRepeatState.
     */
    private String[][] mTheDayOfTheWeek = new String[7][];
    /**
     * Rule string produced at submit and posted to subscribers.
     */
    private String timePeriod;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before ImmersionBar and before initView, whose findViewById calls
        // need the inflated views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_calender_repeat_activity);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        // Order matters: initData reads views found here and sets their states, and initEvent
        // attaches listeners afterwards so those initial setChecked calls raise no callbacks.
        initView();
        initData();
        initEvent();
    }

    /**
     * 设置监听事件
     */
    private void initEvent() {
        // All seven weekday boxes share one listener; onCheckedChanged tells them apart through
        // mCheckBoxes.
        mLLRepeat.setOnClickListener(this);
        mLLTheEffectiveDate.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mIvSubmit.setOnClickListener(this);
        mCbSunday.setOnCheckedChangeListener(this);
        mCMonday.setOnCheckedChangeListener(this);
        mCTuesday.setOnCheckedChangeListener(this);
        mCWednesday.setOnCheckedChangeListener(this);
        mCThursday.setOnCheckedChangeListener(this);
        mCFriday.setOnCheckedChangeListener(this);
        mCSaturday.setOnCheckedChangeListener(this);
        mRgMonthStatus.setOnCheckedChangeListener(this);
    }


    /**
     * 初始化控件
     */
    private void initView() {
        mIvBack = findViewById(R.id.ivBack);
        mIvArrow = findViewById(R.id.ivArrow);
        mTvEventState = findViewById(R.id.tvEventState);
        mIvSubmit = findViewById(R.id.ivSubmit);
        mLLRepeatNumber = findViewById(R.id.llRepeatNumber);
        mLLRepeatType = findViewById(R.id.llRepeatType);
        mLLRepeat = findViewById(R.id.llRepeat);
        mLLRepeatTypeSelection = findViewById(R.id.llRepeatTypeSelection);
        mLLweeks = findViewById(R.id.llWeeks);
        mLLmonth = findViewById(R.id.llMonth);
        mLLAsOf = findViewById(R.id.llAsOf);
        mLLLimitedNumberOf = findViewById(R.id.llLimitedNumberOf);
        mLLTheEffectiveDate = findViewById(R.id.llTheEffectiveDate);
        mLLViewGroup2 = findViewById(R.id.llViewGroup2);
        mTvValidState = findViewById(R.id.tvValidState);
        mRgMonthStatus = findViewById(R.id.rgMonthStatus);
        mRbThirdThursday = findViewById(R.id.rbThirdThursday);
        mRbOnTheSameDayOfEveryMonth = findViewById(R.id.rbOnTheSameDayOfEveryMonth);
        mView1 = findViewById(R.id.view1);
        mNestedScrollView = findViewById(R.id.nestedScroll);
        // 周日到周六
        mCbSunday = findViewById(R.id.cbSunday);
        mCMonday = findViewById(R.id.cbMonday);
        mCTuesday = findViewById(R.id.cbTuesday);
        mCWednesday = findViewById(R.id.cbWednesday);
        mCThursday = findViewById(R.id.cbThursday);
        mCFriday = findViewById(R.id.cbFriday);
        mCSaturday = findViewById(R.id.cbSaturday);
        mCheckBoxes[0] = findViewById(R.id.cbSunday);
        mCheckBoxes[1] = findViewById(R.id.cbMonday);
        mCheckBoxes[2] = findViewById(R.id.cbTuesday);
        mCheckBoxes[3] = findViewById(R.id.cbWednesday);
        mCheckBoxes[4] = findViewById(R.id.cbThursday);
        mCheckBoxes[5] = findViewById(R.id.cbFriday);
        mCheckBoxes[6] = findViewById(R.id.cbSaturday);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //初始化数据
        for (int i = 1; i < 100; i++) {
            // Produces 99 entries, "1" through "99".
            relpeatNubmer.add(i + "");
        }
        for (int i = 1; i < 730; i++) {
            limitedNumberOfList.add(i + "");
        }
        // Must run first: it loads the model from the intent, and everything below reads the model
        // to pick initial wheel positions and labels.
        initEventData();
        // 初始化多少月重复事件状态
        initMonthRepeatState();
        //多少天 嵌入数据
        mOptionPickerNubmer = new OptionPicker(this, relpeatNubmer);
        mOptionPickerNubmer.setCanceledOnTouchOutside(false);
        mOptionPickerNubmer.setDividerRatio(0);
        mOptionPickerNubmer.setDividerColor(getResources().getColor(R.color.color_999999));
        // Maps the stored interval to a list index by subtracting one, e.g. interval 3 selects
        // index 2, which shows "3"; an interval of 0 falls back to index 0.
        mOptionPickerNubmer.setSelectedIndex(mRecurrenceModel.getInterval() > 0 ? (mRecurrenceModel.getInterval() - 1) : mRecurrenceModel.getInterval());
        LogUtils.e("多少天：" + mRecurrenceModel.getInterval());
        mOptionPickerNubmer.setCycleDisable(false);
        mOptionPickerNubmer.setTextSize(22);
        mOptionPickerNubmer.setTextColor(getResources().getColor(R.color.color_6161F2), getResources().getColor(R.color.color_d3d3d3));
        //滚轮监听事件
        mOptionPickerNubmer.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                LogUtils.e(index + ":多少天：" + item);
                if (mRecurrenceModel.getFreq() == 0) {
                    mTvEventState.setText("每" + item + "天");
                } else if (mRecurrenceModel.getFreq() == 1) {
                    mTvEventState.setText("每" + item + "周");
                } else if (mRecurrenceModel.getFreq() == 2) {
                    mTvEventState.setText("每" + item + "个月");
                } else if (mRecurrenceModel.getFreq() == 3) {
                    mTvEventState.setText("每" + item + "年");
                }
                mRecurrenceModel.setInterval(Integer.parseInt(item));

            }
        });
        // The picker is embedded as a plain view inside the row rather than shown as a dialog.
        mLLRepeatNumber.addView(mOptionPickerNubmer.getContentView());
        //重复事件类型  日、周、月、年
        mOptionPickerTepeatTypes = new OptionPicker(this, repeatTypes);
        mOptionPickerTepeatTypes.setCanceledOnTouchOutside(false);
        mOptionPickerTepeatTypes.setDividerRatio(0);
        mOptionPickerTepeatTypes.setDividerColor(getResources().getColor(R.color.color_999999));
        // The freq code is used directly as the index, since repeatTypes is ordered the same way
        // as the codes.
        mOptionPickerTepeatTypes.setSelectedIndex(mRecurrenceModel.getFreq());
        mOptionPickerTepeatTypes.setCycleDisable(true);
        mOptionPickerTepeatTypes.setTextSize(22);
        mOptionPickerTepeatTypes.setTextColor(getResources().getColor(R.color.color_6161F2), getResources().getColor(R.color.color_d3d3d3));
        //滚轮监听事件
        mOptionPickerTepeatTypes.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                LogUtils.e("index:" + index);
                mLLweeks.setVisibility(item.equals("周") ? View.VISIBLE : View.GONE);
                mLLmonth.setVisibility(item.equals("月") ? View.VISIBLE : View.GONE);
                //根据事件子类型 设置不同的类型数据
                mRecurrenceModel.setFreq(index);
                int interval = 1;
                // 设置每多少日、月、周重复事件
                if (mRecurrenceModel.getInterval() > 0) {
                    interval = mRecurrenceModel.getInterval();
                }
                // 设置事件重复类型
                if (mRecurrenceModel.getFreq() == 0) {
                    mTvEventState.setText("每" + interval + "天");
                } else if (mRecurrenceModel.getFreq() == 1) {
                    mTvEventState.setText("每" + interval + "周");
                } else if (mRecurrenceModel.getFreq() == 2) {
                    mTvEventState.setText("每" + interval + "个月");
                } else if (mRecurrenceModel.getFreq() == 3) {
                    mTvEventState.setText("每" + interval + "年");
                }
                //设置日期星期几的内容

                if (mRecurrenceModel.getFreq() == 2) {
                    // Ordinal of the weekday within its month: day 17 gives (17 + 6) / 7 = 3, the
                    // third such weekday; days 29 to 31 give 5.
                    mRecurrenceModel.setMonthlyByNthDayOfWeek((newTime.monthDay + 6) / 7);
                    if (mRecurrenceModel.getMonthlyByNthDayOfWeek() >= 5) {
                        // A fifth occurrence is stored as -1, meaning the last occurrence in the
                        // month.
                        mRecurrenceModel.setMonthlyByNthDayOfWeek(-1);
                    }
                    mRecurrenceModel.setMonthlyByDayOfWeek(newTime.weekDay);
                }

            }
        });
        mLLRepeatType.addView(mOptionPickerTepeatTypes.getContentView());
        //有效日期  年月日
        datePicker = new DatePicker(this, 0);
        datePicker.setRangeStart(1970, 1, 1);
        datePicker.setRangeEnd(2037, 12, 31);
        // Time months are zero based while the picker's are one based, hence the added one.
        datePicker.setSelectedItem(mRecurrenceModel.getEndDate().year, mRecurrenceModel.getEndDate().month + 1, mRecurrenceModel.getEndDate().monthDay);
        datePicker.setResetWhileWheel(false);
        datePicker.setUseWeight(true);
        datePicker.setCanceledOnTouchOutside(false);
        datePicker.setCycleDisable(true);
        datePicker.setDividerRatio(0);
        datePicker.setLabelTextColor(getResources().getColor(R.color.color_999999));
        datePicker.setDividerColor(getResources().getColor(R.color.color_999999));
        datePicker.setTextSize(22);
        datePicker.setTextColor(getResources().getColor(R.color.color_6161F2), getResources().getColor(R.color.color_d3d3d3));
        datePicker.setOnWheelListener(this);
        mOptionPickerLimitedNumberOf = new OptionPicker(this, limitedNumberOfList);
        mOptionPickerLimitedNumberOf.setCanceledOnTouchOutside(false);
        mOptionPickerLimitedNumberOf.setDividerRatio(0);
        mOptionPickerLimitedNumberOf.setDividerColor(getResources().getColor(R.color.color_999999));
        // Same minus-one mapping as the interval picker: a count of 10 selects index 9, which
        // shows "10".
        mOptionPickerLimitedNumberOf.setSelectedIndex(mRecurrenceModel.getEndCount() > 0 ? mRecurrenceModel.getEndCount() - 1 : mRecurrenceModel.getEndCount());
        mOptionPickerLimitedNumberOf.setCycleDisable(true);
        mOptionPickerLimitedNumberOf.setTextSize(22);
        mOptionPickerLimitedNumberOf.setTextColor(getResources().getColor(R.color.color_6161F2), getResources().getColor(R.color.color_d3d3d3));
        /**
         * 滚轮监听事件
         */
        mOptionPickerLimitedNumberOf.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                mTvValidState.setText("重复" + item + " 次");
                mRecurrenceModel.setEndCount(Integer.parseInt(item));
            }
        });
        // 设置时间类型 有效日期类型 主要设置：一直、截止到、重复多少次
        updateValidDateView();
    }

    /**
     * @description 设置时间类型 有效日期类型
     */
    private void updateValidDateView() {
        if (mRecurrenceModel.getFreq() == 0) {
            if (mLLweeks.getVisibility() == View.VISIBLE) {
                mLLweeks.setVisibility(View.GONE);
            }
        } else if (mRecurrenceModel.getFreq() == 1) {
            if (mLLmonth.getVisibility() == View.VISIBLE) {
                mLLmonth.setVisibility(View.GONE);
            }
            mLLweeks.setVisibility(View.VISIBLE);
        } else if (mRecurrenceModel.getFreq() == 2) {
            if (mLLweeks.getVisibility() == View.VISIBLE) {
                mLLweeks.setVisibility(View.GONE);
            }
            mLLmonth.setVisibility(View.VISIBLE);
        } else if (mRecurrenceModel.getFreq() == 3) {
            if (mLLweeks.getVisibility() == View.VISIBLE) {
                mLLweeks.setVisibility(View.GONE);
            }
        }
        // 判断是哪一种类型
        if (mRecurrenceModel.getEnd() == 0) {
            mTvValidState.setText("一直");
        } else if (mRecurrenceModel.getEnd() == 1) {
            mLLAsOf.setVisibility(View.VISIBLE);
            // Removing the picker view before adding it keeps it from being added twice to this
            // container when this method or the popup runs again.
            mLLAsOf.removeView(datePicker.getContentView());
            mLLAsOf.addView(datePicker.getContentView());
            // Summary shows the end date with a one-based month, e.g. Time month 2 is shown as 3.
            mTvValidState.setText("截止到" + mRecurrenceModel.getEndDate().year + "/" + (mRecurrenceModel.getEndDate().month + 1) + "/" + mRecurrenceModel.getEndDate().monthDay);
        } else if (mRecurrenceModel.getEnd() == 2) {
            mLLLimitedNumberOf.setVisibility(View.VISIBLE);
            mLLLimitedNumberOf.removeView(mOptionPickerLimitedNumberOf.getContentView());
            mLLLimitedNumberOf.addView(mOptionPickerLimitedNumberOf.getContentView());
            mTvValidState.setText("重复" + mRecurrenceModel.getEndCount() + " 次");
        }
    }


    /**
     * 初始化多少月重复事件的UI
     * 第三个星期四 但最后一个星期四
     * 每月同一天
     */
    private void initMonthRepeatState() {
        mTheDayOfTheWeek[0] = getResources().getStringArray(R.array.repeat_by_nth_sun);
        mTheDayOfTheWeek[1] = getResources().getStringArray(R.array.repeat_by_nth_mon);
        mTheDayOfTheWeek[2] = getResources().getStringArray(R.array.repeat_by_nth_tues);
        mTheDayOfTheWeek[3] = getResources().getStringArray(R.array.repeat_by_nth_wed);
        mTheDayOfTheWeek[4] = getResources().getStringArray(R.array.repeat_by_nth_thurs);
        mTheDayOfTheWeek[5] = getResources().getStringArray(R.array.repeat_by_nth_fri);
        mTheDayOfTheWeek[6] = getResources().getStringArray(R.array.repeat_by_nth_sat);
        //设置默认值是每月同一天
        mRbOnTheSameDayOfEveryMonth.setChecked(true);
        if (mRecurrenceModel.getFreq() == 2) {
            //月份状态每月同一天 第三个星期四
            if (mRecurrenceModel.getMonthlyRepeat() == 0) {
                mRbOnTheSameDayOfEveryMonth.setChecked(true);
            } else if (mRecurrenceModel.getMonthlyRepeat() == 1) {//第三个星期四
                mRbThirdThursday.setChecked(true);
            }
            if (TextUtils.isEmpty(mRepeatSeveralWeeksAMonth)) {
                mRecurrenceModel.setMonthlyByNthDayOfWeek((newTime.monthDay + 6) / 7);
                if (mRecurrenceModel.getMonthlyByNthDayOfWeek() >= 5) {
                    mRecurrenceModel.setMonthlyByNthDayOfWeek(-1);
                }
                mRecurrenceModel.setMonthlyByDayOfWeek(newTime.weekDay);
                // -1 表示最后一个，取第五项
                mRepeatSeveralWeeksAMonth = mTheDayOfTheWeek[mRecurrenceModel.getMonthlyByDayOfWeek()][(mRecurrenceModel.getMonthlyByNthDayOfWeek() >= 0 ? mRecurrenceModel.getMonthlyByNthDayOfWeek()
                        : 5) - 1];
                mRbThirdThursday.setText(mRepeatSeveralWeeksAMonth);
            } else {
                mRbThirdThursday.setText(mRepeatSeveralWeeksAMonth);
            }
        }
        //星期
        for (int i = 0; i < 7; i++) {
            // Listeners are not yet attached here, so setting these states does not write back
            // into the model.
            mCheckBoxes[i].setChecked(mRecurrenceModel.getWeeklyByDayOfWeek()[i]);
        }
    }


    /**
     * 获取是星期几
     *
     * @param date yyyy-MM-dd格式的日期
     * @return 第几个星期几
     */
    private static String getDayOfWeek(String date) {
        // Parsing accepts unpadded month and day such as a single-digit month, since
        // SimpleDateFormat numeric fields take fewer digits when parsing.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            //date 是yyyy-MM-dd格式数据
            c.setTime(dateFormat.parse(date));
            //设置一个星期的第一天是星期一
            c.setFirstDayOfWeek(Calendar.MONDAY);
        } catch (ParseException e) {
            // If parsing fails the calendar keeps the current moment, so the label describes today
            // instead of the given date.
            e.printStackTrace();
        }
        //得到这是本月的第几个星期几
        int week_of_month = c.get(Calendar.DAY_OF_WEEK_IN_MONTH);
        // DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday); subtracting one gives 0 to 6, the index
        // into weeks.
        int day_of_week_int = c.get(Calendar.DAY_OF_WEEK) - 1;
        //得到星期几的数
        if (day_of_week_int < 0)
            day_of_week_int = 0;
        return "第" + week_of_month + "个星期" + weeks[day_of_week_int];
    }

    /**
     * 初始化绑定的数据
     */
    private void initEventData() {
        mBundle = getIntent().getExtras();
        mStartTime = mBundle.getLong(THE_START_TIME);
        mStatrTimeZone = mBundle.getString(THE_START_TIME_ZONE);
        // The recurrence's week start follows the user's first-day-of-week preference, converted
        // to the recurrence's day encoding.
        mRecurrence.wkst = EventRecurrence.timeDay2Day(Utils.getFirstDayOfWeek(this));
        mRrule = mBundle.getString(THE_RRULE);
        newTime.set(mStartTime);
        if (!TextUtils.isEmpty(mStatrTimeZone)) {
            newTime.timezone = mStatrTimeZone;
        }
        // Recomputes derived fields such as weekDay and monthDay for the time and zone now set on
        // newTime.
        newTime.normalize(false);
        // Builds a yyyy-MM-dd string with a one-based month to label the nth-weekday option.
        mRbThirdThursday.setText(getDayOfWeek(newTime.year + "-" + (newTime.month + 1) + "-" + newTime.monthDay));
        // The start day's weekday is pre-selected so a new weekly rule repeats at least on the
        // event's own day.
        mRecurrenceModel.getWeeklyByDayOfWeek()[newTime.weekDay] = true;
        if (!TextUtils.isEmpty(mRrule)) {
            // An existing rule is parsed and copied into the model, which may replace the defaults
            // set above.
            mRecurrence.parse(mRrule);
            RepeatTheEventManagement.copyEventRecurrenceToModel(mRecurrence, mRecurrenceModel, mTvEventState);
            // When the parsed rule lists no BYDAY entries, the start day's weekday is marked again
            // so the weekly row is not left empty.
            if (mRecurrence.bydayCount == 0) {
                mRecurrenceModel.getWeeklyByDayOfWeek()[newTime.weekDay] = true;
            }
        }
        // Marks the model as in the custom recurrence state before the end date is derived from
        // the start time.
        mRecurrenceModel.setRecurrenceState(1);
        if (mRecurrenceModel != null && newTime != null) {
            RepeatTheEventManagement.setEndDate(mRecurrenceModel, newTime);
        }
        LogUtils.e("Interval:" + mRecurrenceModel.getInterval());
    }

    /**
     * 监听事件
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        // Clicking the repeat row toggles collapse of the type selection and the lower group, with
        // the arrow's selected state following isArrowStatus.
        if (v.getId() == R.id.llRepeat) { //自定义日历编辑界面
            if (!isArrowStatus) {
                isArrowStatus = true;
                mIvArrow.setSelected(isArrowStatus);
                mLLRepeatTypeSelection.setVisibility(View.GONE);
                mLLViewGroup2.setVisibility(View.GONE);
                mView1.setVisibility(View.GONE);
            } else {
                isArrowStatus = false;
                mIvArrow.setSelected(isArrowStatus);
                mView1.setVisibility(View.VISIBLE);
                mLLRepeatTypeSelection.setVisibility(View.VISIBLE);
                mLLViewGroup2.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.llTheEffectiveDate) {//显示弹窗
            showThePeriodOfValidityPopWindow();
        } else if (v.getId() == R.id.ivBack) {//关闭界面
            ActivityUtils.finishActivity(this);
        } else if (v.getId() == R.id.ivSubmit) {//提交自定义参数
            LogUtils.e("mRecurrenceModel参数：" + mRecurrenceModel);
            // The model is turned into the rule text only here, so every wheel and checkbox change
            // up to now is included.
            timePeriod = RepeatTheEventManagement.copyModelToEventRecurrence(mRecurrenceModel, mRecurrence);
            // Subscribers receive the rule text with tag 1 before the screen finishes.
            EventBus.getDefault().post(new EventBean(timePeriod, 1));
            LogUtils.e("timePeriod参数：" + timePeriod);
            ActivityUtils.finishActivity(this);
        }
    }

    @Override
    public void onYearWheeled(int index, String item) {
        mTvValidState.setText("截止到" + item + "/" + datePicker.getSelectedMonth() + "/" + datePicker.getSelectedDay());
        setDate(item, datePicker.getSelectedMonth(), datePicker.getSelectedDay());
    }

    @Override
    public void onMonthWheeled(int index, String item) {
        mTvValidState.setText("截止到" + datePicker.getSelectedYear() + "/" + item + "/" + datePicker.getSelectedDay());
        setDate(datePicker.getSelectedYear(), item, datePicker.getSelectedDay());
    }

    @Override
    public void onDayWheeled(int index, String item) {
        mTvValidState.setText("截止到" + datePicker.getSelectedYear() + "/" + datePicker.getSelectedMonth() + "/" + item);
        setDate(datePicker.getSelectedYear(), datePicker.getSelectedMonth(), item);
    }

    /**
     * 设置日期
     *
     * @param year  年份
     * @param month 月份
     * @param day   日期
     */
    private void setDate(String year, String month, String day) {
        // A missing end date is created in the start time zone with its time cleared to midnight.
        if (mRecurrenceModel.getEndDate() == null) {
            mRecurrenceModel.endDate = new Time(newTime.timezone);
            mRecurrenceModel.getEndDate().hour = mRecurrenceModel.getEndDate().minute = mRecurrenceModel.getEndDate().second = 0;
        }
        mRecurrenceModel.getEndDate().year = Integer.parseInt(year);
        // Month "3" is stored as 2, matching Time's zero-based months.
        mRecurrenceModel.getEndDate().month = Integer.parseInt(month) - 1;
        mRecurrenceModel.getEndDate().monthDay = Integer.parseInt(day);
        // Normalizing rolls an overflowing day into the next month, e.g. month "2" with day "31"
        // moves into the following month.
        mRecurrenceModel.getEndDate().normalize(false);
    }

    /**
     * 显示有效期弹窗内容
     */
    private void showThePeriodOfValidityPopWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.effective_layout, null);
        RadioGroup effectiveGroup = view.findViewById(R.id.rbEffective);
        RadioButton rbInfinite = view.findViewById(R.id.rbInfinite);
        RadioButton rbACertainDate = view.findViewById(R.id.rbACertainDate);
        RadioButton rbLimitedNumberOf = view.findViewById(R.id.rbLimitedNumberOf);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        //无限 某天 限制多少次
        if (mRecurrenceModel.getEnd() == 0) {
            rbInfinite.setChecked(true);
        } else if (mRecurrenceModel.getEnd() == 1) {
            rbACertainDate.setChecked(true);
        } else if (mRecurrenceModel.getEnd() == 2) {
            rbLimitedNumberOf.setChecked(true);
        }
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setOutsideTouchable(false)
                .setBgDarkAlpha(0.7f)// 控制亮度
                .create()
                .showAtLocation(findViewById(R.id.llViewGroup), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //关闭弹窗
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopWindow.dissmiss();
            }
        });
        effectiveGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing forever hides whichever end picker is shown, sets end mode 0 and resets
                // the stored count to 5.
                if (checkedId == R.id.rbInfinite) {//一直
                    if (mLLAsOf.getVisibility() == View.VISIBLE) {
                        mLLAsOf.setVisibility(View.GONE);
                    } else if (mLLLimitedNumberOf.getVisibility() == View.VISIBLE) {
                        mLLLimitedNumberOf.setVisibility(View.GONE);
                    }
                    mRecurrenceModel.setEnd(0);
                    mTvValidState.setText("一直");
                    mRecurrenceModel.setEndCount(5);
                } else if (checkedId == R.id.rbACertainDate) {//某一天
                    if (mLLLimitedNumberOf.getVisibility() == View.VISIBLE) {
                        mLLLimitedNumberOf.setVisibility(View.GONE);
                    }
                    mRecurrenceModel.setEnd(1); //参数 0,1,2：一直、截止到某天、限制次数
                    mLLAsOf.setVisibility(View.VISIBLE);
                    mLLAsOf.removeView(datePicker.getContentView());
                    mLLAsOf.addView(datePicker.getContentView());
                    // Message 0 scrolls to the bottom of the date picker after 600 ms, giving the
                    // newly added view time to be laid out so getBottom is meaningful.
                    mUpDataUI.sendEmptyMessageDelayed(0, 600);
                    // Unlike the stored end date, the picker getters are already one-based, so the
                    // summary uses them directly.
                    mTvValidState.setText("截止到" + datePicker.getSelectedYear() + "/" + datePicker.getSelectedMonth() + "/" + datePicker.getSelectedDay());
                } else if (checkedId == R.id.rbLimitedNumberOf) {//限制次数
                    if (mLLAsOf.getVisibility() == View.VISIBLE) {
                        mLLAsOf.setVisibility(View.GONE);
                    }
                    mRecurrenceModel.setEnd(2);
                    mLLLimitedNumberOf.removeView(mOptionPickerLimitedNumberOf.getContentView());
                    mLLLimitedNumberOf.setVisibility(View.VISIBLE);
                    mLLLimitedNumberOf.addView(mOptionPickerLimitedNumberOf.getContentView());
                    // Message 1 scrolls to the count picker in the same delayed way.
                    mUpDataUI.sendEmptyMessageDelayed(1, 600);
                    mTvValidState.setText("重复" + mOptionPickerLimitedNumberOf.getSelectedItem() + " 次");
                    // The count picker's current item is stored at once, so switching modes
                    // without spinning still keeps a valid count.
                    mRecurrenceModel.setEndCount(Integer.parseInt(mOptionPickerLimitedNumberOf.getSelectedItem()));
                }
                // Any choice closes the popup; cancelling is handled separately by tvCancel.
                mCustomPopWindow.dissmiss();
            }
        });
    }
    /**
     * 选择星期几
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Finds which of the seven boxes changed and stores its state in the model's weekly flags
        // at the same index, Sunday being 0.
        int day = -1;
        for (int i = 0; i < 7; i++) {
            if (day == -1 && buttonView == this.mCheckBoxes[i]) {
                this.mRecurrenceModel.getWeeklyByDayOfWeek()[i] = isChecked;
                day = i;// 获取第几个复选框
            }
        }
    }
    /**
     * 选择同一天， 第三个星期四
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Monthly mode 0 repeats on the same day number each month; mode 1 repeats on the nth
        // weekday shown on the second radio.
        if (checkedId == R.id.rbOnTheSameDayOfEveryMonth) {// 每月同一天
            this.mRecurrenceModel.setMonthlyRepeat(0);
        } else if (checkedId == R.id.rbThirdThursday) { //第三个星期四
            this.mRecurrenceModel.setMonthlyRepeat(1);
        }
    }

    /**
     * Smoothly scrolls the scroll view to the given position, animating both axes together over
     * 600 ms with linear timing.
     */
    public void scrollToPosition(int x, int y) {
        // Kept in a field so onDestroy can cancel it if the screen closes mid-animation.
        this.xTranslate = ObjectAnimator.ofInt(this.mNestedScrollView, "scrollX", new int[]{x});
        ObjectAnimator yAnimator = ObjectAnimator.ofInt(this.mNestedScrollView, "scrollY", new int[]{y});
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.setDuration(600L);
        mAnimatorSet.setInterpolator(new LinearInterpolator());
        mAnimatorSet.playTogether(this.xTranslate, yAnimator);
        mAnimatorSet.start();
    }

    @Override
    protected void onDestroy() {
        // Pending scroll messages are removed so none runs against a destroyed screen, then
        // running animations are cancelled.
        super.onDestroy();
        if (this.mUpDataUI != null) {
            this.mUpDataUI.removeCallbacksAndMessages(null);
            this.mUpDataUI = null;
        }
        if (this.xTranslate != null) {
            this.xTranslate.cancel();
            this.xTranslate = null;
        }
        if (this.yTranslate != null) {
            this.yTranslate.cancel();
            this.yTranslate = null;
        }
    }

    /**
     * 延迟滚动到有效期选择区域
     */
    private static class UpDataUI extends Handler {
        private WeakReference<Activity> mWrf;
        private CustomCalenderRepeatActivity mActivity;

        public UpDataUI(CustomCalenderRepeatActivity activity) {
            mWrf = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The reference is read again for each message; once the activity is collected the
            // message is ignored.
            mActivity = ((CustomCalenderRepeatActivity) this.mWrf.get());
            if (mActivity == null) {
                return;
            }
            // Message 0 targets the until-date picker and 1 the count picker, scrolling so the
            // bottom edge of that container is reached.
            if (msg.what == 0) {
                this.mActivity.scrollToPosition(0, this.mActivity.mLLAsOf.getBottom());
            } else if (msg.what == 1) {
                this.mActivity.scrollToPosition(0, this.mActivity.mLLLimitedNumberOf.getBottom());
            }
        }
    }
}
