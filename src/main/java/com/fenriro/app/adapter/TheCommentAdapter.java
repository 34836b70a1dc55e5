/*
 * Shows a product's comments as rows and lets the current user delete their own. Each row is
 * inflated fresh, and its delete icon is made visible when the comment's user id equals the id in
 * the first TheInitInfoVO row stored in FinalDb. Tapping the icon copies the row's ids into
 * fields, and postCommentDelete posts the request. On a success response the comment is removed
 * from the list passed to the constructor: with a slide-out animation if its row is on screen, at
 * once otherwise. After either removal the adapter refreshes and the count TextView is rewritten.
 * Because the adapter holds that same list object, the caller sees the removal too.
 */
package com.fenriro.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenriro.app.R;
import com.fenriro.app.afinal.FinalBitmap;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.CommonRespParser;
import com.fenriro.app.util.CommonUtil;
import com.fenriro.app.vo.base.CommentVO;
import com.fenriro.app.vo.db.TheInitInfoVO;
import com.fenriro.app.vo.response.CommonRespVO;

import java.util.List;

import org.json.JSONException;

public class TheCommentAdapter extends BaseAdapter {
    private Context context;
    private List<CommentVO> data;
    private long commentId;
    private long productId;
    private ListView lv_comment_listView;
    /**
     * Position of the tapped row when the delete started; postCommentDelete only uses it to
     * capture the comment before the request goes out.
     */
    private int delPosition;
    /**
     * Self reference so the anonymous callbacks can call notifyDataSetChanged on this adapter.
     */
    private TheCommentAdapter commentAdapter;
    private TextView tv_comment_count;
    private FinalDb finalDb;

    public TheCommentAdapter(Context context, List<CommentVO> data,ListView lv_comment_listView, TextView tv_comment_count) {
        this.context = context;
        this.data = data;
        this.lv_comment_listView = lv_comment_listView;
        this.tv_comment_count=tv_comment_count;
        this.commentAdapter=this;
        finalDb = FinalDb.create(context);
    }

    public int getCount() {

        return data.size();
    }

    public CommentVO getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * convertView is ignored and a new layout is inflated on every call, so visibility changes
     * made below always start from the layout's defaults.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {

        CommentVO commentVO = getItem(position);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout layout = (RelativeLayout) li.inflate(R.layout.the_comment_item, parent, false);

        ImageView commentPhoto = (ImageView) layout.findViewById(R.id.iv_comment_photo);
        RelativeLayout rl_comment_title = (RelativeLayout) layout.findViewById(R.id.rl_comment_title);
        TextView commentTitle = (TextView) layout.findViewById(R.id.tv_comment_title);
        TextView commentUser = (TextView) layout.findViewById(R.id.tv_comment_user);
        TextView commentTime = (TextView) layout.findViewById(R.id.tv_comment_time);
        TextView commentContent = (TextView) layout.findViewById(R.id.tv_comment_content);
        ImageView commentDelete = (ImageView) layout.findViewById(R.id.iv_comment_delete);

        // The photo is loaded only when a URL is present; otherwise the image view keeps whatever
        // the layout gives it.
        if (commentVO.getUserPicUrl() != null) {
            FinalBitmap finalBitmap = FinalBitmap.create(context);
            finalBitmap.display(commentPhoto, commentVO.getUserPicUrl());
        }
        // equalsIgnoreCase returns false for a null argument, so a null rank and an empty rank
        // both reach the else branch and hide the whole title block.
        if (!"".equalsIgnoreCase(commentVO.getUserRank()) && commentVO.getUserRank() != null) {
            commentTitle.setText(commentVO.getUserRank());
        } else {
            rl_comment_title.setVisibility(View.GONE);
        }
        commentContent.setText(commentVO.getContent());
        // Only an exactly empty user name is replaced by the fixed placeholder name.
        if ("".equalsIgnoreCase(commentVO.getUserName())) {
            commentUser.setText("游客");
        } else {
            commentUser.setText(commentVO.getUserName());
        }

        String scanTimeString = CommonUtil.timeDifference(commentVO.getCommentTime()).toString();
        commentTime.setText(scanTimeString);

        //user相同
        long userId = ((TheInitInfoVO) finalDb.findAll(TheInitInfoVO.class).get(0)).getUserId();
        if (userId==commentVO.getUserId()){
            commentDelete.setVisibility(View.VISIBLE);
        }

        commentDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row data is copied into fields that postCommentDelete reads while it builds the
                // request.
                commentId=data.get(position).getCommentId();
                productId=data.get(position).getProductId();
                delPosition=position;
                postCommentDelete();
            }
        });

        return layout;
    }

    private void postCommentDelete() {
        // The comment object is captured now because delPosition may no longer point at it when
        // the response arrives.
        final CommentVO comment = data.get(delPosition);
        AjaxParams params = new AjaxParams();
        // Each id lookup is wrapped on its own: if it throws, the trace is printed, that parameter
        // is left out, and the request is still sent.
        try {
            params.put("userId", "" + ((TheInitInfoVO) finalDb.findAll(TheInitInfoVO.class).get(0)).getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            params.put("officialUserId", "" + ((TheInitInfoVO) finalDb.findAll(TheInitInfoVO.class).get(0)).getOfficialUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.put("commentId", String.valueOf(commentId));
        params.put("productId", String.valueOf(productId));//当前商品id
        params.put("recordId","0");//当前扫描记录id
        FinalHttp finalHttp = new FinalHttp();
        // The endpoint is built by appending the delete path resource to the host resource.
        finalHttp.post(context.getString(R.string.app_host) + context.getString(R.string.request_url_comment_del), params,
                new AjaxCallBack<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onLoading(long count, long current) {

                    }

                    @Override
                    public void onSuccess(String t) {
                        // A parse failure leaves obj null, so the list stays unchanged.
                        Object obj = null;
                        BaseParser<?> jsonParser = new CommonRespParser();
                        try {
                            obj = jsonParser.parseJSON(t);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (obj != null) {
                            CommonRespVO commonRespVO = (CommonRespVO) obj;
                            // The comment is searched for again by indexOf; -1 means it is already
                            // gone, and the update is skipped. A state code of 0 is the only code
                            // treated as success.
                            int pos = data.indexOf(comment);
                            if(commonRespVO.getStateVO().getCode()==0 && pos >= 0){
                                // getChildAt counts only the visible children. For example, with
                                // pos 7 and first visible position 5 it asks for child 2; an
                                // off-screen pos gives null and the comment is removed without
                                // animation.
                                View view =lv_comment_listView.getChildAt(pos - lv_comment_listView.getFirstVisiblePosition());
                                if (view != null) {
                                    removeListItem(view,pos);
                                } else {
                                    data.remove(pos);
                                    commentAdapter.notifyDataSetChanged();
                                    tv_comment_count.setText(data.size()+" 评论");
                                }
                            }
                        }
                    }
                });
    }
    protected void removeListItem(View rowView, final int positon) {
        // The item itself is captured and removed by identity when the animation ends, so a list
        // change during the animation cannot remove a different entry.
        final CommentVO item = data.get(positon);
        Animation animation = AnimationUtils.loadAnimation(rowView.getContext(), R.anim.drawer_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                data.remove(item);
                commentAdapter.notifyDataSetChanged();
                tv_comment_count.setText(data.size()+" 评论");
            }
        });
       // Only the view animates here; the data is not touched until onAnimationEnd.
       rowView.startAnimation(animation);
    }
}
