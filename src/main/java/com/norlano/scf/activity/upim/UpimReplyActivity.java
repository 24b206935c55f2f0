/*
 * Screen for writing a reply to one comment of a station. The station and comment ids come from
 * the launching intent, the text box blocks certain symbol characters, and the send label in the
 * title bar checks the length before posting the reply to the server. The send label turns white
 * only while the trimmed text is 8 to 64 characters long. Every exit goes through back, which sets
 * a result and closes the activity through AppStackUtils: 778 with an empty reply on cancel or
 * back press, and 889 with the sent text after the server reports status 1.
 */
package com.norlano.scf.activity.upim;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.norlano.scf.R;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.setting.BaseModel;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.utils.StringUtils;
import com.norlano.scf.view.TitleBarView;
import com.orhanobut.hawk.Hawk;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpimReplyActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;//标题栏
    @Bind(R.id.upim_reply_input)
    EditText upimReplyInput;//回复输入框

    private RequestUriBody uriBody;

    private String commentId;//评论id
    private String stationId;//加油站id

    @Override
    public int getLayoutResource() {
        return R.layout.activity_upim_reply;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Both extras are read with empty-string defaults, so a missing key yields "" and that
        // value is sent as it is in the request.
        stationId = getIntent().getExtras().getString("StationId", "");
        commentId = getIntent().getExtras().getString("CommentId", "");
        doInitView();
    }

    public void doInitView(){
        setTitleBar();
        // setFilters replaces any filters previously set on the field with this single emoji
        // filter.
        upimReplyInput.setFilters(new InputFilter[]{emojiFilter});
        upimReplyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only changes the colour of the send label and does not disable its click,
                // which repeats the same checks. For example, "  hello  " trims to 5 characters,
                // which is under 8, so the label stays gray.
                if (StringUtils.isNotEmpty(s.toString().trim())){
                    if (s.toString().trim().length() >= 8){
                        if (s.toString().trim().length() <= 64){
                            selfTitleBar.setRightTvTextColor(getResources().getColor(R.color.white));
                        }else {
                            selfTitleBar.setRightTvTextColor(getResources().getColor(R.color.text_basecolor_gray));
                        }
                    }else {
                        selfTitleBar.setRightTvTextColor(getResources().getColor(R.color.text_basecolor_gray));
                    }
                }else {
                    selfTitleBar.setRightTvTextColor(getResources().getColor(R.color.text_basecolor_gray));
                }
            }
        });
    }

    /**
     * 标题栏设置
     */
    public void setTitleBar() {
        selfTitleBar.setLeftTvText("取消");
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back(778, "");
            }
        });
        selfTitleBar.setLeftImgGone();
        selfTitleBar.setCenterTvText("回复评论");
        selfTitleBar.setRightTvText("发送");
        // The label starts gray because the input is empty when the screen opens.
        selfTitleBar.setRightTvTextColor(getResources().getColor(R.color.text_basecolor_gray));
        selfTitleBar.doRightTvClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These are the same bounds as the text watcher, checked in the order empty, under
                // 8, over 64, each with its own toast. Only a trimmed text of 8 to 64 characters
                // is posted.
                if (StringUtils.isNotEmpty(upimReplyInput.getText().toString().trim())) {
                    if (upimReplyInput.getText().toString().trim().length() >= 8) {
                        if (upimReplyInput.getText().toString().trim().length() <= 64) {
                            replayComment(upimReplyInput.getText().toString().trim());
                        } else {
                            showToast("回复内容不能多于于64个字");
                        }
                    } else {
                        showToast("回复内容不能少于8个字");
                    }
                } else {
                    showToast("回复内容为空");
                }
            }
        });
    }

    /**
     * 回复评论
     */
    public void replayComment(String content) {
        // A fresh body is built for each send. userId comes from Hawk storage, or "" if none is
        // stored.
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("stationId", "" + stationId);
        uriBody.addBodyParameter("commentId", "" + commentId);
        uriBody.addBodyParameter("content", "" + content);
        // The loading dialog opens in onStart and closes in onFinish. The activity closes only on
        // status 1; any other status or a null model keeps the screen open with a failure toast.
        HttpRequest.post(BaseUrl.url_base + "comment/replyComment", uriBody.getParams(this), new BaseHttpRequestCallback<BaseModel>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialogLoading("提交回复");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogLoading();
            }

            @Override
            protected void onSuccess(BaseModel baseModel) {
                super.onSuccess(baseModel);
                if (baseModel != null) {
                    if (baseModel.getStatus() == 1) {
                        showToast("回复成功");
                        back(889, "" + content);
                    } else {
                        showToast("回复失败");
                    }
                } else {
                    showToast("回复失败");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Network errors are passed to HttpFailUtils, and the screen stays open so the
                // send can be tried again.
                HttpFailUtils.handleError(getApplicationContext(), errorCode);
            }
        });
    }

    /**
     * 退回传值
     * @param which 类型
     * @param reply 回复内容
     */
    public void back(int which, String reply) {
        // The result code is passed to setResult unchanged, and the text goes under the "Reply"
        // extra.
        Intent intent = new Intent();
        intent.putExtra("Reply", reply);
        setResult(which, intent);
        AppStackUtils.getInstance().killActivity(this);
    }

    @Override
    public void onBackPressed() {
        // Back press takes the same cancel path as the left title button.
        back(778, "");
    }

    private InputFilter emojiFilter = new InputFilter() {

        // Matches characters in two supplementary-plane ranges, written here as surrogate pairs,
        // plus the U+2600 to U+27FF block.
        Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                return "";
            }
            return null;
        }

    };

}
