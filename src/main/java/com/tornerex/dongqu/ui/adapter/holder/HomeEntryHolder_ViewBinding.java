/*
 * Binds HomeEntryHolder's five image views and routes their clicks to its onClick. For each id the
 * constructor finds the view, casts it into the holder field, keeps the raw view in a field of its
 * own and installs a debouncing click listener. The kept views let unbind remove those listeners
 * after the holder fields have been cleared.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerex.dongqu.R;

public class HomeEntryHolder_ViewBinding implements Unbinder {
    private HomeEntryHolder target;

    /**
     * The raw views are held here rather than read back from the holder, because unbind nulls the
     * holder fields before removing the listeners.
     */
    private View livelihoodDemandsView ;
    private View reportPrizeView;
    private View importantPublicityView;
    private View signEverydayView;
    private View weiyuanTodayView;

    @UiThread
    public HomeEntryHolder_ViewBinding(HomeEntryHolder target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing, and castView throws when the view is not
        // an ImageView, so the layout must provide all five.
        View livelihoodDemands = Utils.findRequiredView(source, R.id.livelihood_demands, "field 'livelihoodDemands' and method 'onClick'");
        target.livelihoodDemands = Utils.castView(livelihoodDemands, R.id.livelihood_demands, "field 'livelihoodDemands'", ImageView.class);
         livelihoodDemandsView = livelihoodDemands;
         // ButterKnife's DebouncingOnClickListener ignores further clicks, on any such listener,
         // until a runnable posted to the clicked view has run, and then calls doClick, which
         // hands the view to the holder.
         livelihoodDemands.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The same find, cast, store and listen steps repeat for each of the remaining four
        // images.
        View reportPrize = Utils.findRequiredView(source, R.id.report_prize, "field 'reportPrize' and method 'onClick'");
        target.reportPrize = Utils.castView(reportPrize, R.id.report_prize, "field 'reportPrize'", ImageView.class);
        reportPrizeView =reportPrize;
         reportPrize.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View importantPublicity = Utils.findRequiredView(source, R.id.important_publicity, "field 'importantPublicity' and method 'onClick'");
        target.importantPublicity = Utils.castView(importantPublicity, R.id.important_publicity, "field 'importantPublicity'", ImageView.class);
         importantPublicityView =importantPublicity;
         importantPublicity.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View signEveryday = Utils.findRequiredView(source, R.id.sign_everyday, "field 'signEveryday' and method 'onClick'");
        target.signEveryday = Utils.castView(signEveryday, R.id.sign_everyday, "field 'signEveryday'", ImageView.class);
         signEverydayView =signEveryday;
         signEveryday.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View weiyuanToday = Utils.findRequiredView(source, R.id.weiyuan_today, "field 'weiyuanToday' and method 'onClick'");
        target.weiyuanToday = Utils.castView(weiyuanToday, R.id.weiyuan_today, "field 'weiyuanToday'", ImageView.class);
         weiyuanTodayView = weiyuanToday;
         weiyuanToday.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeEntryHolder target = this.target;
        // this.target is cleared just below, so a second unbind call fails this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.livelihoodDemands = null;
        target.reportPrize = null;
        target.importantPublicity = null;
        target.signEveryday = null;
        target.weiyuanToday = null;

         // Each listener is removed before its view field is cleared, so the views no longer
         // reference the holder through these listeners.
         livelihoodDemandsView.setOnClickListener(null);
        livelihoodDemandsView = null;
        reportPrizeView.setOnClickListener(null);
        reportPrizeView = null;
        importantPublicityView.setOnClickListener(null);
        importantPublicityView = null;
        signEverydayView.setOnClickListener(null);
        signEverydayView = null;
        weiyuanTodayView.setOnClickListener(null);
        weiyuanTodayView = null;
    }
}
