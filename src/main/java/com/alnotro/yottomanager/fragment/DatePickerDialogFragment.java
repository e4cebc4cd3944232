/*
 * A dialog for choosing a report date range on two tabbed pages, FROM and TO. Start and end dates
 * come in through the "start_date" and "end_date" arguments and are passed on to the page
 * fragments under the same keys. The pages report picks back through getSlecetedDate, which
 * updates the stored date and its text view. The Done button checks that the end date is not
 * before the start date, then dismisses the dialog and passes both dates to the target fragment's
 * FromDateToDateListener. If the range fails the check, a toast is shown instead.
 */
package com.alnotro.yottomanager.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.adapter.ViewPagerAdapter;
import com.alnotro.yottomanager.interfaces.DateSelectedListener;
import com.alnotro.yottomanager.interfaces.FromDateToDateListener;
import com.alnotro.yottomanager.view.CustomViewPager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DatePickerDialogFragment extends AppCompatDialogFragment implements DateSelectedListener, View.OnClickListener{

    private final String TAG = getClass().getSimpleName();
    private Dialog dialog;
    /**
     * Held as "yyyy/MM/dd" text; it may be null when the arguments lack the key, and a null date
     * fails validation.
     */
    private String fromDate;
    private String toDate;
    private TextView fromDateTextView;
    private TextView toDateTextView;
    private FromDateToDateListener mFromDateToDateListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null && bundle.containsKey("start_date"))
            fromDate = bundle.getString("start_date");
        if(bundle != null && bundle.containsKey("end_date"))
            toDate = bundle.getString("end_date");

         Log.i(TAG, "+++++++++++++++++++++onCreate: " + getTargetFragment());
        // Needs setTargetFragment to have been called before the dialog is shown; a null target
        // casts without error and leaves the listener null.
        onAttachToTargetFragment(getTargetFragment());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fromto_date_picker, container, false);

        TabLayout fromToDateTabLayout = view.findViewById(R.id.datePickerTabLayout);
        CustomViewPager fromToDateViewPager = view.findViewById(R.id.datePickerViewpager);
        Button dialogDoneButton = view.findViewById(R.id.datePickerDoneButton);
        fromDateTextView = view.findViewById(R.id.fromDateTextView);
        toDateTextView = view.findViewById(R.id.endDateTextView);

        // Shows the starting dates before the pages are built; later picks replace this text.
        setDate();
        fromToDateViewPager.disableScroll(true);
        setupViewPager(fromToDateViewPager);
        fromToDateTabLayout.setupWithViewPager(fromToDateViewPager);
        dialogDoneButton.setOnClickListener(this);

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Kept so onClick can dismiss the dialog itself.
        dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle("SELECT DATE");
        return dialog;
    }

    @Override
    public void onClick(View view) {

        if(view.getId() == R.id.datePickerDoneButton) {

            // The listener is told only when the range is valid; otherwise the dialog stays open
            // for another pick.
            if(validateReportDateInterval()) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                if (mFromDateToDateListener != null)
                    mFromDateToDateListener.onSelectFromDateToDate(fromDate, toDate);

                Log.i(TAG, "@@@@@@@@@@@@@@onClick from date: " + fromDate);
                Log.i(TAG, "#############onClick to date: " + toDate);
            } else {
                Toast.makeText(getActivity(), "please set valid report date range", Toast.LENGTH_SHORT).show();
            }
        }

    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        FromDateFragment fromDateFragment = new FromDateFragment();
        ToDateFragment toDateFragment = new ToDateFragment();
        // Each page is handed the other one, so the two date pickers are linked.
        fromDateFragment.getAssociateFragment(toDateFragment);
        toDateFragment.getAssociateFragment(fromDateFragment);
        Bundle fromBundle = new Bundle();
        fromBundle.putString("start_date", fromDate);
        Log.i(TAG, "setupViewPager from date: " + fromDate);
        fromDateFragment.setArguments(fromBundle);
        Bundle toBundle = new Bundle();
        toBundle.putString("end_date", toDate);
        Log.i(TAG, "setupViewPager to date: " + toDate);
        toDateFragment.setArguments(toBundle);
        adapter.addFragment(fromDateFragment, "FROM");
        adapter.addFragment(toDateFragment, "TO");
        viewPager.setAdapter(adapter);
    }

    private void setDate() {
        String from = fromDate;
        String to =  toDate;

        fromDateTextView.setText(from);
        toDateTextView.setText(to);
    }

    @Override
    public void getSlecetedDate(String date, String fragmentName) {
        if(fragmentName != null && !fragmentName.isEmpty()) {
            if(fragmentName.equalsIgnoreCase("FromDateFragment")) {
                fromDate = date;
                fromDateTextView.setText("");
                fromDateTextView.setText(fromDate);
            } else if(fragmentName.equalsIgnoreCase("ToDateFragment")) {
                toDate = date;
                toDateTextView.setText("");
                toDateTextView.setText(toDate);
            }
        }
    }

    /**
     * Both dates are parsed as "yyyy/MM/dd". The range is valid when the end is after or equal to
     * the start. The same day twice passes, and an end one day earlier fails. Null dates and parse
     * failures return false.
     */
    private boolean validateReportDateInterval() {
        boolean isValidDate = false;
        Date tempFromDate, tempToDate;
        Log.i(TAG, "+++++++++++++++validateReportDateInterval from date: " + fromDate);
        Log.i(TAG, "_______________validateReportDateInterval to date: " + toDate);
        if(fromDate != null && toDate != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                tempFromDate = sdf.parse(fromDate);
                tempToDate = sdf.parse(toDate);
                isValidDate = tempToDate.after(tempFromDate);
                if(!isValidDate) {
                    isValidDate = tempToDate.equals(tempFromDate);
                }

                // Repeats the earlier check: if the end is before the start, the range is still
                // rejected.
                if(tempToDate.before(tempFromDate)) {
                    isValidDate = false;
                }
            } catch (ParseException e) {
                Log.e(TAG, "validateRequisitionValidity: ", e);
            }
        }
        return isValidDate;
    }


    /**
     * Casts the target fragment to the listener type. A target that does not implement it causes a
     * ClassCastException, which is rethrown with the target's name in the message.
     */
    private void onAttachToTargetFragment(Fragment targetFragment) {
        try {

            mFromDateToDateListener = (FromDateToDateListener) targetFragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(targetFragment.toString() + " must implement DateSelectedListener");
        }
    }

}
