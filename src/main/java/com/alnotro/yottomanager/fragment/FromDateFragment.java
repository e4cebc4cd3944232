/*
 * Lets the user pick a start date on a calendar and keeps it in step with a paired end-date
 * fragment. onCreate reads the initial date from the arguments and binds the parent fragment as a
 * DateSelectedListener. onCreateView builds the picker and reports each pick to the parent and to
 * the associate fragment given through getAssociateFragment. When the associate reports an end
 * date more than 30 days after the start, pagerFragmentData pulls the start back to one month
 * before that end. Dates travel as yyyy/MM/dd strings.
 */
package com.alnotro.yottomanager.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.interfaces.DateSelectedListener;
import com.alnotro.yottomanager.interfaces.FragmentCommunicator;
import com.alnotro.yottomanager.interfaces.GetViewPagerFragmentData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class FromDateFragment extends Fragment implements FragmentCommunicator, GetViewPagerFragmentData {

    private final String TAG = getClass().getSimpleName();

    private MaterialCalendarView fromDatePicker;
    /**
     * Start date as a yyyy/MM/dd string, seeded from the "start_date" argument and replaced on
     * every pick and every range adjustment; null until one of those happens.
     */
    private String fromDate;

    /**
     * Parent fragment told of every start-date change, with TAG as the source; null when there is
     * no parent.
     */
    private DateSelectedListener mDateSelectedListener;
    /**
     * Associate fragment set by getAssociateFragment; it hears only dates picked here, not
     * adjusted ones.
     */
    private GetViewPagerFragmentData mPagerDataListener;

    public FromDateFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        if (arguments != null && arguments.containsKey("start_date")) {
            fromDate = arguments.getString("start_date");
        }

        Log.i(TAG, "onCreate: " + getParentFragment());
        // Casting a null parent succeeds and leaves the listener null, which is why each notify
        // call checks for null; a parent of the wrong type throws.
        onAttachToParentFragment(getParentFragment());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selectdate_fragment, container, false);

        fromDatePicker = view.findViewById(R.id.fromToDatePicker);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

        Log.i(TAG, "onCreateView from date: " + fromDate);

        // A null or malformed fromDate makes parse throw; the catch swallows it and the picker
        // keeps its default date.
        try {
            Date date = dateFormat.parse(fromDate);

            Log.i(TAG, "onCreateView date: " + date);

            if (date != null) {
                CalendarDay calendarDay = CalendarDay.from(date);

                fromDatePicker.setCurrentDate(calendarDay);
                fromDatePicker.setSelectedDate(calendarDay);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Caps selection at the current moment, so days after today cannot be picked.
        fromDatePicker.state().edit().setMaximumDate(Calendar.getInstance().getTime()).commit();

        fromDatePicker.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                // Locale.US keeps the digits ASCII whatever the device locale, matching the parser
                // in pagerFragmentData.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
                String selectedDate = dateFormat.format(date.getDate());
                fromDate = selectedDate;

                // The parent gets TAG as the event source, while the associate gets "FROM_DATE".
                if (mDateSelectedListener != null)
                    mDateSelectedListener.getSlecetedDate(selectedDate, TAG);

                if (mPagerDataListener != null)
                    mPagerDataListener.pagerFragmentData(selectedDate, "FROM_DATE");
            }
        });

        return view;
    }

    private void onAttachToParentFragment(Fragment fragment) {
        try {
            mDateSelectedListener = (DateSelectedListener) fragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(fragment.toString() + " must implement DateSelectedListener");
        }

    }


    /**
     * Pairs this picker with the fragment that owns the end date; that fragment must implement
     * GetViewPagerFragmentData or the cast throws.
     */
    @Override
    public void getAssociateFragment(Fragment associateFragment) {
        Log.i(TAG, "++++++++++++++++++++++++++++++getAssociateFragment: " + associateFragment);
        try {
            mPagerDataListener = (GetViewPagerFragmentData) associateFragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(associateFragment.toString() + " must implement DateSelectedListener");
        }
    }

    /**
     * Needs onCreateView to have run, since it moves fromDatePicker. The adjusted start is stored,
     * selected and sent only to the parent, so the associate is not notified back.
     */
    @Override
    public void pagerFragmentData(String data, String eventSource) {

        Log.i(TAG, "pagerFragmentData selected date in*****: " + eventSource + "*****" + " is " + data);

        if (calculateDateRange(data)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
            Date endDate;

            try {
                endDate = dateFormat.parse(data);
                Date startDate = getDateBeforeAMonth(endDate);

                CalendarDay calendarDay = CalendarDay.from(startDate);

                Log.i(TAG, "pagerFragmentData: " + calendarDay.getDate());
                Log.i(TAG, "pagerFragmentData: " + calendarDay.getMonth());

                fromDate = dateFormat.format(calendarDay.getDate());

                fromDatePicker.setCurrentDate(calendarDay);
                fromDatePicker.setSelectedDate(calendarDay);

                if (mDateSelectedListener != null)
                    mDateSelectedListener.getSlecetedDate(dateFormat.format(calendarDay.getDate()), TAG);

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Days are rounded, so an hour gained or lost over a daylight-saving change does not alter the
     * count. With no start date, or if either string fails to parse, the result is false.
     */
    private boolean calculateDateRange(String endDate) {
        long duration = 0;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        try {
            if (fromDate == null)
                return false;
            Date fDate = dateFormat.parse(fromDate);
            Date tDate = dateFormat.parse(endDate);

            Log.i(TAG, "calculateDateRange from date: " + fDate);
            Log.i(TAG, "calculateDateRange end date: " + tDate);

            // Millisecond gap over one day's milliseconds: a 31-day span gives 31 and returns
            // true, exactly 30 gives false, and a start after the end gives a negative count and
            // false.
            duration = Math.round((tDate.getTime() - fDate.getTime()) / (double) TimeUnit.DAYS.toMillis(1));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        Log.i(TAG, "************calculateDateRange duration*************: " + duration);


        return duration > 30;
    }


    /**
     * Calendar.add clamps the day to the shorter month, so day 31 becomes day 30 when the previous
     * month has 30 days.
     */
    private Date getDateBeforeAMonth(Date date) {

        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.MONTH, -1);

        return c.getTime();
    }
}
