/*
 * Connects an AboutActivity to the views of its inflated layout. The constructor looks up seven
 * views by ID and writes them into the activity's fields. It gives five of them a debounced click
 * listener that forwards to the activity. unbind undoes this by nulling the activity's fields and
 * removing each listener, and it can succeed only once per binding. The constructor must run
 * before the activity reads any of those fields.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;

/**
 * Binds AboutActivity's views from the inflated layout and wires their clicks. Each clickable
 * view is kept here so unbind can detach its listener.
 */
public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here means the bindings were already
     * cleared.
     */
    public AboutActivity target;
    public View ivBackView;
    public View clientServerView;
    public View userAgreementView;
    public View privacyPolicyView;
    public View upVersionView;

    /**
     * Each listener captures aboutAct, so the activity stays reachable through the views until
     * unbind removes the listeners. findRequiredView throws when an ID is missing from view, so
     * the layout must hold all seven views, and the description string only feeds that error
     * message.
     */
    public AboutActivity_ViewBinding(AboutActivity aboutAct, View view) {
        this.target = aboutAct;
        View backButton = Utils.findRequiredView(view, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
        // castView throws if the found view is not an ImageView; the raw View is also kept in
        // ivBackView so unbind can detach its listener.
        aboutAct.mIvBack = Utils.castView(backButton, R.id.ivBack, "field 'mIvBack'", ImageView.class);
        this.ivBackView = backButton;
        // The descriptions tie all five clickable views to onViewClicked, which tells them apart
        // by view ID.
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                aboutAct.onViewClicked(p0);
            }
        });
        // The title is only bound and never clicked, so no View field keeps it and unbind just
        // nulls the activity field.
        aboutAct.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        View clientServer = Utils.findRequiredView(view, R.id.tv_client_server, "field 'mTvClientServer' and method 'onViewClicked'");
        aboutAct.mTvClientServer = Utils.castView(clientServer, R.id.tv_client_server, "field 'mTvClientServer'", TextView.class);
        this.clientServerView = clientServer;
        clientServer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                aboutAct.onViewClicked(p0);
            }
        });
        View userAgreement = Utils.findRequiredView(view, R.id.tv_userAgreement, "field 'mTvUserAgreement' and method 'onViewClicked'");
        aboutAct.mTvUserAgreement = Utils.castView(userAgreement, R.id.tv_userAgreement, "field 'mTvUserAgreement'", TextView.class);
        this.userAgreementView = userAgreement;
        userAgreement.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                aboutAct.onViewClicked(p0);
            }
        });
        View privacyPolicy = Utils.findRequiredView(view, R.id.tv_privacyPolicy, "field 'mTvPrivacyPolicy' and method 'onViewClicked'");
        aboutAct.mTvPrivacyPolicy = Utils.castView(privacyPolicy, R.id.tv_privacyPolicy, "field 'mTvPrivacyPolicy'", TextView.class);
        this.privacyPolicyView = privacyPolicy;
        privacyPolicy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                aboutAct.onViewClicked(p0);
            }
        });
        // Like the title, the version text is bound without a listener.
        aboutAct.mTvVersion = Utils.findRequiredViewAsType(view, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        View upVersion = Utils.findRequiredView(view, R.id.ll_up_version, "field 'mLlUpVersion' and method 'onViewClicked'");
        aboutAct.mLlUpVersion = Utils.castView(upVersion, R.id.ll_up_version, "field 'mLlUpVersion'", LinearLayout.class);
        this.upVersionView = upVersion;
        // The update row is a LinearLayout, but its taps go to the same onViewClicked, which tells
        // it apart by ID.
        upVersion.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                aboutAct.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local before the check makes a second unbind throw
        // IllegalStateException instead of failing on a null field later.
        AboutActivity aboutAct = this.target;
        if (aboutAct == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the rest, so the binding counts as cleared even if a later step
        // throws.
        this.target = null;
        aboutAct.mIvBack = null;
        aboutAct.mTvTitle = null;
        aboutAct.mTvClientServer = null;
        aboutAct.mTvUserAgreement = null;
        aboutAct.mTvPrivacyPolicy = null;
        aboutAct.mTvVersion = null;
        aboutAct.mLlUpVersion = null;
        // Removing each listener drops its reference to the activity, so the views no longer keep
        // it alive.
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
        this.clientServerView.setOnClickListener(null);
        this.clientServerView = null;
        this.userAgreementView.setOnClickListener(null);
        this.userAgreementView = null;
        this.privacyPolicyView.setOnClickListener(null);
        this.privacyPolicyView = null;
        this.upVersionView.setOnClickListener(null);
        this.upVersionView = null;
    }
}
