/*
 * Hosts a CommonFragment under a text title bar. It hides the logo, shows the title and divider,
 * passes the intent's "ex_url" to the fragment as an argument and shows "ex_title" as the title.
 * The back arrow finishes the activity.
 */
package com.tornerex.dongqu.ui.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ui.fragment.CommonFragment;
import com.tornerex.dongqu.ui.widget.BasePlayerView;

public class MingshengActivity extends FragmentActivity {

    protected BasePlayerView videoPlayer;
    @BindView(R.id.title_top_logo_layout)
    protected LinearLayout title_top_logo_layout;
    @BindView(R.id.title_top_title)
    protected CustomFontTextView title_top_title;
    @BindView(R.id.title_top_back)
    protected ImageView title_top_back;
    @BindView(R.id.line)
    protected View line;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_zhibo_root );
        ButterKnife.bind( this );
        title_top_logo_layout.setVisibility( View.GONE );
        title_top_title.setVisibility( View.VISIBLE );
        line.setVisibility( View.VISIBLE );
        Bundle bundle = new Bundle();
        // Without an "ex_url" extra, the fragment still gets an empty bundle.
        if ( getIntent() != null && getIntent().getStringExtra( "ex_url" ) != null ){
            bundle.putString( "ex_url", getIntent().getStringExtra( "ex_url" ) );
        }

        if ( getIntent() != null && getIntent().getStringExtra( "ex_title" ) != null ){

            title_top_title.setText( getIntent().getStringExtra( "ex_title" ) );
        }

        CommonFragment fragment = new CommonFragment();
        fragment.setArguments( bundle );
        // On recreation the fragment manager restores the earlier fragment, so adding only on a
        // fresh start avoids stacking a second copy; the instance built above is then unused.
        if ( savedInstanceState == null ) {
            // commitAllowingStateLoss lets the add go ahead even if the state has already been
            // saved.
            getSupportFragmentManager().beginTransaction().add( R.id.fragment_container, fragment )
                    .commitAllowingStateLoss();
        }

        title_top_back.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                finish();
            }
        } );

    }
}
