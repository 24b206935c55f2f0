/*
 * Shows one article in a web view and lets the user collect it or share it to WeChat chat, WeChat
 * Moments, QQ or Qzone. initAfter reads the News, its list type and position from the intent
 * extras and remembers the starting collected flag. doInitView then builds the title bar, loads
 * the article page and fetches a 48x48 cover bitmap in the background for later use as the WeChat
 * thumbnail. The collect button posts to client_collectArticle and updates the news object's flag
 * and icon from the reply; on leaving, back compares that flag with the remembered one and tells
 * the list fragment to update its item. QQ and Qzone results arrive through onActivityResult and
 * the shared qqShareListener.
 */
package com.norlano.scf.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.norlano.scf.R;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.entity.News;
import com.norlano.scf.fragment.NewsFragment;
import com.norlano.scf.setting.BaseModel;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.setting.ScfConstant;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.utils.StringUtils;
import com.norlano.scf.view.FrameWebView;
import com.norlano.scf.view.TitleBarView;
import com.norlano.scf.view.popview.BottomView;
import com.norlano.scf.wxapi.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * @desc:    文章详情页
 */
public class NewsDetialActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.news_web)
    FrameWebView frameWebView;

    /**
     * Article from the News extra; every later step reads its id, title, image and collected flag,
     * and the collect reply changes the flag on this same object.
     */
    private News news;
    /**
     * Rebuilt on each collect tap, so parameters from an earlier request never carry over.
     */
    private RequestUriBody uriBody;
    /**
     * Filled asynchronously by Glide and null until that load finishes; WeChat sharing falls back
     * to the logo_share drawable while it is null.
     */
    private Bitmap sharebitmap;
    private int newsType = -1;//文章类型
    private int position = -1;//当前类型下的位置
    /**
     * Snapshot of the flag at entry. For example, 0 at entry, toggled to 1 and then to -1, counts
     * as unchanged in back because only 1 means collected, so no update is sent.
     */
    private int collectState = 0;//初始化收藏标记

    @Override
    public int getLayoutResource() {
        return R.layout.activity_news_detial;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Missing extras default to -1, which back treats as no list item to update.
        newsType = getIntent().getExtras().getInt("NewsType", -1);
        position = getIntent().getExtras().getInt("Position", -1);
        news = (News) getIntent().getExtras().get("News");
        if (news != null) {
            // Set only when news is present; otherwise collectState keeps its initial 0.
            collectState = news.getIsCollected();
        }
        doInitView();
    }

    public void doInitView() {
        setTitleBar();
        loadWebNews();
        //获取封面图片
        Glide.with(getApplicationContext())
                .load(BaseUrl.url_img + news.getImage()).asBitmap()
                .centerCrop().override(48, 48)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Glide delivers this on the main thread once the cover is decoded; a
                        // share tapped before then uses the fallback logo.
                        sharebitmap = resource;
                    }
                });
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        // Only the value 1 selects news_loved, so both 0 and -1 show news_love.
        if (news.getIsCollected() == 1) {
            selfTitleBar.setRightImg1Src(R.drawable.news_loved);
        } else {
            selfTitleBar.setRightImg1Src(R.drawable.news_love);
        }
        selfTitleBar.doRightImg1Click(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doArticleColection();
            }
        });
        selfTitleBar.setRightImg2Src(R.drawable.news_share);
        selfTitleBar.doRightImg2Click(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doShare();
            }
        });
    }

    //发起收藏
    public void doArticleColection() {
        // An empty stored userId means no user is logged in, so the tap opens LoginActivity
        // instead of posting.
        if (StringUtils.isEmpty(Hawk.get("userId", ""))) {
            openActivity(LoginActivity.class);
        } else {
            uriBody = new RequestUriBody();
            uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
            uriBody.addBodyParameter("articleId", news.getId());
            // One endpoint is posted for both collecting and uncollecting; the reply's msg, not
            // the request, tells the client which of the two happened.
            HttpRequest.post(BaseUrl.url_base + "client_collectArticle", uriBody.getParams(this), new BaseHttpRequestCallback<BaseModel>() {
                @Override
                public void onStart() {
                    super.onStart();
                    // The dialog text is chosen from the flag before the request, which is the
                    // action the user expects to happen.
                    if (news.getIsCollected() == 1) {
                        showDialogLoading("取消收藏中");
                    } else {
                        showDialogLoading("收藏文章中");
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissDialogLoading();
                }

                @Override
                protected void onSuccess(BaseModel baseResult) {
                    super.onSuccess(baseResult);
                    if (baseResult != null) {
                        if (baseResult.getStatus() == 1) {
                            // Only an exact match on the success text counts as collected. Any
                            // other message with status 1 is taken as a cancellation and stores
                            // -1, which back treats the same as 0.
                            if ("收藏成功".equals(baseResult.getMsg())) {
                                showToast("收藏成功");
                                selfTitleBar.setRightImg1Src(R.drawable.news_loved);
                                news.setIsCollected(1);
                            } else {
                                showToast("取消收藏");
                                selfTitleBar.setRightImg1Src(R.drawable.news_love);
                                news.setIsCollected(-1);
                            }
                        } else {
                            // Concatenating with an empty string shows the text "null" when the
                            // server sends no msg.
                            showToast("" + baseResult.getMsg());
                        }
                    } else {
                        showToast("操作失败");
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    // Only the error code is handed to HttpFailUtils; msg is not shown to the
                    // user.
                    HttpFailUtils.handleError(getApplicationContext(), errorCode);
                }
            });
        }
    }
    //发起分享
    public void doShare() {
        // The sheet offers four share buttons and a cancel button; each share handler dismisses
        // the sheet before starting its share, and cancel only dismisses it.
        final BottomView shareView = new BottomView(this, R.style.BottomViewTheme_Defalut, R.layout.pop_share_layout);
        shareView.setAnimation(R.style.BottomToTopAnim);//设置动画
        //获取弹出框的控件，进行响应事件的编写
        shareView.showBottomView(true, 1);
        shareView.getView().findViewById(R.id.scf_share_wechart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareView.dismissBottomView();
                wechatShare(0);
            }
        });

        shareView.getView().findViewById(R.id.scf_share_wecmoment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareView.dismissBottomView();
                wechatShare(1);
            }
        });
        shareView.getView().findViewById(R.id.scf_share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareView.dismissBottomView();
                shareToQQ();
            }
        });
        shareView.getView().findViewById(R.id.scf_share_qzone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareView.dismissBottomView();
                shareToQzone();
            }
        });
        shareView.getView().findViewById(R.id.scf_share_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareView.dismissBottomView();
            }
        });
    }
    //微信分享
    private IWXAPI wxApi;
    /**
     * flag 0 sends to a WeChat chat with a fixed title and the article title as description. Any
     * other value sends to Moments, with the article title appended to the title and an empty
     * description.
     */
    private void wechatShare(int flag) {
        // A new API object is created and registered on every share; if WeChat is not installed,
        // the user only gets a toast.
        wxApi = WXAPIFactory.createWXAPI(this, ScfConstant.WECHART_ID);
        wxApi.registerApp(ScfConstant.WECHART_ID);
        if (!wxApi.isWXAppInstalled()) {
            showToast("未安装微信客户端，请先下载安装");
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            // The shared link is the same article URL that the web view loads.
            webpage.webpageUrl = BaseUrl.url_base + "client_findArticle?articleId=" + news.getId();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            if (flag == 0) {
                msg.title = "优品油站之家资讯";
                // Appending "" turns a null title into the text "null" rather than leaving the
                // description null.
                msg.description = news.getTitle() + "";
            } else {
                msg.title = "优品购油宝资讯—" + news.getTitle();
                msg.description = "";
            }
            Bitmap thumb;
            // The thumbnail prefers the downloaded cover and otherwise uses the bundled logo. If
            // conversion throws, the logo is tried once more; if that also fails, the message is
            // sent without thumbData after a toast.
            try {
                if (sharebitmap == null) {
                    thumb = BitmapFactory.decodeResource(getResources(), R.drawable.logo_share);
                } else {
                    thumb = sharebitmap;
                }
                msg.thumbData = Util.bmpToByteArray(thumb, true); //设置缩略图
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    //替换缩略图
                    msg.thumbData = Util.bmpToByteArray(BitmapFactory.decodeResource(getResources(), R.drawable.logo_share), true);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    showToast("处理分享图片失败");
                }
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;//到聊天界面 到朋友圈
            wxApi.sendReq(req);
        }
    }

    //微信分享生成唯一标识
    private String buildTransaction(final String type) {
        // Joins the type with System.currentTimeMillis: "webpage" at millis 1234 gives
        // "webpage1234", and a null type gives "1234". Two calls in the same millisecond get the
        // same tag.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /** 分享到QQ */
    protected Tencent mTencent;
    /**
     * Shared by shareToQQ and shareToQzone; it only receives results when onActivityResult
     * forwards them through Tencent.onActivityResultData.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            showToast("分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            showToast("分享错误 " + uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            showToast("分享取消");
        }
    };

    //分享到qq空间
    private void shareToQzone() {
        // Qzone takes imageUrl as a list of URLs, while shareToQQ passes a single string; both
        // point at the cover path under BaseUrl.url_img.
        mTencent = Tencent.createInstance(ScfConstant.QQ_ID, getApplicationContext());
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "优品购油宝资讯");
        params.putString("summary", news.getTitle() + "");
        params.putString("targetUrl", BaseUrl.url_base + "client_findArticle?articleId=" + news.getId());
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(BaseUrl.url_img + news.getImage());
        params.putStringArrayList("imageUrl", imageUrls);
        params.putString("appName", getResources().getString(R.string.app_name));
        params.putInt("cflag", 1);//自动打开、分享后消息
        mTencent.shareToQzone(this, params, qqShareListener);
    }

    public void shareToQQ() {
        // Uses the same title, link and summary as the Qzone share; the Tencent instance is
        // recreated on each tap and kept in mTencent.
        mTencent = Tencent.createInstance(ScfConstant.QQ_ID, getApplicationContext());
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "优品购油宝资讯");
        params.putString("targetUrl", BaseUrl.url_base + "client_findArticle?articleId=" + news.getId());
        params.putString("summary", news.getTitle() + "");
        params.putString("imageUrl", BaseUrl.url_img + news.getImage());
        params.putString("appName", getResources().getString(R.string.app_name));
        mTencent.shareToQQ(this, params, qqShareListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //QQ分享的请求码
        if (requestCode == 10103) {
            // Forwarding the result here is what lets qqShareListener fire; results with other
            // request codes are not passed on.
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        }
    }

    //加载网页资源
    @SuppressLint("SetJavaScriptEnabled")
    public void loadWebNews() {
        //设置编码
        frameWebView.getSettings().setDefaultTextEncodingName("utf-8");
        //支持自动适配
        frameWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //关闭webview中缓存
        frameWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置支持javascript
        frameWebView.getSettings().setJavaScriptEnabled(true);
        frameWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        frameWebView.getSettings().setSupportZoom(false);
        frameWebView.getSettings().setBuiltInZoomControls(false);
        // Loads the same client_findArticle URL used as the share link, and with caching off each
        // visit requests the page again.
        frameWebView.loadUrl(BaseUrl.url_base + "client_findArticle?articleId=" + news.getId());
    }

    public void back() {
        // The list is only told to flip its item when the collected state changed during this visit
        // and both NewsType and Position were supplied.
        if ((collectState == 1) != (news.getIsCollected() == 1) && newsType > -1 && position > -1) {
            // Both static references are checked because either may be null; if one is, the list
            // is left unchanged.
            if (NewsFragment.newsAdapter != null && NewsFragment.newsAdapter.currentFragment != null) {
                // Only the type and position are passed, not the new flag value.
                NewsFragment.newsAdapter.currentFragment.setCollectState(newsType, position);
            }
        }
        // The title bar arrow and the back key both leave the activity through this call.
        AppStackUtils.getInstance().killActivity(this);
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
