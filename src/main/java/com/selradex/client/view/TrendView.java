/*
 * Dialog-capable view that receives a list of Trend entries to show.
 */
package com.selradex.client.view;

import com.selradex.client.bean.Trend;
import com.selradex.client.view.common.DialogView;

import java.util.List;

public interface TrendView extends DialogView{
    void showTrends(List<Trend> trends);
}
