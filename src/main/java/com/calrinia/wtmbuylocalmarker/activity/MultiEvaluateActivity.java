/*
 * Rating form for one order. It shows the item's image and titles passed in as extras and tracks
 * the remaining characters of the review text against a 300-character limit. It keeps the rating
 * bar's latest value, which starts at 5. The "comments" extra picks the labels and the comment
 * type sent. Submitting posts the order id, rating, type and trimmed text to
 * /native/member/comments.html and leaves the reply to EvaluateResponseHandler.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.enums.Comments;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.util.ImageLoaderHelper;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

public class MultiEvaluateActivity extends BaseActivity implements View.OnClickListener {
    private String itemTitle,itemName,imageUrl,orderId,commentType;
    /**
     * The counter starts at this value. CharLimitTextWatcher is given the activity to keep it in
     * step with the text.
     */
    int maxLength = 300;
    TextView wordCountView;
    /**
     * Matches the bar's initial setRating(5.0f). It is sent as String.valueOf, so the default goes
     * out as "5.0".
     */
    float rating = 5.0f;

    EditText contentEdit;
    private void initView() {

        HeaderView headerView = (HeaderView) findViewById(R.id.multi_evaluate_header);
        headerView.setTvMidText("评价");

        TextView tvRight = (TextView) headerView.findViewById(R.id.tv_right);
        headerView.showRightView();
        tvRight.setText("提交");
        tvRight.setBackgroundResource(R.drawable.btn_bg3);
        tvRight.setOnClickListener(this);

        ImageView goodsImage = (ImageView) findViewById(R.id.comment_goods_img);
        ImageLoaderHelper.getInstance().displayImageWithPlaceholder(goodsImage, imageUrl, R.mipmap.local2x);

        TextView commentTitle = (TextView) findViewById(R.id.wtm_comment_title);
        TextView left = (TextView) findViewById(R.id.wtm_title_left);
        TextView peopleTitle = (TextView) findViewById(R.id.wtm_person_titile);
        TextView goodsTitle = (TextView) findViewById(R.id.comment_goods_title);

        // The "comments" extra must be present, because a null commentType makes equals throw here
        // and again on submit.
        if (commentType.equals(Comments.MEMBER_COMMENT.getComments())) {
            left.setText("服务：");
            peopleTitle.setText("服务者：");
        } else {
            left.setText("需求：");
            peopleTitle.setText("需求者：");
        }
        commentTitle.setText(itemTitle);
        goodsTitle.setText(itemName);

        wordCountView = (TextView) findViewById(R.id.tv_alphbet);
        contentEdit = (EditText) findViewById(R.id.feedback_edit);
        wordCountView.setText(String.valueOf(maxLength));
        contentEdit.addTextChangedListener(new CharLimitTextWatcher(this));

        RatingBar ratingBar = (RatingBar) findViewById(R.id.rb_evaluate);
        ratingBar.setRating(5.0f);
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_right){
            String content = contentEdit.getText().toString().trim();
            // Empty text is not blocked here, so an empty review is submitted.
            LoadingDialogUtil.show(this, "正在提交评论，请稍候", true);
            RequestParams requestParams = new RequestParams();
            requestParams.add("orderId", orderId);
            requestParams.add("evaluates", String.valueOf(rating));
            // Any type other than MEMBER_COMMENT is sent as SERVICE_COMMNET. For example, a
            // null-safe but unknown value still posts the service type.
            if (commentType.equals(Comments.MEMBER_COMMENT.getComments())) {
                requestParams.add("commemtType", Comments.MEMBER_COMMENT.getComments());
            } else {
                requestParams.add("commemtType", Comments.SERVICE_COMMNET.getComments());
            }
            requestParams.add("content", content);
            ApiClient.post("/native/member/comments.html", requestParams, new EvaluateResponseHandler(this));

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_evaluate);
        // All extras are read before initView, which uses them.
        orderId = getIntent().getStringExtra("orderId");
        commentType = getIntent().getStringExtra("comments");
        imageUrl = getIntent().getStringExtra("image");
        itemTitle = getIntent().getStringExtra("title");
        itemName = getIntent().getStringExtra("name");
        initView();
    }
}
