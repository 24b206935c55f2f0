/*
 * Feedback screen. The right-hand title text submits the trimmed contents of the feedback EditText
 * together with the userId stored in Hawk. Blank input is rejected on the device with a toast, and
 * no request is sent. Status 1 closes the screen. Any other status shows the server message, and a
 * null body or a network failure shows a general failure toast, keeping the text so the user can
 * try again.
 */
package com.norlano.scf.activity;

import android.os.Bundle;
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
import com.norlano.scf.view.TitleBarView;
import com.orhanobut.hawk.Hawk;

/**
 * UserFeedbackActivity
 * <p>用户反馈
 */
public class UserFeedbackActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;

    @Bind(R.id.feedback_content)
    EditText feedbackContent;//反馈内容

    private RequestUriBody uriBody;//请求参数

    @Override
    public int getLayoutResource() {
        return R.layout.activity_user_feedback;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        // Binding must happen before doInitView, which sets up the bound title bar.
        ButterKnife.bind(this);
        doInitView();
    }

    public void doInitView() {
        setTitleBar();
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("用户反馈");
        selfTitleBar.setRightTvText("提交");
        selfTitleBar.doRightTvClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedbackCommit();
            }
        });
    }

    private void feedbackCommit() {
        // The text is trimmed first, so input made only of whitespace counts as empty and is not
        // sent.
        if ("".equals(feedbackContent.getText().toString().trim())) {
            showToast("请填写您的意见~");
        } else {
            uriBody = new RequestUriBody();
            // The userId is read from its own Hawk key and falls back to an empty string.
            uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
            uriBody.addBodyParameter("content", feedbackContent.getText().toString().trim());
            // Posts to client_addFeedback under BaseUrl.url_base with the parameters built by
            // RequestUriBody.getParams.
            HttpRequest.post(BaseUrl.url_base + "client_addFeedback", uriBody.getParams(UserFeedbackActivity.this), new BaseHttpRequestCallback<BaseModel>() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                protected void onSuccess(BaseModel baseModel) {
                    super.onSuccess(baseModel);
                    if (null != baseModel) {
                        if (baseModel.getStatus() == 1) {
                            showToast("提交成功");
                            back();
                        } else {
                            // Appending an empty string turns a null message into the text "null"
                            // instead of passing null to showToast.
                            showToast(baseModel.getMsg() + "");
                        }
                    } else {
                        showToast("修改失败");
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    showToast("修改失败");
                }
            });
        }
    }

    /**
     * Shared by the title-bar arrow, the system back key and a successful submit; the activity is
     * removed through AppStackUtils.
     */
    public void back() {
        AppStackUtils.getInstance().killActivity(UserFeedbackActivity.this);
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
