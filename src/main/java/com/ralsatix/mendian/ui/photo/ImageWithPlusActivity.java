/*
 * Lets the user pick up to a chosen number of images and shows them in a three-column grid that
 * ends in a plus cell. The activity builds an adapter with its own limit, and the button resets
 * both the grid and the limit from the typed count. Tapping the plus cell asks the photo-taking
 * base class to pick as many images as remain. Its success callback hands back the chosen images,
 * and their original paths are appended to the adapter. Each image cell loads its file with Glide
 * and has a delete control that removes that entry.
 */
package com.ralsatix.mendian.ui.photo;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;

public class ImageWithPlusActivity extends TakePhotoActivity {


    @Bind(R.id.gridview)
    GridView gridview;
    @Bind(R.id.edittext)
    EditText edittext;
    @Bind(R.id.textBtn)
    TextView textBtn;


    /**
     * Owns the list of chosen paths; the activity reads and edits that list directly through
     * getList().
     */
    private MyImageAdapter myImageAdapter;

    /**
     * Limit kept by the activity; the plus cell subtracts the current image count from it to size
     * each pick request.
     */
    private int mMaxNum = 5;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_with_plus);

        ButterKnife.bind(this);

        myImageAdapter = new MyImageAdapter(this, mMaxNum);
        // Three columns match the adapter's default cell width of one third of the screen.
        gridview.setNumColumns(3);
        gridview.setAdapter(myImageAdapter);


        textBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The grid is emptied first, so every press drops the chosen images, even when the
                // count is blank and the limit stays as it was.
                myImageAdapter.getList().clear();
                myImageAdapter.notifyDataSetChanged();

                String text = edittext.getText().toString().trim();
                if (!StringUtils.isBlank(text)) {
                    // Text that is not an integer keeps the previous limit.
                    try {
                        mMaxNum = Integer.parseInt(text);
                    } catch (NumberFormatException e) {
                        ToastUtils.show("请输入正确的数量");
                    }
                }
                // A blank field passes 0, which the adapter ignores; otherwise the new or
                // unchanged limit is applied and the adapter clears its list again. For example,
                // typing 3 sets both limits to 3.
                myImageAdapter.setMaxImageNum(StringUtils.isBlank(text) ?
                        0 : mMaxNum);

            }
        });


    }


    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only the original path of each image is kept; an empty result still reaches the adapter
        // as an empty list and triggers a refresh.
        ArrayList<TImage> images = result.getImages();
        ArrayList<String> imgPaths = new ArrayList<>();
        for (TImage tImage : images) {
            imgPaths.add(tImage.getOriginalPath());
        }
        myImageAdapter.addAll(imgPaths);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }


    class MyImageAdapter extends ImageWithPlusAdapter<String> {
        public MyImageAdapter(Context context, int MAX_IMAGE_NUM) {
            super(context, MAX_IMAGE_NUM);
        }

        @Override
        protected void fillImageData(View convertView, String imagePath, final int position) {
            ImageView imageView = (ImageView) convertView.findViewById(R.id.item_imagewithplus_img_content);
            Glide.with(ImageWithPlusActivity.this)
                    .load(Uri.fromFile(new File(imagePath)))
                    .into(imageView);

            View deleteView = convertView.findViewById(R.id.item_imagewithplus_img_delete);
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured when this cell was last bound; the refresh
                    // rebinds the cells so later ones get their shifted positions.
                    myImageAdapter.getList().remove(position);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        protected void fillPlusData(View convertView) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks for at most the remaining room: with a limit of 5 and 2 images shown,
                    // up to 3 more may be picked.
                    getTakePhoto().onPickMultiple(mMaxNum - myImageAdapter.getList().size());
                }
            });
        }

        @Override
        protected int getPlusLayoutId() {
            return R.layout.item_imagewithplus_plus;
        }

        @Override
        protected int getImageLayoutId() {
            return R.layout.item_imagewithplus_img;
        }
    }

}
