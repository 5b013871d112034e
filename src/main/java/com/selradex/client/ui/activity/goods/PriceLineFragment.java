/*
 * Shows an item's price history as a line chart. newInstance stores the item id in the fragment
 * arguments, and lazyLoad reads it back once the view exists and is visible. initChart then styles
 * the chart and hands the id to a PriceTrendPresenter. The presenter answers through the TrendView
 * callbacks, and showTrends maps each trend to a point whose x value is its list index, with a
 * formatter that turns that index back into the trend's date.
 */
package com.selradex.client.ui.activity.goods;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.selradex.client.R;
import com.selradex.client.bean.Trend;
import com.selradex.client.callback2.ErrorCallback;
import com.selradex.client.presenter.PriceTrendPresenter;
import com.selradex.client.ui.activity.base.BaseFragment;
import com.selradex.client.view.TrendView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class PriceLineFragment extends BaseFragment implements TrendView {

	LineChart chart;
	private ErrorCallback priceTrendApi;

	private String itemId;

	/**
	 * The id travels in the arguments Bundle under "item_id", the same key lazyLoad reads, so the
	 * key must stay identical in both places.
	 */
	public static PriceLineFragment newInstance(String item_id) {
		PriceLineFragment fragment = new PriceLineFragment();
		Bundle bundle = new Bundle();
		bundle.putString("item_id", item_id);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * 解析价格
	 */
	public void parsePrice(String p) {
		// Any parse failure, including a null or non-numeric string, leaves price at 0; for
		// example "12.5" gives 12.5f and "abc" gives 0.
		try {
			price = Float.valueOf(p);
		} catch (Exception e) {
			price = 0;
		}
	}

	float price;

	@Override
	public int getLayoutId() {
		return R.layout.f_goods_priceline;
	}

	@Override
	protected void lazyLoad() {
		// Setup waits for both flags, so chart stays null until the fragment has been created and
		// shown.
		if (isViewCreated && isVisibleToUser) {
			Bundle bundle = getArguments();
			itemId = bundle.getString("item_id");

			initChart();
		}
	}

	private void initChart() {
		chart = (LineChart) findView(R.id.chart);
		Description description = new Description();
		description.setText("价格走势图");
		description.setTextColor(Color.DKGRAY);
		chart.setDescription(description);
		chart.getAxisRight().b(true);// 右侧尺轴
		chart.setNoDataText("暂无数据");
		chart.a(1000, Easing.EasingOption.Linear);// 动画
		XAxis xAxis = chart.getXAxis();
		YAxis yAxis = chart.getAxisLeft();
		xAxis.a(true);
		yAxis.a(false);
		yAxis.b(0f);
		xAxis.a(20, 10, 1f);
		yAxis.a(20f, 10f, 1f);
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);// X尺轴，显示在下面
		// The presenter is created only after chart has been assigned, so a result delivered to
		// showTrends finds the chart ready.
		priceTrendApi = new PriceTrendPresenter(this);
		priceTrendApi.onError(itemId);
	}

	@Override
	public void showMessage(String message) {
		// The message text is ignored; only the loading dialog is shown.
		getLoadingDialog().show();
	}

	@Override
	public void dismissDialog() {
		getLoadingDialog().dismiss();
	}

	@Override
	public void showConfirm(String msg, View.OnClickListener onClickListener) {
		dismissDialog();
	}

	@Override
	public void showTip(String message) {
		dismissDialog();
	}

	@Override
	public void showTrends(List<Trend> trends) {
		// Logs before the null check, so String.valueOf lets a null list through to the guard below.
		Log.e("wwwww", String.valueOf(trends));
		// A null or empty result returns early and leaves the chart with whatever it showed
		// before, or its no-data text.
		if (trends == null || trends.size() == 0) {
			return;
		}
		chart.destroyDrawingCache();
		List<Entry> entries = new ArrayList<Entry>();
		final List<String> dates = new ArrayList<String>();
		if (trends != null)
			for (int i = 0; i < trends.size(); i++) {
				// X values are list positions rather than dates, so points are evenly spaced;
				// three trends give x = 0, 1, 2 with dates[0..2] as their labels.
				entries.add(new Entry(i, trends.get(i).getPrice()));
				dates.add(trends.get(i).getDate());
			}
		IAxisValueFormatter xAxisFormatter = new IAxisValueFormatter() {
			@Override
			public String getFormattedValue(float value, AxisBase axis) {
				// With a single point the axis may still ask for labels at other values, so only
				// exactly 0 gets the date and all others are blank. With more points the float is
				// truncated to an index, so 1.0 maps to dates[1].
				if (dates.size() == 1) {
					return 0 == value ? dates.get(0) : "";
				}
				return dates.get((int) value);
			}
		};
		XAxis xAxis = chart.getXAxis();
		xAxis.a(1f);
		xAxis.setValueFormatter(xAxisFormatter);
		LineDataSet dataSet = new LineDataSet(entries, "价格");
		dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
		LineData lineData = new LineData(dataSet);
		// setData replaces any earlier data set, and invalidate redraws the chart with it.
		chart.setData(lineData);
		chart.invalidate();
	}
}
