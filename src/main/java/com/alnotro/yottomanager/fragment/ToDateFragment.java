/*
 * Shows a calendar for picking the end of a date range, capped at the present moment, and reports
 * each pick to its parent fragment and to a sibling page. The parent must implement
 * DateSelectedListener; the sibling is supplied through getAssociateFragment. When the sibling
 * reports a start date more than 30 days before the current end date, pagerFragmentData moves the
 * end date to one month after that start, updates the calendar and tells the parent. toDate holds
 * the current end date as yyyy/MM/dd text, and calculateDateRange compares against it.
 */
package com.alnotro.yottomanager.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.interfaces.DateSelectedListener;
import com.alnotro.yottomanager.interfaces.FragmentCommunicator;
import com.alnotro.yottomanager.interfaces.GetViewPagerFragmentData;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ToDateFragment extends Fragment implements FragmentCommunicator,GetViewPagerFragmentData{
    private final String TAG=getClass().getSimpleName();
    private MaterialCalendarView toDatePicker;
    private DateSelectedListener mDateSelectedListener;
    private GetViewPagerFragmentData mPagerDataListener;
   /**
    * Current end date in yyyy/MM/dd form, taken from the end_date argument or the latest pick;
    * null until one is known.
    */
   private String toDate;
    public ToDateFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=this.getArguments();
        if (bundle!=null && bundle.containsKey("end_date"))
        {
            toDate=bundle.getString("end_date");

        }

        Log.i(TAG,"onCreate: "+getParentFragment());
        // Wired in onCreate, so the parent fragment must already be attached; a parent that does
        // not implement DateSelectedListener throws ClassCastException.
        onAttachToParentFragment(getParentFragment());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_selectdate_fragment, container, false);
        toDatePicker=view.findViewById(R.id.fromToDatePicker);
        // An end_date that cannot be parsed is logged and leaves the calendar at its default date
        // and selection.
        DateFormat inputFormat = new SimpleDateFormat("yyyy/MM/dd");

        Log.i(TAG,"onCreateView to date: "+toDate);
        try {
            Date date=toDate!=null ? inputFormat.parse(toDate) : null;
            Log.i(TAG,"onCreateView date: "+date);
            if (date!=null)
            {
                CalendarDay currentDate=CalendarDay.from(date);
                toDatePicker.setCurrentDate(currentDate);
                toDatePicker.setSelectedDate(currentDate);
            }



        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Sets the maximum to the current moment, so later days cannot be picked.
        toDatePicker.state().edit().setMaximumDate(Calendar.getInstance().getTime()).commit();
        toDatePicker.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                Date dateStr= date.getDate();
                // Locale.US keeps the digits in a form that parses back with the same pattern
                // elsewhere in this class.
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
                String todate = format.format(dateStr);
                toDate = todate;
                if (mDateSelectedListener!=null)
                    mDateSelectedListener.getSlecetedDate(todate,ToDateFragment.this.TAG);

                if (mPagerDataListener!=null)
                    mPagerDataListener.pagerFragmentData(todate,"TO_DATE");
            }
        });

        return view;
    }



    /**
     * The cast failure is rethrown with a message naming the parent, so a wrongly hosted fragment
     * fails with a stated reason.
     */
    private void onAttachToParentFragment(Fragment fragment) {
        try {
            mDateSelectedListener = (DateSelectedListener)fragment;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(fragment.toString() + " must implement DateSelectedListener");
        }
        Log.i(TAG,"*************onAttachToParentFragment child fragment mergemanager: "+fragment.getChildFragmentManager());
        Log.i(TAG,"?????????????????????onAttachToParentFragment view pager fragment: "+fragment.getChildFragmentManager().findFragmentByTag("android:switcher:2131296517:0"));

    }

    @Override
    public void getAssociateFragment(Fragment fragment) {

        Log.i(TAG,"++++++++++++++++++++++++++++++getAssociateFragment: "+fragment);

        try {
            // Later calendar picks are forwarded to this fragment through pagerFragmentData.
            mPagerDataListener=(GetViewPagerFragmentData)fragment;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(fragment.toString() + " must implement DateSelectedListener");
        }
    }

    @Override
    public void pagerFragmentData(String date, String type) {
        Log.i(TAG,"pagerFragmentData selected date in*****: "+type+"***** is "+date);
        if (calculateDateRange(date)) {
            DateFormat inputFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);

            try {
                Date startDate = inputFormat.parse(date);
                // For example, a start date 45 days before toDate passes the check, and the end
                // date becomes the same day one month after the start. Calendar clamps that day to
                // the month's last day when the next month is shorter.
                CalendarDay calendarDay = CalendarDay.from(getDateAfterAMonth(startDate));
                Log.i(TAG, "pagerFragmentData: " + calendarDay.getDate());
                Log.i(TAG, "pagerFragmentData: " + calendarDay.getMonth());
                Log.i(TAG, "---------------------pagerFragmentData--------- : " + inputFormat.format(calendarDay.getDate()));
                toDate = inputFormat.format(calendarDay.getDate());
                toDatePicker.setCurrentDate(calendarDay);
                toDatePicker.setSelectedDate(calendarDay);

                // Only the parent is notified of the adjusted end date; the sibling listener is
                // not called here.
                if (mDateSelectedListener != null)
                    mDateSelectedListener.getSlecetedDate(inputFormat.format(calendarDay.getDate()), TAG);

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Returns true only when toDate is known and lies more than 30 whole days after fromDate. An
     * earlier or equal toDate gives a zero or negative count, so the result is false.
     */
    private boolean calculateDateRange(String fromDate)
    {
        boolean isGreater=false;
        DateFormat inputFormat = new SimpleDateFormat("yyyy/MM/dd");

        long difference=0;

        try {

             // With no end date yet there is nothing to compare, so no adjustment is made.
             if (toDate == null)
                 return false;
             Date startDate = inputFormat.parse(fromDate);
             Date endDate = inputFormat.parse(toDate);

             // Rounded to whole days, so an hour gained or lost over a daylight-saving change
             // does not alter the count.
             difference= Math.round((endDate.getTime() - startDate.getTime()) / (double) TimeUnit.DAYS.toMillis(1));

        } catch (ParseException e) {
            e.printStackTrace();

        }
        // After a parse failure the difference stays 0, so the method returns false.
        Log.i(TAG,"calculateDateRange from date: "+fromDate);
        Log.i(TAG,"calculateDateRange to date: "+toDate);
        Log.i(TAG,"************calculateDateRange duration*************: "+difference);

        // Exactly 30 days is still allowed; 31 days returns true.
        if (difference>30)
            isGreater=true;


        return isGreater;
    }

    private Date getDateAfterAMonth(Date date)
    {
        // setTime replaces the current instant with the given date, so its time of day is kept
        // when the month is added.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MONTH,1);

        return cal.getTime();
    }

}
