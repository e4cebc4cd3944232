/*
 * Fills the dashboard home tab from one OutletRevenueData passed in the fragment arguments: four
 * sale totals as text, a line chart of sale price per date, a two-page pager of pie chart
 * fragments and a bar chart of order count per date. onCreate reads the arguments and the host
 * activity; onCreateView inflates the layout and then runs initView, which finds the views and
 * fills each section in turn. The revenue data and the activity are shared state used by every
 * section, and the activity supplies the colors. When no revenue data arrived, the text fields
 * show "--.--" and both charts are given no data.
 */
package com.alnotro.yottomanager.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.material.tabs.TabLayout;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.ViewPagerAdapter;
import com.alnotro.yottomanager.model.OutletOrderData;
import com.alnotro.yottomanager.model.OutletRevenueData;
import com.alnotro.yottomanager.model.OutletSalesData;
import com.alnotro.yottomanager.util.CustomValueFormatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Locale;

public class DashboardHomeChartDataFragment extends Fragment {
    private final String TAG = getClass().getSimpleName();
    private View mView;
    /**
     * Taken in onCreate by casting the host to DashboardActivity, so the fragment must be hosted
     * by that activity; it is the Context for every color lookup.
     */
    private DashboardActivity mActivity;
    /**
     * Stays null when the arguments lack "OUTLETREVENUE_KEY", and each section checks for that.
     */
    private OutletRevenueData outletRevenueData;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Read here rather than in onCreateView because the chart methods need it as soon as the
        // view is built.
        mActivity = (DashboardActivity) getActivity();
        if(bundle != null && bundle.containsKey("OUTLETREVENUE_KEY")) {
            outletRevenueData = bundle.getParcelable("OUTLETREVENUE_KEY");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fragment_dashboardhomechartdata, container, false);
        // Must run after mView is assigned, since initView looks up every child view through it.
        initView();
        return mView;
    }

    private void initView() {

        LineChart lineChartProfit =  mView.findViewById(R.id.reportProfitLineChart);

        ViewPager viewPager = mView.findViewById(R.id.pieChartViewpager);
        TabLayout tabLayout = mView.findViewById(R.id.tabDots);
        BarChart barChart = mView.findViewById(R.id.reportBarChart);

        // The four sections are independent; each reads outletRevenueData and fills only its own
        // views.
        setOutletOrverViewData(mView);
        organizeLineChart(lineChartProfit);
        organizePieChart(viewPager, tabLayout);
        organizeBarChart(barChart);

    }

    private void setOutletOrverViewData(View view) {
        TextView outletCardSaleTextView = view.findViewById(R.id.outletCardSaleTextView);
        TextView outletCashSaleTextView = view.findViewById(R.id.outletCashSaleTextView);
        TextView outletOtherSaleTextView = view.findViewById(R.id.outletOtherSaleTextView);
        TextView outletTotalSettlementTextView = view.findViewById(R.id.outletTotalSettlementTextView);

        if(outletRevenueData != null) {
            // Each amount gets a leading space and is rounded to two places, so a total of "10" is
            // shown as " 10.0" and "1234.567" as " 1234.57".
            outletCardSaleTextView.setText(String.format(" %s", reformatePriceData(outletRevenueData.getSaleTypeData().getTotalCardSell())));
            outletCashSaleTextView.setText(String.format(" %s", reformatePriceData(outletRevenueData.getSaleTypeData().getTotalCashSell())));
            double otherSaleTotal = 0.0d;

            // The other-sale figure is loyalty card plus third-party sale, read as plain
            // decimals. If either part fails to parse, no sum is stored and the
            // field shows 0.0.
            try {
                otherSaleTotal = NumberFormat.getInstance(Locale.US).parse(outletRevenueData.getSaleTypeData().getLoyaltyCardSale()).doubleValue()
                        + NumberFormat.getInstance(Locale.US).parse(outletRevenueData.getSaleTypeData().getThirdPartySale()).doubleValue();

            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Rounded like the other totals, for example loyalty "5.5" plus third-party "4.25"
            // gives 9.75.
            outletOtherSaleTextView.setText(String.format(" %s", roundTwoDecimals(otherSaleTotal)));
            outletTotalSettlementTextView.setText(String.format(" %s", reformatePriceData(outletRevenueData.getSaleTypeData().getTotalSettlement())));
        } else {
            outletCardSaleTextView.setText("--.--");
            outletCashSaleTextView.setText("--.--");
            outletOtherSaleTextView.setText("--.--");
            outletTotalSettlementTextView.setText("--.--");
        }


    }

    /**
     * Turns each sale entry into a point whose x index is its list position and whose label is its
     * date, so point i and label i always match.
     */
    private void organizeLineChart(LineChart chart) {
        final ArrayList<Entry> yVaues = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();

        if(outletRevenueData != null && !outletRevenueData.getOutletSalesData().isEmpty()) {
            try {

                for (int i = 0; i < outletRevenueData.getOutletSalesData().size(); i++) {
                    // Parsed with US symbols, so "1,234.5" reads as 1234.5.
                    yVaues.add(new Entry(NumberFormat.getInstance(Locale.US).parse(outletRevenueData.getOutletSalesData().get(i).getTotalSalePrice()).floatValue(), i));
                    labels.add(outletRevenueData.getOutletSalesData().get(i).getDate());
                }
            } catch (ParseException exception) {
                Log.e(TAG, "organizeLineChart parsing exception: ", exception);
                // One unreadable price drops the whole series, so the chart stays empty rather
                // than showing a partial or misaligned line.
                yVaues.clear();
                labels.clear();
            }
        }

        // The chart is styled and given data only when there is at least one point; otherwise it
        // is left untouched.
        if(!yVaues.isEmpty() && !labels.isEmpty()) {
            LineDataSet dataSet = new LineDataSet(yVaues, "");

            dataSet.setColors(getChartColor(true));
            XAxis xAxis =  chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
            xAxis.setAxisLineColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            YAxis leftAxis =  chart.getAxisLeft();
            YAxis rightAxis =  chart.getAxisRight();
            leftAxis.setAxisLineColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            rightAxis.setAxisLineColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            LineData barData = new LineData(labels, dataSet);

            barData.setValueTextSize(12);
            // Values drawn above the points use the "FLOAT" style, while the bar chart uses
            // "INTEGER" for counts.
            barData.setValueFormatter(new CustomValueFormatter("FLOAT"));
            chart.setData(barData);
            chart.setGridBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
            chart.setDrawGridBackground(true);
            chart.setDescription("");
            dataSet.setDrawFilled(true);
            chart.setDescriptionTextSize(12);
            Legend legend = chart.getLegend();
            legend.setEnabled(false);
            chart.getXAxis().setGridColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            chart.getAxisRight().setGridColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            chart.getAxisLeft().setGridColor(ContextCompat.getColor(mActivity, R.color.colorAccent));

            // Redraws with the new data; the animation then replays it over 1.4 seconds on both
            // axes.
            chart.invalidate();
            chart.animateXY(1400, 1400);
        }
    }

    private void organizePieChart(ViewPager viewPager, TabLayout tabLayout) {

            // A child fragment manager nests the two pie chart pages inside this fragment, and the
            // tab layout marks the current page.
            ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
            Bundle bundle = new Bundle();
            // The same Bundle, holding the same revenue data, is given to both pages; each picks
            // its own slice of it.
            bundle.putParcelable("OUTLETREVENUE_KEY", outletRevenueData);
            SaleTypePieChartFragment saleTypePieChartFragment = new SaleTypePieChartFragment();
            OrderSourcePieChartFragment orderSourcePieChartFragment = new OrderSourcePieChartFragment();
            saleTypePieChartFragment.setArguments(bundle);
            orderSourcePieChartFragment.setArguments(bundle);
            // Titles are empty, so the tabs carry no text.
            pagerAdapter.addFragment(saleTypePieChartFragment, "");
            pagerAdapter.addFragment(orderSourcePieChartFragment, "");
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);

    }

    /**
     * Builds one bar per order entry, using its position as the x index and its date as the label.
     */
    private void organizeBarChart(BarChart chart) {
        final ArrayList<BarEntry> yVaues = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();

        if(outletRevenueData != null && !outletRevenueData.getOutletOrderData().isEmpty()) {
            try {

                for (int i = 0; i < outletRevenueData.getOutletOrderData().size(); i++) {
                    // Parsed with the device's default locale, and intValue drops any fraction, so
                    // a count of "12.0" becomes 12.
                    Number number = NumberFormat.getInstance().parse(outletRevenueData.getOutletOrderData().get(i).getOrderCount());
                    yVaues.add(new BarEntry(number.intValue(), i));
                    labels.add(outletRevenueData.getOutletOrderData().get(i).getDate());
                }
            } catch (ParseException exception) {
                Log.e(TAG, "organizeBarChart exception: ", exception);
            }
        }

        if(!labels.isEmpty() && !yVaues.isEmpty()) {
            // This label is what the enabled legend below the chart shows.
            BarDataSet dataSet = new BarDataSet(yVaues, "order count");
            XAxis xAxis =  chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
            xAxis.setAxisLineColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            YAxis leftAxis =  chart.getAxisLeft();
            YAxis rightAxis =  chart.getAxisRight();
            leftAxis.setAxisLineColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            rightAxis.setAxisLineColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            dataSet.setColors(getChartColor(true));
            chart.setGridBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
            BarData barData = new BarData(labels, dataSet);
            barData.setValueTextSize(12);
            barData.setValueFormatter(new CustomValueFormatter("INTEGER"));
            chart.setData(barData);
            chart.setDescription("");
            chart.setDescriptionPosition(90, 40);
            chart.setDescriptionTextSize(12);
            // Grid lines are hidden on the left and x axes. The right-axis grid color is still
            // set.
            chart.getAxisLeft().setDrawGridLines(false);
            chart.getXAxis().setDrawGridLines(false);
            chart.setDrawGridBackground(true);
            chart.getAxisRight().setGridColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            chart.getAxisLeft().setGridColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            Legend legend = chart.getLegend();
            legend.setEnabled(true);
            legend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
            legend.setWordWrapEnabled(false);
            legend.setTextSize(11f);
            chart.invalidate();
            chart.animateXY(2000, 2000);
        }
    }

    /**
     * With true, returns a one-entry list holding the accent color; with false, it joins the three
     * ColorTemplate palettes in order. Every call in this class passes true.
     */
    private ArrayList<Integer> getChartColor(boolean isSingleColor) {
        ArrayList<Integer> colors = new ArrayList<Integer>();

        int color;
        if(isSingleColor) {
            color = ContextCompat.getColor(mActivity, R.color.accent_material_light_1);
            colors.clear();
            colors.add(color);
        } else {
            for (int c : ColorTemplate.COLORFUL_COLORS)
                colors.add(c);

            for (int c : ColorTemplate.JOYFUL_COLORS)
                colors.add(c);

            for (int c : ColorTemplate.PASTEL_COLORS)
                colors.add(c);
        }

        return colors;
    }

    /**
     * Returns "" for null or empty input, so the text field shows only the leading space; any
     * other text must be parseable by Double.parseDouble.
     */
    private String reformatePriceData(String salePrice) {
        if(salePrice != null && !salePrice.isEmpty()) {
            return String.valueOf(roundTwoDecimals(Double.parseDouble(salePrice)));
        }
        return "";
    }

    /**
     * Helper function to round the double result to two decimal points and return it as a double
     * @param doubleToRound the double value that needs to be rounded in two decimal places.
     * @return doubleValue the double value rounded in two decimal places.
     */
    private double roundTwoDecimals(double doubleToRound) {
        // Fixed symbols so the formatted text can always be read back by Double.valueOf
        DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        // The "#.##" pattern drops trailing zeros, so 10.0 formats as "10" and 2.5 as "2.5".
        // Reading the text back returns a double, not a padded string.
        return Double.valueOf(decimalFormat.format(doubleToRound));
    }


}
