/*
 * Feeds a RecyclerView with the editable pieces of an article, text or image, plus one extra
 * bottom row after the last piece. Rows can be moved up or down, deleted after confirmation, or,
 * for text, edited in a dialog fragment that can also append a new text piece up to a cap. All
 * changes go to the shared mData list, followed by a notify call. Holders and their callbacks act
 * through mAdapter, the instance passed to setAdatper, so it must be set before rows are bound.
 * The context must be an ArticleEditActivity, because the edit dialog is shown with that
 * activity's fragment manager.
 */
package com.ralsatix.mendian.ui.member.article;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralsatix.mendian.base.BaseRViewHolder;
import com.ralsatix.mendian.model.ArticleEditBean;
import com.ralsatix.mendian.ui.member.article.holder.ArticleBottomHolder;
import com.ralsatix.mendian.ui.member.article.holder.ArticleImageHolder;
import com.ralsatix.mendian.ui.member.article.holder.ArticleTextHolder;
import com.ralsatix.mendian.ui.member.article.view.EditTextDialogFragment;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ArticleEditContentAdapter extends RecyclerView.Adapter<BaseRViewHolder> {
    /**
     * Cap on pieces when adding through the edit dialog; adding is refused once mData holds
     * exactly this many.
     */
    private int TOTAL_MODULE_COUNT = 128;

    private int IMG_MODULE_COUNT = 128;

    private Activity mContext;

    private List<ArticleEditBean> mData;

    private Handler mHandler;

    private ArticleEditContentAdapter mAdapter;

    private View rootView;

    /**
     * Edit mode flag, copied into each bean by changeEditStatus and given to new text pieces when
     * they are created.
     */
    private boolean isEdited;

    public ArticleEditContentAdapter(Activity context, Handler handler) {
        mData = new ArrayList<>();
        mContext = context;
        mHandler = handler;
    }

    /**
     * The adapter keeps the given list itself, without copying it, and does not notify, so the
     * caller must refresh. Later changes here also change the caller's list.
     */
    public void setData(List<ArticleEditBean> data) {
        mData = data;
    }

    public void setAdatper(ArticleEditContentAdapter adatper) {
        mAdapter = adatper;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }


    /**
     * Position mData.size() is the bottom row past the last piece; every other position uses its
     * bean's type.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == mData.size()) {
            return ArticleEditBean.BOTTOM_TYPE;
        }

        return mData.get(position).type;
    }

    @Override
    public BaseRViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Text holders are marked non-recyclable, so each text row keeps its own holder. Any type
        // that is neither text nor image gets the bottom holder.
        if (viewType == ArticleEditBean.TEXT_TYPE) {
            ArticleTextHolder holder = ArticleTextHolder.createView(mContext);
            holder.setIsRecyclable(false);
            return holder;
        } else if (viewType == ArticleEditBean.IMAGE_URL_TYPE) {
            return ArticleImageHolder.createView(mContext);
        }

        return ArticleBottomHolder.createView(mContext);

    }

    public void changeEditStatus(boolean isEdited) {
        this.isEdited = isEdited;

        for (ArticleEditBean bean : mData) {
            bean.isEdited = isEdited;
        }

        notifyDataSetChanged();
    }


    public boolean getEditStatus() {
        return isEdited;
    }

    @Override
    public void onBindViewHolder(BaseRViewHolder holder, int position) {
        // The bottom row has no bean, so nothing is bound for it.
        if (position < mData.size()) {
            bindItem(holder, mData.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // One more than the data size, for the bottom row; an empty list still shows that row.
        return mData.size() + 1;
    }

    public void removeItem(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Swaps a piece with the one above it; position 0 is ignored. For example, position 3 trades
     * places with 2. The move is animated first, and a full refresh follows later through
     * notifyDataDelayed.
     */
    public void upItem(int position) {
        if (position == 0) return;

        Collections.swap(mData, position, position - 1);
        notifyItemMoved(position - 1, position);
        notifyDataDelayed();
    }

    public void downItem(int position) {
        // The last piece cannot move down, so the bottom row never takes part in a swap.
        if (position == mData.size() - 1) return;
        Collections.swap(mData, position, position + 1);
        notifyItemMoved(position, position + 1);
        notifyDataDelayed();
    }


    public void add(ArticleEditBean bean) {
        mData.add(bean);
        notifyDataSetChanged();
    }

    public void addAll(List<ArticleEditBean> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Does nothing without a handler. Otherwise, 400 ms later it flips the first bean's
     * meaningless flag, if there is one, and rebinds every row, so rows show their new positions
     * after a move.
     */
    public void notifyDataDelayed() {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mData.size() > 0) {
                        mData.get(0).meaningless = !mData.get(0).meaningless;
                    }

                    notifyDataSetChanged();
                }
            }, 400);
        }

    }

    /**
     * Text rows open the edit dialog on a click. Text and image rows both route delete, up and
     * down through mAdapter, using the position their holder reports.
     */
    private void bindItem(BaseRViewHolder holder, final ArticleEditBean bean) {
        if (holder instanceof ArticleTextHolder) {

            ((ArticleTextHolder) holder).setData(bean, mAdapter);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openEditPopupWindow(bean, false);
                }
            });

            ((ArticleTextHolder) holder).setEditListener(new ArticleTextHolder.OnEditListener() {
                @Override
                public void onDelete(int position) {
                    showDeleteDialog(position);
                }

                @Override
                public void onUp(int position) {
                    mAdapter.upItem(position);

                }

                @Override
                public void onDown(int position) {
                    mAdapter.downItem(position);
                }
            });
        } else if (holder instanceof ArticleImageHolder) {
            ((ArticleImageHolder) holder).setData(bean, mAdapter);
            ((ArticleImageHolder) holder).setEditListener(new ArticleImageHolder.OnEditListener() {
                @Override
                public void onDelete(int position) {
                    showDeleteDialog(position);
                }

                @Override
                public void onUp(int position) {
                    mAdapter.upItem(position);
                }

                @Override
                public void onDown(int position) {
                    mAdapter.downItem(position);
                }
            });
        }
    }

    /**
     * The position is captured when the dialog opens and is removed only if the user confirms.
     */
    private void showDeleteDialog(final int position) {
        DialogUtil.showMemberNormalDialog(mContext,
                                          "确定要删除此模块吗？",
                                          "删除后将不可恢复",
                                          "确定删除",
                                          new DialogUtil.PositiveListener() {
                                              @Override
                                              public void OnPositiveClick(Dialog dialog) {
                                                  mAdapter.removeItem(position);
                                                  dialog.dismiss();
                                              }
                                          },
                                          "取消",
                                          new DialogUtil.NegativeListener() {
                                              @Override
                                              public void OnNegativeClick(Dialog dialog) {
                                                  dialog.dismiss();
                                              }
                                          });
    }


    /**
     * @param isAddNew 为true时在最后添加一个新的item
     */
    public void openEditPopupWindow(final ArticleEditBean bean, final boolean isAddNew) {

        // The cap only blocks adding; editing an existing piece always opens the dialog.
        if (isAddNew && mData.size() == TOTAL_MODULE_COUNT) {
            showUseUpDialog("", "模块已经用完了！");
            return;
        }

        final EditTextDialogFragment editTextDialogFragment = new EditTextDialogFragment();
        Bundle bundle = new Bundle();
        // The dialog starts with the bean's current text, or empty when there is no bean.
        bundle.putString("edit_text_desc", bean == null ? "" : bean.content);
        bundle.putBoolean("is_new_add", isAddNew);
        editTextDialogFragment.setArguments(bundle);
        final FragmentManager supportFragmentManager = ((ArticleEditActivity) mContext).getSupportFragmentManager();
        editTextDialogFragment.show(supportFragmentManager, "editarticle", new EditTextDialogFragment.EditListener() {
            @Override
            public void onSave(String describe, boolean isAddNew) {
                // Blank text is refused with a toast, and the fragment is not removed, so the
                // dialog stays open for another try.
                if (StringUtils.isBlank(describe)) {
                    ToastUtils.show("文字描述内容不能为空!!");
                    return;
                }

                // A new piece is always a text piece, appended after the current last piece with
                // the adapter's current edit status. Otherwise the given bean is changed in place;
                // a null bean is ignored.
                if (isAddNew) {  //新增的模块
                    ArticleEditBean articleEditBean = new ArticleEditBean();
                    articleEditBean.content = describe;
                    articleEditBean.type = ArticleEditBean.TEXT_TYPE;
                    articleEditBean.isEdited = mAdapter.getEditStatus();
                    mAdapter.add(articleEditBean);
                } else {
                    if (bean != null) {
                        bean.content = describe;
                        mAdapter.notifyDataSetChanged();
                    }
                }

                // commitAllowingStateLoss removes the fragment even after the activity's state has
                // been saved, where a plain commit would throw.
                supportFragmentManager.beginTransaction().remove(editTextDialogFragment).commitAllowingStateLoss();
            }

            @Override
            public void onCancel() {
                supportFragmentManager.beginTransaction().remove(editTextDialogFragment).commitAllowingStateLoss();
            }
        });
    }


    /**
     * Shows msg in a dialog with a single close button that only dismisses it; the title argument
     * is not passed on.
     */
    public void showUseUpDialog(String title, String msg) {
        DialogUtil.showMemberSingleBtnDialog(mContext, "", msg, "", "关闭", new DialogUtil.PositiveListener() {
            @Override
            public void OnPositiveClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }
}
