/*
 * Shows a pull-to-refresh list of one station's oil guns and lets the user add, edit and delete
 * guns through dialogs. getGunInfoLv posts the station id and the stored userId, refills gunList
 * behind the adapter, and keeps the returned oil types in oilTList. The add and edit dialogs open
 * only once that type list is non-empty. After an add, update or delete request returns status 1,
 * the list reloads with the full loading view. Views are bound in initAfter and unbound in
 * onDestroyViewLazy, so the list callbacks check the views for null first.
 */
package com.norlano.scf.fragment.upim;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.scf.R;
import com.norlano.scf.adapter.UpimOilGunAdapter;
import com.norlano.scf.adapter.UpimOilTypeAdapter;
import com.norlano.scf.base.BaseFragment;
import com.norlano.scf.entity.UpimOilGun;
import com.norlano.scf.entity.UpimOilGunInfo;
import com.norlano.scf.entity.UpimOilType;
import com.norlano.scf.entity.json.JsonUpimOilGunInfo;
import com.norlano.scf.setting.BaseModel;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.utils.StringUtils;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.dialog.BaseDialog;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class OilGunFragment extends BaseFragment {
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ListView gunLv;

    /**
     * Rebuilt by each request method just before it posts, so it only ever holds the parameters of
     * the latest request.
     */
    private RequestUriBody uriBody;
    /**
     * Backing list of gunAdapter. ListView position p shows gunList.get(p - 1) because the header
     * view occupies position 0.
     */
    private List<UpimOilGun> gunList;
    private UpimOilGunAdapter gunAdapter;//油枪
    /**
     * Oil types from the last load that returned data. It is null until then and replaced on every
     * such load. Dialogs set the select flags directly on these shared objects.
     */
    private List<UpimOilType> oilTList;
    private UpimOilTypeAdapter oilTypeAdapter;//油品类型
    private BaseDialog.Builder builder;
    /**
     * The dialog opened last. Button handlers dismiss whatever this field holds at the moment they
     * are clicked.
     */
    private BaseDialog mDialog;
    /**
     * Sent as the stationId parameter by the list and add requests.
     */
    private String stationId;//加油站id

    public OilGunFragment() {
    }
    public static OilGunFragment newInstance() {
        OilGunFragment fragment = new OilGunFragment();
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_oilgun;
    }

    @Override
    public void initAfter( Bundle savedInstanceState ) {
        ButterKnife.bind( this , getContentView() );

        // A missing key yields an empty string, which is then sent as the station id.
        stationId = getArguments().getString( "StationId" , "" );

        doInitView();
    }

    /**
     * initLv must run before the first load, because the success callback writes into the gunList
     * and gunAdapter that initLv creates.
     */
    private void doInitView() {
        initLv();
        // Pull-to-refresh passes false because the swipe spinner is already visible; onFinish
        // later stops it.
        swipeToLoadLayout.setOnRefreshListener( new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getGunInfoLv( false );
            }
        } );

        // The retry button passes true so the loading view covers the error state while the
        // request runs.
        loadLayout.setOnRetryClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                getGunInfoLv( true );
            }
        } );

        getGunInfoLv( true );
    }

    /**
     * 获取油枪列表
     */
    public void getGunInfoLv(final boolean retry ) {
        // retry decides whether onStart shows the full loading view. It is true for the first
        // load, the retry button and reloads after edits, and false for pull-to-refresh.
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter( "userId" , Hawk.get("userId" , "" ) );
        uriBody.addBodyParameter( "stationId" , "" + stationId );
        HttpRequest.post( BaseUrl.url_base + "station_findOilGunList" , uriBody.getParams( this ) , new BaseHttpRequestCallback< JsonUpimOilGunInfo >() {
            @Override
            public void onStart() {
                super.onStart();

                if ( retry ) {
                    loadLayout.showLoading();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // Runs after both success and failure, so the swipe spinner stops either way.
                handleRefreshLoad();
            }

            @Override
            protected void onSuccess( JsonUpimOilGunInfo jsonUpimOilGun ) {
                super.onSuccess( jsonUpimOilGun );

                // loadLayout is null when the response arrives after the view was unbound, and
                // then nothing is updated.
                if ( loadLayout != null ) {
                    if ( jsonUpimOilGun != null ) {
                        if ( jsonUpimOilGun.getStatus() == 1 ) {
                            // Only status 1 clears the old rows. Any other status leaves gunList
                            // as it was while the loading layout shows the server's message.
                            gunList.clear();
                            if ( jsonUpimOilGun.getData() != null ) {
                                if ( jsonUpimOilGun.getData().getOilGunList() != null && jsonUpimOilGun.getData().getOilGunList().size() > 0 ) {
                                    loadLayout.showContent();
                                    gunList.addAll( jsonUpimOilGun.getData().getOilGunList() );
                                    gunAdapter.notifyDataSetChanged();
                                } else {
                                    loadLayout.showState( "暂无油枪信息" );
                                }

                                // Stored whenever data is present, even with no guns, so a station
                                // without guns can still open the add dialog.
                                oilTList = jsonUpimOilGun.getData().getOilTypeList();
                            } else {
                                loadLayout.showState( "暂无油枪信息" );
                            }
                        } else {
                            loadLayout.showState( "" + jsonUpimOilGun.getMsg() );
                        }
                    } else {
                        loadLayout.showState( "暂无油枪信息" );
                    }
                }
            }

            @Override
            public void onFailure( int errorCode, String msg ) {
                super.onFailure( errorCode , msg );

                if ( loadLayout != null ) {
                    // handleError turns the error code into the text shown in the loading layout.
                    loadLayout.showState( HttpFailUtils.handleError( getApplicationContext() , errorCode ) );
                }
            }
        } );
    }

    public void initLv() {
        LayoutInflater mInflater = LayoutInflater.from( getActivity() );
        // The header takes list position 0, which is why the click handlers below subtract one.
        View headerView = mInflater.inflate( R.layout.item_staoilgun_header , null );//添加头部
        gunLv.addHeaderView( headerView );

        gunList = new ArrayList<>();
        gunAdapter = new UpimOilGunAdapter( gunList , this );
        gunLv.setAdapter( gunAdapter );
        gunLv.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView< ? > parent , View view , int position , long id ) {
                // Position 0 is the header and is ignored. For example, tapping position 3 edits
                // gunList index 2.
                if ( position > 0 ) {
                    showModify( position - 1 );
                }
            }
        } );

        gunLv.setOnItemLongClickListener( new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick( AdapterView< ? > parent , View view , int position , long id ) {
                if ( position > 0 ) {
                    showDelete( position - 1 );
                }
                // Returning true consumes the long press, so the same touch does not also trigger
                // the edit dialog.
                return true;
            }
        } );
    }

    /**
     * Clears whichever of the refresh and load-more states is active. The null check covers
     * callbacks that arrive after unbind.
     */
    public void handleRefreshLoad() {
        if ( swipeToLoadLayout != null ) {
            if ( swipeToLoadLayout.isRefreshing() ) {
                swipeToLoadLayout.setRefreshing( false );
            }

            if ( swipeToLoadLayout.isLoadingMore() ) {
                swipeToLoadLayout.setLoadingMore( false );
            }
        }
    }

    @OnClick( R.id.upimoilgun_new )
    public void doOnclick( View v ) {
        // Types come only from getGunInfoLv, so before a load with data arrives, a toast appears
        // instead of the dialog.
        if ( oilTList != null && oilTList.size() > 0 ) {
            builder = new BaseDialog.Builder( getActivity() )
                    .setContentView( R.layout.dlg_upimoilgun_add );

            final EditText oilNo = (EditText) builder.getContentView().findViewById( R.id.dlg_oilgun_edit );
            final GridView gunGrid = (GridView) builder.getContentView().findViewById( R.id.dlg_oilgun_grid );
            // Resets the shared select flags so the first type starts selected, regardless of what
            // an earlier dialog left.
            for ( int i = 0 ; i < oilTList.size() ; i ++ ) {
                if ( i == 0 ) {
                    oilTList.get( i ).setSelect( true );
                } else {
                    oilTList.get( i ).setSelect( false );
                }
            }
            oilTypeAdapter = new UpimOilTypeAdapter( oilTList );
            gunGrid.setAdapter( oilTypeAdapter );
            // The EditText's tag carries the chosen oil type as a string. The submit handler reads
            // it back as the oilType parameter.
            oilNo.setTag( "" + oilTList.get( 0 ).getOilType() );
            gunGrid.setOnItemClickListener( new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick( AdapterView< ? > parent , View view , int position , long id ) {
                    // Single choice: only the tapped grid index stays selected, and the tag
                    // follows it.
                    for ( int i = 0 ; i < oilTList.size() ; i ++ ) {
                        if ( i == position ) {
                            oilTList.get( i ).setSelect( true );

                            oilNo.setTag( "" + oilTList.get( position ).getOilType() );
                        } else {
                            oilTList.get( i ).setSelect( false );
                        }
                    }

                    oilTypeAdapter.notifyDataSetChanged();
                }
            } );

            builder.getContentView().findViewById( R.id.dlg_comfirm_cancle ).setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    mDialog.dismiss();
                }
            } );

            builder.getContentView().findViewById( R.id.dlg_comfirm_submit ).setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    // The trimmed number must be non-empty. Otherwise the dialog stays open and a
                    // toast is shown.
                    if ( StringUtils.isNotEmpty( oilNo.getText().toString().trim() ) ) {
                        saveOilGun( oilNo.getText().toString().trim() , oilNo.getTag().toString() );
                        mDialog.dismiss();
                    } else {
                        showToast( "油枪编号不能为空" );
                    }
                }
            } );

            // mDialog must be assigned before any button can be clicked, since the cancel and
            // submit handlers dismiss it through this field.
            mDialog = builder.create();
            mDialog.show();
        } else {
            showToast( "缺少油号信息" );
        }
    }

    /**
     * 添加油枪
     */
    public void saveOilGun( String gunId , String oilId ) {
        // gunId is the number the user typed, sent as oilGunId. oilId is the type string taken
        // from the EditText's tag.
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter( "userId" , Hawk.get("userId" , "" ) );
        uriBody.addBodyParameter( "stationId" , "" + stationId );
        uriBody.addBodyParameter( "oilGunId" , "" + gunId );
        uriBody.addBodyParameter( "oilType" , "" + oilId );
        HttpRequest.post( BaseUrl.url_base + "oilGun_saveOilGun" , uriBody.getParams( this ) , new BaseHttpRequestCallback< BaseModel >() {
            @Override
            public void onStart() {
                super.onStart();

                // The blocking loading dialog stays up from onStart until onFinish, whether the
                // request succeeds or fails.
                showDialogLoading( "添加油枪号" );
            }

            @Override
            public void onFinish() {
                super.onFinish();

                dismissDialogLoading();
            }

            @Override
            protected void onSuccess( BaseModel baseModel ) {
                super.onSuccess( baseModel );

                if ( baseModel != null ) {
                    if ( baseModel.getStatus() == 1 ) {
                        showToast( "添加油枪成功" );
                        // Reloads with retry true, so the list shows the loading view while the
                        // new row is fetched.
                        getGunInfoLv( true );
                    } else {
                        showToast( "" + baseModel.getMsg() );
                    }
                } else {
                    showToast( "添加油枪失败" );
                }
            }

            @Override
            public void onFailure( int errorCode, String msg ) {
                super.onFailure( errorCode , msg );

                HttpFailUtils.handleError( getApplicationContext() , errorCode );
            }
        } );
    }

    /**
     * 删除油枪
     */
    public void showDelete( final int position ) {
        // The confirmation text shows getOilGunId, the displayed gun number, while deleteOilGun
        // sends getGunId. position already has the header offset removed.
        mDialog = new BaseDialog.Builder( getActivity() )
                .setTitle( "删除提示" )
                .setMessage( "确认删除" + gunList.get( position ).getOilGunId() + "号油枪？" )
                .setNegativeButton( "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog , int which ) {
                        mDialog.dismiss();
                    }
                } )
                .setPositiveButton( "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog , int which ) {
                        // The dialog is dismissed before the request starts, so its own loading
                        // dialog takes over.
                        mDialog.dismiss();

                        deleteOilGun( position );
                    }
                } )
                .setConfirmColor( R.color.tips_red )
                .create();
        mDialog.show();
    }

    public void deleteOilGun( int position ) {
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter( "userId" , Hawk.get("userId" , "" ) );
        // Read from gunList when the request is sent, so position must still refer to the row the
        // user long-pressed.
        uriBody.addBodyParameter( "gunId" , "" + gunList.get( position ).getGunId() );
        HttpRequest.post( BaseUrl.url_base + "oilGun_deleteOilGun" , uriBody.getParams( this ) , new BaseHttpRequestCallback< BaseModel >() {
            @Override
            public void onStart() {
                super.onStart();

                showDialogLoading( "删除油枪" );
            }

            @Override
            public void onFinish() {
                super.onFinish();

                dismissDialogLoading();
            }

            @Override
            protected void onSuccess( BaseModel baseModel ) {
                super.onSuccess( baseModel );

                if ( baseModel != null ) {
                    if ( baseModel.getStatus() == 1 ) {
                        showToast( "删除成功" );
                        getGunInfoLv( true );
                    } else {
                        showToast( "" + baseModel.getMsg() );
                    }
                } else {
                    showToast( "删除失败" );
                }
            }

            @Override
            public void onFailure( int errorCode, String msg ) {
                super.onFailure( errorCode , msg );

                HttpFailUtils.handleError( getApplicationContext() , errorCode );
            }
        } );
    }

    /**
     * 修改油枪
     */
    public void showModify( final int position ) {
        // Uses the same layout and type grid as the add dialog, prefilled with the gun's current
        // number and oil type.
        if ( oilTList != null && oilTList.size() > 0 ) {
            builder = new BaseDialog.Builder( getActivity() )
                    .setContentView( R.layout.dlg_upimoilgun_add );

            final EditText oilNo = (EditText) builder.getContentView().findViewById( R.id.dlg_oilgun_edit );
            oilNo.setText( "" + gunList.get( position ).getOilGunId() );
            // Puts the cursor after the prefilled number.
            oilNo.setSelection( ( "" + gunList.get( position ).getOilGunId() ).length() );
            final GridView gunGrid = (GridView) builder.getContentView().findViewById( R.id.dlg_oilgun_grid );
            boolean change = false;
            for ( int i = 0 ; i < oilTList.size() ; i ++ ) {
                // The gun's current type is found by comparing oil names with the gun record's
                // name, and the tag takes that type.
                if ( oilTList.get( i ).getOilName().equals( gunList.get( position ).getOilName() ) ) {
                    oilTList.get( i ).setSelect( true );
                    oilNo.setTag( "" + oilTList.get( i ).getOilType() );

                    change = true;
                } else {
                    oilTList.get( i ).setSelect( false );
                }
            }

            // When no name matched, for example because the gun's type is absent from the list,
            // the first type is selected as in the add dialog.
            if ( !change ) {
                oilTList.get( 0 ).setSelect( true );

                oilNo.setTag( "" + oilTList.get( 0 ).getOilType() );
            }
            oilTypeAdapter = new UpimOilTypeAdapter( oilTList );
            gunGrid.setAdapter( oilTypeAdapter );
            gunGrid.setOnItemClickListener( new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick( AdapterView< ? > parent , View view , int position , long id ) {
                    // The position here is the grid index and hides the outer gun position. The
                    // submit handler below has no such parameter, so it uses the outer gun index.
                    for ( int i = 0 ; i < oilTList.size() ; i ++ ) {
                        if ( i == position ) {
                            oilTList.get( i ).setSelect( true );

                            oilNo.setTag( "" + oilTList.get( position ).getOilType() );
                        } else {
                            oilTList.get( i ).setSelect( false );
                        }
                    }

                    oilTypeAdapter.notifyDataSetChanged();
                }
            } );

            builder.getContentView().findViewById( R.id.dlg_comfirm_cancle ).setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    mDialog.dismiss();
                }
            } );

            builder.getContentView().findViewById( R.id.dlg_comfirm_submit ).setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    if ( StringUtils.isNotEmpty( oilNo.getText().toString().trim() ) ) {
                        // Passes the gun's index together with the edited number and type. The
                        // index is used to look up the gun's server key.
                        updateOilGun( position , oilNo.getText().toString().trim() , oilNo.getTag().toString() );
                        mDialog.dismiss();
                    } else {
                        showToast( "油枪编号不能为空" );
                    }
                }
            } );

            mDialog = builder.create();
            mDialog.show();
        } else {
            showToast( "缺少油号信息" );
        }
    }

    public void updateOilGun( int position , String gunId , String oilId ) {
        // Sends the row's getGunId as the key and the edited number and type as the new values.
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter( "userId" , Hawk.get("userId" , "" ) );
        uriBody.addBodyParameter( "gunId" , "" + gunList.get( position ).getGunId() );
        uriBody.addBodyParameter( "oilGunId" , "" + gunId );
        uriBody.addBodyParameter( "oilType" , "" + oilId );
        HttpRequest.post( BaseUrl.url_base + "oilGun_updateOilGun" , uriBody.getParams( this ) , new BaseHttpRequestCallback< BaseModel >() {
            @Override
            public void onStart() {
                super.onStart();

                showDialogLoading( "更新油枪" );
            }

            @Override
            public void onFinish() {
                super.onFinish();

                dismissDialogLoading();
            }

            @Override
            protected void onSuccess( BaseModel baseModel ) {
                super.onSuccess( baseModel );

                if ( baseModel != null ) {
                    if ( baseModel.getStatus() == 1 ) {
                        showToast( "更新油枪成功" );
                        // Reloads the list with the loading view so the edited row shows the
                        // server's stored values.
                        getGunInfoLv( true );
                    } else {
                        showToast( "" + baseModel.getMsg() );
                    }
                } else {
                    showToast( "更新油枪失败" );
                }
            }

            @Override
            public void onFailure( int errorCode, String msg ) {
                super.onFailure( errorCode , msg );

                HttpFailUtils.handleError( getApplicationContext() , errorCode );
            }
        } );
    }

    /**
     * Unbinding nulls the three view fields. Callbacks that arrive later rely on the null checks
     * in getGunInfoLv and handleRefreshLoad.
     */
    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        ButterKnife.unbind( this );
    }
}
