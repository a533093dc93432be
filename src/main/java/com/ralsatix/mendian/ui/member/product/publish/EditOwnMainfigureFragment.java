/*
 * Lets the user edit a product's main pictures, up to four, and one video, working on the
 * mProductItem of the host PublishOwnProductActivity. initData fills the picture grid and the
 * video tile from that item. A new picture passes through a bottom-sheet choice, a permission
 * check, a photo picker and a crop before it joins the grid, while a new video arrives from
 * outside through setVideoData. save uploads every picture not yet on the server to OSS in
 * parallel; after the last success, commitOwnMainfigure writes the image list into the item,
 * publishes a changed video if there is one, and upLoadAllData saves the product. The upload
 * callbacks share mIndexFileKeyMap and mNum under a lock on the fragment, and save needs
 * onCreateView to have run first.
 */
package com.ralsatix.mendian.ui.member.product.publish;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.yalantis.ucrop.UCrop;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.contants.OSSConstants;
import com.ralsatix.mendian.event.MemberProductListEvent;
import com.ralsatix.mendian.event.PublishProductEvent;
import com.ralsatix.mendian.event.UpDateFragmentEvent;
import com.ralsatix.mendian.manager.ProductManager;
import com.ralsatix.mendian.model.EditDescribeBean;
import com.ralsatix.mendian.model.EditProductItem;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseFragment;
import com.ralsatix.mendian.ui.member.video.PickerActivity;
import com.ralsatix.mendian.ui.member.video.TCVideoPreviewActivity;
import com.ralsatix.mendian.ui.member.video.VideoRecordActivity;
import com.ralsatix.mendian.ui.member.videoupload.TXUGCPublish;
import com.ralsatix.mendian.ui.member.videoupload.TXUGCPublishTypeDef;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.GlideUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.PhotoUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.TastyToastUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.utils.UCropUtils;
import com.ralsatix.mendian.utils.UriUtils;
import com.ralsatix.mendian.widgets.GirdSpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Use the {@link EditOwnMainfigureFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EditOwnMainfigureFragment extends BaseFragment implements View.OnClickListener, EasyPermissions
        .PermissionCallbacks {

    /**
     * Request codes for EasyPermissions and AppSettingsDialog. onPermissionsGranted and
     * onPermissionsDenied dispatch on them, so all four must stay distinct. RP_VIDEO_STORAGE is the
     * read-storage request that opens the video picker.
     */
    private static final int RP_CAMERA_AND_STORAGE = 111;
    private static final int RP_STORAGE = 222;
    private static final int RP_CAMERA_AND_AUDIO = 333;
    private static final int RP_VIDEO_STORAGE = 444;
    @Bind(R.id.edit_content_layout)
    RecyclerView mRVContent;
    @Bind(R.id.edit_video_image)
    ImageView mVideoImage;
    @Bind(R.id.edit_video_delete)
    ImageView mVideoDelete;
    @Bind(R.id.add_video)
    TextView mAddVideo;

    /**
     * Adapter of the three-column picture grid. It is built over mPhotos, so changes to that list
     * appear after a notify call.
     */
    private PhotoWallAdapter mAdapter;
    /**
     * Pictures in grid order. Each content is a server URL once uploaded, or a local file path
     * after a crop. save and commitOwnMainfigure use an entry's index to write its uploaded URL
     * back to the same slot.
     */
    private List<EditDescribeBean> mPhotos = new ArrayList<>();
    /**
     * Picture contents already known to be on the server: loaded ones from initData and committed
     * ones from commitOwnMainfigure. save skips any picture whose content equals an entry here.
     */
    private List<String> mUploadedList = new ArrayList<>();

    private EditableImageAdapter mImageAdater;
    /**
     * Request code under which photo-picker results come back to onActivityResult.
     */
    private static final int PICK_PHOTO_CODE = 700;
    /**
     * Holds whichever bottom sheet is open. showdialog and showVideoDialog both assign it, and
     * their option listeners dismiss it through this field.
     */
    private Dialog dialog;
    /**
     * Count of successful uploads in the current save round. It is compared with the map's size to
     * decide when to commit, and it is reset to 0 after the commit or on a failure.
     */
    private int mNum;
    /**
     * For one save round, maps an index in mPhotos to the picture's local path, and then to its
     * object key once the upload starts. A new save replaces the map and a failed upload sets it
     * to null, which tells callbacks of older rounds to stop.
     */
    private HashMap<Integer, String> mIndexFileKeyMap;
    private ProgressDialog mCommitProgressDialog;
    /**
     * OSS client created once in initOSS and reused for every picture upload.
     */
    private OSS mOss;

    /**
     * Same object as the host activity's mProductItem, assigned in initData. Edits made through it
     * write straight into the product being saved.
     */
    private EditProductItem mProductItem;
    /**
     * Video URL as loaded from the product. When videoUrl still equals it, deleting calls the
     * server and the commit skips publishing it again.
     */
    private String oldVideoUrl;
    /**
     * Cover image of the current video. setVideoImg shows the video thumbnail only when this is
     * non-blank.
     */
    private String firstVideoImg;
    private TXUGCPublish mVideoPublish;
    /**
     * Current video, either a local path or a URL. setVideoImg writes it into the product, and a
     * successful publish replaces it with the published URL.
     */
    private String videoUrl;

    @Bind(R.id.edit_video_layout)
    SquareRelativeLayout mEditVideoLayout;

    public EditOwnMainfigureFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment EditOwnMainfigureFragment.
     */
    public static EditOwnMainfigureFragment newInstance(EditProductItem productItem) {
        // The bundle stays empty; initData reads the product from the host activity instead.
        EditOwnMainfigureFragment fragment = new EditOwnMainfigureFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_edit_mainfigure, container, false);
        // Binding must come first, because initView and initData use the bound views.
        ButterKnife.bind(this, rootView);

        // initView creates mAdapter, which initData then notifies, so this order must hold.
        // initOSS sets mOss before any save can upload.
        initView();
        initOSS();
        initData();

        // save shows this dialog without a null check, so save must not run before this line.
        mCommitProgressDialog = DialogUtil.getCommonProgressDialog(getActivity(), "保存到草稿箱...", false);
        return rootView;
    }

    private void setUploadImage(boolean isShow) {
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d("EditOwnFinishFragment", "启动了start");

        // onStart runs on every return to the foreground. The check stops a second registration,
        // and the registration lasts until onDestroy, so events also arrive while the fragment is
        // stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        LogUtils.d("EditOwnFinishFragment", "启动了onDestroy");

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Reloads both lists and the video state from the activity's product whenever an
     * UpDateFragmentEvent is posted. It runs on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpDateFragmentEvent event) {
        mUploadedList.clear();
        mPhotos.clear();
        initData();
    }

    /**
     * Rebuilds the picture list and the video tile from the host activity's product; the activity
     * must be a PublishOwnProductActivity or the cast fails. summaryImages is parsed only when it
     * starts with "[" as a JSON array of strings, and each entry also goes into mUploadedList. For
     * ["u1","u2"], both pictures show and neither is uploaded again on save.
     */
    private void initData() {

        Glide.get(getContext()).clearMemory();

        mUploadedList.clear();

        mProductItem = ((PublishOwnProductActivity) getActivity()).mProductItem;
        String summaryImages = mProductItem.getSummaryImages();
        if (StringUtils.isNotBlank(summaryImages)) {
            LogUtils.d("EditOwnMainfigureFragment", summaryImages);

            if (summaryImages.startsWith("[")) {
                LogUtils.d("图片", "格式正确");
                List<String> summaryImagesArray = JSON.parseArray(summaryImages, String.class);

                if (summaryImagesArray != null && summaryImagesArray.size() > 0) {
                    setUploadImage(false);
                }

                // mPhotos is cleared only in this branch, so a blank or non-array summaryImages
                // leaves the previous pictures in place.
                if (mPhotos.size() != 0)
                    mPhotos.clear();
                for (String path : summaryImagesArray) {
                    EditDescribeBean editDescribeBean = new EditDescribeBean();
                    editDescribeBean.content = path;
                    editDescribeBean.isEdited = false;
                    mPhotos.add(editDescribeBean);
                    mUploadedList.add(editDescribeBean.content);
                }

            }
        }

        // Refreshes the grid in every case, including when nothing was parsed.
        mAdapter.notifyDataSetChanged();


        // Keeps the loaded video as the baseline that the delete and commit steps compare videoUrl
        // against.
        oldVideoUrl = mProductItem.getVideoUrl();
        firstVideoImg = mProductItem.getVideoImage();
        setVideoImg(oldVideoUrl);

    }

    /**
     * Sets the current video, writes its URL into mProductItem and updates the tile, so clearing
     * the video here also clears it in the saved product. A blank url shows the add button and
     * hides the thumbnail. A url without a cover hides the thumbnail and leaves the add button as
     * it was. A url with a cover loads the cover and hides the add button. The last line sets the
     * delete button from url alone and overrides the branch above.
     */
    private void setVideoImg(String url) {
        videoUrl = url;

        mProductItem.setVideoUrl(videoUrl);
        if (StringUtils.isBlank(url)) {
            mAddVideo.setVisibility(View.VISIBLE);
            mVideoImage.setVisibility(View.GONE);
        } else {
            if (StringUtils.isBlank(firstVideoImg)) {
                mVideoImage.setVisibility(View.GONE);
            } else {
                GlideUtils.setImageSDK24(getContext(), firstVideoImg, mVideoImage);
                mVideoImage.setVisibility(View.VISIBLE);
                mAddVideo.setVisibility(View.GONE);
                mVideoDelete.setVisibility(View.VISIBLE);
            }

        }

        mVideoDelete.setVisibility(StringUtils.isNotBlank(url) ? View.VISIBLE : View.GONE);
    }

    /**
     * Sizes the video tile as a square one third of the screen wide, less a 15 dp left margin. On
     * a 1080 px screen, 1080/3 + 0.5 truncates to 360; if dpToPx(15) is 45, the tile is 315 px
     * wide and tall.
     */
    private void initView() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mEditVideoLayout
                .getLayoutParams();
        final int width = (int) (ScreenUtils.getScreenWidth() / 3 + 0.5f);
        layoutParams.leftMargin = ScreenUtils.dpToPx(15);
        layoutParams.width = width - ScreenUtils.dpToPx(15);
        layoutParams.height = layoutParams.width;
        mEditVideoLayout.setLayoutParams(layoutParams);

        mVideoImage.setOnClickListener(this);
        mVideoDelete.setOnClickListener(this);
        mAddVideo.setOnClickListener(this);

        // Pictures sit in a three-column grid with 15 dp spacing. The adapter gets the same
        // mPhotos list and the number 4, which is also the picture cap checked below.
        GridLayoutManager mGLManager = new GridLayoutManager(getActivity(), 3);
        mRVContent.setLayoutManager(mGLManager);
        mRVContent.addItemDecoration(new GirdSpacesItemDecoration(ScreenUtils.dpToPx(15), true));
        mAdapter = new PhotoWallAdapter(getActivity(), mPhotos, 4);
        mRVContent.setAdapter(mAdapter);

        // LabelItemTouchHelperCallBack handles touch gestures on grid items and is given the
        // adapter and the same mPhotos list.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new LabelItemTouchHelperCallBack(mAdapter, mPhotos));
        itemTouchHelper.attachToRecyclerView(mRVContent);
        mAdapter.setOnItemClickListener(new PhotoWallAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View v, int position) {

                // A tap on any grid item opens the add sheet unless four pictures already exist,
                // in which case only a toast appears. position is not used.
                if (mPhotos.size() >= 4 && mPhotos != null) {
                    Toast.makeText(getContext().getApplicationContext(), "数量够了", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    showdialog();
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
    }

    /**
     * Shows the add-picture sheet at the bottom, full width and as tall as its content. Each
     * option dismisses it and checks again that fewer than four pictures exist (4 - size > 0).
     * With three pictures one more is allowed; with four, the error dialog opens instead.
     */
    public void showdialog() {
        View localView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_picture, null);

        TextView tv_camera = (TextView) localView.findViewById(R.id.tv_camera);
        TextView tv_gallery = (TextView) localView.findViewById(R.id.tv_gallery);
        TextView tv_cancel = (TextView) localView.findViewById(R.id.tv_cancel);

        dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        dialog.setContentView(localView);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.show();

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                if (4 - mPhotos.size() > 0) {
                    checkCameraSelfPermission();
                } else {
                    showErrorTipDialog();
                }
            }
        });
        tv_gallery.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                if (4 - mPhotos.size() > 0) {
                    checkGallerySelfPermission();
                } else {
                    showErrorTipDialog();
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses a save dialog that is still open along with the view. ButterKnife.unbind then
        // clears the bound fields through the ViewBinder's unbind.
        if (mCommitProgressDialog != null && mCommitProgressDialog.isShowing()) {
            mCommitProgressDialog.dismiss();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_video:                //点击添加视频，之后继续执行预览分支

                showVideoDialog();

            // Also reached from add_video. With no video yet, videoUrl is blank, so only the sheet
            // opens. Otherwise the preview gets from_type 10, the video and its cover.
            case R.id.edit_video_image:         //点击视频图片


                if (StringUtils.isNotBlank(videoUrl)) {
                    Intent intent = new Intent(getContext(), TCVideoPreviewActivity.class);
                    intent.putExtra("from_type", 10);
                    intent.putExtra("path", videoUrl);
                    intent.putExtra("coverpath", firstVideoImg);
                    getContext().startActivity(intent);
                }
                break;
            // After confirmation, a video that is still the one loaded from the product is also
            // deleted on the server, while a newly chosen one is only dropped locally. Both paths
            // clear the cover and the video URL in the product.
            case R.id.edit_video_delete:
                DialogUtil.showMemberNormalDialog(getContext(), "确定删除此视频吗",
                        "删除后将不可恢复", "确定", new DialogUtil.PositiveListener() {
                            @Override
                            public void OnPositiveClick(Dialog dialog) {
                                if (StringUtils.isNotBlank(videoUrl) && videoUrl.equals(oldVideoUrl)) {
                                    deleteNetVideo();
                                }

                                firstVideoImg = "";
                                mProductItem.setVideoImage(firstVideoImg);

                                setVideoImg("");
                                dialog.dismiss();
                            }
                        }, "取消", new DialogUtil.NegativeListener() {
                            @Override
                            public void OnNegativeClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Offers recording or choosing a video, using the same sheet layout as the picture dialog.
     * Recording needs camera, audio and write-storage permissions; choosing needs read-storage.
     */
    private void showVideoDialog() {
        View localView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_picture, null);

        TextView tv_camera = (TextView) localView.findViewById(R.id.tv_camera);
        TextView tv_gallery = (TextView) localView.findViewById(R.id.tv_gallery);
        TextView tv_cancel = (TextView) localView.findViewById(R.id.tv_cancel);

        dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        dialog.setContentView(localView);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.show();

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();

                checkVideoPermission();
            }
        });
        tv_gallery.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                checkStorgePermission();
            }
        });
    }

    /**
     * Opens the picker at once when read-storage is granted. Otherwise it asks under
     * RP_VIDEO_STORAGE, and onPermissionsGranted opens the picker later.
     */
    private void checkStorgePermission() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            toPickerActivity();
        } else {
            EasyPermissions.requestPermissions(this, "请求读写权限",
                    RP_VIDEO_STORAGE, perms);
        }
    }

    /**
     * Asks the picker for at most one item in mode 102. It starts without a request code, so its
     * result never reaches onActivityResult here.
     */
    private void toPickerActivity() {
        Intent intent = new Intent(getContext(), PickerActivity.class);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_mode", 102);
        getContext().startActivity(intent);
    }

    /**
     * Recording starts now only if all three permissions are held; otherwise they are requested
     * together under RP_CAMERA_AND_AUDIO.
     */
    private void checkVideoPermission() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            //开始录制
            toVideoRecord();
        } else {
            EasyPermissions.requestPermissions(this, "请求相机、录音和存储权限",
                    RP_CAMERA_AND_AUDIO, perms);
        }
    }

    private void toVideoRecord() {
        getContext().startActivity(new Intent(getContext(), VideoRecordActivity.class));
    }


    /**
     * Asks the server to drop the product's video by product id and video file id without waiting
     * for a result. It then blanks the local file id so the saved product no longer names that
     * file.
     */
    private void deleteNetVideo() {
        ProductManager.deleteProductVideo(mProductItem.getId(), mProductItem.getVideoFileId());
        mProductItem.setVideoFileId("");//删除后将本地的fileId置空
    }

    /**
     * Entry point for a chosen or recorded video. The cover is set first because setVideoImg reads
     * firstVideoImg to decide whether to show the thumbnail.
     */
    public void setVideoData(String videoUrl, String videoImg) {
        firstVideoImg = videoImg;
        setVideoImg(videoUrl);
    }


    /**
     * Both openers start the photo picker for one photo under PICK_PHOTO_CODE and differ only in
     * the boolean passed. The result comes back through onActivityResult.
     */
    private void openCamera() {
        PhotoUtils.openPhotoPicker(this, 1, true, PICK_PHOTO_CODE);
    }

    private void openGallery() {
        PhotoUtils.openPhotoPicker(this, 1, false, PICK_PHOTO_CODE);
    }

    private void showErrorTipDialog() {
        DialogUtil.showMemberSingleBtnDialog(getActivity(), "", "商品主图已满4张了！", "", "关闭", new DialogUtil.PositiveListener() {
            @Override
            public void OnPositiveClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Camera capture needs camera and write-storage; the gallery below needs only write-storage.
     * Missing permissions are requested under distinct codes so the grant callback knows which
     * picker to open.
     */
    private void checkCameraSelfPermission() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            openCamera();
        } else {
            EasyPermissions.requestPermissions(this, "请求相机与存取文件的权限",
                    RP_CAMERA_AND_STORAGE, perms);
        }
    }

    private void checkGallerySelfPermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            openGallery();
        } else {
            EasyPermissions.requestPermissions(this, "请求存取文件的权限用以打开相册",
                    RP_STORAGE, perms);
        }
    }

    /**
     * Hands the system result to EasyPermissions, which calls onPermissionsGranted and
     * onPermissionsDenied on this fragment with the granted or denied subset.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * perms holds only the permissions granted from the request. A full grant (two for the camera,
     * three for recording) continues the action, while a partial one shows a toast chosen by the
     * first granted entry. Storage-only requests hold one permission, so any grant opens the
     * picker directly.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == RP_CAMERA_AND_STORAGE) {
            if (perms.size() == 2) {
                openCamera();
            } else {
                String s = perms.get(0);
                if (Manifest.permission.CAMERA.equals(s)) {
                    ToastUtils.show(getContext(), "请授权开启存储(SD卡)权限");
                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(s)) {
                    ToastUtils.show(getContext(), "请授权开启相机权限");
                }
            }
        } else if (requestCode == RP_STORAGE) {
            openGallery();
        } else if (requestCode == RP_VIDEO_STORAGE) {
            toPickerActivity();
        } else if (requestCode == RP_CAMERA_AND_AUDIO) {
            if (perms.size() == 3) {
                toVideoRecord();
            } else {
                String s = perms.get(0);
                if (Manifest.permission.CAMERA.equals(s)) {
                    ToastUtils.show(getContext(), "请授权开启相机权限");
                } else if (Manifest.permission.RECORD_AUDIO.equals(s)) {
                    ToastUtils.show(getContext(), "请授权开启录音权限");
                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(s)) {
                    ToastUtils.show(getContext(), "请授权开启存储权限");
                }
            }
        }
    }

    /**
     * An ordinary denial does nothing. Only when some permission is permanently denied does a
     * dialog lead to the app settings, carrying the same request code.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == RP_CAMERA_AND_STORAGE) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this, "为了您能正常使用，请开启权限！")
                        .setTitle("提示")
                        .setPositiveButton("去设置")
                        .setNegativeButton("取消", null /* click listener */)
                        .setRequestCode(RP_CAMERA_AND_STORAGE)
                        .build()
                        .show();
            }
        } else if (requestCode == RP_STORAGE) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this, "为了您能正常使用，请开启权限！")
                        .setTitle("提示")
                        .setPositiveButton("去设置")
                        .setNegativeButton("取消", null /* click listener */)
                        .setRequestCode(RP_STORAGE)
                        .build()
                        .show();
            }
        } else if (requestCode == RP_VIDEO_STORAGE) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this, "为了您能正常使用，请开启权限！")
                        .setTitle("提示")
                        .setPositiveButton("去设置")
                        .setNegativeButton("取消", null /* click listener */)
                        .setRequestCode(RP_VIDEO_STORAGE)
                        .build()
                        .show();
            }
        } else if (requestCode == RP_CAMERA_AND_AUDIO) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this, "为了您能正常使用，请开启权限！")
                        .setTitle("提示")
                        .setPositiveButton("去设置")
                        .setNegativeButton("取消", null /* click listener */)
                        .setRequestCode(RP_CAMERA_AND_AUDIO)
                        .build()
                        .show();
            }
        }
    }

    /**
     * Any result other than RESULT_OK, including a cancelled picker or crop, is dropped here. From
     * the picker only the first selected path is used; it goes to UCrop with 500 and 500 settings.
     * Calling uCrop.start with this fragment routes the cropped result back here under
     * UCrop.REQUEST_CROP.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case PICK_PHOTO_CODE:               //选取照片
                ArrayList<String> photos = null;
                if (data != null) {
                    photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }
                if (photos != null && photos.size() > 0) {
                    String path = photos.get(0);
                    //打开裁剪页面
                    UCrop uCrop = UCropUtils.builder(path);
                    UCropUtils.basisCropConfig(uCrop, 500, 500);
                    uCrop.start(getActivity(), this);
                }
                break;
            case UCrop.REQUEST_CROP:
                handleCropResult(data);
                break;
            default:
                break;
        }
    }

    /**
     * Adds the cropped file to the grid as a new picture by its real file path. That path is not
     * in mUploadedList, so the next save uploads it. A null output Uri adds nothing.
     */
    private void handleCropResult(@NonNull Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            setUploadImage(false);
            EditDescribeBean editDescribeBean = new EditDescribeBean();
            editDescribeBean.content = UriUtils.getRealPathFromUri(getActivity(), resultUri);
            editDescribeBean.type = 0;
            editDescribeBean.isEdited = false;
            mAdapter.add(editDescribeBean);
        }
    }

    /**
     * Needs at least one picture. It collects the index and local path of each picture whose
     * content is not in mUploadedList; with [u1 loaded, p2, p3 cropped], the map becomes {1: p2,
     * 2: p3}. If the map is empty, the commit runs at once; otherwise one upload starts per entry
     * and the last success commits.
     */
    public void save() {


        if (mPhotos == null || mPhotos.size() == 0) {
            TastyToastUtils.show("至少上传1张主图", 2);
            return;
        }

        // Shows the progress dialog only if it is not already showing. A finished save, a failed
        // save or an upload failure dismisses it.
        if (!mCommitProgressDialog.isShowing()) {
            mCommitProgressDialog.show();
        }

        // A fresh map starts a new round. Callbacks still running from an earlier round hold the
        // old reference, fail the round check and stop.
        mIndexFileKeyMap = new HashMap<>();
        for (int i = 0; i < mPhotos.size(); i++) {
            EditDescribeBean bean = mPhotos.get(i);

            boolean isNeed = true;

            for (String name :
                    mUploadedList) {
                if (bean.content.equals(name)) {
                    isNeed = false;
                    break;
                }
            }

            // Only pictures not yet on the server get an entry, keyed by grid index so the commit
            // can write the URL back to the same slot.
            if (isNeed) {
                //先将位置与本地路径信息记录下来
                mIndexFileKeyMap.put(i, bean.content);
            }

        }

        //开始上传，没有需要上传的图片时直接提交

        if (mIndexFileKeyMap.size() != 0) {
            // Each key is a random UUID plus ".jpg". The entry value is replaced with that key
            // before the asynchronous put starts, so the commit reads keys, not local paths.
            for (Map.Entry<Integer, String> entry : mIndexFileKeyMap.entrySet()) {
                String fileKey = UUID.randomUUID().toString() + ".jpg";
                String filePath = entry.setValue(fileKey);
                uploadImage(fileKey, filePath);
            }
        } else {
            commitOwnMainfigure();
        }

    }

    /**
     * Replaces each uploaded picture's content with IMG_SERVICE, "/" and its key, then joins all
     * contents with commas in grid order. Keys k1 and k2 at indexes 1 and 2 give
     * "u1,IMG_SERVICE/k1,IMG_SERVICE/k2". Every content goes into mUploadedList, so a later save
     * does not upload it again.
     */
    private void commitOwnMainfigure() {
        for (Map.Entry<Integer, String> entry : mIndexFileKeyMap.entrySet()) {
            mPhotos.get(entry.getKey()).content = OSSConstants.IMG_SERVICE + "/" + entry.getValue();
        }
        StringBuilder paths = new StringBuilder();

        for (int i = 0; i < mPhotos.size(); i++) {     //上传成功之后根据图片url生成主图数组
            // The last entry gets no trailing comma.
            if ((i == mPhotos.size() - 1))
                paths.append(mPhotos.get(i).content);
            else
                paths.append(mPhotos.get(i).content + ",");
            //图片上传成功之后  则放到已上传列表mUploaded中
            mUploadedList.add(mPhotos.get(i).content);
        }

        ((PublishOwnProductActivity) getActivity()).mProductItem.setSummaryImages(paths.toString());

        // Any sold-out value other than 1 is written as 0.
        if (((PublishOwnProductActivity) getActivity()).mProductItem.getSoldOut() != 1) {
            ((PublishOwnProductActivity) getActivity()).mProductItem.setSoldOut(0);
        }

        // A video is published only when one is set and it differs from the loaded one; otherwise
        // the product is saved directly.
        if (StringUtils.isNotBlank(videoUrl) && !videoUrl.equals(oldVideoUrl)) {
                upLoadVideo();
        } else {
            upLoadAllData();
        }
    }

    /**
     * Every outcome, whether the sign fails or the publish succeeds or fails, ends in
     * upLoadAllData, so the product is saved even without a new video. On a failure the item's
     * video URL, which holds the local file, is cleared first.
     */
    private void upLoadVideo() {
        // TXUGCPublish needs a signature fetched from the server, and the current video path and
        // cover path are sent with it.
        ProductManager.getVideoSign(new RequestListener<String>() {
            @Override
            public void onSuccess(String sign) {

                mVideoPublish = new TXUGCPublish(getContext());
                TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
                param.signature = sign;
                param.videoPath = videoUrl;
                param.coverPath = firstVideoImg;
                mVideoPublish.publishVideo(param);
                mVideoPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
                    @Override
                    public void onPublishProgress(long uploadBytes, long totalBytes) {
                    }

                    @Override
                    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {

                        LogUtils.e("result", result.toString());
                        // On retCode 0, the published URL, cover URL and video id replace the
                        // local values in both the fields and the product, so the saved product
                        // points at the server copy.
                        if (result.retCode == 0) {

                            videoUrl = result.videoURL;
                            firstVideoImg = result.coverURL;

                            mProductItem.setVideoFileId(result.videoId);
                            mProductItem.setVideoUrl(videoUrl);
                            mProductItem.setVideoImage(firstVideoImg);

                            //发布成功
                        } else {
                            ToastUtils.show("视频上传失败：" + result.descMsg);
                            //发布失败：不保存本地视频路径
                            mProductItem.setVideoUrl("");
                        }

                        upLoadAllData();
                    }
                });
            }

            @Override
            public void onFailed(int code, String msg) {
                mProductItem.setVideoUrl("");
                upLoadAllData();
            }
        });

    }


    /**
     * Saves the whole product for the main-figure step. On success it posts a PublishProductEvent
     * with the product id and a MemberProductListEvent. In both outcomes the progress dialog
     * closes, and a failure shows the server's message.
     */
    private void upLoadAllData() {
        ProductManager.saveOwnProduct(((PublishOwnProductActivity) getActivity()).mProductItem,
                PublishOwnProductActivity.MAINFIGURE_STEP, new RequestListener<String>() {
                    @Override
                    public void onSuccess(String id) {

                        PublishProductEvent publishProductEvent = new PublishProductEvent(0);
                        publishProductEvent.setId(((PublishOwnProductActivity) getActivity()).mProductItem.getId());
                        EventBus.getDefault().post(publishProductEvent);
                        EventBus.getDefault().post(new MemberProductListEvent(1));

                        mCommitProgressDialog.dismiss();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtils.show(msg);
                        mCommitProgressDialog.dismiss();
                    }
                });
    }

    /**
     * Builds the OSS client from the endpoint and the key-pair credential provider values in
     * OSSConstants. It uses the application context, so the client does not hold the activity.
     */
    private void initOSS() {
        String endpoint = OSSConstants.END_POINT;
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(OSSConstants
                .ACCESS_KEY_ID,
                OSSConstants.ACCESS_KEY_SECRET);
        mOss = new OSSClient(getActivity().getApplicationContext(), endpoint, credentialProvider);
    }

    /**
     * Puts one local file into the DEFAULT_BASE_PATH_NAME bucket under fileKey. round keeps the
     * map of the save that started this upload, so results from a replaced or failed round are
     * ignored.
     */
    private void uploadImage(final String fileKey, String filePath) {

        PutObjectRequest put = new PutObjectRequest(OSSConstants.DEFAULT_BASE_PATH_NAME, fileKey, filePath);
        final HashMap<Integer, String> round = mIndexFileKeyMap;

        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The commit runs once the success count reaches the number of new images. The
                // count taken inside the lock and the reset to 0 let only one callback commit.
                synchronized (EditOwnMainfigureFragment.this) {//加锁
                    if (round == null || round != mIndexFileKeyMap) {
                        return;
                    }
                    mNum++;
                    if (mNum == mIndexFileKeyMap.size()) {
                        LogUtils.e("上传云成功", "进入提交 Num=" + mNum + ",size=" + mIndexFileKeyMap.size());
                        commitOwnMainfigure();
                        mNum = 0;
                    }
                }
            }

            // The first failure of the current round sets the map to null, resets the count and
            // closes the dialog. Later successes from that round then fail the round check, so
            // nothing is committed: with three uploads where the second fails, the other two never
            // reach the commit.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException
                    serviceException) {
                synchronized (EditOwnMainfigureFragment.this) {
                    if (round != null && round == mIndexFileKeyMap) {
                        mIndexFileKeyMap = null;
                        mNum = 0;
                        mCommitProgressDialog.dismiss();
                    }
                }
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }
}
