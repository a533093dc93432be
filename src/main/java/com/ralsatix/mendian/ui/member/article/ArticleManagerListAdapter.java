/*
 * Adapter for the article manager list: each row shows one ArticleListItemBean with its cover,
 * title, first text block and update time, plus four action buttons. Row actions call
 * ArticleManager. When a delete, a zhiding request or a visibility change succeeds, the adapter
 * posts EventArticle(1) on EventBus, and ArticleManagerActivity answers by reloading page 1. The
 * list is therefore refreshed from the server rather than patched locally, except that a delete
 * also removes the row at once. Clicks on the row or on bianji open ArticleDetailActivity for that
 * article. mData and mContext are inherited through BaseRLoadingAdapter.
 */
package com.ralsatix.mendian.ui.member.article;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.base.BaseRLoadingAdapter;
import com.ralsatix.mendian.base.BaseRViewHolder;
import com.ralsatix.mendian.manager.ArticleManager;
import com.ralsatix.mendian.model.ArticleEditBean;
import com.ralsatix.mendian.model.article.ArticleItemBean;
import com.ralsatix.mendian.model.article.ArticleListItemBean;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.member.event.EventArticle;
import com.ralsatix.mendian.ui.slideswaphelper.Extension;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ArticleManagerListAdapter extends BaseRLoadingAdapter<ArticleListItemBean> {

    public ArticleManagerListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getSelfItemViewType(int position) {
        // All article rows share one layout, so a single type is enough.
        return 0;
    }

    @Override
    protected BaseRViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row gets no layout params from the RecyclerView; the
        // ArticleHolder constructor sets full width and wrap-content height itself.
        return new ArticleHolder(View.inflate(mContext, R.layout.article_manager_list_item_layout, null));
    }

    @Override
    protected void bindSelfViewHolder(BaseRViewHolder holder, final int position) {
        // Listeners are attached again on every bind, replacing those left over from the holder's
        // previous item, and they capture this bind's position.
        final ArticleHolder articleHolder = (ArticleHolder) holder;
        articleHolder.shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel-labelled button is wired to the positive callback and only closes the
                // dialog. The confirm-labelled button goes to the negative callback, which
                // performs the delete.
                DialogUtil.showAlertDialog2(mContext, "您确定要删除该篇文章吗？", "取消", new DialogUtil.PositiveListener() {
                    @Override
                    public void OnPositiveClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }, "确定", new DialogUtil.NegativeListener() {
                    @Override
                    public void OnNegativeClick(Dialog dialog) {
                        dialog.dismiss();
                        // Read when the user confirms and kept in a final local, so the success
                        // callback removes that same object.
                        final ArticleListItemBean item = mData.get(position);
                        ArticleManager.deleteArticle(item.getArticleId(), new RequestListener<String>() {
                            @Override
                            public void onSuccess(String s) {
                                ToastUtils.show(s);
                                // Removes the row right away; the event posted next makes
                                // ArticleManagerActivity fetch page 1 again.
                                mData.remove(item);
                                notifyDataSetChanged();
                                EventArticle article = new EventArticle(1);
                                EventBus.getDefault().post(article);
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                ToastUtils.show(msg);
                            }


                        });
                    }
                });
            }
        });

        articleHolder.bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ArticleDetailActivity.startActivity(mContext, mData.get(position).getArticleId());

            }
        });
        articleHolder.zhiding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the article id with the value 1; on success only the reload event is
                // posted, and nothing changes locally.
                ArticleManager.updateArticleDetail3(mData.get(position).getArticleId(), 1, new RequestListener<ArticleListItemBean>() {
                    @Override
                    public void onSuccess(ArticleListItemBean articleBean) {
                        EventArticle article = new EventArticle(1);
                        EventBus.getDefault().post(article);
                    }


                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
            }
        });


        articleHolder.gongkai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the visibility state: 1 requests 2, and 2 requests 1. Any other value
                // sends nothing. The row shows the new state only after the reload that the event
                // triggers.
                if (mData.get(position).getPublicState() == 1) {
                    updateArticleDetail(articleHolder, mData.get(position), 2, position);

                } else if (mData.get(position).getPublicState() == 2) {
                    updateArticleDetail(articleHolder, mData.get(position), 1, position);
                }

            }
        });
        articleHolder.setData(mData.get(position));
    }

    //改变文章是否公开状态

    public void updateArticleDetail(ArticleHolder articleHolder, ArticleListItemBean articleListItemBean, final int publicState, int position) {
        LogUtils.d("update", position + "更新额" + publicState);

        ArticleManager.updateArticleDetail2(articleListItemBean.getArticleId(), publicState, new RequestListener<ArticleItemBean>() {
            @Override
            public void onSuccess(ArticleItemBean articleBean) {
                if (articleBean != null) {
                    EventArticle article = new EventArticle(1);
                    EventBus.getDefault().post(article);
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }


    /**
     * Holds one row's views, looked up by id in the constructor, and fills them in setData; as an
     * Extension it reports how far the row can slide.
     */
    public class ArticleHolder extends BaseRViewHolder<ArticleListItemBean> implements Extension {

        private ImageView mArticleImg;// 封面
        private TextView mArticleTitle;// 标题
        private TextView mArticleContext;// 内容
        private TextView mArticleDate;// 日期
        private View mItemView;
        private ImageView secret_image_mark;
        /**
         * Action buttons whose click listeners are set in bindSelfViewHolder.
         */
        public TextView zhiding, bianji, shanchu, gongkai;
        public CardView textView;
        public LinearLayout slide;
        public RelativeLayout slideItem;


        public ArticleHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mArticleTitle = (TextView) itemView.findViewById(R.id.article_list_item_title);
            mArticleImg = (ImageView) itemView.findViewById(R.id.article_list_item_img);
            mArticleContext = (TextView) itemView.findViewById(R.id.article_list_item_context);
            mArticleDate = (TextView) itemView.findViewById(R.id.article_list_item_date);
            textView = (CardView) itemView.findViewById(R.id.item_text);
            bianji = (TextView) itemView.findViewById(R.id.bianji);
            gongkai = (TextView) itemView.findViewById(R.id.gongkai);
            shanchu = (TextView) itemView.findViewById(R.id.shanchu);
            zhiding = (TextView) itemView.findViewById(R.id.zhiding);
            slide = (LinearLayout) itemView.findViewById(R.id.slide);
            secret_image_mark = (ImageView) itemView.findViewById(R.id.secret_image_mark);
            slideItem = (RelativeLayout) itemView.findViewById(R.id.slide_itemView);
        }


        @Override
        public void setData(final ArticleListItemBean bean) {
            LogUtils.d("ArticleListItemBean", bean.getTitle());
            mArticleTitle.setText(bean.getTitle());
            //封面为空不显示

            if (StringUtils.isNotBlank(bean.getHeadImage())) {
                GlideUtils.setImage(mContext, bean.getHeadImage(), mArticleImg, false);
                mArticleImg.setVisibility(View.VISIBLE);
            } else {
                mArticleImg.setVisibility(View.GONE);
            }

            LogUtils.d("update", bean.getPublicState() + "g恩寻");
            // State 1 hides the mark and labels the button 私密; state 2 shows the mark and labels
            // it 公开. Other values leave both as this recycled holder last showed them.
            if (bean.getPublicState() == 1) {
                secret_image_mark.setVisibility(View.INVISIBLE);
                gongkai.setText("私密");
            } else if (bean.getPublicState() == 2) {
                secret_image_mark.setVisibility(View.VISIBLE);
                gongkai.setText("公开");
            }
            // Reset before parsing because holders are reused. A null context, or an array with no
            // text block, leaves an empty visible line instead of the previous row's text.
            mArticleContext.setText("");
            mArticleContext.setVisibility(View.VISIBLE);
            try {
                if (bean.getContext() != null) {//文章内容如果不为空
                    // The context field holds a JSON array of ArticleEditBean blocks, and only the
                    // first TEXT_TYPE block is shown; for blocks image, text, text, the first text
                    // block wins.
                    List<ArticleEditBean> articleEditBeens = JSON.parseArray(bean.getContext(), ArticleEditBean.class); //解析内容
                    for (ArticleEditBean article : articleEditBeens) {
                        if (article.type == ArticleEditBean.TEXT_TYPE) {
                            String content = article.content;
                            mArticleContext.setText(content);
                            break;
                        }
                    }
                }
            } catch (JSONException e) {
                mArticleContext.setVisibility(View.GONE);
                e.printStackTrace();
            }

            mArticleDate.setText(bean.getUpdateTime());
            // Set on every bind, so the click opens the article this holder currently shows.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //进入文章详情
                    ArticleDetailActivity.startActivity(mContext, bean.getArticleId());
                }
            });

        }


        @Override
        public float getActionWidth() {
            //滑动的距离
            return ScreenUtils.dip2px(mContext, 320);
        }
    }
}
